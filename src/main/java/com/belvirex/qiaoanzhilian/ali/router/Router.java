/*
 * Static navigation helpers that build explicit Intents and open screens, most of them through
 * start. Some routes pick their target from data: the cloud storage entry checks whether the
 * service is open, the message list sends devices with AI status 1 or 3 to a Flutter page, and the
 * player route goes back through the main device list. tokenErrorToLogin also clears the saved
 * login and closes the other screens.
 */
package com.belvirex.qiaoanzhilian.ali.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HttpConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;

/**
 * 页面跳转：登录、首页、云存储、消息、扫码、播放页。
 * A non-Activity context starts the screen in a new task.
 */
public class Router {

    /** AddDeviceActivity reads the scan result for this request code. */
    public static final int REQUEST_QR_CODE = 1;

    /**
     * Starting a screen from an Application or Service context throws unless NEW_TASK is set. An
     * Activity context keeps the new screen in the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //登录页
    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        start(context, intent);
    }

    //联想登录页
    public static void toLenovoLoginActivity(Context context) {
        Intent intent = new Intent(context, LenovoLoginActivity.class);
        start(context, intent);
    }

    //首页
    public static void toNewMainActivity(Context context) {
        Intent intent = new Intent(context, NewMainDeviceListActivity.class);
        start(context, intent);
    }

    /**
     * token失效：退出阿里账号，清空保存的token和用户id，按包名打开登录页并关闭其它页面。
     */
    public static void tokenErrorToLogin(Context context) {
        // A null context returns before the logout, so nothing is cleared.
        if (context == null) return;
        ToastUtil.showToast(context.getResources().getString(R.string.error_str_430));
        AliAccountHelper.logout();
        // Empty strings overwrite the saved token and user id; the keys are not removed.
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        // CommonManager.isLenovoApp, applied to the package name, chooses between the two login
        // screens.
        Intent intent = new Intent(context, CommonManager.isLenovoApp(context.getPackageName())
                ? LenovoLoginActivity.class : LoginActivity.class);
        // CLEAR_TOP removes any screens above an existing login screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
        // Runs after start, so the login screen has already been requested when the remaining
        // screens are finished.
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * 购买云存储：按设备平台取云存储增值类型，由服务器决定打开的H5页面。
     */
    public static void toBuyCloudActivity(Context context, NewDeviceInfo deviceInfo, boolean isFromPlayer) {
        if (context == null || deviceInfo == null) return;
        // Devices on the Ali platform use VAS_TYPE_CLOUD_ALI; every other device uses
        // VAS_TYPE_CLOUD.
        String vasType = deviceInfo.isPlatformAli() ? HttpConstant.VAS_TYPE_CLOUD_ALI : HttpConstant.VAS_TYPE_CLOUD;
        String title = context.getString(R.string.cloud_storage);
        // The cloud storage title fills two of getBundle's arguments, and isFromPlayer is added to
        // the bundle afterwards.
        Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, title, "0", title, vasType);
        bundle.putBoolean("isFromPlayer", isFromPlayer);
        // The context and the bundle go to BuyCloudModelImpl, with null as the last argument.
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, context, null);
    }

    public static void toBuyCloudActivity(Context context, NewDeviceInfo deviceInfo, int position, boolean isFromPlayer) {
        toBuyCloudActivity(context, deviceInfo, isFromPlayer);
    }

    //云存储视频列表
    public static void toCloudVideoListActivity(Context context, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, CloudVideoListActivity.class);
        // putExtra accepts NewDeviceInfo only because it is Parcelable or Serializable, so that
        // type has to stay that way.
        intent.putExtra("DEVICE_INFO", deviceInfo);
        start(context, intent);
    }

    public static void toCloudVideoListActivity(Context context, NewDeviceInfo deviceInfo, int position) {
        Intent intent = new Intent(context, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // Same as the two-argument form, plus a "position" extra.
        intent.putExtra("position", position);
        start(context, intent);
    }

    /**
     * 云存储入口：已开通进视频列表，否则去购买。
     */
    public static void toCloudStorageActivity(Context context, NewDeviceInfo deviceInfo) {
        // A null device opens nothing.
        if (deviceInfo == null) return;
        // The purchase route is called with isFromPlayer set to false.
        if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
            toCloudVideoListActivity(context, deviceInfo);
        } else {
            toBuyCloudActivity(context, deviceInfo, false);
        }
    }

    //报警消息列表
    public static void toMsgListActivity(Context context, NewDeviceInfo deviceInfo) {
        // A null device opens nothing.
        if (deviceInfo == null) return;
        // AI devices (status 1 or 3) show their messages in the Flutter page.
        if (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3) {
            // Returns before the native list is built, so these devices never reach
            // MessageListActivity through this method.
            MixStacksManager.INSTANCE.rout2MessagePage(deviceInfo);
            return;
        }
        Intent intent = new Intent(context, MessageListActivity.class);
        // The native list gets both the uid and the full device, unlike the uid-only overload when
        // the device is unknown.
        intent.putExtra("dev_uid", deviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", deviceInfo);
        start(context, intent);
    }

    public static void toMsgListActivity(Context context, String uid) {
        // The uid is looked up first. A known device takes the full route, including the Flutter
        // branch for AI status 1 or 3.
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        if (deviceInfo != null) {
            toMsgListActivity(context, deviceInfo);
            return;
        }
        // An unknown uid still opens the native list, but with only "dev_uid" and no device extra.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("dev_uid", uid);
        start(context, intent);
    }

    //扫描二维码，结果在onActivityResult的"result"里
    public static void toQrCodeCaptureActivity(Activity activity) {
        // The scan result comes back to this activity's onActivityResult under REQUEST_QR_CODE.
        activity.startActivityForResult(new Intent(activity, QrCodeCaptureActivity.class), REQUEST_QR_CODE);
    }

    /**
     * 换设备播放：回到首页，由首页按设备类型打开播放页。
     */
    public static void toPlayerActivity(Context context, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, NewMainDeviceListActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main list instance. It closes the
        // screens above it and delivers the intent to onNewIntent instead of creating a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Only the device id is passed, under "play_device_id". deviceInfo must not be null,
        // because it is read here.
        intent.putExtra("play_device_id", deviceInfo.getDeviceid());
        start(context, intent);
    }
}
