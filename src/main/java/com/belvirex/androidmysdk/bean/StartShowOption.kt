package com.belvirex.androidmysdk.bean

/**
 * StartShowOption
 */
class StartShowOption {

    /**
     * 冷启动的要发startlisten（协议）
     */
    var sendStartCommand = true // 是否发送启动命令

    /**
     * 但需要前后台切换引起的界面重新绘制，不需要发送启动命令，只需要启动监听通道即可
     */
    var fromBackToFore = false

}
