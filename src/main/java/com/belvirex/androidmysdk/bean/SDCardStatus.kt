package com.belvirex.androidmysdk.bean

/**
 * SDCard 状态
 */
object SDCardStatus {
    /**
     * 正常
     */
    const val SDCARD_STATUS_NORMAL = 0

    /**
     * 正在格式化
     */
    const val SDCARD_STATUS_IS_FORMATING = 1

    /**
     * 读取异常
     */
    const val SDCARD_STATUS_IS_EXCEP = 2

    /**
     * 不正常但是不建议立即格式化
     */
    const val SDCARD_STATUS_NORBUTSUGFORMAT = 3

    /**
     * 未插入SDCARD
     */
    const val SDCARD_STATUS_HAVENO_SDCARD = 4

}
