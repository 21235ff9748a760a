/*
 * Enumerates three light pattern choices, each carrying an Int code equal to its ordinal position.
 */
package com.belvirex.androidmysdk.setting.lightPattern

enum class MYLightPatternEnum(val code: Int) {
    NUM_0(0),
    NUM_1(1),
    NUM_2(2)
}
