/*
 * Video quality levels with fixed codes, where AUTO takes 6 and skips 4 and 5.
 */
package com.belvirex.androidmysdk.bean

/**
 * 视频清晰度
 */
enum class MYVideoDefinitionEnum(val code: Int) {
    AVIOCTRL_QUALITY_HIGH(1), // 高清
    AVIOCTRL_QUALITY_LOW(2),  // 标清/省流
    AVIOCTRL_QUALITY_SUPER(3), //超清
    AVIOCTRL_QUALITY_AUTO(6),
}
