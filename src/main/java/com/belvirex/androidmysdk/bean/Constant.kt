/*
 * Shared SDK constants plus a few mutable settings. Because this is a Kotlin object, each var here
 * is one process-wide value, and the @JvmField ones are plain static fields that Java callers read
 * and write directly.
 */
package com.belvirex.androidmysdk.bean

import kotlin.jvm.JvmField

object Constant {
    const val TAG_PRE = "MYSDK"
    const val SP_FILE_HASH = "belvirex_file_hash"
    //belvirex_sdk_prefs
    const val PRFS_PATH = "belvirex_sdk_prefs"
    /**
     * Unlike the const values, this is a var, so a change made anywhere is seen by every later
     * reader.
     */
    var recordingTime = 30000000L

    /**
     * The bind values 1, 2 and 3, together with AP_BIND 0, are all distinct.
     */
    const val REVERSE_SCAN_CODE_BIND = 2
    const val POSITIVE_SCAN_CODE_BIND = 1
    const val WIRED_CODE_BIND = 3

    /**
     * tutk 初始化集合标识
     */
    const val BELVIREX = "BELVIREX"
    const val ALI = "ALI"
    /**
    JA打头的直连设备，有JA-和JAA-
     */
    const val START_WITH_JA = "JA-"
    /**
     * This is needed beside START_WITH_JA because "JAA-" ids do not begin with "JA-": their third
     * character is A, not a dash. A check for JA devices must therefore test both prefixes.
     */
    const val START_WITH_JAA = "JAA-"

    /**
     * 云服务域名
     */
      const val SERVER_DOMAIN_V1 = "https://qacloudapi.example"
    /**
     * mYsClient  的tag
     */
     const val CONNECT = "MAIN-"

    /**
     * device server domain
     */
     var DEVICE_SERVER_DOMAIN = "http://10.68.68.22"

    /**
     * token
     */
    @JvmField
    var TOKEN = ""

    /**
     * 获取设备数据命令
     */
    const val DEVICE_SET_GET_SETTTINGS = "/goform/getOtherSetttings"

    /**
     *  包名
     */
    @JvmField
    var PACKAGE_NAME: String = ""

    /**
     * android id
     */
    @JvmField
    var ANDROID_ID: String = ""



    /**
     * 自定义打印log控制
     */
    @JvmField
    var debugLog = true

    /**
     * 是否断开所有TUTK设备
     */
    @JvmField
    var TUTK_DISCONNECT_ALL_DEVICE: Boolean = false

    /**
     * 出图中
     */
    const val SHOWING = "出图中"

    /**
     * 已出图
     */
    const val SHOWED = "已出图"

    /**
     * 截屏最大像素
     */
    const val IMG_BITMAP_PIXELS = 12000000L

    const val STS_CHANGE_CHANNEL_STREAMINFO = 99
    const val SSID = "ssid"


    /**
     * 绑定方式
     */
    const val AP_BIND = 0

}
