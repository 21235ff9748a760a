/*
 * Playback speed multipliers, where each code equals the speed factor in its name.
 */
package com.belvirex.androidmysdk.bean

/**
 * 回放倍数
 */
enum class MYPlaybackMultipleEnum(val code: Int) {
    MULTIPLE_1(1),
    MULTIPLE_2(2),
    MULTIPLE_4(4),
    MULTIPLE_16(16),
}
