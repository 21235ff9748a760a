/*
 * Plays a video path through the platform VideoView and keeps that path, so screenShot can open
 * the same source in a MediaMetadataRetriever and save the frame at the current playback position
 * as a JPEG. start and pause run the platform player first and then notify an optional
 * IMediaPlayListener. screenShot returns false until setVideoPath has been called.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.VideoView;

import java.io.FileOutputStream;

/**
 * A stand-in for the ijk player view, in its plainest working form: Android's VideoView plays the
 * path it is given, and the player's own extras (hud view, play listener, screenshot) are added.
 */
public class IjkVideoView extends VideoView {

    private String mPath;
    private TableLayout mHudView;
    private IMediaPlayListener mMediaPlayListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVideoPath(String path) {
        // screenShot reads this path to open its own retriever on the same source.
        mPath = path;
        super.setVideoPath(path);
    }

    /**
     * 调试信息面板
     */
    public void setHudView(TableLayout tableLayout) {
        mHudView = tableLayout;
    }

    /**
     * 全屏时绑定的控制条
     */
    public void setMediaController2(AndroidMediaController controller) {
        setMediaController(controller);
    }

    public void setIMediaPlayListener(IMediaPlayListener listener) {
        mMediaPlayListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // The listener is optional and is called only after super.start() returns, so a start that
        // throws reports nothing.
        if (mMediaPlayListener != null) {
            mMediaPlayListener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mMediaPlayListener != null) {
            mMediaPlayListener.onPause();
        }
    }

    /**
     * 截取当前播放位置的画面存为 path 的图片
     */
    public boolean screenShot(String path) {
        // With no source set or no target file there is nothing to capture, so it returns before a
        // retriever is created.
        if (mPath == null || path == null) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            // getCurrentPosition is in milliseconds and getFrameAtTime takes microseconds, so 12 s
            // (12000 ms) becomes 12000000 µs. The 1000L makes the product a long.
            Bitmap bitmap = retriever.getFrameAtTime(getCurrentPosition() * 1000L);
            if (bitmap == null) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                // The result is compress's own result. Try-with-resources closes the stream even
                // when compress or the write throws.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Release runs in finally, so the retriever is freed on every exit, including the
            // early return false. An exception from release is swallowed so it cannot replace the
            // returned result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
