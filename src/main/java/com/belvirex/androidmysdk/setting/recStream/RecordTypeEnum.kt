package com.belvirex.androidmysdk.setting.recStream

/**
 * 录像模式
 */
enum class RecordTypeEnum(val code: Int) {
    /**
     * 侦测录像
     */
    DETECT_VIDEO(1),

    /**
     * 全天时间录像
     */
    ALL_DAY_VIDEO(2),

    /**
     * 定时间录像
     */
    TIME_VIDEO_RECORD(3);
}
