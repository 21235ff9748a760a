/*
 * Turns camera actions into requests: each public method makes one call to camera.sendUserData
 * with a numeric command code and a payload. The payload is built by an AVIOCtrlDefine or
 * AVIOCTRLDEFs builder, or it is raw bytes such as four zeros, an empty array or caller-supplied
 * data. No method returns a value or reads a reply. The class keeps no state beyond the camera
 * reference. Only the live-stream pair sets an order: it switches the camera's receive flag around
 * its requests. The companion object repeats a subset of the methods for callers that pass the
 * camera in.
 */
package com.belvirex.jp2p

import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil
import com.belvirex.androidmysdk.tutk.camera.P2PPacket
import com.belvirex.androidmysdk.util.LogUtils
import com.tutk.IOTC.AVIOCTRLDEFs
import com.tutk.IOTC.Packet
import java.util.Calendar

/**
 * Holds nothing but the RtcCamera it was built with, so every request here goes through that one
 * camera's sendUserData.
 */
class RtcCommander(private val camera: RtcCamera) {

    /**
     * ioCtrlType and value follow a leading 0 in the payload; unlike most methods here, the
     * command code comes from CameraIOCtrlUtil rather than a literal.
     */
    fun setVolume(ioCtrlType: Int, value: Int) {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_SET_VOLUME_REQ,
            AVIOCtrlDefine.SMsgAVIoctrlSetVolumeReq.parseConent(
                0, ioCtrlType, value
            )
        )
    }

    /**
     * Uses the same command code as the four direction methods, with direction argument 0; the
     * second argument is 1 in every PTZ request in this file.
     */
    fun ptzStop() {
        camera.sendUserData(
            69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1)
        )
    }

    /**
     * start true sends direction 1 and false sends 2; ptzTurnBottom uses the same two codes in the
     * opposite order, so the two methods mirror each other and should change together.
     */
    fun ptzTurnTop(start: Boolean) {
        if (start) {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1)
            )
        } else {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1)
            )
        }
    }

    fun ptzTurnBottom(start: Boolean) {
        if (start) {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1)
            )
        } else {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1)
            )
        }
    }

    /**
     * Left and right mirror each other with codes 3 and 6, in the same way top and bottom do with
     * 1 and 2.
     */
    fun ptzTurnLeft(start: Boolean) {
        if (start) {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1)
            )
        } else {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1)
            )
        }
    }

    fun ptzTurnRight(start: Boolean) {
        if (start) {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1)
            )
        } else {
            camera.sendUserData(
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1)
            )
        }
    }

    /**
     * Sends command 805306375 with an IDR-frame request payload built from argument 0.
     */
    fun setIpCam() {
        camera.sendUserData(
            805306375,
            AVIOCTRLDEFs.SMsgAVIoctrlGetIDRFrameReq.parseContent(0)
        )
    }

    /**
     * The payload is four zero bytes; only the log line and the command code tell this apart from
     * other zero-payload getters.
     */
    fun getZoomThree() {
        LogUtils.i("IOTCamera", "获取三目变焦变倍 倍数")
        camera.sendUserData(CameraIOCtrlUtil.IOTYPE_GET_ZOOM_THREE_REQ, ByteArray(4))
    }

    /**
     * value goes to the zoom builder unchanged; no range check happens here.
     */
    fun setZoomThree(value: Int) {
        LogUtils.i("IOTCamera", "设置三目变焦变倍" )
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_SET_ZOOM_REQ,
            AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(value)
        )
    }

    fun cleanWipers(value: Int) {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_CLEAN_CAMERA_REQ,
            AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(value)
        )
    }

    /**
     * Reuses the video-mode request builder with 0; the matching setter sends a different code
     * with caller-built bytes.
     */
    fun getPersonArea() {
        camera.sendUserData(
            32794,
            AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0)
        )
    }

    /**
     * data is sent exactly as given, so the caller is responsible for its layout and length.
     */
    fun setPersonArea(data: ByteArray) {
        camera.sendUserData(32792, data)
    }

    /**
     * Same pass-through as setPersonArea: req goes out unchanged under 262266.
     */
    fun setMotionArea(req: ByteArray) {
        camera.sendUserData(262266, req)
    }

    /**
     * The log line is written before the send, so the three values are logged even if sending
     * fails.
     */
    fun setLinkageReq(x: Int, y: Int, cameraNumber: Int) {
        LogUtils.i("P2PCommander", "x = $x,y = $y, cameraNumber = $cameraNumber")
        camera.sendUserData(
            32796,
            AVIOCtrlDefine.SMsgAVIoctrlSetLinkageReq.parseContent(x, y, cameraNumber)
        )
    }

    /**
     * Shares code 66352 with getDeviceInfo but sends four zero bytes instead of the device-info
     * payload.
     */
    fun getSDCardState() {
        camera.sendUserData(
            66352,
            ByteArray(4)
        )
    }

    fun getOperatorsAndSignals() {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_GET_OPERATORS_REQ,
            ByteArray(4)
        )
    }

    fun getQVGA() {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_GET_STREAM_REQ,
            AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(0)
        )
    }

    /**
     * quality.toByte() keeps only the low 8 bits, so 300 is sent as 44 and 255 as -1 (bit pattern
     * 0xFF); mode stays an Int.
     */
    fun setVideoQuality(mode: Int, quality: Int) {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_SET_STREAM_REQ,
            AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(mode, quality.toByte())
        )
    }

    /**
     * Paired with getAutoTrackStatus: the setter uses 327681 with value, and the getter uses
     * 327683 with a zero int.
     */
    fun setAutoTrack(value: Int) {
        camera.sendUserData(
            327681,
            AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(value)
        )
    }

    /**
     * Builds its zero payload with Packet.intToByteArray_Little, not ByteArray(4) as the other
     * zero-payload getters do.
     */
    fun getAutoTrackStatus() {
        camera.sendUserData(
            327683,
            Packet.intToByteArray_Little(0)
        )
    }

    fun setCry(value: Int) {
        camera.sendUserData(
            32771,
            AVIOCTRLDEFs.SMsgAVIoctrlSetCryDetectReq.parseContent(value)
        )
    }

    /**
     * Reuses the SMsgAVIoctrlGetRecordReq builder, as setAutoTrack, setLedStatus, getLedStatus and
     * getBuzzerStatus also do; only the command code tells these requests apart.
     */
    fun getRecordEffect() {
        camera.sendUserData(
            327685, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(
                0
            )
        )
    }

    fun setLedStatus(value: Int) {
        camera.sendUserData(
            262274, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(
                value
            )
        )
    }

    fun getLedStatus() {
        camera.sendUserData(
            262276, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(
                0
            )
        )
    }


    /**
     * Unlike getBuzzerStatus, encodes value directly with Packet.intToByteArray_Little instead of
     * the record-request builder.
     */
    fun setBuzzerStatus(value: Int) {
        camera.sendUserData(
            262278,
            Packet.intToByteArray_Little(value)
        )
    }

    fun getBuzzerStatus() {
        camera.sendUserData(
            262280, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(
                0
            )
        )
    }

    /**
     * The Boolean becomes 1 or 0 and follows a leading 0 in the payload.
     */
    fun openHdr(open: Boolean) {
        camera.sendUserData(
            805306409,
            AVIOCTRLDEFs.SMsgAVIoctrlHdrReq.parseContent(0, if (open) 1 else 0)
        )
    }

    /**
     * Set and get use neighbouring codes, 66340 here and 66342 in getMotionDetect.
     */
    fun setMotionDetect(value: Int) {
        camera.sendUserData(
            66340,
            AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, value)
        )
    }

    fun getMotionDetect() {
        camera.sendUserData(
            66342,
            AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        )
    }

    /**
     * Sends the same payload as getMotionDetect; only the code, 32790, differs.
     */
    fun getDetectType() {
        camera.sendUserData(
            32790,
            AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        )
    }
    /**
     * Four zero bytes; the matching setter takes caller-built bytes under 805306407.
     */
    fun getPetsArea() {
        camera.sendUserData(805306405, ByteArray(4))
    }
    fun setPetsDetect(value: Int) {
        camera.sendUserData(
            805306399,
            AVIOCTRLDEFs.SMsgAVIoctrlSetPetsCfgReq.parseContent(value)
        )
    }
    fun setPetArea(data: ByteArray) {
        camera.sendUserData(805306407, data)
    }

    /**
     * Both ints follow a leading 0 in the payload built for code 805306387.
     */
    fun setPersonDetect(value: Int, value1: Int) {

        camera.sendUserData(
            805306387,
            AVIOCtrlDefine.SMsgAVIoctrlSetPersonCfgResp.parseConent(0,value,value1)
        )
    }

    /**
     * Sends the same code and payload as getVideoMode; only the log line after the send differs.
     */
    fun getFlip() {
        camera.sendUserData(
            66418, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(
                0
            )
        )
        LogUtils.i("IOTCamera", "翻转模式:66418")
    }

    /**
     * true maps to 0x03 and false to 0x00, passed as a byte after a leading 0; setLcdRotation maps
     * its Boolean to 3 and 0 in the same way.
     */
    fun setFlip(value: Boolean) {
        val index = (if (value) 0x03 else 0x00)
        camera.sendUserData(
            66416, AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(
                0, index.toByte()
            )
        )
    }

    /**
     * getNetworkConfig sends this same no-argument Wi-Fi list payload, but under 262199.
     */
    fun getWifi() {
        camera.sendUserData(
            66372,
            AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent()
        )
    }


    fun setLcdRotation(status: Boolean) {
        camera.sendUserData(
            805306442,
            AVIOCTRLDEFs.SMsgAVIoctrlSetLCDRotationReq.parseContent(0, if (status) 3 else 0)
        )
    }

    fun getVideoMode() {
        camera.sendUserData(
            66418, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(
                0
            )
        )
    }

    fun getNetworkConfig() {
        camera.sendUserData(
            262199,
            AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent()
        )
    }

    fun getMotionArea() {
        camera.sendUserData(
            262264,
            AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0)
        )
    }

    /**
     * The payload comes from the no-argument PIR builder, sent under code 5120.
     */
    fun getPirStatus() {
        camera.sendUserData(
            5120,
            AVIOCtrlDefine.SMsgAVIoctrlListPirApReq.parseContent()
        )
    }

    /**
     * The payload comes from the time-zone builder under code 327698; the second branch of
     * getTimeZone uses the same builder.
     */
    fun getInternetStatus() {
        camera.sendUserData(
            327698,
            AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent()
        )
    }

    fun getDeviceInfo() {
        camera.sendUserData(
            66352,
            AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent()
        )
    }

    /**
     * Start and stop of speaking both carry empty payloads and differ only in code, 848 and 849.
     */
    fun startSpeak() {
        camera.sendUserData(
            848,
            ByteArray(0)
        )
    }

    fun stopSpeak() {
        camera.sendUserData(
            849,
            ByteArray(0)
        )
    }

     /**
      * lTime passes through P2PPacket.LongToBytes before the builder; this method and the
      * same-channel one differ only in code, 66330 here and 66332 there.
      */
     fun sendPlaybackCommandNotSameChannel(i: Int, lTime: Long) {
        camera.sendUserData(
            66330,
            AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                i, P2PPacket.LongToBytes(lTime)
            )
        )
    }

     fun sendPlaybackCommandSameChannel(i: Int, lTime: Long) {
        camera.sendUserData(
            66332
            , AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                i, P2PPacket.LongToBytes(lTime)
            )
        )
    }

     /**
      * Shares 66332 with sendPlaybackCommandSameChannel but uses the event-list builder. It puts a
      * fixed 1 after i and converts all three times with convertToCustomFormat instead of
      * LongToBytes.
      */
     fun sendPlaybackCommandEventListMode(i: Int, lTime: Long, eTime: Long, cTime: Long) {
         camera.sendUserData(
            66332
            , AVIOCtrlDefine.SMsgAVIoctrlPlayRecordEventList.parseContent(
                i,
                1,
                P2PPacket.convertToCustomFormat(lTime),
                P2PPacket.convertToCustomFormat(eTime),
                P2PPacket.convertToCustomFormat(
                    cTime
                )
            )
        )
    }

     fun syncPhoneTime() {
        val calendar = Calendar.getInstance()
        // getOffset(long) gives the phone zone's offset from UTC in milliseconds at that instant,
        // daylight saving included.
        val offset = calendar.timeZone.getOffset(calendar.timeInMillis)
        // Local wall-clock seconds, shifted by the fixed UTC+8 base the device uses
        val time = (System.currentTimeMillis() - 8 * 3600 * 1000 + offset) / 1000
        // Example: in UTC+8 the offset is 28,800,000 ms and cancels the subtraction, so time
        // equals UTC epoch seconds. In UTC+9 it is 3,600 s more, and in UTC it is 28,800 s less.
        // The Long is then cut to its low 32 bits by toInt.
        camera.sendUserData(
            32777
            , Packet.intToByteArray_Little(time.toInt())
        )
        LogUtils.i("IOTCamera", "同步手机时间:$time")
    }

    /**
     * time goes to the builder as a raw Long, with no LongToBytes or convertToCustomFormat step.
     */
    fun getAlarmRecordTimeList(channel: Int, time: Long) {
        camera.sendUserData(
            327696,
            AVIOCtrlDefine.SMsgAVIoctrlAlarmRecordReq.parseContent(channel, time)
        )
        LogUtils.i("IOTCamera", "获取回放录像报警时间列表:327696")
    }

    /**
     * time, value and enable are sent with a fixed leading 0 and a fixed 0 byte.
     */
    fun getDetectEventsVideoList(time: Long, value: Int, enable: Boolean) {
        camera.sendUserData(
            805306373
            , AVIOCtrlDefine.SMsgAVIoctrlEventRecordListReq.parseConent(
                0,
                time, value, 0.toByte(), enable
            )
        )
        LogUtils.i("IOTCamera", "获取侦测事件录像:805306373")
    }

    fun getVolume() {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_GET_VOLUME_REQ,
            ByteArray(4)
        )
    }

     /**
      * If either flag is true, the request is 5042 with four zero bytes. Only when both are false
      * does 5024 go out with the time-zone payload. The log lines show which branch ran.
      */
     fun getTimeZone(isLS: Boolean, m4V3: Boolean) {
        if (isLS || m4V3) {
            camera.sendUserData(
                5042,
                ByteArray(4)
            )
            LogUtils.i("IOTCamera", "获取设备时区11:5042")
        } else {
            camera.sendUserData(
                5024,
                AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent()
            )
            LogUtils.i("IOTCamera", "获取设备时区22:5024")
        }
    }

     /**
      * Reuses the motion-detect get builder with 0 under code 66322.
      */
     fun getRecordMode() {
        camera.sendUserData(
            66322,
            AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        )
    }

     /**
      * mode.toByte() keeps only the low 8 bits of mode, and the trailing byte is always 0.
      */
     fun getPlaybackList(lTime: Long, mode: Int) {
        camera.sendUserData(
            66328
            , AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(
                0, lTime, mode.toByte(), 0.toByte()
            )
        )
    }

     fun getZoom() {
        camera.sendUserData(
            CameraIOCtrlUtil.IOTYPE_GET_ZOOM_REQ,
            ByteArray(4)
        )
        LogUtils.i("IOTCamera", "获取变焦变倍:69635")
    }

     /**
      * connectSlaveId follows a leading 0 in the payload sent under 805306444.
      */
     fun setAppCamera(connectSlaveId: Int) {
        camera.sendUserData(
            805306444
            , AVIOCtrlDefine.SMsgAVIoctrlCloseAppCameraReq.parseContent(0, connectSlaveId)
        )
    }

     /**
      * Sends the stop request first and only then clears the receive flag. playLive uses the
      * reverse order, so the flag stays set for the whole span between the start and stop
      * requests.
      */
     fun stopLive() {
        camera.sendUserData(
            767,
            byteArrayOf()
        )
        camera.setShouldReceive(false)
    }

     fun playLive() {
        // The flag is raised before the start request is sent.
        camera.setShouldReceive(true)
        camera.sendUserData(511, byteArrayOf())
    }

     /**
      * nodeID and masterWifiBssid may be null and are forwarded unchecked; what null produces is
      * up to the builder.
      */
     fun getVideoCallInfo(nodeID: String?, masterID: Int, masterWifiBssid: String?) {
        camera.sendUserData(
            854,
            AVIOCtrlDefine.SMsgAVIoctrlGetVideocallInfoReg.parseContent(
                0,
                nodeID,
                masterID,
                masterWifiBssid
            )
        )
    }

     fun getOverexposure() {
        camera.sendUserData(CameraIOCtrlUtil.IOTYPE_GET_OVEREXPOSURE_REQ, ByteArray(4))
    }

     /**
      * Six of the seven ints are narrowed with toByte, which keeps the low 8 bits. For example,
      * duration 200 is sent as byte -56 (0xC8). videoType stays an Int.
      */
     fun setVideoCallStart(
        videoType: Int,
        solution: Int,
        talkMode: Int,
        wifiStrength: Int,
        langType: Int,
        PowerLevel: Int,
        duration: Int
    ) {
        camera.sendUserData(
            850,
            AVIOCtrlDefine.SMsgAVIoctrlGetVideoCallStartReq.parseContent(
                videoType, solution.toByte(), talkMode.toByte(),
                wifiStrength.toByte(), langType.toByte(), PowerLevel.toByte(), duration.toByte()
            )
        )
    }

     /**
      * Stop sends four zero bytes, while start builds a full payload.
      */
     fun setVideoCallStop() {
        camera.sendUserData(852, ByteArray(4))
    }

    companion object {
        @JvmStatic
        fun getQVGA(camera: RtcCamera) {
            camera.sendUserData(
                CameraIOCtrlUtil.IOTYPE_GET_STREAM_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(0)
            )
        }

        @JvmStatic
        fun ptzStop(camera: RtcCamera) {
            camera.sendUserData(
                69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1)
            )
        }

        @JvmStatic
        fun ptzTurnTop(camera: RtcCamera, start: Boolean) {
            if (start) {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1)
                )
            } else {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1)
                )
            }
        }

        @JvmStatic
        fun ptzTurnBottom(camera: RtcCamera, start: Boolean) {
            if (start) {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1)
                )
            } else {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1)
                )
            }
        }

        @JvmStatic
        fun ptzTurnLeft(camera: RtcCamera, start: Boolean) {
            if (start) {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1)
                )
            } else {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1)
                )
            }
        }

        @JvmStatic
        fun ptzTurnRight(camera: RtcCamera, start: Boolean) {
            if (start) {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1)
                )
            } else {
                camera.sendUserData(
                    69633,
                    AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1)
                )
            }
        }

        /**
         * Same order as the instance playLive: the receive flag is set before 511 is sent.
         */
        @JvmStatic
        fun playLive(camera: RtcCamera) {
            camera.setShouldReceive(true)
            camera.sendUserData(511, byteArrayOf())
        }

        /**
         * Only this companion method accepts a null camera; it then returns without sending
         * anything or touching the flag.
         */
        @JvmStatic
        fun stopLive(camera: RtcCamera?) {
            if (camera == null) {
                return
            }
            camera.sendUserData(
                767,
                byteArrayOf()
            )
            camera.setShouldReceive(false)
        }
    }
}
