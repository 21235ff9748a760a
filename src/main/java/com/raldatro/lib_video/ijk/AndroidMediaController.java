/*
 * Passes the context and fast-forward flag straight to My2MediaController, adding nothing.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;

/**
 * 云录像播放用的控制条
 */
public class AndroidMediaController extends My2MediaController {

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
