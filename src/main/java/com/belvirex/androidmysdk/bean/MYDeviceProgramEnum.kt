/*
 * Gives each connection platform a fixed integer in code.
 */
package com.belvirex.androidmysdk.bean

/**
 * 平台（0：tutk,1:ali,2:rtc）
 */
enum class MYDeviceProgramEnum(val code: Int) {
    PROGRAM_TUTK(0),
    PROGRAM_ALI(1),
    PROGRAM_RTC(2)
}
