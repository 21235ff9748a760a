package com.belvirex.jp2p.camera

import android.graphics.Matrix

/**
 * Electronic zoom of an RTC monitor: keeps the scale (1x to 4x) and applies it to the view as
 * a transform about the view's centre.
 */
class TouchHelper(private val monitor: JaVideoMonitor) {
    var scale = 1f
        private set

    private val matrix = Matrix()

    /** 恢复默认矩阵 */
    fun resetDefaultMatrix() {
        scale = 1f
        matrix.reset()
        monitor.setTransform(matrix)
    }

    fun setElectronicZoom(scale: Float) {
        this.scale = scale.coerceIn(1f, 4f)
        transformScaleVideo()
        monitor.onScaleChange?.invoke(this.scale)
    }

    /** 按当前倍数重新设置画面矩阵 */
    fun transformScaleVideo() {
        matrix.reset()
        matrix.setScale(scale, scale, monitor.width / 2f, monitor.height / 2f)
        monitor.setTransform(matrix)
    }
}
