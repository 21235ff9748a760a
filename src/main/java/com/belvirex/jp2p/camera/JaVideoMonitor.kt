/*
 * Shows video frames from an attached RtcCamera stream on a GL texture view, converting them
 * through a YUV-to-RGB renderer, and passes zoom and scale work to TouchHelper. attachCamera
 * registers one lazily built frame receiver with the camera. That receiver drops frames from other
 * streams or while paused, feeds the rest to the renderer and reports their timestamp. On the
 * first frame after attach it posts onMonitorReady and a scale update to the UI thread.
 * detachCamera unregisters the receiver, and captureBitmap waits until a frame has arrived.
 */
package com.belvirex.jp2p.camera

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.annotation.MainThread
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.gles.GLTextureView
import java.util.concurrent.atomic.AtomicBoolean

class JaVideoMonitor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : GLTextureView(context, attrs) {

    companion object{
        private const val TAG = "JaVideoMonitor"
    }

    internal val yuv2RgbRender by lazy {
        Yuv2RgbTextureRender(this)
    }

    internal val touchHelper: TouchHelper

    var onMonitorReady:(()->Unit)? = null

    var onTimeBack:((Int)->Unit)? = null

    var onScaleChange:((Float)->Unit)? = null

    var onZoomAction:((Boolean)->Unit)? = null

    var onZoomActionMove:((Float)->Unit)? = null

    var onCaptured:((Bitmap)->Unit)? = null
    set(value) {
        field = value
        // The renderer delivers captured bitmaps, so it keeps its own copy of the callback;
        // detachCamera clears that copy, and attachCamera sets it again.
        yuv2RgbRender.onCaptured = value
    }
    private var camera:RtcCamera? = null
    var streamId = 0
    var pause = false
    var onDoubleClick:((JaVideoMonitor)->Unit)? = null

    // Set on attach; cleared once the first frame for the stream arrives
    private val isCallReady by lazy {
        AtomicBoolean(false)
    }
    var timeStamp:Int = 0
    set(value) {
        field = value
        // Every assignment is reported, including each accepted frame; a null frame reports 0.
        onTimeBack?.invoke(value)
    }
    var rateMax = 5f
    var isFullScreen = false
    var isLive = false
    var fakeThreeMode = false

    var monitorType = 0
    set(value) {
        field = value
        touchHelper.transformScaleVideo()
    }
    init{
        touchHelper = TouchHelper(this)
        setRenderer(yuv2RgbRender)
    }

    private val frameReceiver by lazy {
        object :FrameReceiver{
            override fun onReceiveFrame(streamId: Int, frame: RtcVideoFrame?) {
                // One camera can carry several streams; frames for any stream other than the
                // attached one are ignored.
                if(streamId != this@JaVideoMonitor.streamId){
                    return
                }
                if(pause) return
                timeStamp = frame?.timestamp ?: 0
                yuv2RgbRender.setFrameData(frame)
                // Only the first accepted frame after attachCamera sees true. post runs the ready
                // callback and the rescale on the view's UI thread.
                val ready = isCallReady.get()
                if(ready){
                    isCallReady.set(false)
                    post{
                        onMonitorReady?.invoke()
                        touchHelper.transformScaleVideo()
                    }
                }
            }

            override fun onCaptureFrame(frame: RtcVideoFrame?) {
            }

        }
    }

    @MainThread
    fun attachCamera(camera: RtcCamera, streamId: Int){
        yuv2RgbRender.onCaptured = onCaptured
        // Armed before the receiver is added, so the very first delivered frame fires
        // onMonitorReady.
        isCallReady.set(true)
        // Unregister from the previous camera so this view never takes frames from two cameras.
        this.camera?.removerFrameReceiver(frameReceiver)
        this.camera = camera
        pause = false
        this.streamId = streamId
        camera.addFrameReceiver(frameReceiver)
    }

    @MainThread
    fun captureBitmap(){
        LogUtils.d(TAG,"captureBitmap start $streamId")
        // isReady is false only between attachCamera and the first matching frame.
        if(isReady()){
            LogUtils.d(TAG,"captureBitmap ready $streamId")
            yuv2RgbRender.createBitmapFromVideoFrame()
        }
    }

    @MainThread
    fun detachCamera(){
        pause = false
        isCallReady.set(false)
        yuv2RgbRender.onCaptured = null
        camera?.removerFrameReceiver(frameReceiver)
        camera = null
    }

    /**
     * Also true before any attach and after detachCamera, because isCallReady is false then.
     */
    fun isReady():Boolean = !isCallReady.get()

    fun resetDefault(){
        touchHelper.resetDefaultMatrix()
    }

    fun resetMatrix(){
        // Posting lets this be called off the UI thread, while resetZoom itself is marked
        // @MainThread.
        post {
            resetZoom()
        }
    }

    @MainThread
    fun resetZoom(){
        // Zoom returns to 1x, then the video scale transform is applied again for the reset zoom.
        setElectronicZoom(1F)
        touchHelper.transformScaleVideo()
    }

    @MainThread
    fun setElectronicZoom(scale:Float){
        touchHelper.setElectronicZoom(scale)
    }
}
