/*
 * Runs an EGL render loop on its own thread for a view's SurfaceTexture. Other threads change the
 * shared state (surface, size, pause, render requests, event queue) only under lock and wake the
 * loop with notifyAll. The loop copies that state under the lock, then runs queued events and
 * draws outside it. The EGL display, context and window surface are built lazily on the first
 * frame that is drawn, and the window surface is rebuilt when setSurface or onWindowResize marks a
 * change. All of them are released when the loop ends, whether it returns or throws.
 */
package com.belvirex.jp2p.gles;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The render thread of a GLTextureView: it holds an EGL context on the view's SurfaceTexture and
 * calls the renderer when a frame is requested (render mode 0) or all the time (mode 1). Events
 * queued from other threads run on it before the next frame.
 */
public class GLThread extends Thread {
    private static final String TAG = "GLThread";
    /**
     * In mode 0 a frame is drawn only after requestRender, onResume or onWindowResize has set
     * renderRequested; in mode 1 every pass of the loop draws while the thread is unpaused and has
     * a surface.
     */
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * Guards every field that other threads write, and is the monitor that both the loop and the
     * waiting callers sleep on.
     */
    private final Object lock = new Object();
    private final List<Runnable> events = new ArrayList<>();
    private final GLViewRenderer renderer;
    private final int renderMode;
    private final int clientVersion;
    private Object surface;
    private boolean exit;
    private boolean exited;
    private boolean paused;
    private boolean renderRequested;
    /**
     * Starts true so the first draw builds the window surface and calls onSurfaceCreated and
     * onSurfaceChanged.
     */
    private boolean surfaceChanged = true;
    private boolean hasSurface;
    private int width;
    private int height;
    /**
     * Counts swapped frames; requestRenderAndWait compares it with a target to know its frame is
     * done.
     */
    private long renderedFrames;

    /**
     * These handles are written only on this thread, in makeSurface and releaseEgl, so they are
     * not kept under lock.
     */
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    GLThread(Builder builder) {
        super("GLThread");
        renderer = builder.renderer;
        renderMode = builder.renderMode;
        clientVersion = builder.clientVersion;
        surface = builder.surface;
        // A thread built without a surface waits until setSurface supplies one.
        hasSurface = surface != null;
    }

    public static class Builder {
        private int renderMode = RENDERMODE_WHEN_DIRTY;
        private Object surface;
        private GLViewRenderer renderer;
        private int clientVersion = 2;

