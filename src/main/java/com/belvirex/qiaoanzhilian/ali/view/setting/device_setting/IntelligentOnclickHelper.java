/*
 * Checks whether a device can take a command, and provides one reusable 30-second timeout. For a
 * device that is not low-power, isOnclick answers at once. For a low-power one it shows a waiting
 * dialog, asks MainPageHelper whether the device is online, and answers on the UI thread.
 * requestTimeOut and removeTimeOut share one main-thread Runnable, so there is never more than one
 * pending timeout.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 算法安装/升级前判断设备能否接收指令：普通设备直接在线；低功耗设备先唤醒，醒不来提示休眠。
 * 指令发出后由 requestTimeOut 等待设备应答，超时回调 TimeoutInterface。
 */
public class IntelligentOnclickHelper {
    private static final long TIME_OUT = 30 * 1000;

    public interface TimeoutInterface {
        void onTimeout();
    }

    private final Activity mActivity;
    private NewDeviceInfo mDevice;
    private TimeoutInterface mTimeoutInterface;
    /**
     * The handler is bound to the main looper so the timeout can close the dialog on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The dialog is closed before the listener runs. The listener used is the one from the latest
     * isOnclick call.
     */
    private final Runnable timeoutRunnable = () -> {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (mTimeoutInterface != null) {
            mTimeoutInterface.onTimeout();
        }
    };

    public IntelligentOnclickHelper(NewDeviceInfo deviceInfo, Activity activity) {
        this.mDevice = deviceInfo;
        this.mActivity = activity;
    }

    /**
     * Every call replaces the stored device and timeout listener, even when the answer comes back
     * immediately.
     */
    public void isOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener listener, TimeoutInterface timeoutInterface) {
        this.mDevice = deviceInfo;
        this.mTimeoutInterface = timeoutInterface;
        if (!DeviceConfig.isLowPowerDevice(deviceInfo)) {
            listener.getDeviceOnLine(true);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        // runOnUiThread makes sure the dialog and the listener run on the main thread, whatever
        // thread the online result arrives on.
        MainPageHelper.getL2DeviceOnLine(deviceInfo, online -> mActivity.runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Only 0 counts as online. Any other value shows the sleeping hint and answers false.
            if (online == 0) {
                listener.getDeviceOnLine(true);
            } else {
                ToastUtil.showToast(mActivity.getString(R.string.l2_sleeping_retry));
                listener.getDeviceOnLine(false);
            }
        }));
    }

    public void requestTimeOut() {
        // Removing first means a repeated call restarts the 30-second window instead of stacking
        // timeouts.
        mHandler.removeCallbacks(timeoutRunnable);
        mHandler.postDelayed(timeoutRunnable, TIME_OUT);
    }

    /**
     * Call this when the device answers, or the timeout fires even after a success.
     */
    public void removeTimeOut() {
        mHandler.removeCallbacks(timeoutRunnable);
    }
}
