/*
 * Sends camera setting commands and queries to devices, either as JSON over MQTT or, for some of
 * them, as JSON handed to SettingCgiHelper, and it owns the MQTT clients that carry them.
 * initDeviceSetting creates one MqttAndroidClient per broker URI, connects it, and subscribes the
 * given topics in the block passed to the connect call. mqttDestroy disconnects, unbinds and
 * forgets every client. Each request method hands its listener to the shared MMqttCallback, builds
 * a bean with a numeric cmd, serializes it with Gson, and sends it to SettingCgiHelper or to the
 * client whose server URI matches. initDeviceSetting must therefore run before any MQTT request
 * can be sent.
 */
package com.belvirex.androidmysdk.help

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.belvirex.androidmysdk.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.bean.MYCruiseSetting
import com.belvirex.androidmysdk.bean.mqtt.DeviceSettingUrlBean
import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean2
import com.belvirex.androidmysdk.listener.MYSettingSuccessListener
import com.belvirex.androidmysdk.setting.alarmSound.MYSetAlarmSoundListener
import com.belvirex.androidmysdk.setting.alarmSound.PublicMqttAlarmSoundBean
import com.belvirex.androidmysdk.setting.autoTrack.MYAutoTrackListener
import com.belvirex.androidmysdk.setting.batteryLevelAndChargingStatus.MYGetBatteryLevelAndChargingStatusListener
import com.belvirex.androidmysdk.setting.cameraOnlineStatus.MYGetCameraOnlineStatusListener
import com.belvirex.androidmysdk.setting.cruiseSettings.CruiseSettingsResp
import com.belvirex.androidmysdk.setting.flipMirror.MYFlipMirrorListener
import com.belvirex.androidmysdk.setting.ledStatus.MYLedStatusListener
import com.belvirex.androidmysdk.setting.lightPattern.LightScheduleBean
import com.belvirex.androidmysdk.setting.lightPattern.MYLightPatternEnum
import com.belvirex.androidmysdk.setting.lightPattern.MYSetLightPatternListener
import com.belvirex.androidmysdk.setting.lightPattern.MYSetLightPatternTimeListener
import com.belvirex.androidmysdk.setting.lightPattern.MYSetWarmLightListener
import com.belvirex.androidmysdk.setting.lightPattern.PublicMqttLightPatternTimeBean
import com.belvirex.androidmysdk.setting.messagePush.MYSetMessagePushTypeListener
import com.belvirex.androidmysdk.setting.messagePush.PublicMqttMessagePushTypeBean
import com.belvirex.androidmysdk.setting.motionArea.MYSetAreaListener
import com.belvirex.androidmysdk.setting.motionSensitivity.MYSetPDSensitivityListener
import com.belvirex.androidmysdk.setting.motionSwitch.MYSetMDListener
import com.belvirex.androidmysdk.setting.motionSwitch.MYSetPDSwitchListener
import com.belvirex.androidmysdk.setting.motionType.MYSetMotionTypeListener
import com.belvirex.androidmysdk.setting.notificationTimePlanExt.MYSetNotificationTimePlanExtListener
import com.belvirex.androidmysdk.setting.notificationTimePlanExt.NotificationTimePlanExtWithDisturbEnable
import com.belvirex.androidmysdk.setting.peopleTrack.MYPeopleTrackListener
import com.belvirex.androidmysdk.setting.preset.AddPresetReq
import com.belvirex.androidmysdk.setting.preset.DeletePresetReq
import com.belvirex.androidmysdk.setting.preset.MYAddPresetListener
import com.belvirex.androidmysdk.setting.preset.MYDeletePresetListener
import com.belvirex.androidmysdk.setting.preset.MYGetPresetListener
import com.belvirex.androidmysdk.setting.preset.MYModifyPresetListener
import com.belvirex.androidmysdk.setting.preset.MYSetPresetListener
import com.belvirex.androidmysdk.setting.preset.ModifyPresetReq
import com.belvirex.androidmysdk.setting.preset.SetPresetReq
import com.belvirex.androidmysdk.setting.pricacyMask.PrivacyMaskGetResp
import com.belvirex.androidmysdk.setting.pricacyMask.PrivacyMaskSetResp
import com.belvirex.androidmysdk.setting.rebootCamera.FixedTimeRebootBean
import com.belvirex.androidmysdk.setting.rebootCamera.MYRebootCameraListener
import com.belvirex.androidmysdk.setting.rebootCamera.TimingRestartBean
import com.belvirex.androidmysdk.setting.recStream.MYRecStreamListener
import com.belvirex.androidmysdk.setting.recStream.MYRecTimeListener
import com.belvirex.androidmysdk.setting.recStream.MYSetRecRedMarkListener
import com.belvirex.androidmysdk.setting.recStream.MYSetRecTypeListener
import com.belvirex.androidmysdk.setting.recStream.RecordTypeEnum
import com.belvirex.androidmysdk.setting.recStream.SetRecTimeBean
import com.belvirex.androidmysdk.setting.sdCapacity.MYSdCapacityListener
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatListener
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatProgressListener
import com.belvirex.androidmysdk.setting.timeZone.MYSetTimeZoneListener
import com.belvirex.androidmysdk.setting.updateFirmware.MYUpdateFirmwareListener
import com.belvirex.androidmysdk.setting.updateFirmware.PublicMqttUpdateFirmwareBean
import com.belvirex.androidmysdk.setting.warningVoice.MYSetWarningVoiceListener
import com.belvirex.androidmysdk.setting.warningVoice.MYWarningVoiceEnum
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiInfoListener
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiListListener
import com.belvirex.androidmysdk.setting.wifiSetting.MYSetWifiListener
import com.belvirex.androidmysdk.setting.wifiSetting.PublicMqttSetWifiBean
import com.belvirex.androidmysdk.ui.local_model.ScheduleBean
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.toMap
import com.valradex.MMqttCallback
import com.raldatro.lib_mqtt.help.MqttHelp

import java.util.ArrayList

import javax.net.ssl.SSLSocketFactory

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

