/*
 * Base screen built on BaseActivity. On create it can register with EventBus and builds an
 * orientation listener. Between onResume and onPause it turns rotation into screenChange calls and
 * changes of the default network into the net hooks. It also puts explanation dialogs in front of
 * runtime permission requests, shows loading and error feedback, and sends the token error code to
 * the login reset. For device setting screens it runs a 10-second reply timeout and a helper that
 * checks or wakes low-power devices.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用页面基类：在基础页面之上加入EventBus注册、加载框、请求错误提示和token失效的处理。
 */
public abstract class BelvirexBaseActivity extends BaseActivity {

    /**
     * 页面用ButterKnife绑定控件时返回true。
     */
    protected boolean enableButter() {
        return true;
    }

    /**
     * 页面要接收EventBus事件（设备的MQTT回复）时返回true，创建时注册，销毁时注销。
     */
    public boolean useEvenusetBus() {
        // A subclass that returns true must also declare @Subscribe methods, because EventBus
        // throws when it registers an object that has none.
        return false;
    }

    private OrientationEventListener orientationListener;

    /**
     * 网络变化时回调netAvailable、netChange、netLost，页面可见时注册。
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            // These callbacks run on ConnectivityManager's own thread, not the main thread, so
            // overrides that touch views must switch threads.
            netAvailable();
            netChange(true);
        }

        @Override
        public void onLost(@NonNull Network network) {
            netLost();
            netChange(false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration from throwing.
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                onSensorOrientation(orientation);
            }
        };
    }

    /**
     * True until the first onResume, so firstResume runs once per instance; a recreated activity
     * starts again at true.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            firstResume();
        }
        // On devices without an orientation sensor the listener is never enabled, so rotation
        // never leads to screenChange.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // If a default network exists, registering calls onAvailable right away, so
            // netAvailable and netChange(true) may run on every resume.
            cm.registerDefaultNetworkCallback(networkCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches onResume: rotation and network hooks stop while the screen is in the background.
        orientationListener.disable();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * 竖屏时手机转到90或270度附近转为横屏，横屏时转回0度附近恢复竖屏，均需isCanScreenChanged允许。
     */
    private void onSensorOrientation(int orientation) {
        // ORIENTATION_UNKNOWN is reported when the phone lies close to flat.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || !isCanScreenChanged()) {
            return;
        }
        // Only the two fixed landscape values count as full screen; any other requested
        // orientation counts as portrait.
        boolean isFullScreen = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        // 60 to 120 degrees leads to landscape 270, and 240 to 300 leads to 90. For example, a
        // reading of 95 while in portrait calls screenChange(false, 270).
        if (orientation >= 60 && orientation <= 120 && !isFullScreen) {
            screenChange(false, 270);
        } else if (orientation >= 240 && orientation <= 300 && !isFullScreen) {
            screenChange(false, 90);
        } else if ((orientation <= 30 || orientation >= 330) && isFullScreen) {
            // Readings between the bands, such as 45 or 200, change nothing. So does a reading of
            // 100 while already in full screen.
            screenChange(true, 0);
        }
    }

    /**
     * 第一次onResume时调用一次。
     */
    public void firstResume() {
    }

    /**
     * 横屏全屏：隐藏状态栏和导航栏。
     */
    public void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar, the UI flags also hide navigation, and
        // IMMERSIVE_STICKY lets a swipe show the bars briefly.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 退出全屏：状态栏重新显示。
     */
    public void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE clears every hiding flag, so the navigation bar comes back too.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 现在转动手机能否切换横竖屏。
     */
    public boolean isCanScreenChanged() {
        // With this default, rotation never calls screenChange unless a subclass returns true.
        return false;
    }

    /**
     * 手机转动后调用：isFullScreen为true时由横屏回到竖屏，否则转为orientation角度的横屏。
     */
    public void screenChange(boolean isFullScreen, int orientation) {
    }

    /**
     * Empty hooks, called as netAvailable then netChange(true), or netLost then netChange(false).
     */
    public void netAvailable() {
    }

    public void netChange(boolean isConnected) {
    }

    public void netLost() {
    }

    public boolean hasWriteExternalStoragePermission(String description, String title, String content, int requestCode) {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, description, title, content, requestCode);
    }

    private PermissionDescriptionDialog permissionDescriptionDialog;

    /**
     * showDescription为true时（华为手机）不先弹说明框，而是在系统权限框上方显示用途说明，申请结果返回后关闭。
     */
    public boolean hasWriteExternalStoragePermission(String description, String title, String content, int requestCode, boolean showDescription) {
        // Falls back to the dialog-first flow when no overlay is wanted, or returns true at once
        // when the permission is already granted.
        if (!showDescription || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return hasWriteExternalStoragePermission(description, title, content, requestCode);
        }
        permissionDescriptionDialog = new PermissionDescriptionDialog(this, description);
        permissionDescriptionDialog.show();
        // The overlay stays up while the system dialog shows. Returning false tells the caller to
        // try again after the result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismissed for any request code, because the overlay is not tied to one request.
        if (permissionDescriptionDialog != null && permissionDescriptionDialog.isShowing()) {
            permissionDescriptionDialog.dismiss();
        }
        // Only the nearby-devices request updates the flag. It is re-checked against the whole
        // permission group instead of being read from grantResults.
        if (requestCode == REQUEST_NEARBY_DEVICES) {
            isnNarbyDevicePermissions = com.belvirex.basic.permission.PermissionUtil.checkPermissions(this, com.belvirex.basic.permission.PermissionConstant.ANDROID_12_BLE_PERMISSIONS);
        }
    }

    public boolean hasWriteExternalStoragePermission(String description, String title, String content) {
        return hasWriteExternalStoragePermission(description, title, content, REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasRecordAudioPermission(String hint, String title, String content) {
        return hasPermission(Manifest.permission.RECORD_AUDIO, hint, title, content, REQUEST_RECORD_AUDIO);
    }

    public boolean hasCameraPermission(String hint, String title, String content) {
        return hasPermission(Manifest.permission.CAMERA, hint, title, content, REQUEST_CAMERA);
    }

    private static final int REQUEST_RECORD_AUDIO = 0x31;
    private static final int REQUEST_CAMERA = 0x32;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 0x33;

    /**
     * 已有权限时返回true；否则说明用途，用户同意后向系统申请，调用方之后再试。
     */
    private boolean hasPermission(String permission, String hint, String title, String content, int requestCode) {
        // Returns true at once when granted.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false right after the dialog is shown, before the user answers. A null or empty
        // content falls back to the hint, and only the positive button starts the system request.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content == null || content.isEmpty() ? hint : content)
                .setNegativeButton(R.string.cancel_ui, null)
                .setPositiveButton(R.string.confirm_ui, (dialog, which) ->
                        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode))
                .show();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout. The handler is tied to the main looper and not to this
        // screen, so the toast could otherwise fire after the screen is gone.
        settingTimeoutHandler.removeCallbacks(settingTimeOutRunnable);
        if (mL2OnclickHelper != null) {
            // Matches the resume done when isOnclick created the helper.
            mL2OnclickHelper.pause();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoading() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.dialog_loading), true);
    }

    public void disMissLoading() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * Closes any waiting dialog, then shows the same failure message whatever the throwable is.
     */
    public void showErrMessage(Throwable throwable) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
    }

    //E_000_003：token失效
    public void judgeToken(String errorCode) {
        // Any other code, including null, does nothing; calling equals on the literal avoids a
        // NullPointerException.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    public void tokenErrorToLogin() {
        // Public and overridable, so a subclass can change what judgeToken does for an expired
        // token.
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }

    /**
     * Android 12起的附近设备（蓝牙）权限已授予：申请结果（请求码65539）里置为true，页面回到前台时据此开始搜索。
     */
    public boolean isnNarbyDevicePermissions;

    private static final int REQUEST_NEARBY_DEVICES = 65539;

    /**
     * Android 12以下不需要运行时蓝牙权限；之后已授予时返回true，否则说明用途，用户同意后向系统申请。
     */
    public boolean hasBlueConnectPermission(String hint, String title, String content) {
        // Below Android 12 (API 31) this returns true without any check.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
                || com.belvirex.basic.permission.PermissionUtil.checkPermissions(this, com.belvirex.basic.permission.PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
            return true;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content == null || content.isEmpty() ? hint : content)
                .setNegativeButton(R.string.cancel_ui, null)
                .setPositiveButton(R.string.confirm_ui, (dialog, which) ->
                        ActivityCompat.requestPermissions(this, com.belvirex.basic.permission.PermissionConstant.ANDROID_12_BLE_PERMISSIONS, REQUEST_NEARBY_DEVICES))
                .show();
        return false;
    }

    // ---------------------------------------------------------------- device setting screens

    private static final long SETTING_TIME_OUT = 10 * 1000;
    /**
     * Bound to the main looper, so the timeout's dialog dismissal and toast run on the UI thread.
     */
    private final android.os.Handler settingTimeoutHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable settingTimeOutRunnable = () -> {
        dismissWaitDialog();
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
    };
    // made by isOnclick (or by the screen); the screens hand offline settings to it (detailDeviceOffline)
    public com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper mL2OnclickHelper;

    /**
     * 设置前先看设备能否接收指令：非低功耗设备直接在线；低功耗设备由 L2OnclickHelper 判断或唤醒
     * （休眠的门铃要有这条指令才会被唤醒），结果交给 listener（false 时页面把指令交给服务器缓存）。
     * handler 接收唤醒时的 P2P 应答。
     */
    public void isOnclick(com.raldatro.lib_common_data.bean.ali.NewDeviceInfo info,
                          com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener listener,
                          android.os.Handler handler, String command) {
        // The helper is created only on the first call, with that call's info and handler. Later
        // calls reuse it with their own info but keep the first handler.
        if (mL2OnclickHelper == null) {
            mL2OnclickHelper = new com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper(info, this, handler);
            // its P2P listener hears the wake-up connect (paired with pause() in onDestroy)
            mL2OnclickHelper.resume();
        }
        mL2OnclickHelper.isOnclick(info, listener, command, null);
    }

    /**
     * 关闭"设置中"的等待框
     */
    public void dismissWaitDialog() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * 等待设备应答，超时提示失败
     */
    public void requestTimeOut() {
        // Removing first restarts the 10-second window. Calls at 0 s and at 4 s lead to a single
        // timeout, at 14 s.
        settingTimeoutHandler.removeCallbacks(settingTimeOutRunnable);
        settingTimeoutHandler.postDelayed(settingTimeOutRunnable, SETTING_TIME_OUT);
    }

    /**
     * 收到应答，取消超时
     */
    public void removeTimeOut() {
        settingTimeoutHandler.removeCallbacks(settingTimeOutRunnable);
    }
}
