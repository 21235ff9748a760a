/*
 * Records a camera session's connection lifecycle as monitoring log entries built with ClsLogger,
 * and ties each entry to a sequence number. A start call (aliStart, preAliStart, tkConnect or
 * preTkConnect) creates that number. It stores the number in a map shared by every instance, keyed
 * by the uid plus the optional tag. Most later calls for the same key look the number up and
 * return quietly when none is stored, so they only log after a start. Each entry carries the uid
 * in its biz map. A session-info callback with keepLive 2 also sends the stored number to the
 * camera over an IOCtrl channel.
 */
package com.belvirex.androidmysdk.help.cls

import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.TimeUtils
import com.tutk.IOTC.Camera

public class CameraConnectLogHelper @JvmOverloads constructor(val tag:String? = null) {

    /**
     * 断开连接
     * @param scene 场景
     * @param seqNo 解析回推的序号
     * @param msg 断开描述
     * @param sn SN/uid
     */
    private fun disconnect(scene: String, seqNo: String, msg: String, sn: String?) {
        // An empty seqNo means no start was logged for this key, so nothing is written; a null or
        // blank sn is dropped too. The map entry is not removed here, so events logged after a
        // stop still reuse the old number.
        if (seqNo.isEmpty() || sn.isNullOrBlank()) {
            return
        }
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        val clsLogger = ClsLogger.typeMonitor(seqNo, scene, msg)
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    private fun getSeqNoByUid(uid: String): String {
        // Example: uid "A1" with tag "cam2" gives key "A1cam2", and with a null or empty tag the
        // key is just "A1". Returns "" when no start has stored a number under the key.
        val key = if (tag.isNullOrEmpty()) uid else "$uid$tag"
        return CameraConnectLogHelper.seqNoMaps[key] ?: ""
    }

    private fun startConnect(scene: String, sn: String?, msg: String) {
        if (sn==null) {
            return
        }
        val newSeqNo = getNewSeqNo()
        val key = if (tag.isNullOrEmpty()) sn else "$sn$tag"
        // Replaces any number already stored under this key, so a second start begins a new
        // sequence for every later event of the same uid and tag.
        CameraConnectLogHelper.seqNoMaps[key] = newSeqNo
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        val clsLogger = ClsLogger.typeMonitor(newSeqNo, scene, msg)
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    fun aliCallStatus(uid: String?, status: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo: String = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = uid
        // Logged under the live-start scene, with the status passed through as the entry's error
        // code.
        val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_LIVE_START, "ali_call_status")
        clsLogger.errorCode(status.toString())
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    fun aliConnectSpendTime(uid:String?, startTime:Long){
        if (uid.isNullOrBlank()) {
            return
        }
        // Non-positive start times are ignored. Example: a startTime taken 1500 ms before this
        // call gives connect_time "1500".
        if (startTime>0) {
            val seqNo: String = getSeqNoByUid(uid)
            if (seqNo.isEmpty()) {
                return
            }
            val map = mutableMapOf<String, Any?>()
            map["uid"] = uid
            val connectTime = System.currentTimeMillis() - startTime
            map["connect_time"] = connectTime.toString()
            LogUtils.d(TAG, " connectTime==> $connectTime")
            val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "ali_connect_spend_time")
            clsLogger.setBizMap(map)
            clsLogger.create()
        }
    }

    fun aliStart(sn: String?) {
        // The message embeds the tag, and the string template prints a null tag as the text null.
        startConnect(SCENE_P2P_CONNECT, sn, "start $tag")
    }

    fun aliStop(sn: String?) {
        // Builds the same key as getSeqNoByUid but accepts a null sn. disconnect then drops the
        // call when sn is null or blank.
        val key = if (tag.isNullOrEmpty()) sn else "$sn$tag"
        val seqNo = CameraConnectLogHelper.seqNoMaps[key] ?: ""
        disconnect(SCENE_P2P_CONNECT, seqNo,"stop $tag", sn)
    }


    fun frameDelay(uid: String?, delay: Int) {
        if (uid.isNullOrBlank()) {
            return
        }
        val seqNo: String = getSeqNoByUid(uid)
        if (seqNo.isEmpty()){
            return
        }
        val map = mutableMapOf<String, Any?>()
        map["uid"] = uid
        map["live_frame_delay"] = delay.toString() // 帧延迟
        val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "live_frame_delay")
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    /**
     * 序号生成规则：时间戳+3位随机数生成
     */
    fun getNewSeqNo(): String {
        return TimeUtils.getDayMillSecond() + CommonUtil.getNumberRandom(3)
    }

    fun onConnect(uid: String?, method: String, errorCode:String) {
        LogUtils.d(TAG, "onConnect uid $uid")
        if (uid == null) {
            return
        }
        // Unlike preAliOnConnected, this prefixes the tag to the method name when a tag is set.
        // For example, tag "cam2" and method "connected" give "cam2 connected". errorCode becomes
        // the entry's error code.
        onConnect(SCENE_P2P_CONNECT, uid, if (tag.isNullOrEmpty()) method else "$tag $method", errorCode)
    }

    fun preAliOnConnected(uid: String?, method: String, errorCode:String) {
        onConnect(SCENE_P2P_CONNECT, uid, method, errorCode)
    }

    fun preAliStart(sn: String?) {
        startConnect(SCENE_P2P_CONNECT, sn, "start")
    }

    fun preAliStop(sn: String?) {
        val key = if (tag.isNullOrEmpty()) sn else "$sn$tag"
        val seqNo = seqNoMaps[key] ?: ""
        // Only this variant checks for a stored number before calling disconnect, which would skip
        // an empty one anyway.
        if (seqNo.isNotEmpty()) {
            disconnect(
                SCENE_P2P_CONNECT, seqNo,"stop", sn
            )
        }
    }

    /**
     * start pre method switching
     * 日志-记录
     * @param sn sn/uid
     */
    fun preTkConnect(sn: String?) {
        if (sn==null) {
            return
        }
       // Uses the same key as tkConnect, so a pre-connect and a formal connect for one uid and tag
       // share one map entry, and the later start overwrites it.
       startConnect(
            SCENE_PRE_CONNECT, sn, "TK_connect"
        )
    }

    /**
     * stop pre method switching
     * 日志-断开
     * @param sn sn/uid
     */
    fun preTkDisconnect(sn: String?) {
        if (sn==null) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        disconnect(
            SCENE_PRE_CONNECT, seqNo,  "TK_disconnect", sn
        )
    }

    fun preTkOnConnected(
        sn: String?, camera: Camera?, keepLive: Int
    ) {
        if (sn == null) {
            return
        }
        onConnect(
            SCENE_PRE_CONNECT, sn, "receiveSessionInfo", keepLive.toString()
        )
        // keepLive 2 is the only value that makes the stored sequence number go to the camera.
        if (keepLive == 2) {
            tkSentConnectedMessage2Camera(sn, camera)
        }
    }

    fun tkCallStatus(sn: String?, status: Int) {
        if (sn.isNullOrBlank()) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_LIVE_START, "tk_call_status")
        clsLogger.errorCode(status.toString())
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    /**
     *
     * @param sn sn/uid
     * @param isPre true：预连接;false：正式连接
     */
    fun tkCameraConnect(sn: String?, isPre: Boolean) {
        // Routes to the pre-connect start or the formal start, and both store a new number under
        // the same key.
        if (isPre) {
            preTkConnect(
                sn
            )
        } else {
            tkConnect(
                sn
            )
        }
    }

    fun tkChannelStatus(sn: String?, channelValue: Int, status: Int) {
        if (sn.isNullOrBlank()) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        map["channel_value"] = channelValue.toString()
        // The channel value goes into the biz map and the status becomes the error code.
        val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "receiveChannelInfo")
        clsLogger.errorCode(status.toString())
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    fun tkConnect(sn: String?) {
        startConnect(SCENE_P2P_CONNECT, sn, "TK_connect")
    }


    fun tkConnectMode(sn: String?, mode: Int) {
        if (sn.isNullOrBlank()) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        map["connect_mode"] = mode.toString()
        val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "tk_connect_mode")
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    fun tkConnectSpendTime(sn:String?, startTime:Long){
        if (sn.isNullOrBlank()) {
            return
        }
        if (startTime>0) {
            val seqNo: String = getSeqNoByUid(sn)
            if (seqNo.isEmpty()) {
                return
            }
            val map = mutableMapOf<String, Any?>()
            map["uid"] = sn
            // The elapsed time is measured at the moment of this call, so it must run once the
            // connection is up.
            val connectTime = System.currentTimeMillis() - startTime
            map["connect_time"] = connectTime.toString()
            val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "TK_connect_spend_time")
            clsLogger.setBizMap(map)
            clsLogger.create()
        }
    }

