package com.belvirex.jp2p.camera

import android.graphics.Matrix

/**
 * Electronic zoom of an RTC picture: the scale (1x to 4x) and the matrix it makes.
 */
class TouchHelper(private val render: Yuv2RgbTextureRender) {
    var scale = 1f
        private set

    val matrix = Matrix()

    /** 恢复默认矩阵 */
    fun resetDefaultMatrix() {
        scale = 1f
        matrix.reset()
    }

    fun setElectronicZoom(scale: Float) {
        this.scale = scale.coerceIn(1f, 4f)
        transformScaleVideo()
    }

    /** 按当前倍数重算矩阵 (以中心缩放) */
    fun transformScaleVideo() {
        matrix.reset()
        matrix.setScale(scale, scale, 0.5f, 0.5f)
    }
}
