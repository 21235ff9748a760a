package com.belvirex.androidmysdk.setting.cameraOnlineStatus

/**
 * Check for 2, a failed query, before treating the value as online.
 */
abstract class MYGetCameraOnlineStatusListener {
    /**
     * @param value 是否在线(0 离线 1在线 2查询状态异常)
     */
    abstract fun getResultData(value: Int)
}
