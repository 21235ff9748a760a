/*
 * Holds one process-wide record of the fisheye frame size. initFishEyeSDK stores width and height
 * and marks it set up, and the getters read them back, returning 0 until the first call.
 */
package com.belvirex.pano;

/**
 * Fisheye (panorama) rendering set-up: the frame size the dewarping works on.
 */
public class PanoManger {

    private static final PanoManger INSTANCE = new PanoManger();

    private int mWidth;
    private int mHeight;
    private boolean mInitialized;

    public static PanoManger getInstance() {
        return INSTANCE;
    }

    public void initFishEyeSDK(int width, int height) {
        mWidth = width;
        mHeight = height;
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
