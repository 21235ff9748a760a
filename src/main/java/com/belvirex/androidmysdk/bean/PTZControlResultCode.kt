package com.belvirex.androidmysdk.bean

/**
 * PTZ云台控制结果
 */
object PTZControlResultCode {

    /**
     * PTZ_CONTROL 左
     */
    const val PTZ_CONTROL_LEFT = 501

    /**
     * PTZ_CONTROL 右
     */
    const val PTZ_CONTROL_RIGHT = 502

    /**
     * PTZ_CONTROL 上
     */
    const val PTZ_CONTROL_TOP = 503

    /**
     * PTZ_CONTROL 下
     */
    const val PTZ_CONTROL_BOTTOM = 504

}
