/*
 * Lists connection failure codes: 0 means no error, and each failure has its own negative code,
 * running from -10000 to -10009.
 */
package com.belvirex.androidmysdk.bean

/**
 * The numeric value lives in code; ordinal follows declaration order, not these codes.
 */
enum class MYConnectErrorEnum(val code: Int) {
    CONNECT_ERROR_STATE_DEFAULT(0),  //默认没有错误

    CONNECT_ERROR_STATE_OFFLINE(-10000),  //离线
    CONNECT_ERROR_STATE_TIMEOUT(-10001),  //网络超时
    CONNECT_ERROR_STATE_ERROR_PASSWORD(-10002),  //密码错误
    CONNECT_ERROR_STATE_MAX_SESSIONS(-10003),  //超出最大session连接
    CONNECT_ERROR_STATE_POOR_NETWORK_SIGNAL(-10004),  //网络信号差
    CONNECT_ERROR_STATE_POOR_ERROR_AUTHKEY(-10005),  //authkey错误
    CONNECT_START_SHOW_TIME_RECEPTION(-10006),  //正在显示接收时间
    CONNECT_CONNECT_FAIL(-10007),  //连接失败
    CONNECT_CONNECT_TIMEOUT(-10008),  //连接超时
    CONNECT_HIDE_PRIVACY(-10009) //隐藏隐私
}
