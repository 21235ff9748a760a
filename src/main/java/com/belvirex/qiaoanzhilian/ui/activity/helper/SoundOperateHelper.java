/*
 * Streams camera audio to the phone on a main channel plus up to two optional extra channels,
 * bound to an activity's lifecycle. A start request mutes, stops and restarts each channel, then
 * posts a 20-second timeout on the activity's content view. The IOTC listener's retStartListen
 * cancels that timeout, then either marks the stream open or restarts it. The timeout also
 * restarts the stream if it is still not open. The shared isOpen flag decides whether
 * setSoundToPhoneEnabled only toggles mute or has to start streaming first. onPause stops every
 * channel and unregisters the listener, onResume registers it again, and onDestroy drops the
 * pending timeout and the view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.concurrent.atomic.AtomicBoolean;

public class SoundOperateHelper implements DefaultLifecycleObserver {
    public static final String TAG = "SoundOperateHelper";
    /**
     * Set only in onDestroy; the timeout runnable checks it so a retry still queued after
     * destruction does nothing.
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);

    private P2PCamera mP2PCamera;

    /**
     * True once the camera confirms a start on the main channel; onPause and resetOpened clear it,
     * which lets the next start request really restart the channels.
     */
    private final AtomicBoolean isOpen = new AtomicBoolean(false);
    /**
     * channel is the one retStartListen matches; channel1 and channel2 are extras, and null means
     * unused.
     */
    private int channel = 0;
    private Integer channel1;
    private Integer channel2;
    private View mView;
    private final AtomicBoolean openSound = new AtomicBoolean(false);
    /**
     * Armed by setSoundToPhoneEnabled(true) or by switching to a non-zero channel; the first
     * confirmed start then unmutes the channels, reports onChange(true) and disarms it.
     */
    private boolean onceCallBackChange = false;

    private OnSoundOpenedListener mOnSoundOpenedListener;

    public void setOnSoundOpenedListener(OnSoundOpenedListener onSoundOpenedListener) {
        mOnSoundOpenedListener = onSoundOpenedListener;
    }

    private final OnSoundOpenedOnceEnableChange mOnSoundOpenedOnceEnableChange;

    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void retStartListen(Camera camera, int channel, Boolean isSuccess) {
            super.retStartListen(camera, channel, isSuccess);
            Log.d(TAG, "retStartListen");
            // The timeout is cancelled before the channel check, so a reply for any channel stops
            // the pending retry.
            removeTimeOut();
            if (SoundOperateHelper.this.channel != channel) {
                return;
            }
            if (isSuccess != null && isSuccess) {
                Log.d(TAG, "retStartListen success");
                // Callbacks fire only on the change from not open to open, not on repeated
                // confirmations.
                if (!isOpen.get()) {
                    if (mOnSoundOpenedListener != null) {
                        mOnSoundOpenedListener.onOpened();
                    }
                    if (mOnSoundOpenedOnceEnableChange != null && onceCallBackChange) {
                        // Channels were started muted in startSoundToPhoneChannel, so a pending
                        // enable has to unmute them here.
                        SoundOperateHelper.this.setSoundToPhoneMute(false);
                        mOnSoundOpenedOnceEnableChange.onChange(true);
                        onceCallBackChange = false;
                    }
                }
                isOpen.set(true);
            } else {
                // A failed start while not open restarts every channel, which also posts a fresh
                // timeout.
                if (!isOpen.get()) {
                    startSoundAllToPhone();
                }
            }
        }
    };
    /**
     * 20 000 ms to wait for retStartListen before restarting.
     */
    public static final int TIME_OUT = 20 * 1000;
    private final Runnable timeoutRunnable = () -> {
        if (this.isDestroyed.get()) {
            return;
        }
        if (!this.isOpen.get()) {
            startSoundAllToPhone();
        }
    };

    /**
     * The content view only serves as the handler for posting and removing the timeout runnable.
     */
    public SoundOperateHelper(AppCompatActivity activity, P2PCamera p2PCamera, int channel, OnSoundOpenedOnceEnableChange onSoundOpenedEnableChange) {
        mP2PCamera = p2PCamera;
        this.channel = channel;
        activity.getLifecycle().addObserver(this);
        mView = activity.findViewById(android.R.id.content);
        mP2PCamera.TK_registerIOTCListener(listener);
        this.mOnSoundOpenedOnceEnableChange = onSoundOpenedEnableChange;
    }

    private void removeTimeOut() {
        if (this.mView != null) {
            this.mView.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        mP2PCamera.TK_registerIOTCListener(listener);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (mP2PCamera != null) {
            Log.d(TAG, "onPause");
            // Marks the stream closed so that, after resuming, a start request is not skipped as
            // already open.
            isOpen.set(false);
            removeTimeOut();
            stopSoundToPhone();
            mP2PCamera.TK_unregisterIOTCListener(listener);
        }
    }

    private void startSoundAllToPhone() {
        // Restarts with the stored channels and open set to false.
        startSoundToPhone(channel, channel1, channel2, false);
    }

    public void startSoundToPhone() {
        // Uses channel 0 and clears both extra channels.
        startSoundToPhone(0, null, null, false);
    }

    public void startSoundToPhone(boolean open) {
        startSoundToPhone(0, null, null, open);
    }

    /**
     * Switching channel clears isOpen so the start below runs. For example, going from 0 to 2 sets
     * channel to 2, arms onceCallBackChange and restarts, so the first success on channel 2
     * unmutes and reports true. Switching back to 0 restarts without arming the flag.
     */
    public void startSoundToPhone(int channel, boolean open) {
        if (channel != this.channel) {
            this.channel = channel;
            if (channel != 0) {
                this.onceCallBackChange = true;
            }
            resetOpened();
        }
        startSoundToPhone(channel, null, null, open);
    }

    public void startSoundToPhone(int channel, Integer channel1, boolean open) {
        startSoundToPhone(channel, channel1, null, open);
    }

    public void startSoundToPhone(int channel, Integer channel1, Integer channel2) {
        startSoundToPhone(channel, channel1, channel2, false);
    }

    public void startSoundToPhone(int channel, Integer channel1, Integer channel2, boolean open) {
        Log.d(TAG, "startSoundToPhone");
        this.channel = channel;
        this.channel1 = channel1;
        this.channel2 = channel2;
        openSound.set(open);
        // When already open, only the stored channels change; nothing restarts and no timeout is
        // posted.
        if (!isOpen.get()) {
            startSoundToPhoneChannel();
            if (mView != null) {
                // Removing before posting keeps at most one timeout pending.
                mView.removeCallbacks(timeoutRunnable);
                mView.postDelayed(timeoutRunnable, TIME_OUT);
            }
        }
    }

    private void stopSoundToPhone() {
        if (mP2PCamera == null) return;
        mP2PCamera.TK_stopSoundToPhone(channel);
        if (channel1 != null) {
            mP2PCamera.TK_stopSoundToPhone(channel1);
        }
        if (channel2 != null) {
            mP2PCamera.TK_stopSoundToPhone(channel2);
        }
    }

    private void setSoundToPhoneMute(boolean isMute) {
        if (mP2PCamera == null) return;
        mP2PCamera.TK_setSoundToPhoneMute(channel, isMute);
        if (channel1 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(channel1, isMute);
        }
        if (channel2 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(channel2, isMute);
        }
    }

    private void startSoundToPhoneChannel() {
        if (mP2PCamera == null) return;

        // Mute, stop, then start, per channel. The streams stay silent until retStartListen
        // handles a pending enable or setSoundToPhoneEnabled(true) unmutes them.
        mP2PCamera.TK_setSoundToPhoneMute(channel, true);
        mP2PCamera.TK_stopSoundToPhone(channel);
        mP2PCamera.TK_startSoundToPhone(channel, false);

        if (channel1 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(channel1, true);
            mP2PCamera.TK_stopSoundToPhone(channel1);
            mP2PCamera.TK_startSoundToPhone(channel1, false);
        }

        if (channel2 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(channel2, true);
            mP2PCamera.TK_stopSoundToPhone(channel2);
            mP2PCamera.TK_startSoundToPhone(channel2, false);
        }
    }

    /**
     * Puts the phone in normal audio mode with the speakerphone off, routes playback to the music
     * stream at full volume, then restarts the channels. Unlike startSoundToPhone, it posts no
     * timeout and leaves isOpen unchanged.
     */
    public void startSoundToPhone16K() {
        AudioManager audioManager = (AudioManager) BasicApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);

        Camera.TK_setSoundToPhonePlaySource(AudioManager.STREAM_MUSIC, 1.0f, true);
        startSoundToPhoneChannel();
    }

    public void resetOpened() {
        Log.d(TAG, "reset opened");
        this.isOpen.set(false);
    }

    /**
     * Returns the requested state when the stream is already open, because only mute changes. When
     * it is not open: open=true arms onceCallBackChange, starts streaming and returns false, since
     * sound is not yet audible; open=false does nothing and returns true.
     */
    public boolean setSoundToPhoneEnabled(boolean open, boolean showTips) {
        Log.d(TAG, "isOpen = " + isOpen.get());
        if (isOpen.get()) {
            if (showTips) {
                if (open) {
                    ToastUtil.showShort(R.string.opennig);
                } else {
                    ToastUtil.showShort(R.string.stopping);
                }
            }

            if (mP2PCamera != null) {
                Log.d(TAG, "-------------开始操作-----------------");
                Log.d(TAG, "TK_setSoundToPhoneMute:" + !open);
                setSoundToPhoneMute(!open);
            }

            return open;
        }

        if (open) {
            if (showTips)
                ToastUtil.showShort(R.string.opennig);
            this.onceCallBackChange = true;
            startSoundToPhone(channel, channel1, channel2, true);
        }

        return !open;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, ActivityManager.getInstance().getTopActivity() + "：onDestroy");
        isDestroyed.set(true);
        removeTimeOut();
        DefaultLifecycleObserver.super.onDestroy(owner);
        // With mView null, later start requests skip posting the timeout.
        mView = null;
    }

    /**
     * Called on each change from not open to a confirmed open stream.
     */
    public interface OnSoundOpenedListener {
        void onOpened();
    }

    /**
     * Receives true only when a pending enable completes in retStartListen.
     */
    public interface OnSoundOpenedOnceEnableChange {
        void onChange(boolean enable);
    }
}
