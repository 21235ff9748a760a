/*
 * Pre-connects RTC cameras and keeps them in a pool of at most 16 entries, keyed by camera uid.
 * Each pool entry is an RtcConnection, which registers itself as the camera's event listener. When
 * transmission ends or an error occurs, the entry disconnects the camera and removes itself from
 * the pool. onListRefresh and onScreenScrollStop both pass RTC devices to preConnectCamera.
 * connectOrStartShow either starts live play on a connected camera or creates a pool entry and
 * connects.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.basic.log.LogUtil
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.jp2p.BelvirexRtc
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener
import com.belvirex.qiaoanzhilian.ali.view.main_page.JaLruCache
import com.belvirex.jp2p.RtcCommander
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

object RtcConnectionManager {
    const val TAG = "RtcConnManager"

    //RTC一次连接的最大个数
    private const val MAX_CONNECTION_SIZE = 16

    private const val ONCE_CONNECT_COUNT = 3

    /**
     * The pool is created lazily on first access. The eviction listener disconnects the camera and
     * unregisters its RtcConnection, because destroy alone leaves the camera connected.
     */
    private val connectionPool: JaLruCache<String, RtcConnection> by lazy {
        val cached = JaLruCache<String, RtcConnection>(MAX_CONNECTION_SIZE)
        cached.setEvictionListener { _, rtcConnection ->
            rtcConnection.rtcCamera.disconnect()
            rtcConnection.destroy()
        }
        return@lazy cached
    }

    @JvmStatic
    fun onListRefresh() {
        val deviceList =
            MainPageHelper.getDeviceListData().filter { it.isRtcDevice }.toMutableList()
        if (deviceList.isEmpty()) {
            return
        }

        //如果大于3个，尝试连接前三个
        val onceConnectDevicesSize = ONCE_CONNECT_COUNT
        val subList =
            if (deviceList.size > onceConnectDevicesSize) {
                // With 5 RTC devices, subList(0, 3) takes the first three. With 2 devices, the
                // whole list is used.
                deviceList.subList(0, onceConnectDevicesSize)
            } else {
                deviceList
            }

        preConnectCamera(subList)
    }

    private fun preConnectCamera(deviceList: List<NewDeviceInfo>) {
        // The RTC library is initialised on every pre-connect pass, before any camera is looked up
        // or connected.
        BelvirexRtc.init()

        LogUtil.d(TAG, "pre connection size:${deviceList.size}")

        for (deviceInfo in deviceList) {
            LogUtil.d(TAG, "preConnection,deviceName:${deviceInfo.nickName}")
            //连接池是否包含此设备
            if (connectionPool.containsKey(deviceInfo.uId)) {
                continue
            }
            LogUtil.d(TAG, "preConnection,deviceName:${deviceInfo.nickName} not in connect pool")
            val aliCamera = RtcCameraManager.getCamera(deviceInfo.uId)
            // A null camera means RtcCameraManager knows no camera for that uid. Cameras that are
            // already connected are not added to the pool.
            if (aliCamera == null || aliCamera.connected) {
                continue
            }
            LogUtil.d(
                TAG,
                "preConnection,deviceName:${deviceInfo.nickName} not in connect pool and not connected"
            )
            // The entry goes into the pool first, so its listener is registered before connect is
            // called.
            connectionPool.put(aliCamera.uid, RtcConnection(aliCamera))
            aliCamera.connect()
        }
    }

    @JvmStatic
    fun onScreenScrollStop(deviceList: List<NewDeviceInfo>) {
        val filterList = deviceList.filter { it.isRtcDevice }
        LogUtil.d(TAG, "onScreenScrollStop deviceSize:$filterList")
        preConnectCamera(filterList)
    }

    /**
     * 检查连接状态，未连接去连接，已连接去启动播放
     */
    fun connectOrStartShow(rtcCamera: RtcCamera, isLocalConnection: Boolean): Boolean {

        // Local connections bypass the pool, so no RtcConnection listens for them. The return
        // value is true only when live play was started.
        if (isLocalConnection) {
            val isConnected = rtcCamera.connected
            if (isConnected) {
                RtcCommander.playLive(rtcCamera)
            } else {
                rtcCamera.connect()
            }
            return isConnected
        }

        if (connectionPool[rtcCamera.uid] == null) {
            createConnection(rtcCamera)
            rtcCamera.connect()
            return false
        } else if (rtcCamera.connected) {
            RtcCommander.playLive(rtcCamera)
            return true
        } else {
            // The camera is pooled but not connected. createConnection unregisters the old
            // listener before replacing it, so the camera never keeps two pooled listeners.
            createConnection(rtcCamera)
            rtcCamera.connect()
            return false
        }
    }

    private fun createConnection(rtcCamera: RtcCamera) {
        connectionPool[rtcCamera.uid]?.destroy()
        connectionPool.put(rtcCamera.uid, RtcConnection(rtcCamera))
    }

    /**
     * Called from the listener callbacks. It unregisters the listener, then removes the entry, so
     * a later pre-connect pass or connectOrStartShow can create a fresh one.
     */
    private fun onDisconnected(rtcCamera: RtcCamera) {
        connectionPool[rtcCamera.uid]?.destroy()
        connectionPool.remove(rtcCamera.uid)
    }

    data class RtcConnection(val rtcCamera: RtcCamera) : SimpleRtcCameraEventListener() {
        var lastConnectTime = 0L

        init {
            rtcCamera.registerCameraEventListener(this)
        }

        override fun onTransmitBegin(numOfStreams: Int) {
            super.onTransmitBegin(numOfStreams)
            LogUtil.d(TAG, "camera onTransmitBegin : ${rtcCamera.uid}")
        }

        override fun onTransmitEnd() {
            super.onTransmitEnd()
            rtcCamera.disconnect()
            onDisconnected(rtcCamera)
        }

        override fun onError(errCode: Int, errInfo: String?) {
            super.onError(errCode, errInfo)
            rtcCamera.disconnect()
            onDisconnected(rtcCamera)
        }

        /**
         * Only unregisters the listener. Disconnecting the camera is left to the caller.
         */
        fun destroy() {
            rtcCamera.unRegisterCameraEventListener(this)
        }
    }

}
