/*
 * Both callbacks take no arguments, so no player state comes with them.
 */
package com.raldatro.lib_video.ijk;

/**
 * 播放开始和暂停的通知
 */
public interface IMediaPlayListener {
    void onPause();

    void onStart();
}
