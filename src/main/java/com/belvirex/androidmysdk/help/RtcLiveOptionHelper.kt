/*
 * Sends camera setting and query commands over the RTC peer-to-peer link and reports each reply to
 * a caller-supplied listener. Every public function follows the same steps. A null device returns
 * silently, and a camera missing from RtcCameraManager is logged and skipped. Otherwise it hands
 * P2PControlHelper.rtcSendControl two lambdas: one builds a payload and calls sendUserData with a
 * numeric command code, and the other filters replies by a P2pHandler channel constant, parses the
 * bytes and notifies the listener. The object keeps no state of its own, and each call handles
 * only its own request and reply.
 */
package com.belvirex.androidmysdk.help

import com.belvirex.androidmysdk.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.help.handler.P2pHandler
import com.belvirex.androidmysdk.setting.autoTrack.MYAutoTrackListener
import com.belvirex.androidmysdk.setting.flipMirror.MYFlipMirrorListener
import com.belvirex.androidmysdk.setting.ledStatus.MYLedStatusListener
import com.belvirex.androidmysdk.setting.motionArea.MYSetAreaListener
import com.belvirex.androidmysdk.setting.motionType.MYSetMotionTypeListener
import com.belvirex.androidmysdk.setting.recStream.MYRecStreamListener
import com.belvirex.androidmysdk.setting.sdCapacity.MYSdCapacityListener
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatListener
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.tutk.IOTC.AVIOCTRLDEFs
import com.tutk.IOTC.Packet

object RtcLiveOptionHelper {

