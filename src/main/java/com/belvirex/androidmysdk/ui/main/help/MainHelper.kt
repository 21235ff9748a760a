/*
 * Turns a list of DeviceInfoResponse into device setting parameters and passes them to
 * MYSettingImpl.initDeviceSetting, either one entry per device or from the first device only. Each
 * device's MQTT topic is MqttConstant.subscriptionTopicPre plus its deviceId. Its SSL socket
 * factory comes from PlayUtil for its clusterId.
 */
package com.belvirex.androidmysdk.ui.main.help

import android.content.Context
import com.belvirex.androidmysdk.bean.mqtt.DeviceSettingUrlBean
import com.belvirex.androidmysdk.bean.mqtt.MqttConstant
import com.belvirex.androidmysdk.impl.MYSettingImpl
import com.belvirex.androidmysdk.ui.main.bean.DeviceInfoResponse
import com.belvirex.androidmysdk.util.LogUtils
import com.raldatro.lib_mqtt.help.PlayUtil

class MainHelper {

    private val TAG: String = LogUtils.getTAGName(MainHelper::class.simpleName)

    companion object {
        // Created on first access under a lock, so concurrent callers get the same instance.
        val instance: MainHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainHelper()
        }
    }

    /**
     * 按设备列表初始化多地址设备设置
     */
    private fun initMultUrlSetting(
        deviceInfoList: List<DeviceInfoResponse>,
        appProjectId: String,
        token: String,
        context: Context
    ) {
        val settingUrlList = mutableListOf<DeviceSettingUrlBean>()
        deviceInfoList.forEach { deviceInfo ->
            val socketFactory = PlayUtil.getInstance(context).getSSLSocketFactory(deviceInfo.clusterId) // SSL 证书加密
            val subscriptionTopic = arrayOf(MqttConstant.subscriptionTopicPre + deviceInfo.deviceId) //mqtt订阅的topic
            // One entry per device in list order, with duplicates kept.
            settingUrlList.add(DeviceSettingUrlBean(deviceInfo.serverUri, socketFactory, subscriptionTopic))
        }
        MYSettingImpl.initDeviceSetting(context, appProjectId, token, settingUrlList)
    }

    /**
     * 用列表中第一个设备初始化单地址设备设置
     */
    private fun initSingleUrlSetting(
        deviceInfoList: List<DeviceInfoResponse>,
        appProjectId: String,
        token: String,
        context: Context
    ) {
        // An empty list throws IndexOutOfBoundsException here, outside the try, and every entry
        // after the first is ignored.
        val deviceInfo = deviceInfoList[0]
        val subscriptionTopic = arrayOf(MqttConstant.subscriptionTopicPre + deviceInfo.deviceId)
        try{
            val socketFactory = PlayUtil.getInstance(context).getSSLSocketFactory(deviceInfo.clusterId) // SSL 证书加密

            MYSettingImpl.initDeviceSetting(
                context,
                appProjectId,
                token,
                deviceInfo.serverUri,
                socketFactory,
                subscriptionTopic
            )
        }catch (e: java.lang.Exception){
            // Any exception from the socket factory lookup or the initialization call is rethrown
            // unchecked, with the original as cause.
            throw RuntimeException(e)
        }
    }
}
