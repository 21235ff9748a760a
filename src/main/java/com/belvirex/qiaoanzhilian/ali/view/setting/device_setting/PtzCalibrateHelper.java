/*
 * Drives a pan-tilt calibration flow that spans two screens. startPlayerActivity stores the device
 * in a static field, then after short delays closes the settings screen and reopens a player or
 * list-launched player, passing DEVICE_ID and the extra "ptz_calibrate" set to true. On that next
 * screen, an instance registered as a lifecycle observer calls shouPtzCalibrateDialog. If the flag
 * is set, it shows a non-cancelable loading dialog, dispatches the start-calibration command and
 * arms a three-minute timeout. A PtzCalibrateEvent arriving on the main thread through EventBus
 * cancels the timeout and closes the dialog. onCreate and onDestroy pair EventBus registration
 * with cleanup of the timeout, dialog and static device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallSdCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallSdCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.three_eye.AliGunBallSdCameraPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraSdCardPlaybackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.S3CardPlaybackActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PtzCalibrateHelper implements DefaultLifecycleObserver {
    /**
     * Intent extra key read and reset by shouPtzCalibrateDialog; it is the same text as the
     * literal "ptz_calibrate" that startPlayerActivity puts into the intents it builds.
     */
    public static final String IS_PTZ_CALIBRATE = "ptz_calibrate";
    /**
     * 3 * 60 * 1000 = 180000 ms between sending the start command and giving up.
     */
    public static final int TIME_OUT = 3 * 60 * 1000; // 3分钟超时
    private Context mContext;
    /**
     * Static so the device picked on the settings screen is visible to the helper created by the
     * next screen; set in startPlayerActivity and cleared by any instance's onDestroy.
     */
    private static NewDeviceInfo sNewDeviceInfo;
    /**
     * Bound to the main looper so the timeout runnable can touch the dialog and show a toast.
     */
    private final Handler mHandler;
    private LoadingNewDialog mLoadingNewDialog;
    /**
     * Runs only when no result event cancelled it first; it does nothing if the context is not an
     * Activity or the Activity is finishing or destroyed.
     */
    private final Runnable mTimeOutRunnable = () -> {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            ToastUtil.showShort(R.string.ptz_calibration_failure);
            dismissDialog();
        }
    };

    public PtzCalibrateHelper(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void dismissDialog() {
        if (mLoadingNewDialog != null) {
            mLoadingNewDialog.dismiss();
        }
    }

    /**
     * A dialog that is still showing is dismissed before the field is replaced, so no visible
     * dialog loses its only reference.
     */
    private void getPtzCalibrateDialog() {
        if (mLoadingNewDialog != null && mLoadingNewDialog.isShowing()) {
            mLoadingNewDialog.dismiss();
        }
        mLoadingNewDialog = new LoadingNewDialog(mContext, mContext.getString(R.string.ptz_calibration), R.style.DialogThemeTransparent);
        // Not cancelable, so only a result event, the timeout or onDestroy closes it.
        mLoadingNewDialog.setCancelable(false);
    }

    private void showPtzCalibrateDialog() {
        getPtzCalibrateDialog();
        mLoadingNewDialog.show();
        // FLAG_DIM_BEHIND is cleared after show(), when the window exists, so the screen behind
        // stays undimmed.
        if (mLoadingNewDialog.getWindow() != null) {
            mLoadingNewDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        DeviceListUtil.getInstance().dispatch(CommandFactory.startPtzCalibrate());
        // Removing before posting keeps a single pending timeout, measured from the latest
        // command, even if the dialog is shown twice.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, TIME_OUT);
    }

    /**
     * When offline it only shows a toast and stores nothing. Otherwise the route depends on
     * ActivityManager's previous and before-previous activities, read 500 ms later on the UI
     * thread.
     */
    public static void startPlayerActivity(Activity currentActivity, NewDeviceInfo newDeviceInfo, boolean isOnline) {
        if (!isOnline) {
            ToastUtil.showShort(R.string.operate_err_offline);
            return;
        }
        sNewDeviceInfo = newDeviceInfo;
        UiThreadUtil.runOnUiThreadDelay(() -> {
            Activity preActivity = ActivityManager.getInstance().getPreActivity();
            Activity prePreActivity = ActivityManager.getInstance().getPrePreActivity();
            // Opened from the device list: the list screen launches the player for the device,
            // choosing the method by platform, and then the current screen is closed.
            if (preActivity instanceof NewMainDeviceListActivity) {
                if (newDeviceInfo.isPlatformBelvirex()) {
                    ((NewMainDeviceListActivity) preActivity).toPlayerActivity(newDeviceInfo, false, true);
                } else {
                    ((NewMainDeviceListActivity) preActivity).toAliCameraPlayerActivity(newDeviceInfo, false, true);
                }
                if (currentActivity instanceof NewDeviceSettingActivity) {
                    ((NewDeviceSettingActivity) currentActivity).exitActivity();
                } else {
                    currentActivity.finish();
                }
            } else if (preActivity != null) {
                // Any other previous screen is handled only when the current screen is
                // NewDeviceSettingActivity; otherwise nothing further happens.
                if (currentActivity instanceof NewDeviceSettingActivity) {
                    UiThreadUtil.runOnUiThreadDelay(() -> {
                        ((NewDeviceSettingActivity) currentActivity).exitActivity();
                        // Playback screens are finished, and one second later the screen two steps
                        // back is started again with the device id and flag. If there is no such
                        // screen, nothing is opened.
                        if (preActivity instanceof GunBallSdPlaybackNewThreeActivity || preActivity instanceof GunBallSdPlaybackNewFourActivity ||
                                preActivity instanceof GunBallSdPlaybackNewActivity || preActivity instanceof S3CardPlaybackActivity ||
                                preActivity instanceof AliGunBallSdCameraPlayerNewThreeActivity ||
                                preActivity instanceof AliGunBallSdCameraPlayerActivity ||
                                preActivity instanceof AliGunBallSdCameraPlayerThreeActivity || preActivity instanceof CameraSdCardPlaybackActivity) {
                            preActivity.finish();
                            if (prePreActivity != null) {
                                UiThreadUtil.runOnUiThreadDelay(() -> {
                                    Intent intent = new Intent(preActivity, prePreActivity.getClass());
                                    intent.putExtra("DEVICE_ID", newDeviceInfo.getDeviceid());
                                    intent.putExtra("ptz_calibrate", true);
                                    currentActivity.startActivity(intent);
                                }, 1000L);
                            }
                        } else if (preActivity instanceof GunBallCameraPlayerNewActivity ||
                                preActivity instanceof CameraPlayerNewActivity ||
                                preActivity instanceof GunBallCameraPlayerNewThreeActivity ||
                                preActivity instanceof GunBallCloudPlayerThreeActivity ||
                                preActivity instanceof AliGunBallCameraPlayerNewActivity ||
                                preActivity instanceof AliGunBallCameraPlayerNewThreeActivity ||
                                preActivity instanceof AliCameraPlayerActivity ||
                                preActivity instanceof GunBallCameraPlayerNewFourActivity ||
                                preActivity instanceof CameraLivePlayerActivity) {
                            // Live player screens are started again by class with the same extras.
                            // Previous screens of any other type only see the settings screen
                            // close.
                            Intent intent = new Intent(currentActivity, preActivity.getClass());
                            intent.putExtra("DEVICE_ID", newDeviceInfo.getDeviceid());
                            intent.putExtra("ptz_calibrate", true);
                            currentActivity.startActivity(intent);
                        }
                    }, 1000);
                }
            }
        }, 500L);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Registration needs the @Subscribe method below and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The timeout is cancelled first so it cannot fire after teardown.
        mHandler.removeCallbacks(mTimeOutRunnable);
        dismissDialog();
        DefaultLifecycleObserver.super.onDestroy(owner);
        EventBus.getDefault().unregister(this);
        // Clearing the shared device means later result events close the dialog but show no toast.
        sNewDeviceInfo = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPtzCalibrateCallBack(PtzCalibrateEvent mPtzCalibrateEvent) {
        // A value of 0 is ignored, leaving the dialog and timeout running; any other value ends
        // the wait.
        if (mPtzCalibrateEvent != null && mPtzCalibrateEvent.getPtz_is_calibrate() == 0) {
            return;
        }
        mHandler.removeCallbacks(mTimeOutRunnable);
        dismissDialog();

        // The dialog is already closed here; a toast appears only for the stored own device whose
        // UID equals the event's from_id.
        if (sNewDeviceInfo != null && sNewDeviceInfo.selfDevice() &&
                sNewDeviceInfo.getUId().equals(mPtzCalibrateEvent.getFrom_id())) {
            // 1 means success; any other non-zero value is reported as failure.
            if (mPtzCalibrateEvent.getPtz_is_calibrate() == 1) {
                ToastUtil.showShort(R.string.ptz_calibration_success);
            } else {
                ToastUtil.showShort(R.string.ptz_calibration_failure);
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * Returns the flag's value. It is reset to false on the same Intent, so a second call with
     * that intent returns false and does not resend the command.
     */
    public boolean shouPtzCalibrateDialog(Intent intent) {
        boolean ptzCalibrateDialog = intent.getBooleanExtra(IS_PTZ_CALIBRATE, false);
        if (ptzCalibrateDialog) {
            intent.putExtra(IS_PTZ_CALIBRATE, false);
            showPtzCalibrateDialog();
        }
        return ptzCalibrateDialog;
    }
}
