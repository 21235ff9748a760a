package com.belvirex.androidmysdk.bean

/**
 * -1 marks failure, 0 means nothing has started, and positive codes follow connection progress up
 * to live viewing.
 */
enum class MYConnectEnum(val code: Int) {
    CONNECT_STATE_FAILED(-1),  //设备连接失败
    CONNECT_STATE_NO_STARTED(0),  //没有开始连接

    CONNECT_STATE_CONNECTING(1),  //连接中
    CONNECT_STATE_SESSIONED(2),  //SESSION已连接
    CONNECT_STATE_CHANNEL_CONNECTING(3),  //通道连接中
    CONNECT_STATE_LIVEDING(4),  //正在直播
    CONNECT_STATE_PART_LIVED(5),  //部分直播

    CONNECT_STATE_PART_LIVED_ALL(6) //多部直播
}