/**
 * MQTT 用于MQTT 协议的相机（设置模块）
 *
 */
object MYSettingHelper {

    /**
     * Log tag built from this object's simple class name. Every LogUtils call in this object
     * passes it.
     */
    private val TAG = LogUtils.getTAGName(MYSettingHelper::class.simpleName)

    /**
     * Parallel lists: entry i of the options list holds the connect options for the client at
     * entry i of the client list. Both are only ever appended together, and mqttDestroy clears
     * both together.
     */
    private var mqttConnectOptionsList = ArrayList<MqttConnectOptions>()
    private var mqttAndroidClientList = ArrayList<MqttAndroidClient>()
    /**
     * One callback instance is set on every client created here, so messages from all brokers
     * arrive at the same object. The request methods register their listeners on this object. It
     * is internal, so other classes in the module reach this same instance.
     */
    internal val mMqttCallback: MMqttCallback = MMqttCallback()

    /**
     * 服务端配置地址
     *
     * @param list List<DeviceSettingUrlBean> 每项包含 serverUri 与 SSLSocketFactory
     */
    private fun initMqtt(context: Context, username: String, mqttPwd: String, list: List<DeviceSettingUrlBean>) {
        // Creates one client per server entry. An empty list adds nothing, and the connect loop
        // that follows then connects no client.
        for (e in list) {
            // Client id is the username followed by the current time in milliseconds. For example,
            // username "cam" read at 1234 ms gives "cam1234".
            val send_clientId = username + System.currentTimeMillis()
            // Connect options come from MqttHelp.mqttInit, built from the credentials and this
            // entry's SSL socket factory. They are only stored here and are used later, when
            // initDeviceSetting connects the client at the same index.
            val mqttConnectOptions = MqttHelp.mqttInit(context, username, mqttPwd, e.sslSocketFactory)
            val mqttAndroidClient = MqttAndroidClient(context, e.serverUri, send_clientId)
            // The options and the client are appended one right after the other, so index i in
            // both lists refers to the same broker. initDeviceSetting reads both lists by that
            // shared index.
            mqttConnectOptionsList.add(mqttConnectOptions)
            mqttAndroidClientList.add(mqttAndroidClient)
            // The shared callback is attached before any connect is attempted, so the client
            // already has it when MqttHelp.mqttConnect runs.
            mqttAndroidClient.setCallback(mMqttCallback)
        }
    }

    /**
     * 服务端配置地址
     *
     * @param uri String serverUri url地址
     */
    private fun initMqtt(context: Context, uri: String, username: String, mqttPwd: String, socketFactory: SSLSocketFactory) {
        // Same id scheme as the list overload: the username followed by
        // System.currentTimeMillis(). For example, "cam" at 5000 ms gives "cam5000".
        val send_clientId = username + System.currentTimeMillis()
        val mqttConnectOptions = MqttHelp.mqttInit(context, username, mqttPwd, socketFactory)
        // The client is created here but not connected. initDeviceSetting connects it afterward,
        // using the options stored at the same list index.
        val mqttAndroidClient = MqttAndroidClient(context, uri, send_clientId)
        mqttConnectOptionsList.add(mqttConnectOptions)
        mqttAndroidClientList.add(mqttAndroidClient)
        mqttAndroidClient.setCallback(mMqttCallback)
    }

    private fun mqttIsConnect(mqttAndroidClient: MqttAndroidClient): Boolean {
        // Reads the Paho client's isConnected flag. subscribeToTopic, publishMessage and
        // mqttDestroy use it as their guard before acting on a client.
        return mqttAndroidClient.isConnected
    }

