package com.belvirex.androidmysdk.bean

import java.io.Serializable

/**
 * PTZ方向类
 */
data class PtzPosition(
    /**
     * 是否镜像
     */
    val isFlip: Boolean = false,
    /**
     * 状态
     */
    val status: Int = 0,
    /**
     * 当前方向（1/上 右上2 右 右下3 下 左下4 左 左上5）
     */
    val direct: Int = 0,
    /**
     * x 轴参数
     */
    val xMaxSteps: Int = 0,
    /**
     * y 轴参数
     */
    val yMaxSteps: Int = 0,
    /**
     * 设备返回的左右当前值
     */
    val xCurStep: Int = 0,
    /**
     * 设备返回的上下当前值
     */
    val yCurStep: Int = 0,
) : Serializable