    fun tkConnectType(sn: String?, type: String) {
        if (sn==null) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        map["connect_type"] = type
        val clsLogger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "TK_connect_type")
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    fun tkDisconnect(sn: String?) {
        if (sn==null) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        disconnect(
            SCENE_P2P_CONNECT, seqNo,  "TK_disconnect", sn
        )
    }

    fun tkGimbalDirection(sn: String?, direction: Int) {
        if (sn.isNullOrBlank()) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        map["direction"] = direction.toString()
        val clsLogger = ClsLogger.typeMonitor(
            seqNo, SCENE_LIVE_START,
            "tk_gimbal_direction"
        )
        clsLogger.setBizMap(map)
        clsLogger.create()
    }

    fun tkOnConnect(
        sn: String?, camera: Camera?, keepLive: Int
    ) {
        // Goes through the public onConnect, so the tag prefix applies here but not in
        // preTkOnConnected.
        onConnect(sn, "receiveSessionInfo" , keepLive.toString())
        if (keepLive == 2) {
            tkSentConnectedMessage2Camera(
                sn, camera
            )
        }
    }

    fun tkSentConnectedMessage2Camera(sn: String?, camera: Camera?) {
        if (camera == null) {
            return
        }
        if (sn == null) {
            return
        }
        val seqNo: String = getSeqNoByUid(sn)
        // The looked-up number is packed by parseContent and written to channel 0 of the camera
        // under the given command value.
        val clsInfo = AVIOCtrlDefine.SMsgAVIoctrlSendClientInfoReq.parseContent(seqNo)
        camera.TK_sendIOCtrlToChannel(
            0, 805306430, clsInfo
        )
        LogUtils.d(TAG, "发送p2p建联日志：seq_no:$seqNo")
    }

