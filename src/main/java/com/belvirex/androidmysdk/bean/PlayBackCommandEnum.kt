/*
 * Playback command codes from 0 to 14, covering control, speed, audio and error notices.
 */
package com.belvirex.androidmysdk.bean

/**
 * 回放命令
 */
enum class PlayBackCommandEnum(val code: Int) {
    RECORD_PLAY_START(0),
    RECORD_PLAY_PAUSE(1),
    RECORD_PLAY_STOP(2),
    RECORD_PLAY_END(3),
    RECORD_PLAY_CONTINUE(4),
    USER_IPCAM_START(5),
    RECORD_PLAY_CROSS_DAY(6), //用于跨天时的通知
    RECORD_PLAY_FORWARD(7),
    /**
     * FORWARD_2, FORWARD_4 and FORWARD_16 take codes 8 to 10, after plain FORWARD at 7.
     */
    RECORD_PLAY_FORWARD_2(8),
    RECORD_PLAY_FORWARD_4(9),
    RECORD_PLAY_FORWARD_16(10),
    RECORD_PLAY_AUDIOOPEN(11),
    RECORD_PLAY_AUDIOCLOSE(12),
    RECORD_PLAY_FILENOTFIND(13),
    RECORD_PLAY_EXCEP(14)
}
