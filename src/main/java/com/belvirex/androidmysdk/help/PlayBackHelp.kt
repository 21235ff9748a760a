/*
 * Turns byte payloads from device replies, read with the IOTC Packet helpers, into playback
 * results that reach listener callbacks or return values. The two time-zone handlers store the
 * device zone name, a GMT offset string and a daylight flag. getZeroTimestamp reads the stored
 * offset and searchPlayBackVideo reads the daylight flag, so a time-zone reply should be parsed
 * before those calls if their results are to follow the device. Record searches and detect-event
 * searches can arrive over several packets. Each is gathered here and passed on, sorted by
 * PlayerUtil, once a packet carries its end flag.
 */
package com.belvirex.androidmysdk.help

import android.text.TextUtils
import com.google.gson.Gson
import com.belvirex.androidmysdk.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.bean.PlaybackBean
import com.belvirex.androidmysdk.bean.SDCardStatusEnum
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.setting.sdCapacity.SDCapacityResp
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.PlayerUtil
import com.belvirex.androidmysdk.util.TimeUtils
import com.tutk.IOTC.Packet
import java.util.TimeZone

/**
 * State here is shared by every caller of this object. The time-zone fields keep the last values
 * parsed. The record list grows across the packets of one search and is handed over with its last
 * packet (a new one begins); the event map keeps growing until clearPlaybackBeanList is called.
 */
object PlayBackHelp {

    private const val TAG = "PlayBackHelp"
    const val SDCARD_STATUS_NORMAL = 0      //SDCARD状态正常
    const val SDCARD_STATUS_IS_FORMATING = 1     //SD卡格式化中
    const val SDCARD_STATUS_IS_EXCEP = 2     //SD卡异常
    const val SDCARD_STATUS_NORBUTSUGFORMAT = 3     //SD卡状态正常，但是文件系统不支持
    const val SDCARD_STATUS_HAVENO_SDCARD = 4     //设备上没有插SD卡

    private var deviceTimeZone: String? = null//设备时区
    /**
     * Default offset, used by getZeroTimestamp until a time-zone reply replaces it; a reply that
     * yields no match or an empty name leaves the previous value in place.
     */
    private var mGmtTimeZone = "GMT+08:00"
    /**
     * Raw little-endian int from the new time-zone reply; searchPlayBackVideo treats only the
     * value 1 as daylight time.
     */
    private var isDayLightTime = 0//是否在夏令时
    private var mPlaybackBeanList = ArrayList<PlaybackBean>()
    /**
     * Keyed by the signed channel byte, so a channel byte above 127 becomes a negative key.
     */
    private var mEventTypeDetectMap: MutableMap<Int, ArrayList<AlarmRecordTimeBean>> = LinkedHashMap()

    /**
     * Needed before a new detect-event search, because handleDetectEvents appends to whatever list
     * the channel already holds.
     */
    fun clearPlaybackBeanList() {
        mPlaybackBeanList.clear()
        mEventTypeDetectMap.clear()
    }


    /**
     * Divides the TimeUtils result by 1000 with integer division, so any remainder below 1000 is
     * dropped.
     */
    fun getZeroTimestamp(date: String): Long {
        return TimeUtils.getZeroTimestamp(date, mGmtTimeZone, false) / 1000
    }

    /**
     * 获取设备上已录制视频的日期回调
     */
    fun handleAlarmRecord(data: ByteArray?, searchStartTime: Long, listener: MYGetMoveDetectListListener?) {
        // Byte 16 holds the channel, so more than 16 bytes are required. Unlike the other
        // searches, nothing is kept between packets: a packet whose byte 9 is not 1 is dropped,
        // and only the end packet's own records are delivered.
        if (data != null && data.size > 16) {
            val channel = data[16]
            val endFlag = data[9]
            if (endFlag.toInt() == 1) {
                val alarmRecordList = PlayerUtil.getAlarmRecordList(data, searchStartTime)
                PlayerUtil.sortAlarmRecordBeanList(alarmRecordList)
                listener?.onGetRecordFilesList(channel.toInt(), alarmRecordList as ArrayList<AlarmRecordTimeBean>)
            }
        }
    }

    /**
     * 获取设备上录制侦测事件视频的回调
     */
    fun handleDetectEvents(data: ByteArray?, startTime: Long, istry: Boolean, isEnd: Boolean, listener: MYGetDetectEventVideoListener?) {
        // At least 20 bytes are required; short or null data is only logged, and no callback
        // fires.
        if (data == null || data.isEmpty() || data.size < 20) {
            LogUtils.e(TAG, "获取侦测事件录像回调数据异常 data = ${Gson().toJson(data)}")
        } else {
            val channel = data[16]
            val allEndFlag = data[11]
            LogUtils.d(TAG, "获取侦测事件录像回调 allEndFlag = $allEndFlag")
            val detectList = PlayerUtil.getDetectEventsList(data, startTime, istry, isEnd)

            //相同通道号，事件录像列表合并
            if (mEventTypeDetectMap.containsKey(channel.toInt())) {
                mEventTypeDetectMap[channel.toInt()]?.addAll(detectList)
            } else {
                mEventTypeDetectMap[channel.toInt()] = ArrayList(detectList)
            }

            // The merged list stays in the map after delivery, so a later search for the same
            // channel appends to it unless clearPlaybackBeanList runs first. An empty merged list
            // produces no callback.
            if (allEndFlag.toInt() == 1) {
                val finalDetectList = mEventTypeDetectMap[channel.toInt()] ?: ArrayList()

                if (finalDetectList.isNotEmpty()) {
                    PlayerUtil.sortAlarmRecordBeanList(finalDetectList)

                    LogUtils.d(TAG, "finalDetectList = ${Gson().toJson(finalDetectList)}")
                    listener?.onGetDetectEventVideo(channel.toInt(), finalDetectList)
                }
            }
        }
    }

