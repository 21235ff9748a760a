/*
 * Sends setting commands over HTTP instead of MQTT. send wraps the JSON text as a POST body to
 * DEVICE_SERVER_DOMAIN_9898 plus "/set" on the shared OkHttp client and queues it asynchronously.
 * The answer text is handed whole to MYSettingHelper.mMqttCallback.tranSettingResponseEvent, so it
 * is routed like an MQTT answer. Each named wrapper only forwards its message, and its listener if
 * it has one, to send; none of them builds or changes the JSON. Here the listener appears only in
 * the failure log.
 */
package com.belvirex.androidmysdk.help

import com.belvirex.androidmysdk.network.okhttp.OKHttpUtil
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant
import com.belvirex.androidmysdk.util.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The local-mode (LAN/AP) path of the settings: the same JSON command that goes over MQTT is
 * posted to the device's own server (/set), and its JSON answer is handled like an MQTT answer,
 * so it reaches the listener MYSettingHelper registered for it.
 */
object SettingCgiHelper {
    private const val TAG = "SettingCgiHelper"

    /** Posts one command; the listener was registered by the caller on the shared callback. */
    fun send(msg: String, listener: Any? = null) {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msg)
        val request = Request.Builder().url(DeviceConstant.DEVICE_SERVER_DOMAIN_9898 + "/set").post(body).build()
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks arrive off the
        // calling thread.
        OKHttpUtil.sOkHttpClient.newCall(request).enqueue(object : Callback {
            // A failure is only logged; nothing is passed to the shared callback, so no answer
            // arrives for this command.
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e(TAG, "cgi 设置失败 ${e.message}, listener = $listener")
            }

            override fun onResponse(call: Call, response: Response) {
                // A response with no body is dropped; any other body is handed on as text,
                // whatever the status code.
                val text = response.body()?.string() ?: return
                MYSettingHelper.mMqttCallback.tranSettingResponseEvent(text)
            }
        })
    }

    fun addPresetPointWithPointName(msg: String, listener: Any?) = send(msg, listener)
    fun changePresetModel(msg: String, listener: Any?) = send(msg, listener)
    fun delectPresetModel(msg: String, listener: Any?) = send(msg, listener)
    fun deviceGetPresetData(msg: String, listener: Any?) = send(msg, listener)
    fun getCruiseSettings(msg: String, listener: Any?) = send(msg, listener)
    fun getPrivacyMaskStatus(msg: String, listener: Any?) = send(msg, listener)
    fun setAllDayLightPatternTimePlanWithLightSchedule(msg: String, listener: Any?) = send(msg, listener)
    fun setCruiseSettings(msg: String, listener: Any?) = send(msg, listener)
    /**
     * Takes no listener, so the failure log shows listener = null.
     */
    fun setFlipMirror(msg: String) = send(msg)
    fun setLightPatternWithValue(msg: String, listener: Any?) = send(msg, listener)
    fun setMDSwitchWithValue(msg: String, listener: Any?) = send(msg, listener)
    fun setPDSensitivityWithValue(msg: String, listener: Any?) = send(msg, listener)
    fun setPDSwitchWithValue(msg: String, listener: Any?) = send(msg, listener)
    fun setPersonTrack(msg: String, listener: Any?) = send(msg, listener)
    fun setPresetModel(msg: String, listener: Any?) = send(msg, listener)
    fun setPrivacyMask(msg: String, listener: Any?) = send(msg, listener)
    fun setPushAlarmTypeWithPush_alarm_type(msg: String, listener: Any?) = send(msg, listener)
    fun setRecParameterWithRecType(msg: String, listener: Any?) = send(msg, listener)
    fun setSelectAlarmSoundWithValue(msg: String, listener: Any?) = send(msg, listener)
    fun setVideoRedMarkWithValue(msg: String, listener: Any?) = send(msg, listener)
    fun setWarmLightWithValue(msg: String, listener: Any?) = send(msg, listener)
}
