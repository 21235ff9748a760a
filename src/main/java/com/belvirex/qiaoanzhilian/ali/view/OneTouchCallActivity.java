/*
 * Shows an incoming-call screen for one device that rings and vibrates until the user answers or
 * hangs up, or until 30 seconds pass. onViewCreated reads the device from the DEVICE_INFO extra,
 * starts the ring and posts the timeout. answer, hangUp and onDestroy all go through stopRing,
 * which cancels the timeout as well as the sound and vibration, so a late timeout cannot close a
 * page the user has already left.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;

/**
 * 一键呼叫来电页：设备按下呼叫键后弹出，响铃并振动；接听打开该设备的播放页，挂断或超时关闭。
 */
public class OneTouchCallActivity extends BelvirexBaseActivity {

    /** 无人接听时自动挂断的时长。 */
    public static final long RING_TIMEOUT_MS = 30_000L;

    protected NewDeviceInfo deviceInfo;
    private Ringtone ringtone;
    private Vibrator vibrator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks in stopRing finds and cancels the posted
     * timeout.
     */
    private final Runnable timeout = this::hangUp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_touch_call;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Lets the page appear over the lock screen, wake the display and keep it on while
        // ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to show or answer, so the page closes before any
        // ringing starts.
        if (deviceInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_call_device_name)).setText(deviceInfo.getNickName());
        ((TextView) findViewById(R.id.tv_call_tip)).setText(getCallTip());
        findViewById(R.id.iv_call_answer).setOnClickListener(v -> answer());
        findViewById(R.id.iv_call_hang_up).setOnClickListener(v -> hangUp());
        startRing();
        handler.postDelayed(timeout, RING_TIMEOUT_MS);
    }

    /** 来电提示语；门铃页覆盖为“有人按门铃”。 */
    protected int getCallTip() {
        return R.string.one_touch_call_tip;
    }

    /** 接听：停止响铃，由首页按设备类型打开播放页。 */
    protected void answer() {
        stopRing();
        Router.toPlayerActivity(this, deviceInfo);
        finish();
    }

    protected void hangUp() {
        stopRing();
        finish();
    }

    private void startRing() {
        // getRingtone may return null and errors here are swallowed, so a missing ringtone leaves
        // only the vibration.
        try {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) ringtone.play();
        } catch (Exception ignored) {
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // In the pattern {0, 800, 800} with repeat index 1, there is no start delay, then 800 ms
        // on and 800 ms off repeat from index 1 until cancel.
        if (vibrator != null) vibrator.vibrate(new long[]{0, 800, 800}, 1);
    }

    private void stopRing() {
        handler.removeCallbacks(timeout);
        // Each step checks for null or does nothing when nothing is pending, so stopRing can run
        // more than once.
        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();
        if (vibrator != null) vibrator.cancel();
    }

    @Override
    protected void onDestroy() {
        stopRing();
        super.onDestroy();
    }
}
