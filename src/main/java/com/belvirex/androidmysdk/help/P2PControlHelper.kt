/*
 * Sends a control command to a device camera over one of two P2P stacks and hands the device's
 * replies to a callback. Each send registers a reply listener, invokes the caller's send lambda,
 * then posts a runnable on GlobalHandler that removes the listener after TIME_OUT. The listener
 * removes itself earlier once onResult returns anything other than false. The Belvirex path waits
 * for EnsureOnlineHelper and takes its camera from P2pCameraManager's cache.
 */
package com.belvirex.androidmysdk.help

import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.help.handler.GlobalHandler
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.tutk.IOTC.Camera
import com.tutk.IOTC.camera.InterfaceCtrl

object P2PControlHelper {

    /**
     * Listener lifetime when no reply ends it: 5 * 1000 = 5000 ms.
     */
    const val TIME_OUT = 5 * 1000L

    /**
     * jp2p 发送
     */
    fun rtcSendControl(deviceInfo: MYDeviceInfo?, sendCommand: (() -> Int)?, onResult: ((Int, Int, ByteArray?) -> Boolean)?) {
        // An unknown or disconnected camera returns silently: sendCommand is not invoked and
        // onResult is never called.
        val rtcCamera = RtcCameraManager.getCamera(deviceInfo) ?: return
        if (rtcCamera.connected) {
            val rtcCameraListener = object : SimpleRtcCameraEventListener() {

                override fun onReceiveUserData(type: Int, data: ByteArray?) {
                    super.onReceiveUserData(type, data)
                    // Returning false keeps listening for further replies; true, or a null
                    // onResult (null != false), removes the listener after this reply. The channel
                    // argument is always 0 here.
                    if (onResult?.invoke(type, 0, data) != false) {
                        rtcCamera.unRegisterCameraEventListener(this)
                    }
                }

            }
            // 注册监听
            rtcCamera.registerCameraEventListener(rtcCameraListener)
            // Invoked only after registration so an immediate reply is not missed; its Int result
            // is discarded.
            sendCommand?.invoke()
            // 5秒定时任务
            GlobalHandler.postDelayed(RtcUnregisterRunnable(rtcCamera, rtcCameraListener), TIME_OUT)
        }
    }

    fun tutkSendControl(deviceInfo: MYDeviceInfo?, sendAction: (() -> Unit)?, onResult: ((Int, Int, ByteArray?) -> Boolean)?) {
        if (deviceInfo?.isBelvirexDevice == true) {
            // If the device is not a Belvirex device or does not come online, nothing is sent and
            // onResult is never called.
            EnsureOnlineHelper.ensureP2POnline(deviceInfo.deviceId) { online ->
                if (online) {
                    // Null when addCameraMap never cached this id; every camera?. call below is
                    // then skipped, so nothing is sent.
                    val camera = P2pCameraManager.getCameraById(deviceInfo.deviceId)
                    val iRegisterIOTCListener = object : InterfaceCtrl.SimpleIRegisterIOTCListener() {
                        override fun receiveIOCtrlData(camera: Camera?, avChannel: Int, avIOCtrlMsgType: Int, data: ByteArray?) {
                            super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, data)
                            // Same keep-or-remove rule as the RTC path, with the message type and
                            // the real channel passed through.
                            if (onResult?.invoke(avIOCtrlMsgType, avChannel, data) != false) {
                                camera?.TK_unregisterIOTCListener(this)
                            }
                        }

                    }
                    camera?.TK_registerIOTCListener(iRegisterIOTCListener)
                    camera?.apply {
                        sendAction?.invoke()
                        // Posted even if the listener has already removed itself, so the runnable
                        // unregisters it a second time.
                        GlobalHandler.postDelayed(TuTkUnregisterRunnable(camera, iRegisterIOTCListener), TIME_OUT)
                    }
                }
            }
        }
    }

    /**
     * Nulls both fields after running, dropping its references; a repeated run does nothing.
     */
    class RtcUnregisterRunnable(var camera: RtcCamera?, var listener: SimpleRtcCameraEventListener?) : Runnable {

        override fun run() {
            // 超过5秒没有返回则注销监听
            listener?.let { camera?.unRegisterCameraEventListener(it) }
            camera = null
            listener = null
        }
    }

    /**
     * Keeps its references after running, unlike RtcUnregisterRunnable.
     */
    class TuTkUnregisterRunnable(val camera: MYCamera?, val listener: InterfaceCtrl.SimpleIRegisterIOTCListener) : Runnable {

        override fun run() {
            // 超过5秒没有返回则注销监听
            camera?.TK_unregisterIOTCListener(listener)
        }
    }
}
