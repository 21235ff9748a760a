/*
 * Extends the P2P camera so that every connect overload trims the UID to its last 20 characters
 * before the base class sees it. It also adds one-call commands that build a request payload with
 * a struct helper and send it through TK_sendIOCtrlToChannel under a fixed IO control type. Most
 * commands go out on channel 0; only the stream query and the audio-format query use the caller's
 * channel. The service-type getters read the channel's bit field and treat a cleared bit as the
 * feature being present. The class holds no fields of its own.
 */
package com.belvirex.androidmysdk.bean

import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil
import com.tutk.IOTC.AVIOCTRLDEFs
import com.belvirex.p2p.camera.P2PCamera
import com.tutk.IOTC.TUTKRegion

open class MYCameraBase : P2PCamera() {

    /**
     * 超过20位的UID只取最后20位
     */
    fun getTutkUid(uid: String?): String? {
        // Keeps the tail, not the head: a 24-character UID yields characters 4 to 23, while null
        // or a UID of 20 characters or fewer is returned unchanged.
        if (uid != null && uid.length > 20) {
            return uid.substring(uid.length - 20)
        }
        return uid
    }

    /**
     * Each connect overload only swaps in the trimmed UID and passes every other argument through,
     * so all four reach the base class under the same UID length rule.
     */
    override fun TK_connect(uid: String?, username: String?, password: String?) {
        super.TK_connect(getTutkUid(uid), username, password)
    }

    override fun TK_connect(uid: String?, username: String?, password: String?, ha1_sha256_password: String?, region: TUTKRegion?) {
        super.TK_connect(getTutkUid(uid), username, password, ha1_sha256_password, region)
    }

    override fun TK_connect(uid: String?, username: String?, password: String?, ha1_sha256_password: String?, region: TUTKRegion?, ha1_security: Boolean) {
        super.TK_connect(getTutkUid(uid), username, password, ha1_sha256_password, region, ha1_security)
    }

    override fun TK_connect(uid: String?, username: String?, password: String?, ha1_sha256_password: String?) {
        super.TK_connect(getTutkUid(uid), username, password,ha1_sha256_password)
    }

