/*
 * Wraps one peer-to-peer camera session. connect builds the connection arguments and opens a
 * session, and the positive handle it returns gates every control call. The same object is
 * registered as the listener for its own session. Session events update the connected flag and are
 * then reposted to the main looper for each registered listener, while video frames go straight to
 * the frame receivers on the calling thread. Both lists skip duplicates on add, and release
 * empties them after disconnecting.
 */
package com.belvirex.jp2p

import android.os.Handler
import android.os.Looper
import com.belvirex.androidmysdk.help.CameraSessionManager
import com.belvirex.jp2p.bean.RtcConnectArgs
import com.belvirex.jp2p.bean.RtcStatReport
import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.camera.FrameReceiver
import com.belvirex.jp2p.camera.RtcCameraEventListener
import com.belvirex.jp2p.utils.JLog
import com.belvirex.jp2p.utils.packageUserCmdData
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class RtcCamera(var name: String,
                val uid:String,
                var password: String,
                var cameraType: Int = 0,
                private val deviceType: Int = 0) : RtcCameraEventListener{

    /**
     * Copy-on-write, so a listener can add or remove itself while an event is being dispatched
     * without breaking the iteration.
     */
    private val eventListenerList by lazy {
        CopyOnWriteArrayList<RtcCameraEventListener>()
    }

    private val frameReceivers by lazy {
        CopyOnWriteArrayList<FrameReceiver>()
    }

    /**
     * preConnect and recordPath are refreshed from device info by RtcCameraManager.getCamera.
     */
    var preConnect = false
    var lastConnectTime = 0L
    var lastCheckConnectTime= 0L
    var preConnectTryCount = 0

    /**
     * Only onTransmitBegin sets this to true; stop, onError and onTransmitEnd set it back to
     * false.
     */
    private var connectStatus = false

    /**
     * Needs both an open handle and a begun transmission, so a session that has started but has
     * not yet reported onTransmitBegin reads as not connected.
     */
    val connected :Boolean
        get() = handle > 0 && connectStatus

    private val checkUid: String
        get() {
            return uid
        }

    var handle = 0
    var numOfStreams = 0
    var recordPath = ""
    /**
     * Stops any existing session first, so a second connect replaces the old handle instead of
     * keeping two sessions open. isLocal wins over isTest when the link address is chosen, and the
     * local choice also uses a different port. Returns the new handle, which connected accepts
     * only when it is greater than 0.
     */
    private fun start(recordPath: String?, preConnect: Boolean, isLocal:Boolean = false,isTest:Boolean): Int {
        stop()
        val rtcConnectArgs = RtcConnectArgs().also {
            it.device_uid = checkUid
            it.record_path = recordPath?:""
            it.bind_passwd = password
            it.isForce_g711_encode = true
            if (isLocal){
                it.link_addr1 = "10.68.68.22"
                it.link_port1 = 22000
            }else{
                if (isTest){
                    it.link_addr1 = "p2p-test.camera-cloud.example"
                    it.link_port1 = 443
                }else{
                    it.link_addr1 = "p2p.camera-cloud.example"
                    it.link_port1 = 443
                }
            }
            // The preConnect argument becomes the live flag, and connect always passes true here.
            it.isIs_live = preConnect
        }
        handle = BelvirexRtc.startP2P(this, rtcConnectArgs)
        return handle
    }

    /**
     * Clears connectStatus even when no session is open. Resetting handle to 0 makes every later
     * connected check fail until the next start. Returns the stopP2P result, or 0 when there was
     * nothing to stop.
     */
    private fun stop(): Int {
        connectStatus = false
        if (handle > 0){
            val result = BelvirexRtc.stopP2P(handle)
            handle = 0
            return result
        }
        return 0
    }

    fun addFrameReceiver(receiver: FrameReceiver){
        if (!frameReceivers.contains(receiver)){
            frameReceivers.add(receiver)
        }
    }

    @JvmOverloads
    fun connect(recordPath:String = "",isLocal:Boolean = false,isTest:Boolean = false) {
        // An empty argument falls back to the stored recordPath. For example, connect() with
        // recordPath "/sdcard/rec" uses that directory. When both are empty, no directory is made
        // and "" is passed on.
        val rp = recordPath.ifEmpty { this.recordPath }
        val file = File(rp)
        if (rp.isNotEmpty() && !file.exists()) {
            file.mkdirs()
        }
        val handle = start(rp, true,isLocal,isTest)
        JLog.d("RtcCamera","camera ${this.uid} handle:$handle,recordPath:$rp testEnvironment:$isTest")
        // The session manager is marked connected as soon as start returns, before any
        // transmission event arrives.
        CameraSessionManager.getInstance().updateRtcConnectData(uid,true)
    }

    /**
     * The session manager is updated before the native session is stopped.
     */
    fun disconnect() {
        CameraSessionManager.getInstance().updateRtcConnectData(uid,false)
        stop()
    }

    /**
     * Returns 100 when not connected, and otherwise the native result.
     */
    fun enableMicrophone(enable: Boolean): Int {
        return if (connected) {
            BelvirexRtc.enableMicrophone(handle, enable)
        } else 100
    }

    /**
     * Not connected gives -1, so the result is true only when the native call returns 0.
     */
    fun enableRecording(chn:Int,enable:Boolean) :Boolean{
        val result = if (connected) {
            BelvirexRtc.enableRecording(handle,chn, enable)
        } else -1
        JLog.d("RtcCamera","enableRecording result:$result,chn:$chn enable:$enable");

        return result == 0;
    }

    /**
     * Discovery and status callbacks are posted to the main looper, so listeners run on the UI
     * thread in the order the events arrive.
     */
    override fun onCameraFind(chn: Int, name: String?, path: String?, width: Int, height: Int, fps: Int) {
        handler.post { eventListenerList.forEach { it.onCameraFind(chn, name, path, width, height, fps) } }
    }

    /**
     * Frames are delivered synchronously on the caller's thread, without posting.
     */
    internal fun onCaptureFrame(frame: RtcVideoFrame?) {
        frameReceivers.forEach { it.onCaptureFrame(frame) }
    }

    internal fun onReceiveFrame(chn: Int, frame: RtcVideoFrame) {
        frameReceivers.forEach { it.onReceiveFrame(chn, frame) }
    }

    override fun onClientNatType(type: Int) {
        handler.post { eventListenerList.forEach { it.onClientNatType(type) } }
    }

    override fun onDeviceNatType(type: Int) {
        handler.post { eventListenerList.forEach { it.onDeviceNatType(type) } }
    }

    override fun onError(code: Int, msg: String?) {
        // The flag is cleared before posting, so connected reads false as soon as an error
        // arrives.
        connectStatus = false
        handler.post {
            eventListenerList.forEach { it.onError(code, msg) }
        }
    }

    override fun onMicrophoneFind(chn: Int, name: String?, path: String?) {
        handler.post { eventListenerList.forEach { it.onMicrophoneFind(chn, name, path) } }
    }

    override fun onRecordingClose(chn: Int, path: String?) {
        handler.post { eventListenerList.forEach { it.onRecordingClose(chn, path) } }
    }

    override fun onSpeakerFind(chn: Int, name: String?, path: String?) {
        handler.post { eventListenerList.forEach { it.onSpeakerFind(chn, name, path) } }
    }

    override fun onStatReport(report: RtcStatReport?) {
        handler.post { eventListenerList.forEach { it.onStatReport(report) } }
    }

    override fun onTransModeChange(server: Int) {
        handler.post { eventListenerList.forEach { it.onTransModeChange(server) } }
    }

    /**
     * numOfStreams and connectStatus are set before posting, so connected already reads true when
     * listeners run.
     */
    override fun onTransmitBegin(streams: Int) {
        JLog.d("camera onTransmitBegin $streams")
        this.numOfStreams = streams
        connectStatus = true
        handler.post { eventListenerList.forEach { it.onTransmitBegin(streams) } }
    }

    override fun onTransmitDisconnected() {
        handler.post { eventListenerList.forEach { it.onTransmitDisconnected() } }
    }

    override fun onTransmitEnd() {
        connectStatus = false
        handler.post { eventListenerList.forEach { it.onTransmitEnd() } }
    }

    override fun onTransmitRestart() {
        handler.post { eventListenerList.forEach { it.onTransmitRestart() } }
    }

    override fun onReceiveUserData(cmd: Int, content: ByteArray?) {
        handler.post { eventListenerList.forEach { it.onReceiveUserData(cmd, content) } }
    }

    fun registerCameraEventListener(listener: RtcCameraEventListener){
        if (!eventListenerList.contains(listener)){
            eventListenerList.add(listener)
        }
    }

    /**
     * Goes through disconnect, so the session manager is updated before receivers and listeners
     * are dropped.
     */
    fun release() {
        disconnect()
        frameReceivers.clear()
        eventListenerList.clear()
    }

    fun removerFrameReceiver(receiver: FrameReceiver){
        frameReceivers.remove(receiver)
    }

    /**
     * Packs cmd and content with packageUserCmdData and sends the packed length. Returns 100 when
     * not connected.
     */
    fun sendUserData(cmd:Int,content:ByteArray):Int{
        return if (connected){
            val data = packageUserCmdData(cmd, content)
            BelvirexRtc.sendUserData(handle, data,data.size)
        }else{
            100
        }
    }

    /**
     * The speaker is enabled when mute is false. Returns false when not connected or when the
     * native call returns non-zero.
     */
    fun setMute(mute: Boolean) :Boolean{
        return connected && BelvirexRtc.enableSpeaker(handle, !mute) == 0
    }

    /**
     * chn defaults to -1 and is passed unchanged, together with the current handle, without a
     * connected check.
     */
    fun setShouldReceive(shouldReceive: Boolean, chn: Int = -1): Int {
        return BelvirexRtc.setShouldReceive(handle, chn,shouldReceive)
    }

    fun unRegisterCameraEventListener(listener: RtcCameraEventListener){
        eventListenerList.remove(listener)
    }

    /**
     * Created on first use and bound to the main looper. All event callbacks post through it.
     */
    internal val handler: Handler by lazy { Handler(Looper.getMainLooper()) }



}
