/*
 * Pan-tilt direction codes are fixed values that do not follow declaration order.
 */
package com.belvirex.androidmysdk.bean

/**
 * ptz 控制操作
 */
enum class MYPtzControlEnum(val code: Int) {
    LEFT(6),
    RIGHT(3),
    TOP(2),
    BOTTOM(1),
}
