package com.belvirex.androidmysdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.belvirex.jp2p.camera.JaVideoMonitor

/**
 * The player window of the SDK. It holds one video view made for the device's P2P kind:
 * type 0 a TUTK monitor, 1 an Ali player view, 2 a JaRTC monitor. setType replaces the view
 * only when the kind changes.
 */
open class MYVideoMonitor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** TUTK 播放窗口 */
    class VideoMonitor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        com.tutk.IOTC.VideoMonitor(context, attrs)

    /** 阿里设备播放窗口 */
    class AliVideoMonitor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TextureView(context, attrs)

    @get:JvmName("currentViewOrNull")
    var currentView: View? = null
        private set

    fun getCurrentView(): View? = currentView

    var type: Int = -1
        private set

    fun setType(type: Int): View {
        val view = currentView
        if (view != null && this.type == type) {
            return view
        }
        if (view != null) {
            removeView(view)
        }
        val newView: View = when (type) {
            0 -> VideoMonitor(context)
            1 -> AliVideoMonitor(context)
            else -> JaVideoMonitor(context)
        }
        addView(newView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        this.type = type
        currentView = newView
        return newView
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        if (view === currentView) {
            currentView = null
            type = -1
        }
    }
}
