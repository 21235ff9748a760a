/*
 * Runs a singleton that forwards connection, device and media calls to the native JaRTC.sInstance
 * and sends its event callbacks back to registered RtcCamera objects. init must succeed before
 * anything else, because it hands the native layer the rtcEventCallback object that receives every
 * event. startP2P adds a camera to the shared cameras list, keyed by uid. Each callback then finds
 * its target by handle, and stopP2P removes it again. Decoded frames are handed to a single-thread
 * executor. Every other event is delivered on whatever thread the native layer calls back on, and
 * is dropped when no camera matches the handle.
 */
package com.belvirex.jp2p

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.belvirex.jp2p.bean.RtcCameraArgs
import com.belvirex.jp2p.bean.RtcConnectArgs
import com.belvirex.jp2p.bean.RtcInitArgs
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.utils.JLog
import com.belvirex.jp2p.utils.unpackUserCmdData
import com.belvirex.androidmysdk.util.toHexString

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object BelvirexRtc {

    /**
     * Only RECORD_AUDIO is checked, so hasPermission reports on the microphone alone.
     */
    private val permissions by lazy { arrayOf(Manifest.permission.RECORD_AUDIO) }

    /**
     * Set only after a native init that returns 0, and cleared only after a terminate that returns
     * 0.
     */
    private val initFlag by lazy { AtomicBoolean(false) }

    var recordPath: String = ""

    private fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        // Returns false at the first permission that is not granted; an empty array yields true.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * CopyOnWriteArrayList lets find iterate over a snapshot, so callback threads can look up
     * cameras while startP2P or stopP2P change the list without the iteration throwing.
     */
    private val cameras by lazy {
        CopyOnWriteArrayList<RtcCamera>()
    }

    private fun hasPermission(context: Context): Boolean {
        return checkPermissions(context, permissions)
    }

    @JvmStatic
    fun checkInitSuccess(code: Int): Boolean {
        return code == 0 || code == -1001
    }

    @JvmStatic
    public fun enumerateCamera(): Int {
        return jaRtc.RtcForappEnumerateCamera()
    }

    @JvmStatic
    public fun enumerateMicrophone(): Int {
        return jaRtc.RtcForappEnumerateMicrophone()
    }

    @JvmStatic
    public fun enumerateSpeaker(): Int {
        return jaRtc.RtcForappEnumerateSpeaker()
    }

    /**
     * A null handle, no match or an exception during the search all give null, which the callbacks
     * treat as "drop this event".
     */
    private fun findCameraByHandle(handle: Int?): RtcCamera? {
        handle ?: return null
        return try {
            cameras.find { it.handle==handle }
        }catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun findCameraByUid(uid: String?): RtcCamera? {
        uid ?: return null
        return try {
            cameras.find { it.uid==uid }
        }catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @JvmOverloads
    public fun init(context: Context, initArgs: RtcInitArgs = RtcInitArgs()):Int {

        // A second init call after a successful one returns 0 without touching the native layer,
        // and ignores the new initArgs.
        if (initFlag.get()) {
            return 0
        }

        // A null or empty log path is filled in on the caller's initArgs object itself, so the
        // caller sees the default afterwards.
        if (initArgs.log_path.isNullOrEmpty()) {
            initArgs.log_path = getDefaultLogPath(context)
        }

        if (initArgs.ssl_ca_filepath.isNullOrEmpty()) {
            initArgs.ssl_ca_filepath = getDefaultLogPath(context)
        }

        // The application context is passed to the native layer instead of the caller's context.
        val code = jaRtc.rtcInitiate(context.applicationContext, initArgs, rtcEventCallback)
        if (code == 0) {
            initFlag.set(true)
        }
        return code
    }

    @JvmStatic
    public fun onTerminate() {
        // If termination returns nonzero, initFlag stays true and init keeps short-circuiting. The
        // cameras list is not cleared here.
        val code = jaRtc.RtcForappTerminate()
        if (code == 0) {
            initFlag.set(false)
        }
    }

    internal fun detectNatType(handle: Int): Int {
        return jaRtc.RtcForappDetectNatType(handle)
    }

    internal fun enableMicrophone(handle: Int, enable: Boolean): Int {
        return jaRtc.RtcForappEnableMicrophone(handle, enable)
    }

    @JvmStatic
    public fun setLogLevel(level: Int):Int {
        return jaRtc.RtcForappSetLogLevel(level);
    }

    private fun removeCamera(camera: RtcCamera?) {
        if (camera == null) {
            return
        }
        try {
            cameras.remove(camera)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun enableRecording(handle: Int, mode: Int, enable: Boolean): Int {
        return jaRtc.RtcForappEnableRecording(handle, mode, enable)
    }

    internal fun enableSpeaker(handle: Int, enable: Boolean): Int {
        return jaRtc.RtcForappEnableSpeaker(handle, enable)
    }

    internal fun openCamera(handle: Int, captureArgs: RtcCameraArgs): Int {

        return jaRtc.RtcForappOpenCamera(handle, captureArgs)
    }

    @JvmStatic
    public fun switchMicrophone(guid: String):Int {
        return jaRtc.RtcForappSwitchMicrophone(guid);
    }

    @JvmStatic
    public fun switchSpeaker(guid: String):Int {
        return jaRtc.RtcForappSwitchSpeaker(guid);
    }

    internal fun setShouldReceive(handle: Int, streamIndex: Int, shouldReceive: Boolean): Int {
        return jaRtc.RtcForappSetShouldReceive(handle, streamIndex, shouldReceive)
    }

    internal fun sendUserData(handle: Int, byteArray: ByteArray, length: Int): Int {
        Log.d(BelvirexRtc::class.java.simpleName, "消息长度" + length)
        return jaRtc.RtcForappSendUserData(handle, byteArray, length)
    }

    internal fun startP2P(camera: RtcCamera, connectArgs: RtcConnectArgs): Int {

        // A camera with the same uid is replaced in place and keeps its position. For example,
        // with [A(uid "x"), C(uid "y")], starting B with uid "x" gives [B, C]. Any other uid is
        // appended.
        val find = findCameraByUid(camera.uid)
        if (find == null) {
            cameras.add(camera)
        } else {
            val index = cameras.indexOf(find)
            // indexOf can still return -1 if another thread removed the found entry in between. In
            // that case nothing is stored.
            if (index!=-1) {
                cameras[index] = camera
            }
        }

        // The camera stays registered even when the native start returns a nonzero code.
        return jaRtc.RtcForappStartP2P(connectArgs)
    }

    internal fun stopP2P(handle: Int): Int {
        // The camera is removed before the native stop, so any callbacks for this handle that
        // arrive later find no camera and are ignored.
        val camera = findCameraByHandle(handle)
        removeCamera(camera)
        return jaRtc.RtcForappStopP2P(handle)
    }

    /**
     * A single worker thread runs frame tasks one at a time in submission order, off the native
     * callback thread.
     */
    private val executor by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    private val jaRtc by lazy {
        JaRTC.sInstance
    }

    private val rtcEventCallback by lazy {
        object: RtcEventCallback {
            override fun onCameraFind(
                cid: Int,
                name: String?,
                guid: String?,
                width: Int,
                height: Int,
                maxFps: Int
            ) {
                // Device-discovery callbacks (camera, microphone, speaker) are only logged and are
                // not passed to any RtcCamera.
                JLog.d("onCaptureFind : cid:$cid , name:$name , guid:$guid , width:$width , height:$height, maxFps:$maxFps")
            }

            override fun onCaptureFrame(
                handle: Int,
                width: Int,
                height: Int,
                y: ByteArray,
                u: ByteArray,
                v: ByteArray,
                timestamp: Int
            ) {

                JLog.d("onCaptureFrame : handle:$handle ")
                // The camera is looked up when the task runs, not when the frame arrives. A frame
                // queued just before stopP2P is therefore dropped if the camera is gone by then.
                executor.execute {
                    val camera = findCameraByHandle(handle) ?: return@execute
                    val rtcVideoFrame = RtcVideoFrame()
                    rtcVideoFrame.picture_width = width
                    rtcVideoFrame.picture_height = height
                    rtcVideoFrame.data_y = y
                    rtcVideoFrame.data_u = u
                    rtcVideoFrame.data_v = v
                    rtcVideoFrame.timestamp = timestamp
                    // Local capture frames go to onCaptureFrame without a stream index. Received
                    // frames go to onReceiveFrame with the stream they came on.
                    camera.onCaptureFrame(rtcVideoFrame)
                }
            }

            override fun onClientNatType(handle: Int, type: Int) {
                JLog.d("onClientNatType: handle:$handle , type:$type")
                val camera = findCameraByHandle(handle) ?: return
                camera.onClientNatType(type)
            }

            override fun onDeviceNatType(handle: Int, type: Int) {
                JLog.d("onDeviceNatType: handle:$handle , type:$type")
                val camera = findCameraByHandle(handle) ?: return
                camera.onDeviceNatType(type)
            }

            override fun onError(
                handle: Int,
                errCode: Int,
                errInfo: String?
            ) {
                JLog.d("onError: handle:$handle ,errCode:$errCode , errInfo:${errInfo ?: ""} ")
                val camera = findCameraByHandle(handle) ?: return
                camera.onError(errCode, errInfo)
            }

            override fun onMicrophoneFind(
                rid: Int,
                name: String?,
                guid: String?
            ) {
                JLog.d("onRecorderFind : rid:$rid , name:$name , guid:$guid ")
            }

            override fun onReceiveFrame(
                handle: Int,
                stream: Int,
                width: Int,
                height: Int,
                y: ByteArray,
                u: ByteArray,
                v: ByteArray,
                timestamp: Int
            ) {
                // Received frames use the same single executor as capture frames, so the two kinds
                // share one queue and cannot overtake each other.
                executor.execute {
                    val camera = findCameraByHandle(handle) ?: return@execute
                    val rtcVideoFrame = RtcVideoFrame()
                    rtcVideoFrame.picture_width = width
                    rtcVideoFrame.picture_height = height
                    rtcVideoFrame.data_y = y
                    rtcVideoFrame.data_u = u
                    rtcVideoFrame.data_v = v
                    rtcVideoFrame.timestamp = timestamp
                    camera.onReceiveFrame(stream, rtcVideoFrame)
                }
            }

            override fun onReceiveUserData(handle: Int, data: ByteArray?, len: Int) {

                // Null payloads are discarded before the lookup, so a camera never sees an empty
                // user-data event.
                if (data == null) {
                    return
                }
                JLog.d("onReceiveUserData: handle:$handle , data:${data?.toHexString()} ,len$len")
                val camera = findCameraByHandle(handle) ?: return
                // The raw bytes and the native length are split by unpackUserCmdData. The two
                // parts of the returned pair are passed to the camera in order.
                val unpackUserCmdData = unpackUserCmdData(data, len)
                camera.onReceiveUserData(unpackUserCmdData.first, unpackUserCmdData.second)
            }

            override fun onRecordingClose(handle: Int, code: Int, filename: String?) {
                JLog.d("onRecordingClose: handle:$handle  , filename:$filename ")
                val camera = findCameraByHandle(handle) ?: return
                camera.onRecordingClose(code, filename)
            }

            override fun onSpeakerFind(
                pid: Int,
                name: String?,
                guid: String?
            ) {
                JLog.d("onPlayOutFind : pid:$pid , name:$name , guid:$guid ")
            }

            override fun onStreamRestarted(handle: Int) {

            }

            override fun onStreamRestarting(handle: Int) {

            }

            override fun onTransModeChange(handle: Int, mode: Int) {
                JLog.d("onTransModeChange : handle:$handle , mode:$mode ")
                val camera = findCameraByHandle(handle) ?: return
                camera.onTransModeChange(mode)
            }

            override fun onTransmitBegin(handle: Int, numOfStreams: Int) {
                JLog.d("onTransmitBegin : handle:$handle , numOfStreams:$numOfStreams ")
                val camera = findCameraByHandle(handle) ?: return
                // numOfStreams is stored on the camera before it is notified, so the camera's
                // handler already sees the new count.
                camera.numOfStreams = numOfStreams
                camera.onTransmitBegin(numOfStreams)
            }

            override fun onTransmitDisconnected(handle: Int) {

            }

            override fun onTransmitEnd(handle: Int) {
                JLog.d("onTransmitEnd: handle:$handle ")
                val camera = findCameraByHandle(handle) ?: return
                camera.onTransmitEnd()
            }

            override fun onTransmitRestart(handle: Int) {
            }

        }
    }
}
