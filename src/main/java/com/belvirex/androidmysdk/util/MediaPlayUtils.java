/*
 * Plays short audio clips through one shared static MediaPlayer. Each playback call first stops
 * and releases whatever the previous call left behind. playVoice plays once, while playVoiceLoop
 * adds a completion listener that restarts the same player three seconds after each end.
 * stopPlayVoice ends either mode by releasing the player and clearing the field. The singleton
 * instance holds no state of its own; all state is the static player.
 */
package com.belvirex.androidmysdk.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

/**
 * <pre>
 *     desc   : 音频播放工具类
 * </pre>
 */
public class MediaPlayUtils {


    private static volatile MediaPlayUtils manager;

    private MediaPlayUtils() {

    }

    public static MediaPlayUtils getInstance() {
        if (manager == null) {
            // Double-checked locking on the volatile field lets only one thread create the
            // instance.
            synchronized (MediaPlayUtils.class) {
                if (manager == null) {
                    manager = new MediaPlayUtils();
                }
            }
        }
        return manager;
    }

    public static MediaPlayer mMediaPlayer = null;

    /**
     * 播放音频
     *
     * @param context 上下文
     * @param id      音频
     */
    public void playVoice(Context context, Uri id) {
        stopPlayVoice();
        // MediaPlayer.create returns null when the player cannot be created for this source.
        // Nothing then plays, and the field stays null.
        mMediaPlayer = MediaPlayer.create(context, id);
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(false);
        // Exceptions from prepare are only printed, and start runs regardless.
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * 播放音频，播放完成后 3S 再次播放
     *
     * @param context 上下文
     * @param id      音频
     */
    public void playVoiceLoop(Context context, Uri id) {
        stopPlayVoice();
        mMediaPlayer = MediaPlayer.create(context, id);
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setLooping(false);
        // Looping is off so that completion fires after each play. This lets the listener add its
        // three-second gap before replaying.
        mMediaPlayer.setOnCompletionListener(completionListener);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * 播放完成后，3S 后循环播放
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mMediaPlayer != null) {
                // The Handler binds to the looper of the thread running this callback. The null
                // check in run skips the restart when stopPlayVoice cleared the field during the
                // delay.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPlayer!=null){
                            mMediaPlayer.start();
                        }

                    }
                },3000);

            }
        }
    };

    /**
     * 停止播放音频
     */
    public void stopPlayVoice() {
        if (mMediaPlayer != null) {
            try {
                // Stop only while playing, then release either way. A swallowed
                // IllegalStateException still leads to release.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {

            } finally {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * 播放,只播放一次，无第二次播放
     */
    public void playVoiceOnceUntilStop(Context context, Uri id) {
        // A clip that is still playing is left alone and this request is dropped. Otherwise
        // playVoice replaces any stopped or finished player.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return;
        }
        playVoice(context, id);
    }
}
