/*
 * Error codes and messages as constants. The tutk and JA init codes reuse the same numbers (-3,
 * -1004, -10000, -10003), so a value alone does not tell which family it came from.
 */
package com.belvirex.androidmysdk.bean

/**
 * @desc Mysdk Error Code 定义
 *
 *
 */
object ConstantCode {

    //非单机模式不支持
    const val NO_SUPPORT_SINGLE_MODE = "该方法不支持单机模式"

    //IOTC注册错误码
    const val tutk_init_M_3 = -3

    //IOTC注册错误码
    const val tutk_init_M_1004 = -1004

    //IOTC注册错误码
    const val tutk_init_M_1005 = -1005

    //IOTC注册错误码
    const val tutk_init_M_10000 = -10000

    //IOTC注册错误码
    const val tutk_init_M_10003 = -10003

    const val tutk_init_M_20031 = -20031

    const val tutk_init_M_40032 = -40032

    //JA EXCEPTION
    const val JA_INIT_M_10000 = -10000

    //JA EXCEPITON
    const val JA_INIT_M_3 = -3

    //JA EXCEPTION
    const val JA_INIT_M_1004 = -1004

    //JA EXCEPTION
    const val JA_INIT_M_10003 = -10003

    //JA_CONNECT
    const val JA_CONNECT_OFFLINE = 8

    /**
     * The JA connect codes are positive, unlike the negative init codes, so the two sets never
     * collide.
     */
    const val JA_CONNECT_UNKNOWN_DEVICE = 4

    const val JA_CONNECT_TIMEOUT = 6

    //JA_DEVICE
    const val JA_SCREEN_SHOT_PATH_EMPTY = -1000

    const val JA_SCREEN_SHOT_FAIL = -1

    const val NET_ERROR = 404

    const val CGI_NET_ERROR = 405

    const val GET_CERTIFICATE_LIST = 100

    const val DOWNLOAD_CERTIFICATE = 101

    const val BIND_PROGRESS_FAIL = 102

    const val BINDING_UNBINDING_FAIL = 103

    /**
     * The text asks the caller to run startPlay first, and it mixes English and Chinese.
     */
    const val CAMERA_IS_NULL =  "MYCamera is null，请先执行startPlay方法"



}