    /**
     * 获取sd卡容量
     */
    fun getSDCapacity(deviceInfo: MYDeviceInfo?, sdCapacityListener: MYSdCapacityListener?) {
        // A null device ends the call before anything is sent, so the listener is never called.
        deviceInfo ?: return

        // The camera must already be registered with RtcCameraManager; the log message below asks
        // callers to run startPlay first.
        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // The first lambda runs the send, and the trailing lambda receives every reply as channel,
        // extra1 and raw bytes; extra1 is not used here.
        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent()
            camera.sendUserData(66352, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                // Only the SD info channel is handled; replies on any other channel skip straight
                // to the final return.
                P2pHandler.RESP_SD_INFO -> {
                    //解析数据
                    val sdCapacityResp = PlayBackHelp.parseSDCardData(data) ?: return@rtcSendControl true

                    sdCapacityListener?.getResultData(sdCapacityResp)
                }
            }
            // Returned after notifying the listener and for all unmatched channels.
            return@rtcSendControl false
        }
    }

    /**
     * 格式化sd卡
     */
    fun sendSDCardFormat(deviceInfo: MYDeviceInfo?, sdCardFormatListener: MYSdCardFormatListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(1)
            camera.sendUserData(66432, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_SD_FORMAT -> {
                    //解析数据
                    data ?: return@rtcSendControl false

                    // The status is read from index 4, so the reply needs at least 5 bytes. The
                    // byte is widened with its sign, so 0xFF reaches the listener as -1.
                    if (data.size <= 4) {
                        return@rtcSendControl false
                    }

                    sdCardFormatListener?.getResultData(data.get(4).toInt())
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 获取翻转镜像状态
     */
    fun getFlipMirror(deviceInfo: MYDeviceInfo?, flipMirrorListener: MYFlipMirrorListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0)
            camera.sendUserData(66418, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_GET_FLIP -> {
                    //解析数据, 0代表关闭状态，非0代表开启状态
                    data ?: return@rtcSendControl false

                    if (data.size <= 4) {
                        return@rtcSendControl false
                    }

                    // Any non-zero byte counts as open; for example 2 gives OPEN and 0 gives
                    // CLOSE.
                    val isOpen = data.get(4).toInt() != 0

                    flipMirrorListener?.getResultData(if (isOpen) FlipMirrorEnum.OPEN else FlipMirrorEnum.CLOSE)
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置翻转镜像状态
     */
    fun setFlipMirror(deviceInfo: MYDeviceInfo?, flipMirrorEnum: FlipMirrorEnum, flipMirrorListener: MYFlipMirrorListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(0, flipMirrorEnum.code.toByte())
            camera.sendUserData(66416, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_SET_FLIP -> {
                    //解析数据, 返回0代表成功，其他值代表失败
                    data ?: return@rtcSendControl false

                    if (data.size <= 4) {
                        return@rtcSendControl false
                    }

                    // A non-zero status at index 4 returns without calling the listener, so a
                    // failed set produces no callback.
                    if (data[4].toInt() != 0) {
                        return@rtcSendControl false
                    }


                    // The listener gets OPEN only when the requested code is 3; every other code
                    // is reported as CLOSE, whatever the device state.
                    flipMirrorListener?.getResultData(if (flipMirrorEnum.code == 3) FlipMirrorEnum.OPEN else FlipMirrorEnum.CLOSE)
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置灯光状态
     */
    fun setLedStatusWithValue(deviceInfo: MYDeviceInfo?, ledStatus: Int, ledStatusListener: MYLedStatusListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(ledStatus)
            camera.sendUserData(262274, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_LED -> {
                    //解析数据, 返回0代表成功，其他值代表失败
                    data ?: return@rtcSendControl false

                    // Four bytes are needed to read a little-endian int from offset 0, so any
                    // reply of 3 bytes or fewer is ignored.
                    if (data.size <= 3) {
                        return@rtcSendControl false
                    }

                    // A status of 0 echoes the requested ledStatus back to the listener; any other
                    // status reports -1.
                    if (Packet.byteArrayToInt_Little(data, 0) == 0) {
                        ledStatusListener?.getResultData(ledStatus)
                    } else {
                        ledStatusListener?.getResultData(-1)
                    }
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置录像流类型
     */
    fun setRecStreamWithValue(deviceInfo: MYDeviceInfo?, recStream: Int, recStreamListener: MYRecStreamListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // Only the low byte of recStream is stored, and bytes 1 to 3 stay zero. For example, 300
        // is sent as 44 because 300 minus 256 is 44.
        var value: Int = recStream
        var byteData = ByteArray(4)
        byteData[0] = value.toByte()

        // byteData is built once outside the lambda and captured, so the send reuses the same
        // array.
        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            camera.sendUserData(327687, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_REC_STREAM -> {
                    //解析数据
                    data ?: return@rtcSendControl false

                    // Apart from this length check the reply is not inspected. Any reply of 5 or
                    // more bytes reports the requested recStream as the result.
                    if (data.size <= 4) {
                        return@rtcSendControl false
                    }

                    recStreamListener?.getResultData(recStream)
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置检测类型
     */
    fun setDetectTypeWithValue(deviceInfo: MYDeviceInfo?, detectType: Int, setMotionTypeListener: MYSetMotionTypeListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = Packet.intToByteArray_Little(detectType)
            camera.sendUserData(32788, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_MOTION_TYPE -> {
                    //解析数据, 成功返回设置的值，失败返回-1
                    val success = PlayBackHelp.handleMotionDetect(data) ?: return@rtcSendControl true

                    setMotionTypeListener?.getResultData(if (success) detectType else -1)
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置自动追踪
     */
    fun setAutoTrackWithValue(deviceInfo: MYDeviceInfo?, autoTrack: Int, autoTrackListener: MYAutoTrackListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // The payload is built from autoTrack with the same helper the LED setter uses, but it is
        // sent under a different command code.
        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            val byteData = AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(autoTrack)
            camera.sendUserData(327681, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_AUTO_TRACK -> {
                    //解析数据, 返回0代表成功，其他值代表失败
                    data ?: return@rtcSendControl false

                    if (data.size <= 3) {
                        return@rtcSendControl false
                    }

                    // This works like the LED reply: a little-endian 0 at offset 0 echoes
                    // autoTrack, and any other value reports -1.
                    if (Packet.byteArrayToInt_Little(data, 0) == 0) {
                        autoTrackListener?.getResultData(autoTrack)
                    } else {
                        autoTrackListener?.getResultData(-1)
                    }
                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置警戒区域
     */
    fun setMDetectAreaWithValue(deviceInfo: MYDeviceInfo?, motionAreaId: Int, setAreaListener: MYSetAreaListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // motionAreaId is narrowed to its low byte in a 4-byte buffer, so ids above 255 wrap. For
        // example, 256 is sent as 0.
        var value: Int = motionAreaId
        var byteData = ByteArray(4)
        byteData[0] = value.toByte()

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            camera.sendUserData(262266, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_MOTION_AREA -> {
                    //解析数据, 返回0代表成功，其他值代表失败
                    if ((data?.size ?: 0) > 3) {
                        val result: Int = Packet.byteArrayToInt_Little(data, 0)

                        // The listener receives the requested area id only when the status int is
                        // 0, and -1 for any other status.
                        setAreaListener?.getResultData(if (result == 0) motionAreaId else -1)
                    }

                }
            }
            return@rtcSendControl false
        }
    }

    /**
     * 设置人体检测区域
     */
    fun setPersonDetectAreaWithValue(deviceInfo: MYDeviceInfo?, personDetectAreaId: Int, setAreaListener: MYSetAreaListener?) {
        deviceInfo ?: return

        var camera = RtcCameraManager.getCamera(deviceInfo)

        if (camera == null) {
            TUTKLiveOptionHelper.logE("MYCamera is null，请先执行startPlay方法")
            return
        }

        // This uses the same one-byte packing as the motion area setter, with personDetectAreaId
        // in byte 0 and zeros after it.
        var value: Int = personDetectAreaId
        var byteData = ByteArray(4)
        byteData[0] = value.toByte()

        P2PControlHelper.rtcSendControl(deviceInfo, sendCommand = {
            camera.sendUserData(32792, byteData)
        }) { channel, extra1, data ->
            when (channel) {
                P2pHandler.RESP_PERSON_AREA -> {
                    //解析数据, 返回0代表成功，其他值代表失败
                    if ((data?.size ?: 0) > 3) {
                        val result: Int = Packet.byteArrayToInt_Little(data, 0)

                        // A status of 0 reports personDetectAreaId, and anything else reports -1,
                        // through the same listener type as the motion area setter.
                        setAreaListener?.getResultData(if (result == 0) personDetectAreaId else -1)
                    }

                }
            }
            // The reply handler returns false on every path in this function, including after a
            // successful callback.
            return@rtcSendControl false
        }
    }
}