    /**
     * 获取设备信息
     */
    fun commandGetDeviceInfo() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent()
        TK_sendIOCtrlToChannel(0, 0x10330, request)
    }

    /**
     * 控制设备录像指令
     * @param channel
     */
    fun commandRecordPlayControl(channel: Int, command: Int, timestamp: Int, oebStream: ByteArray?) {
        // The channel parameter goes into the payload only; the IO control itself is sent on
        // channel 0.
        val request = AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(channel, command, timestamp, oebStream)
        TK_sendIOCtrlToChannel(
                0,
                0x1031A,
                request
        )
    }

    /**
     * 控制设备通话指令
     */
    fun commandCallReq() {
        // The payload is built from a fixed byte 0 and value 1, so the caller cannot vary it.
        val request = AVIOCTRLDEFs.SMsgAVIoctrlCallResp.paraseContent(0.toByte(), 1)
        TK_sendIOCtrlToChannel(
                0,
                0x701,
                request
        )
    }

    /**
     * set param of record
     */
    fun commandSetRecordReq(mode: Int, time: Int) {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(mode, time)
        TK_sendIOCtrlToChannel(0, 0x10310, request)
    }

    /**
     * get param of record mode
     */
    fun commandGetRecordMode() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        TK_sendIOCtrlToChannel(0, 0x10312, request)
    }

    /**
     * get param of event list
     */
    fun commandListEventReq(start: Long, end: Long, event: Int, channel: Int) {
        // Arguments are reordered for the struct helper (channel first, then start and end). Event
        // is narrowed to a byte, so only its low 8 bits survive, and the trailing byte is always
        // 0.
        val `object` = AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(
                channel, start, end,
                event.toByte(), 0.toByte()
        )
        TK_sendIOCtrlToChannel(0, 0x10318, `object`)
    }

    /**
     * set param of motion detect
     */
    fun commandSetMotionDetectReq(lensMode: Int, value: Int) {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(lensMode, value)
        TK_sendIOCtrlToChannel(
                0,
                0x10324,
                request
        )
    }

    /**
     * get param of motion detect
     */
    fun commandGetMotionDetect() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        TK_sendIOCtrlToChannel(
                0,
                0x10326,
                request
        )
    }

    /**
     * set param of stream control
     */
    fun commandSetStreamReq(channel: Int, curChannel: Int) {
        // curChannel is narrowed with toByte, keeping only the low 8 bits, so 200 becomes -56 in
        // the payload; channel is passed as a full Int.
        val request = AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, curChannel.toByte())
        TK_sendIOCtrlToChannel(
                0,
                CameraIOCtrlUtil.IOTYPE_SET_STREAM_REQ,
                request
        )
    }

    /**
     * get param of stream control
     */
    fun commandGetQVGAWithChannel(channel: Int) {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(channel)
        // Unlike most commands here, this request travels on the given channel rather than channel
        // 0, and the same channel is also written into the payload.
        TK_sendIOCtrlToChannel(
                channel,
                CameraIOCtrlUtil.IOTYPE_GET_STREAM_REQ,
                request
        )
    }

    /**
     * get supported speaker mode and current mode
     */
    fun commandGetAudioOutFormatWithChannel(channel: Int) {
        val request = AVIOCtrlDefine.SMsgAVIoctrlGetAudioOutFormatReq.parseContent()
        // Also sent on the caller's channel; the payload carries nothing from the arguments.
        TK_sendIOCtrlToChannel(
                channel,
                CameraIOCtrlUtil.IOTYPE_GET_AUDIO_OUT_FORMAT_REQ,
                request
        )
    }

    /**
     * listWifiAp
     */
    fun commandListWifiApReq() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent()
        TK_sendIOCtrlToChannel(0, 0x10340, request)
    }

    /**
     * setWifi
     */
    fun commandSetWifiReq(ssid: ByteArray?, password: ByteArray?, mode: Byte, ch: Byte) {
        // SSID and password arrive as raw bytes and are passed to the struct helper without
        // conversion here, together with the mode and ch bytes.
        val request = AVIOCtrlDefine.SMsgAVIoctrlSetWifiReq.parseContent(ssid, password, mode, ch)
        TK_sendIOCtrlToChannel(0, 0x10342, request)
    }

    /**
     * 获取宠物区域
     */
    fun commandGetPetArea() {
        // Built directly as a zero-filled 4-byte array rather than through a struct helper.
        val request = ByteArray(4)
        TK_sendIOCtrlToChannel(0, 0x30000025, request)
    }

    /**
     * 获取宠物侦测
     */
    fun commandGetPetDetectType() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlGetPetsDetectReq.parseContent(0)
        TK_sendIOCtrlToChannel(0, 0x3000001B, request)
    }

    fun commandGetCrySensitive() {
    }

    /**
     * 获取异常检测
     */
    fun commandGetDetectType() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0)
        TK_sendIOCtrlToChannel(0, 0x8016, request)
    }

    /**
     *  设置设备休眠
     */
    fun commandDeviceSleepReq() {
        val request = AVIOCTRLDEFs.SMsgAVIoctrlSetDeviceSleepReq.parseContent(0)
        // The struct helper gets a fixed 0, so callers cannot choose a sleep parameter.
        TK_sendIOCtrlToChannel(0, 0x720, request)
    }

    //==============================通过serviceType判断功能=============================

    /**
     * 通过serviceType判断功能
     */
    fun getAudioOutSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        // Each service-type check masks one bit and reports support when that bit is clear. With
        // service type 0x0B (bits 0, 1 and 3 set), 0x0B and 2 is 2, so audio out reads as
        // unsupported, while the pan-tilt mask 4 gives 0 and reads as supported.
        return serviceTypeOfChannel and 2L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getAudioInSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 1L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getEventListSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 8L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getEventSettingSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x40L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getMultiStreamSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        // 0x800 is bit 11. A service type of 0 clears every bit, so every check in this family
        // then returns true.
        return serviceTypeOfChannel and 0x800L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getRecordSettingSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x80L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getSDCardFormatSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x100L == 0L
    }

    /**
     *  通过serviceType判断功能
     */
    fun getWiFiSettingSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x20L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getPanTiltSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 4L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getEnvironmentModeSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x400L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getVideoFlipSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x200L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getPlaybackSupported(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x10L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getSyncToCloudSupport(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        // Bits 14 and 15 (0x4000 and 0x8000), and bit 16 below, follow the same
        // clear-means-supported rule.
        return serviceTypeOfChannel and 0x8000L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getDeviceInfoSupport(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x4000L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getVideoQualitySettingSupport(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        return serviceTypeOfChannel and 0x2000L == 0L
    }

    /**
     * 通过serviceType判断功能
     */
    fun getTimeZone(channel: Int): Boolean {
        val serviceTypeOfChannel = TK_getServiceTypeOfChannel(channel)
        // This returns a capability flag, not a time zone: true when bit 16 (0x10000) is clear.
        return serviceTypeOfChannel and 0x10000L == 0L
    }

}
