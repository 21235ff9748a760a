package com.belvirex.androidmysdk.bean

/**
 * 播放配置
 */
class MYPlayOption {

    /**
     * 是否配网模式
     */
    var isDistributionNetwork = false
    /**
     * 是否强刷
     */
    var isForcedTransfer = false //是否强刷

    /**
     * 是否快速登录的设备
     */
    var isSupportFastChannel = false

    /**
     * 总的超时时间
     */
    var totalTimeOut = TUTKConstant.ADD_TIME_FIVE * 6L

    /**
     * 回放和直播是否使用同一个通道
     */
    var isLivePlaybackSameChannel = true

    /**
     * 是否使用新时区接口
     */
    var supportNewTimeZone = true

    /**
     * 是否隐藏可视区
     */
    var hidePrivacy: Boolean? = false
}
