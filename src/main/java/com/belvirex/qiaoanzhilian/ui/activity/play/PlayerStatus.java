/*
 * Groups the three enums the player page uses to record whether live or recorded video is playing,
 * how the screen is laid out, and which widget draws the picture.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * 播放页的状态：当前播放的是直播还是回放、屏幕方向、显示的播放控件
 */
public class PlayerStatus {

    /**
     * 当前播放的视频
     */
    public enum VideoType {
        // 直播
        LIVING,
        // 回放
        PLAYBACK
    }

    /**
     * 屏幕模式
     */
    public enum ScreenMode {
        PORTRAIT,
        // 横屏，两个画面左右排列
        LANDSCAPE_ROW_MAJOR,
        // 横屏，两个画面上下排列
        LANDSCAPE_COL_MAJOR
    }

    /**
     * 显示视频的控件
     */
    public enum MonitorType {
        // 设备流
        SOFT,
        // 云视频播放器
        IJK
    }
}
