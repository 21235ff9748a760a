/*
 * Seven warning sounds; each constant's code, 1 through 7 in declaration order, is the value sent.
 */
package com.belvirex.androidmysdk.setting.warningVoice

/**
 * 警戒音种类, code 为发给设备的值
 */
enum class MYWarningVoiceEnum(val code: Int) {
    WARNING_VOICE_1(1),
    WARNING_VOICE_2(2),
    WARNING_VOICE_3(3),
    WARNING_VOICE_4(4),
    WARNING_VOICE_5(5),
    WARNING_VOICE_6(6),
    WARNING_VOICE_7(7)
}
