/*
 * Declares the contract for reading and changing a camera device's settings: setup, teardown, and
 * one call per setting or query, all declared without bodies. Most setting and query calls take a
 * MYDeviceInfo, the device mac and account, plus a typed listener that defaults to null, so a
 * caller may ignore the outcome. setMDSensitivityWithValue and setPDSensitivityWithValue also take
 * a nullable listener, but it has no default, so it must always be passed, even if only as null.
 * The cruise and privacy-mask calls replace MYDeviceInfo with an isP2p flag that defaults to false
 * and comes first, and their MYSettingSuccessListener is non-null, so callers must use named
 * arguments to rely on that default. getFlipMirror takes only info and a listener, with no mac or
 * account. Kotlin lets overriding implementations inherit these defaults but not redeclare them,
 * and the interface itself imposes no order between the init, setting and destroy calls.
 */
package com.belvirex.androidmysdk.init

import android.content.Context
import com.belvirex.androidmysdk.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.bean.MYCruiseSetting
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.mqtt.DeviceSettingUrlBean
import com.belvirex.androidmysdk.listener.MYSettingSuccessListener
import com.belvirex.androidmysdk.setting.alarmSound.MYSetAlarmSoundListener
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
import com.belvirex.androidmysdk.setting.messagePush.MYSetMessagePushTypeListener
import com.belvirex.androidmysdk.setting.motionArea.MYSetAreaListener
import com.belvirex.androidmysdk.setting.motionSensitivity.MYSetPDSensitivityListener
import com.belvirex.androidmysdk.setting.motionSwitch.MYSetMDListener
import com.belvirex.androidmysdk.setting.motionSwitch.MYSetPDSwitchListener
import com.belvirex.androidmysdk.setting.motionType.MYSetMotionTypeListener
import com.belvirex.androidmysdk.setting.notificationTimePlanExt.MYSetNotificationTimePlanExtListener
import com.belvirex.androidmysdk.setting.notificationTimePlanExt.NotificationTimePlanExtWithDisturbEnable
import com.belvirex.androidmysdk.setting.peopleTrack.MYPeopleTrackListener
import com.belvirex.androidmysdk.setting.preset.DeletePresetReq
import com.belvirex.androidmysdk.setting.preset.MYAddPresetListener
import com.belvirex.androidmysdk.setting.preset.MYDeletePresetListener
import com.belvirex.androidmysdk.setting.preset.MYGetPresetListener
import com.belvirex.androidmysdk.setting.preset.MYModifyPresetListener
import com.belvirex.androidmysdk.setting.preset.MYSetPresetListener
import com.belvirex.androidmysdk.setting.pricacyMask.PrivacyMaskGetResp
import com.belvirex.androidmysdk.setting.pricacyMask.PrivacyMaskSetResp
import com.belvirex.androidmysdk.setting.rebootCamera.FixedTimeRebootBean
import com.belvirex.androidmysdk.setting.rebootCamera.MYRebootCameraListener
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
import com.belvirex.androidmysdk.setting.warningVoice.MYSetWarningVoiceListener
import com.belvirex.androidmysdk.setting.warningVoice.MYWarningVoiceEnum
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiInfoListener
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiListListener
import com.belvirex.androidmysdk.setting.wifiSetting.MYSetWifiListener
import javax.net.ssl.SSLSocketFactory

/**
 *
 * 描述：MY_SETTING Interface
 */
interface MYSettingInterface {

    /**
     * Sets up from a single endpoint. It takes the url and host as separate strings, a
     * javax.net.ssl SSLSocketFactory from which TLS sockets can be made, and an array of NTP
     * server host names. Unlike the other overload it takes no account, even though every
     * per-device call below takes an account on each call.
     */
    fun initDeviceSetting(context: Context, mac: String, url: String, host: String, socketFactory: SSLSocketFactory, ntpServerHost: Array<String>)

    /**
     * Sets up from a list of DeviceSettingUrlBean entries together with the account, instead of a
     * single url and host with a socket factory. Kotlin picks this overload or the one above by
     * parameter types, so a four-argument call whose last argument is a List always resolves here.
     * The interface sets no rule for an empty list.
     */
    fun initDeviceSetting(context: Context, mac: String, account: String, urls: List<DeviceSettingUrlBean>)

    /**
     * Takes no mac or account, so it cannot name which device to release. Whatever it tears down
     * must be state held by the implementing object as a whole, not by one device.
     */
    fun settingDestroy()

    /**
     * 自动追踪
     */
    fun setAutoTrackWithValue(info: MYDeviceInfo, value: Int, mac: String, account: String, listener: MYAutoTrackListener? = null)

    /**
     * 获取灯泡摄像头接口
     */
    fun getCameraOnlineStatus(info: MYDeviceInfo,mac: String, account: String,listener: MYGetCameraOnlineStatusListener? = null)

