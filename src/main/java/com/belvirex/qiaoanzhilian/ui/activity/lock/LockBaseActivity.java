/*
 * Base for the lock setting screens. It registers itself on the default EventBus in onCreate, so
 * the @Subscribe reply handlers in subclasses receive device responses, and it unregisters in
 * onDestroy. One main-thread Handler and a single shared Runnable form a reply timer:
 * requestTimeOut starts or restarts it, and removeTimeOut cancels it. If the timer fires, it
 * closes the waiting dialog and shows a failure toast. onDestroy cancels the timer and closes the
 * dialog before it unregisters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.alarmhelp.LockAlarmHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 门锁设置页的基类：布局由 getLayoutId 给出（ButterKnife 绑定在基类完成），接收 MQTT 应答的
 * EventBus 事件；下发设置后等待应答，10 秒没有应答时提示失败。
 */
public abstract class LockBaseActivity extends BelvirexBaseActivity {
    private static final long TIME_OUT = 10 * 1000;

    /**
     * Bound to the main looper, so the timeout Runnable can dismiss the dialog and show a toast on
     * the UI thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is kept so that removeCallbacks matches exactly what postDelayed queued.
     */
    private final Runnable timeOutRunnable = () -> {
        dismissWaitDialog();
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so it cannot fire a toast after the screen is gone.
        removeTimeOut();
        dismissWaitDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
        // Removing the old callback first restarts the timer instead of stacking timers. For
        // example, calls at 0 s and 4 s give one timeout, at 14 s.
        timeoutHandler.removeCallbacks(timeOutRunnable);
        timeoutHandler.postDelayed(timeOutRunnable, TIME_OUT);
    }

    /**
     * 收到应答，取消超时
     */
    public void removeTimeOut() {
        timeoutHandler.removeCallbacks(timeOutRunnable);
    }

    /**
     * 切回标准模式后让门锁保持在线：立即触发一次门锁保活闹钟
     */
    public void keepAliveLockDoor() {
        // An elapsed-realtime trigger equal to now makes the alarm due immediately.
        LockAlarmHelper.setAlarm(this, SystemClock.elapsedRealtime());
    }
}
