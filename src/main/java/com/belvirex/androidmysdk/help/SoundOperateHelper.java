/*
 * Controls "sound to phone" listening for one MYCamera channel and ties it to an
 * AppCompatActivity's lifecycle. startSoundToPhone(channel, immediately) sends mute, stop and
 * start to the camera and schedules a 20 s timeout. If no success has been reported when it fires,
 * the start is sent again and the timeout is re-posted. When retStartListen reports success on the
 * current channel, the timeout is cleared and isOpen is set; the first success after a reset also
 * fires the MYVoiceMonitorListener and, when requested, unmutes and calls
 * OnSoundOpenedOnceEnableChange. onPause stops the stream, and onDestroy or release() drops the
 * handler, the callback and the activity reference.
 */
package com.belvirex.androidmysdk.help;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener;
import com.belvirex.androidmysdk.util.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoundOperateHelper implements DefaultLifecycleObserver {
    public static final String TAG = SoundOperateHelper.class.getSimpleName();

    /**
     * 超时时间
     */
    public static final int TIME_OUT = 20 * 1000;

    /**
     * 设备实例
     */
    private MYCamera mMYCamera;

    /**
     * 提前释放标志位
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);

    /**
     * 是否打开监听
     */
    private final AtomicBoolean isOpen = new AtomicBoolean(false);

    /**
     * 通道
     */
    private int mChannel = 0;

    private final AtomicBoolean openSound = new AtomicBoolean(false);

    /**
     * 监听开启的监听
     */
    private MYVoiceMonitorListener mOnSoundOpenedListener;

    /**
     * 关联上下文的弱引用
     */
    private WeakReference<AppCompatActivity> activityRef;

    /**
     * 延迟执行监听初始化任务句柄
     */
    private final Runnable timeoutRunnable = new Runnable() {
        // Forms a retry loop: startSoundAllToPhone re-posts this runnable, so without a success
        // the start is resent at 20 s, 40 s and so on, until a success or removeTimeOut stops it.
        @Override
        public void run() {
            //防止在释放期还进行操作
            if (isDestroyed.get()) {
                return;
            }

            if (!isOpen.get()) {
                startSoundAllToPhone();
            }
        }
    };

    /**
     * Bound to the looper of the thread that built the helper; release() nulls it, after which no
     * timeout is scheduled.
     */
    private Handler mHandler;

    /**
     * Pending "unmute on next open" flag. It is set when setSoundToPhoneEnabled(true) starts
     * listening or the channel changes to a non-zero one, and consumed by the next first success
     * in retStartListen.
     */
    private boolean onceCallBackChange = false;
    private final OnSoundOpenedOnceEnableChange mOnSoundOpenedOnceEnableChange;

    /**
     * Registers as a lifecycle observer and as an IOTC listener at once; the no-argument Handler
     * needs a Looper on the calling thread.
     */
    public SoundOperateHelper(AppCompatActivity activity, MYCamera mMYCamera, int defaultChannel, OnSoundOpenedOnceEnableChange onSoundOpenedOnceEnableChange) {
        this.mMYCamera = mMYCamera;
        this.mChannel = defaultChannel;

        this.activityRef = new WeakReference<>(activity);
        activity.getLifecycle().addObserver(this);

        this.mHandler = new Handler();
        this.mMYCamera.TK_registerIOTCListener(listener);

        this.mOnSoundOpenedOnceEnableChange = onSoundOpenedOnceEnableChange;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);

        mMYCamera.TK_registerIOTCListener(listener);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);

        // Clearing isOpen here means the next start request sends the camera commands again
        // instead of treating the stream as live.
        if (mMYCamera != null) {
            isOpen.set(false);
            removeTimeOut();
            stopSoundToPhone();
            mMYCamera.TK_unregisterIOTCListener(listener);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public void release() {
        // Set first, so a timeout that still runs on the handler returns without restarting
        // anything.
        isDestroyed.set(true);

        removeTimeOut();

        if (mMYCamera != null) {
            mMYCamera.TK_unregisterIOTCListener(listener);
        }

        // With the handler gone, removeTimeOut and startSoundToPhone skip all scheduling.
        this.mHandler = null;
        this.mOnSoundOpenedListener = null;

        AppCompatActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }

        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }

        this.activityRef = null;
    }

    /**
     * Lets the next startSoundToPhone resend the commands and lets the next success fire the
     * opened callbacks again.
     */
    public void resetOpened() {
        LogUtils.d(TAG, "reset opened");
        isOpen.set(false);
    }

    /**
     * 取消延时任务
     */
    private void removeTimeOut() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 设置静音的逻辑
     *
     * @param mute
     */
    private void setSoundToPhoneMute(boolean mute) {
        if (mMYCamera == null) {
            return;
        }
        LogUtils.d(TAG, "是否静音: " + mute);
        mMYCamera.TK_setSoundToPhoneMute(mChannel, mute);
    }

    /**
     * 开启当前通道远端说话到本地的监听
     */
    private void startSoundAllToPhone() {
        startSoundToPhone(mChannel, false);
    }

    /**
     * 停止远端说话到本地的监听
     */
    private void stopSoundToPhone() {
        if (mMYCamera == null) {
            return;
        }
        mMYCamera.TK_stopSoundToPhone(mChannel);
    }


    /**
     * listener
     */
    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void retStartListen(Camera camera, int channel, Boolean successed) {
            super.retStartListen(camera, channel, successed);

            // Results for any channel other than the current one are ignored, so a late reply from
            // a previous channel cannot mark the new one open.
            if (mChannel != channel) {
                return;
            }

            // A null result counts as a failure.
            if (successed != null && successed) {
                // Only a success on the current channel cancels the pending retry.
                removeTimeOut();
                LogUtils.d(TAG, "监听初始化成功！retStartListen success！" + isOpen.get());

                // Callbacks fire only on the change from closed to open; further success reports
                // just keep isOpen true.
                if (isOpen.get() == false) {
                    if (mOnSoundOpenedListener != null) {
                        mOnSoundOpenedListener.onSuccess();
                    }

                    if (mOnSoundOpenedOnceEnableChange != null) {
                        // Unmutes explicitly because startSoundToPhoneChannel muted the channel
                        // before restarting it.
                        if (onceCallBackChange) {
                            setSoundToPhoneMute(false);
                            mOnSoundOpenedOnceEnableChange.onChange(true);
                            onceCallBackChange = false;
                        }
                    }
                }

                isOpen.set(true);
            } else {
                // On failure, the pending timeout is left in place, so the retry still happens.
                if(isOpen.get() == false){
                    LogUtils.d(TAG, "监听执行初始化");
                }
            }
        }
    };


    public void setOnSoundOpenedListener(MYVoiceMonitorListener onSoundOpenedListener) {
        mOnSoundOpenedListener = onSoundOpenedListener;
    }


    /**
     * 开关声音到手机－监听
     *
     * @param enable
     */
    public boolean setSoundToPhoneEnabled(boolean enable) {
        // When open, this only mutes or unmutes and returns enable. When closed and enabling, it
        // starts listening and returns false, with onChange(true) following the first success.
        // When closed and disabling, it makes no camera call and returns true.
        if (isOpen.get()) {
            if (mMYCamera != null) {
                setSoundToPhoneMute(!enable);
            }
            return enable;
        } else if (enable) {
            onceCallBackChange = true;
            startSoundToPhone(mChannel, true);
            return false;
        }
        return true;
    }

    public void startSoundToPhone() {
        startSoundToPhone(mChannel, false);
    }

    /**
     * 支持16k宽带的监听
     */
    public void startSoundToPhone16K() {
        // Same mute, stop, start sequence as startSoundToPhoneChannel, apart from the listener
        // config flag; it neither touches isOpen nor schedules a retry.
        if (mMYCamera == null) return;

        LogUtils.d(TAG, "开启监听支持16K增益");

        AudioConfigHelp.setListenerConfig(true);

        mMYCamera.TK_setSoundToPhoneMute(mChannel, true);
        mMYCamera.TK_stopSoundToPhone(mChannel);
        mMYCamera.TK_startSoundToPhone(mChannel, false);
    }

    /**
     * 指定通道的监听
     */
    public void startSoundToPhoneChannel() {
        if (mMYCamera == null) return;

        AudioConfigHelp.setListenerConfig(false);

        // Muting first makes the restarted stream start silent; only setSoundToPhoneEnabled or the
        // once-change path in retStartListen unmutes it.
        mMYCamera.TK_setSoundToPhoneMute(mChannel, true);
        mMYCamera.TK_stopSoundToPhone(mChannel);
        mMYCamera.TK_startSoundToPhone(mChannel, false);
    }

    public void startSoundToPhone(int channel, boolean immediately) {
        LogUtils.d(TAG, "开启监听，startSoundToPhone channel = " + channel);

        // Switching channels resets isOpen so the new channel gets started. For example, moving
        // from 0 to 2 sets the unmute flag, sends the start on channel 2 and schedules a retry;
        // moving back to 0 leaves the flag unchanged.
        if (channel != mChannel) {
            mChannel = channel;
            if (channel != 0) {
                onceCallBackChange = true;
            }
            resetOpened();
        }
        mChannel = channel;

        openSound.set(immediately);

        // If the current channel is already open, nothing is sent and no timeout is scheduled.
        if (!isOpen.get()) {
            startSoundToPhoneChannel();

            if (mHandler != null) {
                // Removing before posting keeps at most one timeout pending.
                mHandler.removeCallbacks(timeoutRunnable);
                mHandler.postDelayed(timeoutRunnable, TIME_OUT);
            }
        }
    }

    public interface OnSoundOpenedOnceEnableChange {
        void onChange(boolean enable);
    }
}
