/*
 * Maps flip or mirror on and off to the ints 3 and 0.
 */
package com.belvirex.androidmysdk.bean

/**
 * 翻转枚举
 */
enum class FlipMirrorEnum(val code: Int) {
    OPEN(3),
    CLOSE(0)
}
