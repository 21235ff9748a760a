package com.belvirex.jp2p.gles;

/**
 * Draws on a GLTextureView; called on its GL thread.
 */
public interface GLViewRenderer {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onDrawFrame();
}