    /**
     * 获取设备时区的回调
     */
    fun handleDeviceTimezone(data: ByteArray?) {
        // Layout: three 4-byte fields at offsets 0, 4 and 8, then 256 bytes of text at 12; only
        // the text is used. Data shorter than 268 bytes makes arraycopy throw, the catch swallows
        // it, and the stored fields stay unchanged.
        if (data == null || data.isEmpty()) {
            return
        }

        try {
            val timeZoneName = ByteArray(4)
            val timeZoneTime = ByteArray(4)
            val timeZoneGMTTime = ByteArray(4)
            val gmtLocDayTime = ByteArray(256)

            System.arraycopy(data, 0, timeZoneName, 0, 4)
            System.arraycopy(data, 4, timeZoneTime, 0, 4)
            System.arraycopy(data, 8, timeZoneGMTTime, 0, 4)
            System.arraycopy(data, 12, gmtLocDayTime, 0, 256)

            val timeZoneTimeString = CommonUtil.getString(gmtLocDayTime)

            if (!TextUtils.isEmpty(timeZoneTimeString)) {
                val shortDateHashMaps = CommonUtil.getDateEn()
                if (shortDateHashMaps != null && shortDateHashMaps.isNotEmpty()) {
                    val shotDataEn = shortDateHashMaps.size
                    // The first entry whose name occurs as a substring of the device text wins, so
                    // the order of getDateEn decides between overlapping names. With no match,
                    // both fields keep their previous values.
                    for (i in 0 until shotDataEn) {
                        val shortTimeZoneClass = shortDateHashMaps[i]
                        if (timeZoneTimeString != null && timeZoneTimeString.contains(shortTimeZoneClass.getName())) {
                            deviceTimeZone = shortTimeZoneClass.getName()
                            mGmtTimeZone = shortTimeZoneClass.getTime()
                            break
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * 设置P2P侦测类型回调
     */
    fun handleMotionDetect(data: ByteArray?): Boolean? {
        // Four bytes are needed for the little-endian int. Null means no usable reply, true means
        // the result code was 0, and false means any other code.
        if (data == null || data.size <= 3) {
            return null
        }

        try {
            val cmd = Packet.byteArrayToInt_Little(data, 0)

            if (cmd == 0) {
                LogUtils.i(TAG, "设置侦测类型成功(p2p)")
                return true
            } else {
                LogUtils.e(TAG, "设置侦测类型失败(p2p)")
                return false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "设置侦测类型成功(p2p) error")
            return null
        }

    }

    /**
     * 解析新设备时区的回调
     */
    fun handleNewDeviceTimezone(data: ByteArray?, listener: MYGetTimeZoneListener?) {
        if (data == null || data.isEmpty()) {
            return
        }
        try {
            // Layout: a 4-byte daylight int at 0, a 12-byte GMT name at 4 and 64 bytes of zone
            // text at 16, so 80 bytes are required. All copies run before any field is assigned,
            // so short data throws before state changes.
            val daylight = ByteArray(4)
            val timeZoneName = ByteArray(12)
            val timeZoneTime = ByteArray(64)

            System.arraycopy(data, 0, daylight, 0, 4)
            System.arraycopy(data, 4, timeZoneName, 0, 12)
            System.arraycopy(data, 16, timeZoneTime, 0, 64)

            val deviceTimeZone = CommonUtil.getString(timeZoneTime)
            isDayLightTime = Packet.byteArrayToInt_Little(daylight)
            val gmtTimeZone = CommonUtil.getString(timeZoneName)

            // Empty strings leave the previous stored values. The listener fires only when a GMT
            // name was read; java.util.TimeZone returns GMT for an ID it cannot parse.
            if (!TextUtils.isEmpty(deviceTimeZone)) {
                this.deviceTimeZone = deviceTimeZone
            }
            if (!TextUtils.isEmpty(gmtTimeZone)) {
                mGmtTimeZone = gmtTimeZone.toString()
                listener?.onGetTimeZone(TimeZone.getTimeZone(gmtTimeZone))
            }

            LogUtils.i(TAG, "isDayLightTime = " + isDayLightTime + " ,deviceTimeZone = " + this.deviceTimeZone
                    + " ,gmtTimeZone = " + mGmtTimeZone)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * 解析回放回调类型
     */
    fun handlePlaybackCallback(data: ByteArray?, listener: MYPlaybackListener?) {
        data ?: return
        // Command code in bytes 0–3 and channel in bytes 4–7, both little-endian. This method has
        // no try/catch.
        val cmd = Packet.byteArrayToInt_Little(data, 0)
        val channel = Packet.byteArrayToInt_Little(data, 4)
        LogUtils.d(TAG, "收到回放回调结果... command = $cmd  ,channel = $channel")
        // Some codes share a result: 0 and 49 both report pause, and 20 and 50 both report
        // continue. Codes not listed produce no callback.
        when (cmd) {
            16 -> {
                LogUtils.i(TAG, "回放播放")
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_START, channel)
            }
            0, 49 -> {
                LogUtils.i(TAG, "回放暂停")
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_PAUSE, channel)
            }
            20, 50 -> {
                LogUtils.i(TAG, "回放暂停后恢复回放")
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_CONTINUE, channel)
            }
            1 -> {
                LogUtils.i(TAG, "回放停止")
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_STOP, channel)
            }
            5 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD, channel)
            4 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD_2, channel)
            22 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD_4, channel)
            23 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FORWARD_16, channel)
            7 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_END, channel)
            17 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_AUDIOOPEN, channel)
            18 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_AUDIOCLOSE, channel)

            21 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_EXCEP, channel)
            19 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_FILENOTFIND, channel)
            8 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.RECORD_PLAY_CROSS_DAY, channel)
            511 ->
                listener?.onGetPlaybackResult(PlayBackCommandEnum.USER_IPCAM_START, channel)
            else -> {
            }
        }
    }

    /**
     * 将下发的SD卡数据解析成javabean对象
     */
    fun parseSDCardData(data: ByteArray?): SDCapacityResp? {
        data ?: return null

        try {
            // Total at offset 40, free at 44 and the flag at 48, so at least 49 bytes are needed,
            // or 52 when the flag is 1. Shorter data throws, is caught, and gives null.
            val sdcard_total = Packet.byteArrayToInt_Little(data!!, 40)
            val sdcard_free = Packet.byteArrayToInt_Little(data!!, 44)
            val hasExtra = data!![48]//0:代表标准包  1:代表有额外数据，包含sd卡状态

            val capacityResp = SDCapacityResp()
            capacityResp.sdcard_total = sdcard_total
            capacityResp.sdcard_free = sdcard_free

            // Without extra data, status and reason keep whatever defaults SDCapacityResp gives
            // them.
            if (hasExtra.toInt() == 1) {//有额外数据
                val index1 = data!![49]
                val index2 = data!![50]
                val index3 = data!![51]    //保留字段

                capacityResp.sdcard_status = index1.toInt()
                capacityResp.sdcard_excepreason = index2.toInt()
            }
            return capacityResp
        } catch (e: Exception) {
            LogUtils.e(TAG, "获取设备信息回调(p2p) error ")
            return null
        }

    }


    fun parseSDCardState(data: ByteArray): SDCardStatusEnum {
        // Reads the same status byte at offset 49 that parseSDCardData reads when extra data is
        // present, with no length check. Codes 0 and 3 both map to normal, and anything outside
        // 0–4 counts as an exception state.
        return when(data!![49].toInt()) {

            0 -> SDCardStatusEnum.STATUS_NORMAL
            1 -> SDCardStatusEnum.STATUS_FORMATING
            2 -> SDCardStatusEnum.STATUS_EXCEPTION
            3 -> SDCardStatusEnum.STATUS_NORMAL
            4 -> SDCardStatusEnum.STATUS_NO
            else -> SDCardStatusEnum.STATUS_EXCEPTION
        }
    }


    /**
     * 回放文件搜索
     */
    fun searchPlayBackVideo(data: ByteArray?, searchStartTime: Long,listener: MYGetRecordFilesListListener?) {

        // Records build up in mPlaybackBeanList across packets. They are sorted and delivered
        // once, when byte 9 of a packet is 1; the list delivered is the listener's from then on.
        if (data != null && data.size > 16) {
            LogUtils.i(TAG, "获取到录像事件数据: searchStartTime = $searchStartTime isDayLightTime = $isDayLightTime")
            // This adjusted timestamp is used both to build the records and in the callback, so
            // the listener gets the same base the records were built from.
            val currentTimestamp = com.belvirex.androidmysdk.util.TimeUtils.tranDayLightTime(searchStartTime, isDayLightTime == 1)

            // The returned list is kept, and later packets add to it.
            mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, currentTimestamp)

            val endFlag = data[9]

            if (endFlag.toInt() == 1) {
                PlayerUtil.sort(mPlaybackBeanList)
                LogUtils.i(TAG, "playbackBeanList = ${Gson().toJson(mPlaybackBeanList)}")
                listener?.onGetRecordFilesList(mPlaybackBeanList,currentTimestamp)
                mPlaybackBeanList = ArrayList()
            }
        } else {
            LogUtils.e(TAG, "回放文件搜索 数据异常")
            // The fallback callback gets the unadjusted start time, and any records gathered from
            // earlier packets stay in the list for the next call.
            listener?.onGetRecordFilesList(ArrayList<PlaybackBean>(),searchStartTime)
        }
    }
}