    private fun onConnect(
        scene: String,
        sn: String?,
        msg: String,
        code: String
    ) {
        // Shared by the connect callbacks: it needs a stored number, writes code as the error code
        // and msg as the message text.
        if (sn == null) {
            return
        }

        val seqNo: String = getSeqNoByUid(sn)
        if (seqNo.isEmpty()) return
        val map = mutableMapOf<String, Any?>()
        map["uid"] = sn
        val clsLogger = ClsLogger.typeMonitor(seqNo, scene, msg)
        clsLogger.errorCode(code)
        clsLogger.setBizMap(map)
        clsLogger.create()
    }


    companion object {
        const val TAG = "CLS"
        const val SCENE_P2P_CONNECT = "p2p_connect"
        /**
         * Holds the same string as SCENE_P2P_CONNECT, so pre-connect entries carry the same scene
         * value as formal ones.
         */
        const val SCENE_PRE_CONNECT = "p2p_connect"
        const val SCENE_LIVE_START = "p2p_live_start"

        /**
         * Lives in the companion object, so all helper instances read and write the same entries,
         * and only the tag in each key keeps instances apart. This class only adds or replaces
         * entries and never removes them.
         */
        private val seqNoMaps: MutableMap<String?, String> by lazy { mutableMapOf() }
    }

}
