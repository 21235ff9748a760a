package com.belvirex.jp2p.gles;

import android.opengl.EGLContext;

/**
 * The EGL context of a GL thread, for sharing textures with another one.
 */
public class EglContextWrapper {
    private final EGLContext eglContext;

    public EglContextWrapper(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }
}
