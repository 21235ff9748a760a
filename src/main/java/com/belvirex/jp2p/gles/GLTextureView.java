/*
 * A TextureView that renders with GL on its own GLThread in place of GLSurfaceView. It registers
 * itself as its own SurfaceTexture listener. When the surface becomes available, it builds and
 * starts a GLThread with the surface, renderer, render mode and EGL client version 3. It then
 * tells the thread that the surface exists, gives it the size and asks for a redraw. Events queued
 * before the thread exists are cached and replayed in order once it starts. Destroying the surface
 * stops the thread and drops it, so the next available surface builds a new one. A caller's
 * listener gets each event after this view's own handling.
 */
package com.belvirex.jp2p.gles;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.jp2p.utils.JLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于TextureView封装，取代GLSurfaceView用于渲染目的
 */
public class GLTextureView extends android.view.TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "BaseGLTextureView";

    /**
     * Null before the first surface is available and again after the surface is destroyed.
     */
    public GLThread mGLThread;
    /**
     * 用于缓存对{@link GLTextureView#queueEvent(Runnable)}的调用，在GLThread被创建之前
     */
    private final List<Runnable> cacheEvents = new ArrayList<>();

    /**
     * Secondary listener supplied by the caller; the view itself stays registered with the
     * TextureView.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener;

    /**
     * Read only when a thread is built, so it must be set before the surface becomes available to
     * take effect.
     */
    private GLViewRenderer renderer;

    /**
     * True from onSurfaceTextureAvailable until surfaceDestroyed; createGLThread refuses to run
     * while it is false.
     */
    private boolean surfaceAvailable = false;

    /**
     * Like renderer, read only when a new thread is built.
     */
    private int mRenderMode = GLThread.RENDERMODE_WHEN_DIRTY;


    public GLTextureView(Context context) {
        super(context);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 创建GLThread并启动, 调用一次
     */
    public void createGLThread(GLThread.Builder builder) {
        JLog.d(TAG, "createGLThread: ");
        // Without a surface nothing is created, and any cached events stay cached.
        if (!surfaceAvailable) {
            return;
        }
        mGLThread = builder.createGLThread();
        mGLThread.start();
        // Uses the view's current width and height, not the size passed to the surface callback.
        freshSurface(getWidth(), getHeight());
        // Replays cached events in the order they were queued; clearing the list afterwards keeps
        // them from running twice.
        for (Runnable event : cacheEvents) {
            mGLThread.queueEvent(event);
        }
        cacheEvents.clear();
    }

    @Nullable
    public EglContextWrapper getCurrentEglContext() {
        return mGLThread == null ? null : mGLThread.getEglContext();
    }

    public void init() {
        // Registering through super makes this view the real listener; the overridden setter below
        // only stores a secondary one, so callers cannot displace it.
        super.setSurfaceTextureListener(this);
    }

    /**
     * 设置渲染模式, 只接受0或1, 默认为0
     */
    public void setRenderMode(int renderMode) {
        // Any other value is ignored, and the previous mode is kept.
        if (!(renderMode == GLThread.RENDERMODE_WHEN_DIRTY || renderMode == GLThread.RENDERMODE_CONTINUOUSLY))
            return;
        // Only stored; a running thread keeps the mode it was built with until a new thread is
        // created.
        mRenderMode = renderMode;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    /**
     * 方法{@link GLTextureView#onPause()}, 应用进入后台时调用这个方法，
     */
    public void onPause() {
        if (mGLThread != null) {
            mGLThread.onPause();
        }
    }

    /**
     * 方法{@link GLTextureView#onResume()}会恢复应用
     */
    public void onResume() {
        if (mGLThread != null) {
            mGLThread.onResume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        JLog.d(TAG, "onDetachedFromWindow: ");
        if (mGLThread != null) {
            // Blocks until the thread exits, but unlike surfaceDestroyed this leaves mGLThread
            // set.
            mGLThread.requestExitAndWait();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (mGLThread != null) {
                // 如果线程启动了，则确保它的停止
                mGLThread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * 请求渲染并绘制一帧
     */
    public void requestRender() {
        if (mGLThread != null) {
            mGLThread.requestRender();
        } else {
            // The request is dropped, not cached as queueEvent does.
            Log.w(TAG, "GLThread is not created when requestRender");
        }
    }

    /**
     * 请求渲染并等待绘制完成一帧
     */
    public void requestRenderAndWait() {
        if (mGLThread != null) {
            mGLThread.requestRenderAndWait();
        } else {
            Log.w(TAG, "GLThread is not created when requestRender");
        }
    }

    /**
     * 在GLTextureView线程，GL的上下文中运行任务
     */
    public void queueEvent(Runnable event) {
        // Held until createGLThread replays it on the new thread.
        if (mGLThread == null) {
            cacheEvents.add(event);
            return;
        }
        mGLThread.queueEvent(event);
    }

    public void setRenderer(GLViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener surfaceTextureListener) {
        // Does not call super, so this view stays registered and forwards each event to the given
        // listener.
        this.surfaceTextureListener = surfaceTextureListener;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        JLog.d(TAG, "onSurfaceTextureAvailable: ");
        // Must be set before createGLThread, which checks this flag.
        surfaceAvailable = true;
        if (mGLThread == null) {
            // 创建GLThread用于操作GL相关的资源
            createGLThread(new GLThread.Builder()
                    .setRenderMode(getRenderMode())
                    .setSurface(surface)
                    .setRenderer(renderer)
                    .setEglContextClientVersion(3));

        } else {
            // 更新线程中的Surface参数
            mGLThread.setSurface(surface);
            // Reports the new surface and its size, then waits for one redraw.
            freshSurface(width, height);
        }
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        JLog.d(TAG, "onSurfaceTextureSizeChanged: ");
        // Resizes first, then waits for a frame at the new size before the caller's listener is
        // told.
        surfaceChanged(width, height);
        surfaceRedrawNeeded();
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        JLog.d(TAG, "onSurfaceTextureDestroyed: ");
        surfaceDestroyed();
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureDestroyed(surface);
        }
        // Returning true lets TextureView release the SurfaceTexture once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    public void surfaceCreated() {
        // In this class, reached only through freshSurface, right after a thread is started or
        // given a new surface.
        mGLThread.surfaceCreated();
    }

    public void surfaceDestroyed() {
        // 注意，[onDetachedFromWindow]和[surfaceDestroyed]的调用顺序没有保证，mGLThread可能已经退出或为null。
        if (mGLThread != null) {
            mGLThread.surfaceDestroyed();
            // Tells the thread the surface is gone, then stops it and waits for it to finish.
            mGLThread.requestExitAndWait();
        }
        surfaceAvailable=false;
        // Cleared so that later queueEvent calls are cached again and the next available surface
        // builds a fresh thread.
        mGLThread = null;
    }

    public void surfaceChanged(int width, int height) {
        mGLThread.onWindowResize(width, height);
    }

    public void surfaceRedrawNeeded() {
        if (mGLThread != null) {
            // Blocks the calling thread until the frame is drawn.
            mGLThread.requestRenderAndWait();
        }
    }


    /**
     * 通知GLThread surface已创建、尺寸变化并请求重绘
     */
    private void freshSurface(int width, int height) {
        // Order matters: the thread learns of the surface, then its size, and only then draws.
        surfaceCreated();
        surfaceChanged(width, height);
        surfaceRedrawNeeded();
    }
}
