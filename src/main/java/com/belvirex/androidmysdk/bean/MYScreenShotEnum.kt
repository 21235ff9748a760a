/*
 * Screenshot result codes, where zero means success and each negative value is a separate failure.
 */
package com.belvirex.androidmysdk.bean

/**
 * 截图错误码 (MYScreenShotEnum)
 */
enum class MYScreenShotEnum(val code: Int) {
    SUCCESS(0),
    FAIL_M_1(-1),
    FAIL_M_2(-2),
    FAIL_M_3(-3),
    FAIL_M_4(-4),
    FAIL_M_5(-5),
}
