package com.belvirex.androidmysdk.bean

/**
 * sd状态
 */
enum class SDCardStatusEnum(val code: Int) {
    /**
     * These codes match the SDCardStatus constants 0 to 4, so keep both in step.
     */
    STATUS_NORMAL(0), // 正常
    STATUS_FORMATING(1), // 格式化
    STATUS_EXCEPTION(2), // 异常
    STATUS_SUG_FORMAT(3), // 建议格式化
    STATUS_NO(4), // 未插入SDCARD
}
