/*
 * Shared TUTK constants: channel indexes, account names, device type strings, string tags and
 * numeric status codes. ADD_TIME_FIVE, 5000 ms, also sets MYPlayOption's default total timeout to
 * 5000 × 6 = 30000 ms.
 */
package com.belvirex.androidmysdk.bean

/**
 * TUTK 相关常量
 */
object TUTKConstant {
    const val recordingTime = 30000000L
    /**
     * Channels 0 to 2 are the only fixed channel numbers defined here.
     */
    const val channel0 = 0
    const val channel1 = 1
    const val channel2 = 2
    @JvmField
    val DEVICE_ADMIN = "admin"

    @JvmField
    val DEVICE_USER = "user"

    @JvmField
    val AUTHKEY = "00000000"

    @JvmField
    val DEVICE_TYPE_JA_W2XG = "JA-W2XG"

    @JvmField
    val DEVICE_TYPE_JA_W6XG = "JA-W6XG"

    @JvmField
    val DEVICE_TYPE_JA_B15 = "JA-B15"

    @JvmField
    val DEVICE_TYPE_JA_B14 = "JA-B14"

    @JvmField
    val DEVICE_TYPE_JA_B1H = "JA-B1H"


    @JvmField
    val ORIGIN_CONNECT = "connect"

    @JvmField
    val ORIGIN_START = "start"


    /** 连接的状态通道 */
    @JvmField
    val AV_CHANNEL = "avChannel"

    @JvmField
    val DATA = "data"

    @JvmField
    val DEVICE_ID = "uid"

    @JvmField
    val ORIGIN = "origin"

    /** 监听通道的标记索引启动成功 */
    const val START_LISTEN_RET = 96

    /** 启动监听某一个通道成功 */
    const val START_CHANNEL_RET = 97

    /**
     * 主要用于开始的时候想看到画面，唤醒设备发的初始化
     * 启动接收某一个通道
     */
    const val DEVICE_RECEPTION_START_SHOW_TIME = -92

    /**连接断开*/
    const val CONNECTION_SESSION_CLOSE = -10001

    /**
     * 提升时间 切换的时候增加超时时间 毫秒
     */
    const val ADD_TIME_FIVE = 5000

    /** 设备离线*/
    const val DEVICE_OFF_LINE = -90
}