    /**
     * 新增预置位 cmd = 66485
     *
     * @param name String
     * @param publishTopic String
     * @param listener MYAddPresetListener?
     */
    fun addPresetPointWithPointName(
            isCgi: Boolean = false,
            name: String,
            publishTopic: String,
            serverUri: String,
            listener: MYAddPresetListener?
    ) {
        // The listener is registered on the shared callback before the request is built, on both
        // paths. On the CGI path it is also passed straight to SettingCgiHelper.
        mMqttCallback.setAddPresetListener(listener)
        val req = AddPresetReq()
        // The request carries only the cmd and the new preset's name. The device's reply is what
        // reports the result, through the listener.
        req.cmd = 66485
        req.name = name
        val gson = Gson()
        val msg = gson.toJson(req)
        // With isCgi true, the JSON goes to SettingCgiHelper and publishTopic and serverUri are
        // ignored. Otherwise it is published on the client whose URI equals serverUri.
        if (isCgi) {
            LogUtils.i(TAG, "新增云台预置位 cgi ,msg = $msg")
            SettingCgiHelper.addPresetPointWithPointName(msg, listener)
        } else {
            LogUtils.i(TAG, "新增云台预置位, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 修改预置位 cmd = 66489
     *
     * @param coordinateID Int
     * @param name String
     * @param publishTopic String
     * @param listener MYModifyPresetListener?
     */
    fun changePresetModel(
            isCgi: Boolean = false,
            coordinateID: Int,
            name: String,
            publishTopic: String,
            serverUri: String,
            listener: MYModifyPresetListener?
    ) {
        // Same pattern as adding a preset, but the request also names the existing preset by
        // coordinateID, so both the id and the new name are sent.
        mMqttCallback.setModifyPresetListener(listener)
        val req = ModifyPresetReq()
        req.cmd = 66489
        req.coordinateID = coordinateID
        req.name = name
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "修改云台预置点 cgi ,msg = $msg")
            SettingCgiHelper.changePresetModel(msg, listener)
        } else {
            LogUtils.i(TAG, "修改云台预置点, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 删除预置位 cmd = 66490
     *
     * @param coordinateIDList List<DeletePresetReq.PtzCoordinateBean>
     * @param publishTopic String
     * @param listener MYDeletePresetListener?
     */
    fun deletePresetModel(
            isCgi: Boolean = false,
            coordinateIDList: List<DeletePresetReq.PtzCoordinateBean>,
            publishTopic: String,
            serverUri: String,
            listener: MYDeletePresetListener?
    ) {
        mMqttCallback.setDeletePresetListener(listener)
        val req = DeletePresetReq()
        req.cmd = 66490
        // The whole list goes into ptz_coordinate in one message, so several presets are deleted
        // in a single request. An empty list is still serialized and sent.
        req.ptz_coordinate = coordinateIDList
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "删除预置点 cgi ,msg = $msg")
            // The CGI path goes through SettingCgiHelper.delectPresetModel with the same JSON the
            // MQTT path would publish.
            SettingCgiHelper.delectPresetModel(msg, listener)
        } else {
            LogUtils.i(TAG, "删除预置点, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 获取云台预置位 cmd = 66486
     *
     * @param publishTopic String
     * @param listener MYGetPresetListener?
     */
    fun deviceGetPresetData(
            isCgi: Boolean = false,
            publishTopic: String,
            serverUri: String,
            listener: MYGetPresetListener?
    ) {
        // A query with no parameters: PublicMqttBean with only cmd set, serialized the same way
        // for CGI and MQTT.
        mMqttCallback.setGetPresetListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66486
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "获取云台预置位 cgi ,msg = $msg")
            SettingCgiHelper.deviceGetPresetData(msg, listener)
        } else {
            LogUtils.i(TAG, "获取云台预置位, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 获取电池电量以及充电状态 cmd = 66432
     *
     * @param publishTopic String
     * @param listener MYGetBatteryLevelAndChargingStatusListener?
     */
    fun getBatteryLevelAndChargingStatus(
            publishTopic: String,
            serverUri: String,
            listener: MYGetBatteryLevelAndChargingStatusListener?
    ) {
        // This query has no CGI branch and always goes through publishMessage. If no client
        // matches serverUri, nothing is sent, but the listener stays registered.
        mMqttCallback.setBatteryLevelAndChargingStatusListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66432
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "获取电池电量以及充电状态, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 获取设备在线状态 cmd = 66525
     *
     * @param publishTopic String
     * @param listener MYGetCameraOnlineStatusListener?
     */
    fun getCameraOnlineStatus(
            publishTopic: String,
            serverUri: String,
            listener: MYGetCameraOnlineStatusListener?
    ) {
        // MQTT-only query with just a cmd. The listener is set on the shared callback before
        // publishing.
        mMqttCallback.setCameraOnlineStatusListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66525
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "获取设备在线状态, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 获取巡航设置
     *
     * @param isCgi Boolean
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSettingSuccessListener<CruiseSettingsResp>
     */
    fun getCruiseSettings(isCgi: Boolean, publishTopic: String, serverUri: String, listener: MYSettingSuccessListener<CruiseSettingsResp>) {
        // The listener is assigned as a property of the callback, so a later call to
        // getCruiseSettings replaces it. Unlike most methods here, isCgi has no default value.
        mMqttCallback.getCruiseSettingListener = listener
        val req = PublicMqttBean()
        // 66552 is the read request. setCruiseSettings writes with 66487 for one cruise or 66551
        // for two.
        req.cmd = 66552
        val msg = Gson().toJson(req)
        if (isCgi) {
            SettingCgiHelper.getCruiseSettings(msg, listener)
        } else {
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 获取隐私区域开关状态
     *
     * @param isCgi Boolean 是否为CGI
     * @param publishTopic String mqtt 请求Topic
     * @param serverUri String mqtt serverUri
     * @param listener MYSettingSuccessListener<PrivacyMaskGetResp>
     */
    fun getPrivacyMaskStatus(
            isCgi: Boolean,
            publishTopic: String,
            serverUri: String,
            listener: MYSettingSuccessListener<PrivacyMaskGetResp>
    ) {
        val gson = Gson()
        val req = PublicMqttBean()
        req.cmd = 66458
        val msg = gson.toJson(req)
        // The listener reaches the shared callback only on the MQTT path. On the CGI path it is
        // passed straight to SettingCgiHelper and the callback's getPrivacyMaskListener is left as
        // it was.
        if (isCgi) {
            SettingCgiHelper.getPrivacyMaskStatus(msg, listener)
        } else {
            mMqttCallback.getPrivacyMaskListener = listener
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 获取sd卡容量信息、sd卡状态
     *
     * @param publishTopic String
     * @param listener MYSdCapacityListener
     */
    fun getSDCapacity(
            publishTopic: String,
            serverUri: String,
            listener: MYSdCapacityListener?
    ) {
        // MQTT-only query. The reply carries both capacity and card status, through the one
        // listener registered here.
        mMqttCallback.setSdCapacityListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66418
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "获取SD卡容量信息、SD卡状态, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 获取sd卡格式化进度 cmd = 66456
     * 说明：轮询执行此指令，查看sd卡格式化进度
     *
     * @param publishTopic String
     * @param listener MYSdCardFormatProgressListener?
     */
    fun getSDCardFormatProgress(
            publishTopic: String,
            serverUri: String,
            listener: MYSdCardFormatProgressListener?
    ) {
        // Only sends one progress query per call. To follow a format started with sendSDCardFormat
        // (cmd 66354), call this repeatedly; each call registers the same listener again.
        mMqttCallback.setSdCardFormatProgressListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66456
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "获取sd卡格式化进度, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 检测设备端的WiFi信号强度信息 cmd = 66524
     *
     * @param publishTopic String
     * @param listener MYGetWifiInfoListener?
     */
    fun getWifiInfo(
            publishTopic: String,
            serverUri: String,
            listener: MYGetWifiInfoListener?
    ) {
        // MQTT-only query. The listener is registered on the shared callback before the message is
        // published.
        mMqttCallback.setGetWifiInfoListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66524
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "检测设备端的WiFi信号强度信息, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 获取设备端的WiFi列表 cmd = 66416
     *
     * @param publishTopic String
     * @param listener MYGetWifiListListener?
     */
    fun getWifiList(
            publishTopic: String,
            serverUri: String,
            listener: MYGetWifiListListener?
    ) {
        // MQTT-only query for the networks the device can see. It is a different cmd from
        // getWifiInfo (66524), which is about signal strength.
        mMqttCallback.setGetWifiListListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66416
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "获取设备端的WiFi列表, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 初始化mqtt
     *
     * @param serverUri String 服务端
     * @param username String 账号
     * @param mqttPwd String 密码
     * @param subscriptionTopics Array<String> 需要订阅的 Topic
     */
    fun initDeviceSetting(
            context: Context,
            username: String,
            mqttPwd: String,
            serverUri: String,
            sslSocketFactory: SSLSocketFactory,
            subscriptionTopics: Array<String>
    ) {
        LogUtils.i(TAG, "InitDeviceSetting ,serverUri = $serverUri")
        // An empty serverUri returns before any client is created, so the lists are unchanged and
        // nothing is connected.
        if (TextUtils.isEmpty(serverUri)) return
        // 初始化参数
        val start = mqttConnectOptionsList.size
        // Appends exactly one client and its options. For example, with one client already stored,
        // start is 1, end becomes 2, and the loop below runs only for i = 1.
        initMqtt(context, serverUri, username, mqttPwd, sslSocketFactory)
        // Loops only over the client created by this call. Clients from earlier calls keep
        // their existing connections and subscriptions.
        val end = mqttConnectOptionsList.size
        for (i in start until end) {
            val mqttAndroidClient: MqttAndroidClient = mqttAndroidClientList[i]
            val connOpts: MqttConnectOptions = mqttConnectOptionsList[i]
            // Connects with the options stored at the same index. The trailing block is where
            // subscribing happens, so topics are subscribed only from within that block.
            MqttHelp.mqttConnect(
                mqttAndroidClient,
                connOpts
            ) {
                // Every client created by this overload subscribes to the same subscriptionTopics
                // array passed to initDeviceSetting.
                subscribeToTopic(
                    subscriptionTopics,
                    mqttAndroidClient
                )
            }
        }
    }

    /**
     * mqtt销毁
     *
     * 每个不需要mqtt连接的地方，必须执行MQTTHelper销毁方法！
     */
    fun mqttDestroy() {
        // Clients that are currently connected are disconnected. Every client then releases its
        // service binding, and both lists are cleared so a later init starts fresh.
        for (mqttClient in mqttAndroidClientList) {
            if (mqttIsConnect(mqttClient)) {
                MqttHelp.disconnect(
                    mqttClient
                )
            }
            // This runs for every client, connected or not, before the lists are cleared.
            mqttClient.unregisterResources()
        }
        mqttAndroidClientList.clear()
        mqttConnectOptionsList.clear()
    }

    /**
     * 订阅Topic
     *
     */
    private fun subscribeToTopic(subscriptionTopics: Array<String>, mqttAndroidClient: MqttAndroidClient) {
        // Subscribes only if the client reports connected. If the connect block runs while the
        // client is not connected, it returns silently and nothing here retries.
        if (mqttIsConnect(mqttAndroidClient))
            // The empty trailing lambda means the subscribe result is not acted on in this object.
            MqttHelp.subscribeToTopic(subscriptionTopics, mqttAndroidClient) {}
    }

    /**
     * 通过 serverUri 对应的客户端发布消息（仅在已连接时发送）
     */
    fun publishMessage(msg: String, publishTopic: String, serverUri: String) {
        for (e in mqttAndroidClientList) {
            if (e.serverURI.equals(serverUri)) {
                // A client that is found but not connected drops the message. publishMessage
                // reports no error and does not queue it.
                if (mqttIsConnect(e)) {
                    MqttHelp.publishMessage(e, msg, publishTopic)
                }
                // Returns after the first match, connected or not. If the same URI was initialized
                // twice, only the earlier client is used. With no match, the loop ends and nothing
                // is sent.
                return
            }
        }
    }

    /**
     * 重启设备 cmd = 66371
     *
     * @param publishTopic String
     * @param fixedTimeRebootBean bean 空 是重启设备；bean 有值 是定时重启设备
     * @param listener MYRebootCameraListener?
     */
    fun rebootCameraSystem(
            publishTopic: String,
            serverUri: String,
            fixedTimeRebootBean: FixedTimeRebootBean? = null,
            listener: MYRebootCameraListener?
    ) {
        // One listener covers both reboot variants, and it is registered before either message is
        // built.
        mMqttCallback.setRebootCameraListener(listener)
        // A null bean sends a plain reboot (cmd 66371). A non-null bean sends a scheduled reboot
        // (cmd 66511) with the bean under fixed_time_reboot_setting.
        val msg = if (fixedTimeRebootBean == null) {
            val req = PublicMqttBean()
            req.cmd = 66371
            val gson = Gson()
            val json = gson.toJson(req)
            LogUtils.i(TAG, "重启设备, cmd = ${req.cmd}")
            json
        } else {
            // 定时重启
            val req = TimingRestartBean()
            req.cmd = 66511
            req.fixed_time_reboot_setting = fixedTimeRebootBean
            val gson = Gson()
            val json = gson.toJson(req)
            LogUtils.i(TAG, "定时重启设备, cmd = ${req.cmd}")
            json
        }
        // Both variants are MQTT-only. There is no CGI branch for rebooting.
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * SD卡格式化 cmd = 66354
     *
     * @param publishTopic String
     * @param listener MYSdCardFormatListener?
     */
    fun sendSDCardFormat(
            publishTopic: String,
            serverUri: String,
            listener: MYSdCardFormatListener?
    ) {
        // Starts a format with a single MQTT message. Progress is read afterward with
        // getSDCardFormatProgress.
        mMqttCallback.setSDCardFormatListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66354
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "SD卡格式化, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置定时全彩模式-灯光时间计划(开始时间-结束时间) cmd = 66438
     *
     * @param isCgi Boolean 是否为CGI
     * @param lightScheduleBean LightScheduleBean bean
     * @param publishTopic String String
     * @param listener MYSetLightPatternTimeListener? 监听
     */
    fun setAllDayLightPatternTimePlanWithLightSchedule(
            isCgi: Boolean,
            lightScheduleBean: LightScheduleBean,
            publishTopic: String,
            serverUri: String,
            listener: MYSetLightPatternTimeListener?
    ) {
        mMqttCallback.setLightPatternTimeListener(listener)
        // The schedule is nested under light_schedule, in a bean type of its own. The same JSON is
        // used for both the CGI and MQTT paths.
        val req = PublicMqttLightPatternTimeBean()
        req.cmd = 66438
        req.light_schedule = lightScheduleBean
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置定时全彩模式-灯光时间计划(开始时间-结束时间) cgi , msg = $msg")
            SettingCgiHelper.setAllDayLightPatternTimePlanWithLightSchedule(msg, listener)
        } else {
            LogUtils.i(TAG, "设置定时全彩模式-灯光时间计划(开始时间-结束时间), cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 自动追踪开关 cmd = 66402
     *
     * @param value Int
     * @param publishTopic String
     * @param listener MYAutoTrackListener?
     */
    fun setAutoTrackWithValue(
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYAutoTrackListener?
    ) {
        // value is copied into the request as given. Nothing here checks its range; the device
        // interprets it.
        mMqttCallback.setAutoTrackListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66402
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "自动追踪开关, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置巡航
     *
     * @param isCgi Boolean
     * @param cruiseSetting1 MYCruiseSetting? cruise_setting，为空时不发送
     * @param cruiseSetting2 MYCruiseSetting? cruise_setting 可空，需要使用双巡航时使用
     * @param publishTopic String
     * @param serverUri String
     * @param setCruiseSettingListener MYSettingSuccessListener<CruiseSettingsResp>?
     */
    fun setCruiseSettings(
            isCgi: Boolean = false,
            cruiseSetting1: MYCruiseSetting?,
            cruiseSetting2: MYCruiseSetting?,
            publishTopic: String,
            serverUri: String,
            setCruiseSettingListener: MYSettingSuccessListener<CruiseSettingsResp>?
    ) {
        // A null first cruise returns before the listener is registered and before any message is
        // built, so the call does nothing.
        cruiseSetting1 ?: return
        // The bean is turned into a mutable map so that cruise_setting can carry either one object
        // or a list. The cmd key written below sets the cmd that is sent.
        val req = PublicMqttBean().toMap()
        // The choice depends only on cruiseSetting2. For example, (a, null) sends cmd 66487 with
        // cruise_setting = a, and (a, b) sends cmd 66551 with cruise_setting = [a, b].
        if (cruiseSetting2 == null) {
            // 把巡航1设置给设备
            req["cmd"] = 66487
            req["cruise_setting"] = cruiseSetting1
        } else {
            // 把巡航1和巡航2一起设置给设备
            req["cmd"] = 66551
            req["cruise_setting"] = arrayListOf(cruiseSetting1, cruiseSetting2)
        }
        val gson = Gson()
        val msg = gson.toJson(req)
        // The listener is assigned only after the message is built. A null listener here also
        // replaces whatever listener was set before.
        mMqttCallback.setCruiseSettingListener = setCruiseSettingListener
        if (isCgi) {
            SettingCgiHelper.setCruiseSettings(msg, setCruiseSettingListener)
        } else {
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置移动侦测检测类型 cmd = 66467
     *
     * @param value Int
     * @param publishTopic String
     * @param listener MYSetMotionTypeListener?
     */
    fun setDetectTypeWithValue(
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetMotionTypeListener?
    ) {
        // Registers the motion-type listener and sends value unchanged. Nothing here checks which
        // detect types are valid.
        mMqttCallback.setMotionTypeListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66467
        req.value = value

        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置侦测类型, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 升级设备固件 cmd = 66400
     *
     * @param urlPath String
     * @param version String
     * @param md5 String
     * @param publishTopic String
     * @param listener MYUpdateFirmwareListener?
     */
    fun setFirmwareUpdateWithNewVersion(
            urlPath: String,
            version: String,
            md5: String,
            publishTopic: String,
            serverUri: String,
            listener: MYUpdateFirmwareListener?
    ) {
        // version, url_path and md5 are copied into the request exactly as given. Nothing here
        // downloads the file or checks the checksum.
        mMqttCallback.setUpdateFirmwareListener(listener)
        val req = PublicMqttUpdateFirmwareBean()
        req.cmd = 66400
        req.version = version
        req.url_path = urlPath
        req.md5 = md5
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "升级设备固件, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置图像翻转 cmd = 66352
     *
     * @param isCgi Boolean 是否为CGI
     * @param flipMirrorEnum FlipMirrorEnum 翻转方式
     * @param publishTopic String 请求topic
     * @param serverUri String 请求serverUri
     * @param listener MYFlipMirrorListener? 结果监听
     */
    fun setFlipMirror(
            isCgi: Boolean = false,
            flipMirrorEnum: FlipMirrorEnum,
            publishTopic: String,
            serverUri: String,
            listener: MYFlipMirrorListener? = null
    ) {
        // The enum's code becomes value. The listener is registered only on the MQTT path, and the
        // CGI path receives only the JSON.
        val req = PublicMqttBean()
        req.cmd = 66352
        req.value = flipMirrorEnum.code
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置图像翻转, cmd = ${req.cmd}")
        if (isCgi) {
            SettingCgiHelper.setFlipMirror(msg)
        } else {
            mMqttCallback.setFlipMirrorListener(listener)
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置指示灯（LED）开关 cmd = 66390
     *
     * @param value Int 0：关；1：开
     * @param publishTopic String
     * @param listener MYLedStatusListener?
     */
    fun setLedStatusWithValue(
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYLedStatusListener?
    ) {
        // value is sent as given; the existing doc lists 0 and 1 as its meanings. MQTT only.
        mMqttCallback.setLedStatusListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66390
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置指示灯（LED）开关, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置灯光模式 cmd = 66435
     *
     * @param isCgi Boolean 是否为CGI指令
     * @param mMYLightPatternEnum MYLightPatternEnum 灯光模式
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetLightPatternListener?
     */
    fun setLightPatternWithValue(
            isCgi: Boolean,
            mMYLightPatternEnum: MYLightPatternEnum,
            publishTopic: String,
            serverUri: String,
            listener: MYSetLightPatternListener?
    ) {
        // The enum's code is sent as value. The same listener goes to the callback and to
        // SettingCgiHelper on the CGI path.
        mMqttCallback.setLightPatternListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66435
        req.value = mMYLightPatternEnum.code
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置灯光模式, cgi")
            SettingCgiHelper.setLightPatternWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "设置灯光模式, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置移动侦测灵敏度 cmd = 66338
     *
     * @param isCgi Boolean
     * @param value Int  1=低，2=中，3=高，4=自定义
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetMDListener?
     */
    fun setMDSensitivityWithValue(
            isCgi: Boolean = false,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetMDListener?
    ) {
        // Sends cmd 66338 and registers through setMDListener, just as setMDSwitchWithValue does.
        // The CGI path also calls SettingCgiHelper.setMDSwitchWithValue.
        mMqttCallback.setMDListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66338
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置移动侦测灵敏度, cgi")
            SettingCgiHelper.setMDSwitchWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "设置移动侦测灵敏度, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置移动侦测开关 cmd = 66338
     *
     * @param isCgi Boolean
     * @param value Int 0=关,1=开
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetMDListener?
     */
    fun setMDSwitchWithValue(
            isCgi: Boolean = false,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetMDListener?
    ) {
        // Shares cmd 66338 and setMDListener with setMDSensitivityWithValue. Both methods build a
        // PublicMqttBean with only cmd and value set.
        mMqttCallback.setMDListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66338
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置移动侦测开关, cgi")
            SettingCgiHelper.setMDSwitchWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "设置移动侦测开关, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置移动侦测区域 cmd = 66387
     *
     * @param value Int
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetAreaListener?
     */
    fun setMDetectAreaWithValue(
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetAreaListener?
    ) {
        // Uses setAreaListener, the same registration call as setPersonDetectAreaWithValue. What
        // tells the two apart on the wire is the cmd: 66387 here, 66470 there.
        mMqttCallback.setAreaListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66387
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置移动侦测区域, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 消息推送(免打扰)时间段 cmd = 66454
     *
     * @param msgPushBean NotificationTimePlanExtWithDisturbEnable
     * @param publishTopic String
     * @param listener MYSetNotificationTimePlanExtListener?
     */
    fun setNotificationTimePlanExtWithDisturbEnable(
            msgPushBean: NotificationTimePlanExtWithDisturbEnable,
            publishTopic: String,
            serverUri: String,
            listener: MYSetNotificationTimePlanExtListener?
    ) {
        mMqttCallback.setNotificationTimePlanExtListener(listener)
        // Writes the cmd into the caller's bean, so the object passed in is changed and still
        // carries 66454 after the call.
        msgPushBean.cmd = 66454
        val gson = Gson()
        val msg = gson.toJson(msgPushBean)
        LogUtils.i(TAG, "消息推送时间段, cmd = ${msgPushBean.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置人形灵敏度 cmd = 88009
     *
     * @param isCgi Boolean
     * @param value Int 1=低，2=中，3=高，4=自定义
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetPDSensitivityListener?
     */
    fun setPDSensitivityWithValue(
            isCgi: Boolean = false,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetPDSensitivityListener?
    ) {
        // Uses cmd 88009, which lies outside the 66xxx range the other commands here use. On the
        // CGI path the same listener is also passed on.
        mMqttCallback.setPDSensitivityListener(listener)
        val req = PublicMqttBean()
        req.cmd = 88009
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置人形侦测灵敏度, cgi")
            SettingCgiHelper.setPDSensitivityWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "设置人形侦测灵敏度, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置人形侦测开关 cmd = 66436
     *
     * @param isCgi Boolean
     * @param value Int 0=关,1=开
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetPDSwitchListener?
     */
    fun setPDSwitchWithValue(
            isCgi: Boolean = false,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetPDSwitchListener?
    ) {
        // value is sent unchanged. The listener is registered on the callback for both the CGI and
        // MQTT paths.
        mMqttCallback.setPDSwitchListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66436
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置人形侦测开关, cgi")
            SettingCgiHelper.setPDSwitchWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "设置人形侦测开关, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置人型侦测区域 cmd = 66470
     *
     * @param value Int
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetAreaListener?
     */
    fun setPersonDetectAreaWithValue(
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetAreaListener?
    ) {
        // Registers through setAreaListener, like setMDetectAreaWithValue, and sends cmd 66470
        // with value unchanged.
        mMqttCallback.setAreaListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66470
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置人型侦测区域, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置人形追踪开关 cmd = 66479
     *
     * @param isCgi Boolean
     * @param value Int
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYPeopleTrackListener?
     */
    fun setPersonTrackWithValue(
            isCgi: Boolean,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYPeopleTrackListener?
    ) {
        // Unlike most switches here, isCgi has no default. On the CGI path the request goes
        // through SettingCgiHelper.setPersonTrack.
        mMqttCallback.setPeopleTrackListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66479
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "人形追踪开关, cgi")
            SettingCgiHelper.setPersonTrack(msg, listener)
        } else {
            LogUtils.i(TAG, "人形追踪开关, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置摄像机镜头到指定预置位 cmd = 66491
     *
     * @param isCgi Boolean
     * @param coordinateID Int 预设点 ID
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetPresetListener?
     */
    fun setPresetModel(
            isCgi: Boolean = false,
            coordinateID: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetPresetListener?
    ) {
        mMqttCallback.setPresetListener(listener)
        val req = SetPresetReq()
        // Only the target preset's coordinateID is sent. The device moves the lens to the stored
        // position named by that id.
        req.cmd = 66491
        req.coordinateID = coordinateID
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "转动到指定云台预置点 cgi ,msg = $msg")
            SettingCgiHelper.setPresetModel(msg, listener)
        } else {
            LogUtils.i(TAG, "转动到指定云台预置点, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置隐私区域
     *
     * @param isCgi Boolean 是否为CGI
     * @param publishTopic String 请求mqtt Topic
     * @param serverUri String Broker地址
     * @param ptzHideMode Int 隐私模式
     * @param startTime String? 开始时间 例如：18:00
     * @param endTime String? 结束时间 例如：09:00
     * @param listener MYSettingSuccessListener<PrivacyMaskSetResp> 结果监听
     */
    fun setPrivacyMask(
            isCgi: Boolean,
            publishTopic: String,
            serverUri: String,
            ptzHideMode: Int,
            startTime: String?,
            endTime: String?,
            listener: MYSettingSuccessListener<PrivacyMaskSetResp>
    ) {
        // Builds a weekly schedule. week1 starts empty and gains at most one range.
        val ptzHideSchedule = ScheduleBean()
        ptzHideSchedule.week1 = arrayListOf()
        // Both times must be non-empty. For example, "18:00" and "09:00" give week = [1..7] and
        // week1 = ["18:00-09:00"]. If either is null or empty, week1 stays empty and week keeps
        // ScheduleBean's own value.
        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            // 开始、结束时间都有值时，一周每天使用同一时间段
            ptzHideSchedule.week = mutableListOf(1, 2, 3, 4, 5, 6, 7)
            ptzHideSchedule.week1.add(
                    "$startTime-$endTime"
            )
        }
        // week2 through week7 point to the same list instance as week1, so every day serializes
        // with the same range, or with none.
        ptzHideSchedule.week2 = ptzHideSchedule.week1
        ptzHideSchedule.week3 = ptzHideSchedule.week1
        ptzHideSchedule.week4 = ptzHideSchedule.week1
        ptzHideSchedule.week5 = ptzHideSchedule.week1
        ptzHideSchedule.week6 = ptzHideSchedule.week1
        ptzHideSchedule.week7 = ptzHideSchedule.week1
        val req = PublicMqttBean()
        req.cmd = 66457
        // The bean is turned into a map so the two privacy keys can be added next to cmd without a
        // dedicated request type.
        val msg = req.toMap()
        msg["ptz_hide_mode"] = ptzHideMode
        msg["ptz_hide_schedule"] = ptzHideSchedule
        val gson = Gson()
        val msgCgi = gson.toJson(msg)
        if (isCgi) {
            SettingCgiHelper.setPrivacyMask(msgCgi, listener)
        } else {
            // The listener is registered on the callback only for MQTT. The CGI path passes it
            // straight to SettingCgiHelper.
            mMqttCallback.setPrivacyMaskListener = listener
            publishMessage(msgCgi, publishTopic, serverUri)
        }
    }

    /**
     * 设置推送消息类型 cmd = 66526
     *
     * @param isCgi Boolean 是否为 CGI
     * @param pushAlarmType Int 推送消息类型
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetMessagePushTypeListener?
     */
    fun setPushAlarmTypeWithPush_alarm_type(
            isCgi: Boolean,
            pushAlarmType: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetMessagePushTypeListener?
    ) {
        mMqttCallback.setMessagePushTypeListener(listener)
        val req = PublicMqttMessagePushTypeBean()
        req.cmd = 66526
        // The push type goes in its own field, push_alarm_type, not in value. It is sent unchanged
        // on either path.
        req.push_alarm_type = pushAlarmType
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置推送消息类型 cgi ,msg = $msg")
            SettingCgiHelper.setPushAlarmTypeWithPush_alarm_type(msg, listener)
        } else {
            LogUtils.i(TAG, "设置推送消息类型 cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置录像时间计划 cmd = 66404
     *
     * @param setRecTimeBean SetRecTimeBean 录像时间计划
     * @param publishTopic String
     * @param listener MYRecTimeListener?
     */
    fun setRecParameterExtWithRecType(
            setRecTimeBean: SetRecTimeBean,
            publishTopic: String,
            serverUri: String,
            listener: MYRecTimeListener?
    ) {
        mMqttCallback.setRecTimeListener(listener)
        // Writes cmd 66404 into the caller's bean, which is changed by the call. All other
        // schedule fields are sent as the caller set them.
        setRecTimeBean.cmd = 66404
        val gson = Gson()
        val msg = gson.toJson(setRecTimeBean)
        LogUtils.i(TAG, "设置录像时间计划, cmd = ${setRecTimeBean.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置录像类型 cmd = 66478
     * 录像时间计划，时间参数还需要单独设置
     *
     * @param isCgi Boolean 是否为CGI
     * @param recordTypeEnum recordTypeEnum 录像类型
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetRecTypeListener?
     */
    fun setRecParameterWithRecType(
            isCgi: Boolean,
            recordTypeEnum: RecordTypeEnum,
            publishTopic: String,
            serverUri: String,
            listener: MYSetRecTypeListener?
    ) {
        mMqttCallback.setRecTypeListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66478
        // Only the record type's code is sent. The recording time plan is set separately with
        // setRecParameterExtWithRecType.
        req.value = recordTypeEnum.code
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置录像类型, cgi")
            SettingCgiHelper.setRecParameterWithRecType(msg, listener)
        } else {
            LogUtils.i(TAG, "设置录像类型, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置录像码流(清晰度) cmd = 66340
     *
     * @param value Int 0高清/主码流 1标清/子码流
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYRecStreamListener?
     */
    fun setRecStreamWithValue(
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYRecStreamListener?
    ) {
        mMqttCallback.setRecStreamListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66340
        // value selects the stream as given. Nothing here checks its range, and there is no CGI
        // branch.
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置录像码流(清晰度), cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置报警音声量大小 cmd = 66528
     *
     * @param alarmVolume alarm_volume
     * @param listeningTest 收听测试(0=未测试,1=测试）
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetAlarmSoundListener?
     */
    fun setSelectAlarmSoundValueWithAlarm_volume(
            alarmVolume: Int,
            listeningTest: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetAlarmSoundListener?
    ) {
        mMqttCallback.setAlarmSoundListener(listener)
        val bean = PublicMqttAlarmSoundBean()
        bean.cmd = 66528
        // Volume and the listening-test flag are sent together in one message. Both are copied
        // unchanged from the arguments.
        bean.alarm_volume = alarmVolume
        bean.listening_test = listeningTest
        val gson = Gson()
        val msg = gson.toJson(bean)
        LogUtils.i(TAG, "设置警戒声音量大小, cmd = ${bean.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 选择警戒声音 cmd = 66433
     *
     * @param isCgi Boolean 是否为CGI
     * @param mYWarningVoiceEnum MYWarningVoiceEnum 警戒音种类
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetWarningVoiceListener?
     */
    fun setSelectAlarmSoundWithValue(
            isCgi: Boolean,
            mYWarningVoiceEnum: MYWarningVoiceEnum,
            publishTopic: String,
            serverUri: String,
            listener: MYSetWarningVoiceListener?
    ) {
        mMqttCallback.setWarningVoiceListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66433
        // The enum's code becomes value. The listener is registered before the branch, so it is
        // set for both paths.
        req.value = mYWarningVoiceEnum.code
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "选择警戒声音, cgi")
            SettingCgiHelper.setSelectAlarmSoundWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "选择警戒声音, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置时区 cmd = 66357
     *
     * @param timeZoneValue String 时区值
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetTimeZoneListener?
     */
    fun setTimeZoneWithValue(
            timeZoneValue: String,
            publishTopic: String,
            serverUri: String,
            listener: MYSetTimeZoneListener?
    ) {
        mMqttCallback.setSetTimeZoneListener(listener)
        // Uses PublicMqttBean2 because value here is a String, which PublicMqttBean's value, an
        // Int elsewhere, cannot hold.
        val req = PublicMqttBean2()
        req.cmd = 66357
        req.value = timeZoneValue
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "设置时区, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    /**
     * 设置录像标红开关 cmd = 66476
     *
     * @param isCgi Boolean
     * @param value Int 0:关;1:开
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetRecRedMarkListener?
     */
    fun setVideoRedMarkWithValue(
            isCgi: Boolean = false,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetRecRedMarkListener?
    ) {
        mMqttCallback.setRecRedMarkListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66476
        // value is sent unchanged. The existing doc gives 0 as off and 1 as on; nothing here
        // checks it.
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "录像标红开关设置, cgi")
            SettingCgiHelper.setVideoRedMarkWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "录像标红开关设置, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 设置暖光灯(白光灯 ) cmd = 66434
     *
     * @param isCgi Boolean
     * @param value Int 0=不开启,1=定时,2=手动
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetWarmLightListener?
     */
    fun setWarmLightWithValue(
            isCgi: Boolean = false,
            value: Int,
            publishTopic: String,
            serverUri: String,
            listener: MYSetWarmLightListener?
    ) {
        mMqttCallback.setWarmLightListener(listener)
        val req = PublicMqttBean()
        req.cmd = 66434
        // value is sent unchanged on either path. The CGI log line prints the full JSON, while the
        // MQTT log prints only the cmd.
        req.value = value
        val gson = Gson()
        val msg = gson.toJson(req)
        if (isCgi) {
            LogUtils.i(TAG, "设置暖光灯 cgi ,msg = $msg")
            SettingCgiHelper.setWarmLightWithValue(msg, listener)
        } else {
            LogUtils.i(TAG, "设置暖光灯, cmd = ${req.cmd}")
            publishMessage(msg, publishTopic, serverUri)
        }
    }

    /**
     * 变更设备端的WiFi热点 cmd = 66417
     *
     * @param ssid String WiFi名称
     * @param password String WiFi密码
     * @param publishTopic String
     * @param serverUri String
     * @param listener MYSetWifiListener?
     */
    fun setWifiWithSSID(
            encType: Int,
            ssid: String,
            password: String,
            publishTopic: String,
            serverUri: String,
            listener: MYSetWifiListener?
    ) {
        mMqttCallback.setWifiListener(listener)
        val req = PublicMqttSetWifiBean()
        req.cmd = 66417
        // The encryption type, SSID and password all go into one JSON message. The log line prints
        // only the cmd.
        req.enctype = encType
        req.ssid = ssid
        req.password = password
        val gson = Gson()
        val msg = gson.toJson(req)
        LogUtils.i(TAG, "变更设备端的WiFi热点, cmd = ${req.cmd}")
        publishMessage(msg, publishTopic, serverUri)
    }

    fun initDeviceSetting(
            context: Context,
            username: String,
            mqttPwd: String,
            deviceSettingUrlList: List<DeviceSettingUrlBean>
    ) {
        // Unlike the single-URI overload, there is no empty-URI check. An empty list adds no
        // clients, so the loop below does not run.
        LogUtils.i(TAG, "InitDeviceSetting")
        // 初始化参数
        val start = mqttConnectOptionsList.size
        // Appends one client per list entry. For example, with 2 clients stored and 3 entries
        // passed, start is 2, end is 5, the loop runs i = 2, 3, 4, and it reads entries 0, 1, 2.
        initMqtt(context, username, mqttPwd, deviceSettingUrlList)
        // As in the single-URI overload, this loops only over the clients added by this call.
        val end = mqttConnectOptionsList.size
        for (i in start until end) {
            val mqttAndroidClient: MqttAndroidClient = mqttAndroidClientList[i]
            val connOpts: MqttConnectOptions = mqttConnectOptionsList[i]
            // Entry (i - start) of deviceSettingUrlList belongs to client i.
            val subscriptionTopics = deviceSettingUrlList[i - start].subscriptionTopics
            MqttHelp.mqttConnect(
                mqttAndroidClient,
                connOpts
            ) {
                // The !! runs inside the connect block, so an entry with null subscriptionTopics
                // throws a NullPointerException only when that block is invoked, not during
                // initDeviceSetting itself.
                subscribeToTopic(
                    subscriptionTopics!!,
                    mqttAndroidClient
                )
            }
        }
    }
}
