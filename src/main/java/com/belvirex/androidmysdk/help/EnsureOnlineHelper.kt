/*
 * Reports through a callback whether a device can be reached. The MQTT check always answers true.
 * The P2P check answers false for an unknown uid or a non-TUTK program, and true if the session
 * and channel 0 are already connected. Otherwise it posts a ConnectP2PDataPackager to a shared
 * background thread. That packager listens for channel info, starts the connection and arms a
 * 10-second timeout. Whichever of channel info or timeout comes first delivers the answer and
 * tears down the listener.
 */
package com.belvirex.androidmysdk.help

import android.os.Handler
import android.os.HandlerThread
import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceProgramEnum
import com.tutk.IOTC.Camera
import com.tutk.IOTC.camera.InterfaceCtrl

object EnsureOnlineHelper {

    //在后台线程上执行P2P连接及超时处理的handler
    private val handler : Handler by lazy {
        val handlerThread = HandlerThread("connectHandler")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * 确保MQTT在线（直接回调在线）
     */
    @JvmStatic
    fun ensureMqttOnline(uid: String,
                         deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK,
                         onLine: (Boolean) -> Unit) {
        // uid and deviceProgram are not consulted.
        onLine.invoke(true)
    }

    /**
     * 确保可以P2P连接
     */
    @JvmStatic
    fun ensureP2POnline(uid: String,
                        deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_TUTK,
                        onLine: (Boolean) -> Unit) {
        when (deviceProgram) {
            MYDeviceProgramEnum.PROGRAM_TUTK -> {
                val camera= P2pCameraManager.getCameraById(uid)
                if (camera == null) {
                    onLine.invoke(false)
                    return
                }
                // Only channel 0 is checked, matching the channel started in
                // ConnectP2PDataPackager.run.
                if (camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                    onLine.invoke(true)
                } else {
                    handler.post(ConnectP2PDataPackager(handler, camera, onLine))
                }
            }
            else -> {
                onLine.invoke(false)
            }
        }
    }

    /**
     * Fields are nullable vars so that release() can drop references, and clearing isOnLine after
     * its first call keeps the callback from firing twice.
     */
    data class ConnectP2PDataPackager(
            var handler: Handler?,
            var camera: MYCamera?,
            var isOnLine: ((Boolean) -> Unit)? = null
    ) : InterfaceCtrl.SimpleIRegisterIOTCListener(), Runnable{

        /**
         * Inside this lambda, this is the packager, so it shares a lock with receiveChannelInfo
         * and only one of the two delivers a result.
         */
        private val timeoutRunnable = Runnable {
            synchronized(this) {
                isOnLine?.invoke(false)
                isOnLine = null
                release()
            }
        }

        private fun release() {
            camera?.TK_unregisterIOTCListener(this)
            camera = null
            handler?.removeCallbacks(timeoutRunnable)
            handler?.removeCallbacks(this)
            handler = null
        }

        /**
         * Any channel info counts as online, whatever avChannel or resultCode is.
         */
        override fun receiveChannelInfo(camera: Camera?, avChannel: Int, resultCode: Int) {
            super.receiveChannelInfo(camera, avChannel, resultCode)
            synchronized(this) {
                isOnLine?.invoke(true)
                isOnLine = null
                release()
            }
        }

        override fun receiveSessionInfo(camera: Camera?, resultCode: Int) {
            super.receiveSessionInfo(camera, resultCode)
        }

        override fun run() {
            if (camera == null) {
                isOnLine?.invoke(false)
                release()
            } else {
                // the channel info of this connect reaches receiveChannelInfo; release() unregisters
                camera?.TK_registerIOTCListener(this)
                P2pPlayManager.connect(camera!!)
                camera?.TK_start(0)
                // 10 * 1000 is 10000 ms, after which timeoutRunnable reports false unless channel
                // info already released this packager.
                handler?.postDelayed(timeoutRunnable, 10 * 1000)
            }
        }

    }

}