    /**
     * 灯的开关
     * @hide
     */
    fun setLedStatusWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYLedStatusListener? = null)

    /**
     * 光模式设置
     * @see MYLightPatternEnum
     */
    fun setLightPatternWithValue(info: MYDeviceInfo,lightPattern: MYLightPatternEnum, mac: String, account: String,listener: MYSetLightPatternListener? = null)

    /**
     * 光模式开关设置全天，全天开，日落模式，日出模式
     * @param 模式 1 全天开，2 全天关 3 日落模式，4 日出模式
     */
    fun setAllDayLightPatternTimePlanWithLightSchedule(info: MYDeviceInfo,bean: LightScheduleBean, mac: String, account: String,listener: MYSetLightPatternTimeListener? = null)

    /**
     * 光模式开关设置自定义
     */
    fun setWarmLightWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYSetWarmLightListener? = null)

    /**
     * 设置WIFI 异步 会回调
     * @param value WIFI 拓扑板使能开关, 1 开启 0关闭
     */
    fun setWifiWithSSID(info: MYDeviceInfo,value:Int,mac: String, account: String,SSID:String,pwd:String,listener:MYSetWifiListener? = null)

    /**
     *  获取 WIFI 列表
     */
    fun getWifiList(info: MYDeviceInfo, mac: String, account: String, listener: MYGetWifiListListener? = null)

    /**
     * 获取 WIFI信息
     */
    fun getWifiInfo(info: MYDeviceInfo, mac: String, account: String, listener: MYGetWifiInfoListener? = null)

    /**
     * 录像策略设置
     */
    fun setRecParameterWithRecType(info: MYDeviceInfo, recType: RecordTypeEnum, mac: String, account: String, listener: MYSetRecTypeListener? = null)

    /**
     * 录像码流设置
     * 320 D码流标清 640 A码流高清/全高清
     */
    fun setRecStreamWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYRecStreamListener? = null)

    /**
     * 全天录像分段计划
     */
    fun setRecParameterExtWithRecType(info: MYDeviceInfo, bean: SetRecTimeBean, mac: String, account: String, listener: MYRecTimeListener? = null)

    /**
     * 事件录像前后截取时长设置
     */
    fun setVideoRedMarkWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYSetRecRedMarkListener? = null)

    /**
     * 设置移动侦测使能开关
     * @param
     * 0:关闭移动侦测 1:开启移动侦测
     */
    fun setMDSwitchWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYSetMDListener? = null)

    /**
     * 移动侦测类型
     * @param
     * 0: 方框，挖洞；1:九宫格
     */
    fun setDetectTypeWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYSetMotionTypeListener? = null)

    /**
     *  侦测区域
     * @param
     * 1:中 2:左上 3:上 4:右上 5:左 6:右 7:左下 8:下 9:右下
     */
    fun setMDetectAreaWithValue(info: MYDeviceInfo, value: Int, mac: String, account: String, listener: MYSetAreaListener? = null)

    /**
     * 移动侦测灵敏度
     * @param
     * 灵敏度分3档，1，2，3分别表示低中高，默认2
     */
    fun setMDSensitivityWithValue(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYSetMDListener?)

    /**
     * 报警推送类型设置
     * @param
     * 0 关闭报警 1 云脸 2 移动侦测 3:友好模式
     */
    fun setPushAlarmTypeWithPush_alarm_type(info: MYDeviceInfo,value: Int, mac: String, account: String,listener: MYSetMessagePushTypeListener? = null)

    /**
     * 设置声音告警阀值
     * @param
     * 10：1档 20：2档 30：3档 40：4档 50：5档 60：6档 65：6档 最高
     */
    fun setSelectAlarmSoundValueWithAlarm_volume(info: MYDeviceInfo, value: Int, volume: Int = 0,
                                                 mac: String, account: String, listener: MYSetAlarmSoundListener? = null)

    /**
     * 设置告警音开关
     * @param
     * 1，2，3，4，5，6，7， 其中7为最高
     */
    fun setSelectAlarmSoundWithValue(info: MYDeviceInfo,warningVoice: MYWarningVoiceEnum, mac: String, account: String,listener: MYSetWarningVoiceListener? = null)

    /**
     * 设置时区 MST7 衣索比亚
     * 华北 +8 MST-8
     */
    fun setTimeZoneWithValue(info: MYDeviceInfo, mac: String, account: String, timeZone: String, listener: MYSetTimeZoneListener? = null)

    /**
     * 部分云台相关摄像机 人物追踪 0(关闭) 3(开启)
     */
    fun setPersonTrackWithValue(info: MYDeviceInfo, value: Int, mac: String, account: String, listener: MYPeopleTrackListener? = null)

    /**
     * 获取 电量和充电状态
     * 放返回为-1，非电池设备，目前都不返回充电状态
     */
    fun getBatteryLevelAndChargingStatus(info: MYDeviceInfo, mac: String, account: String, listener: MYGetBatteryLevelAndChargingStatusListener? = null)

    /**
     * 设置人体侦测区域设置
     */
    fun setPersonDetectAreaWithValue(info: MYDeviceInfo, value: Int, mac: String, account: String, listener: MYSetAreaListener? = null)

    /**
     * 人体侦测使能开关
     * @param
     * 0:关闭人形侦测 1:开启人形侦测
     */
    fun setPDSwitchWithValue(info: MYDeviceInfo, value: Int, mac: String, account: String, listener: MYSetPDSwitchListener? = null)

    /**
     * 设置人体侦测灵敏度
     * @param
     * 1~6档
     */
    fun setPDSensitivityWithValue(info: MYDeviceInfo, value: Int, mac: String, account: String, listener: MYSetPDSensitivityListener?)

    /**
     * 获取摄像机存储卡内存容量
     */
    fun getSDCapacity(info: MYDeviceInfo, mac: String, account: String, listener: MYSdCapacityListener? = null)

    /**
     * 查询设备 SD 卡格式化状态 格式化未指知道失败或成功 再去再查询
     */
    fun getSDCardFormatProgress(info: MYDeviceInfo, mac: String, account: String, listener: MYSdCardFormatProgressListener? = null)

    /**
     *设备 SD 卡格式化
     */
    fun sendSDCardFormat(info: MYDeviceInfo, mac: String, account: String, listener: MYSdCardFormatListener? = null)

    /**
     *设备 重启
     */
    fun rebootCameraSystem(info: MYDeviceInfo, mac: String, account: String, bean: FixedTimeRebootBean? = null, listener: MYRebootCameraListener? = null)

    /**
     *设备 设置通知计划
     */
    fun setNotificationTimePlanExtWithDisturbEnable(info: MYDeviceInfo, enable: NotificationTimePlanExtWithDisturbEnable, mac: String, account: String, listener: MYSetNotificationTimePlanExtListener? = null)

    /**
     *设备 新增 设置预置点
     */
    fun addPresetPointWithPointName(info: MYDeviceInfo, mac: String, account: String, pointName: String, listener: MYAddPresetListener? = null)

    /**
     *设备 获取预置点
     */
    fun deviceGetPresetData(info: MYDeviceInfo, mac: String, account: String, listener: MYGetPresetListener? = null)

    /**
     *设备 设置预置点
     */
    fun setPresetModel(info: MYDeviceInfo, arg: Int, mac: String, account: String, listener: MYSetPresetListener? = null)

    /**
     *设备 调整预置点
     */
    fun changePresetModel(info: MYDeviceInfo, id: Int, mac: String, account: String, name: String, listener: MYModifyPresetListener? = null)

    /**
     *设备 删除预置点
     */
    fun deletePresetModel(info: MYDeviceInfo, deletePresetReq: List<DeletePresetReq.PtzCoordinateBean>, mac: String, account: String, listener: MYDeletePresetListener? = null)

    /**
     * 获取设备 巡航信息
     */
    fun getCruiseSettings(isP2p: Boolean = false, mac: String, account: String, listener: MYSettingSuccessListener<CruiseSettingsResp>)

    /**
     * 设置设备 修改一键巡航
     */
    fun setCruiseSettings(isP2p: Boolean = false, mac: String, account: String, cruiseSetM: MYCruiseSetting? = null,
                          cruiseSetMode: MYCruiseSetting? = null, listener: MYSettingSuccessListener<CruiseSettingsResp>)

    /**
     * 设置设备 修改固件
     */
    fun setFirmwareUpdateWithNewVersion(info: MYDeviceInfo, mac: String, account: String,accountPswd:String,fileUrl:String,updateMode:String,listener: MYUpdateFirmwareListener? = null)

    /**
     * 获取设备 掩模状态
     */
    fun getPrivacyMaskStatus(isP2p: Boolean = false, mac: String, account: String, listener: MYSettingSuccessListener<PrivacyMaskGetResp>)

    /**
     * 设置设备 掩模路数接口
     */
    fun setPrivacyMask(isP2p: Boolean = false, mac: String, account: String, privacyMask: Int, privacyMaskData: String?, privacyMaskInfo: String?, listener: MYSettingSuccessListener<PrivacyMaskSetResp>)

    /**
     * 设置设备 镜像
     */
    fun setFlipMirror(info: MYDeviceInfo, flipMirrorEnum: FlipMirrorEnum, mac: String, account: String, listener: MYFlipMirrorListener? = null)

    /**
     * 获取设备 镜像
     */
    fun getFlipMirror(info: MYDeviceInfo, listener: MYFlipMirrorListener?)

}
