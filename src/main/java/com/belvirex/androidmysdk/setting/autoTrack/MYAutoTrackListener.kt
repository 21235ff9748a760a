package com.belvirex.androidmysdk.setting.autoTrack

/**
 * A value of 2 means the query failed, not a tracking mode.
 */
abstract class MYAutoTrackListener {
    /**
     * @param value 是否开启(0 关闭 1开启 2查询状态异常) 
     */
    abstract fun getResultData(value: Int)
}