        public Builder setRenderMode(int renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public Builder setSurface(Object surface) {
            this.surface = surface;
            return this;
        }

        public Builder setRenderer(GLViewRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        public Builder setEglContextClientVersion(int version) {
            this.clientVersion = version;
            return this;
        }

        public GLThread createGLThread() {
            return new GLThread(this);
        }
    }

    /**
     * Wraps whatever context exists at call time: EGL_NO_CONTEXT before the first draw and after
     * releaseEgl.
     */
    public EglContextWrapper getEglContext() {
        return new EglContextWrapper(eglContext);
    }

    /**
     * Null clears hasSurface, so the loop stops drawing; setting surfaceChanged makes the next
     * draw create a new window surface on the new object.
     */
    public void setSurface(Object surface) {
        synchronized (lock) {
            this.surface = surface;
            hasSurface = surface != null;
            surfaceChanged = true;
            lock.notifyAll();
        }
    }

    /**
     * Only restores hasSurface when a surface object is still set, and does not set
     * surfaceChanged, so the existing window surface is reused.
     */
    public void surfaceCreated() {
        synchronized (lock) {
            hasSurface = surface != null;
            lock.notifyAll();
        }
    }

    public void surfaceDestroyed() {
        synchronized (lock) {
            hasSurface = false;
            lock.notifyAll();
        }
    }

    /**
     * Also requests a frame so the new size reaches onSurfaceChanged even in mode 0.
     */
    public void onWindowResize(int width, int height) {
        synchronized (lock) {
            this.width = width;
            this.height = height;
            surfaceChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    public void onPause() {
        synchronized (lock) {
            paused = true;
            lock.notifyAll();
        }
    }

    public void onResume() {
        synchronized (lock) {
            paused = false;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * A non-empty queue ends the loop's wait, so events run on this thread even while it is paused
     * or has no surface.
     */
    public void queueEvent(Runnable event) {
        synchronized (lock) {
            events.add(event);
            lock.notifyAll();
        }
    }

    public void requestRender() {
        synchronized (lock) {
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /** Requests a frame and waits (at most a second) until it was drawn. */
    public void requestRenderAndWait() {
        synchronized (lock) {
            // The target is one past the current count; with renderedFrames at 7 the call waits
            // until it reaches 8, the thread exits, a second passes or the wait is interrupted.
            // The 50 ms poll bounds each sleep.
            long target = renderedFrames + 1;
            renderRequested = true;
            lock.notifyAll();
            long end = System.currentTimeMillis() + 1000;
            while (!exited && renderedFrames < target && System.currentTimeMillis() < end) {
                try {
                    lock.wait(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void requestExitAndWait() {
        synchronized (lock) {
            exit = true;
            lock.notifyAll();
            // Returns at once when called on the GL thread itself, which would otherwise wait on
            // its own exit, or when the thread is not alive; there is no time limit otherwise.
            while (!exited && isAlive() && Thread.currentThread() != this) {
                try {
                    lock.wait(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    public void run() {
        // Any Throwable ends the loop; finally releases EGL and sets exited so callers blocked in
        // requestExitAndWait or requestRenderAndWait wake up.
        try {
            loop();
        } catch (Throwable t) {
            Log.w(TAG, "GL thread ended: " + t);
        } finally {
            releaseEgl();
            synchronized (lock) {
                exited = true;
                lock.notifyAll();
            }
        }
    }

    private void loop() throws InterruptedException {
        while (true) {
            List<Runnable> pending;
            boolean draw;
            boolean changed;
            int w;
            int h;
            synchronized (lock) {
                // Sleeps unless an exit is asked, an event is queued, or a frame can be drawn
                // (unpaused, has a surface, and mode 1 or a pending request).
                while (!exit && events.isEmpty()
                        && (paused || !hasSurface || (renderMode == RENDERMODE_WHEN_DIRTY && !renderRequested))) {
                    lock.wait();
                }
                if (exit) {
                    return;
                }
                // Events are copied and cleared under the lock and run outside it; events queued
                // while they run wait for the next pass.
                pending = new ArrayList<>(events);
                events.clear();
                draw = !paused && hasSurface && (renderMode == RENDERMODE_CONTINUOUSLY || renderRequested);
                // The request is consumed even when nothing is drawn; onResume sets it again.
                renderRequested = false;
                changed = surfaceChanged;
                surfaceChanged = false;
                w = width;
                h = height;
            }
            for (Runnable r : pending) {
                r.run();
            }
            if (!draw) {
                continue;
            }
            // The surface is rebuilt on the first draw or after a change, and each rebuild calls
            // onSurfaceCreated and then onSurfaceChanged with the size copied under the lock.
            if (eglSurface == EGL14.EGL_NO_SURFACE || changed) {
                // A failed setup ends the thread; run's finally then releases what was created.
                if (!makeSurface()) {
                    return;
                }
                if (renderer != null) {
                    renderer.onSurfaceCreated();
                    renderer.onSurfaceChanged(w, h);
                }
            }
            if (renderer != null) {
                renderer.onDrawFrame();
            }
            // Presents the frame before the count is raised, so waiters only wake after the swap.
            EGL14.eglSwapBuffers(eglDisplay, eglSurface);
            synchronized (lock) {
                renderedFrames++;
                lock.notifyAll();
            }
        }
    }

    /**
     * Initialises the display once, chooses an RGB 8-8-8 config, creates the context once and
     * keeps it across surfaces, then replaces the window surface and makes it current. It returns
     * false when initialisation or config choice fails or when the surface is not a
     * SurfaceTexture.
     */
    private boolean makeSurface() {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                return false;
            }
        }
        // clientVersion 3 or more asks for an ES 3 config, anything lower for ES 2.
        int renderableType = clientVersion >= 3 ? 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ : EGL14.EGL_OPENGL_ES2_BIT;
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderableType, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false;
        }
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            int[] ctxAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE};
            eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, ctxAttribs, 0);
        }
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
        }
        Object target = surface instanceof SurfaceTexture ? surface : null;
        if (target == null) {
            return false;
        }
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], target, new int[]{EGL14.EGL_NONE}, 0);
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /**
     * Unbinds the context, destroys the surface and context, and terminates the display. The
     * handles are then reset, so getEglContext returns EGL_NO_CONTEXT and a later makeSurface
     * would start over.
     */
    private void releaseEgl() {
        try {
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(eglDisplay, eglSurface);
                if (eglContext != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(eglDisplay, eglContext);
                EGL14.eglTerminate(eglDisplay);
            }
        } catch (Throwable ignored) {
            // no EGL on this host
        }
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }
}
