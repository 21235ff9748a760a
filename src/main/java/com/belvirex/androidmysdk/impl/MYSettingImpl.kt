/*
 * Turns each settings request into at most one call on one of three helpers, picked from the
 * device's type and mode flags. No method here returns a value: results come back through the
 * listener objects passed in. The methods follow a few patterns. Some pass isLocalMode straight to
 * MYSettingHelper. Some work only remotely and log an error and return in local mode. Others split
 * local calls between TUTKLiveOptionHelper and RtcLiveOptionHelper and send remote ones to
 * MYSettingHelper. Four methods take a bare isLocalMode flag instead of a MYDeviceInfo and skip
 * every device-type check. The object holds no state beyond its log tag, and it forwards setup and
 * teardown to MYSettingHelper.
 */
package com.belvirex.androidmysdk.impl

import android.content.Context

import com.belvirex.androidmysdk.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.bean.MYCruiseSetting
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.mqtt.DeviceSettingUrlBean
import com.belvirex.androidmysdk.help.MYSettingHelper
import com.belvirex.androidmysdk.help.RtcLiveOptionHelper
import com.belvirex.androidmysdk.help.TUTKLiveOptionHelper
import com.belvirex.androidmysdk.init.MYSettingInterface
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
import com.belvirex.androidmysdk.util.LogUtils

import javax.net.ssl.SSLSocketFactory

/**
 * Singleton front for device settings. Each call routes on device type and isLocalMode. Outside
 * local mode, requests go through MYSettingHelper using publishTopic and serverUri. In local mode,
 * requests go to TUTKLiveOptionHelper for Belvirex devices, keyed by deviceId, or to
 * RtcLiveOptionHelper for RTC devices, which takes the whole deviceInfo. In some calls the local
 * flag is instead handed to MYSettingHelper to decide.
 */
object MYSettingImpl : MYSettingInterface {

    /**
     * Built from the class's simple name through LogUtils the first time the object is used. It
     * tags the error logs written when a call is refused because of local mode or device kind.
     */
    private val TAG = LogUtils.getTAGName(MYSettingImpl::class.simpleName);

    /**
     * 新增预设点位
     */
    override fun addPresetPointWithPointName(
        deviceInfo: MYDeviceInfo, publishTopic: String,
        serverUri: String, name: String, listener: MYAddPresetListener?
    ) {
        // Devices that are neither Belvirex nor RTC are dropped silently, with no log and no listener
        // call. The local flag is passed through, so MYSettingHelper chooses the channel for both
        // modes.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // The argument order differs from this method's own parameters: name comes before
            // publishTopic and serverUri here. All three are Strings, so a mix-up would still
            // compile. Check the order against MYSettingHelper whenever either signature changes.
            MYSettingHelper.addPresetPointWithPointName(deviceInfo.isLocalMode, name, publishTopic, serverUri, listener)
        }
    }

    /**
     * 修改预设点位
     */
    override fun changePresetModel(
        deviceInfo: MYDeviceInfo, index: Int,
        publishTopic: String, serverUri: String, name: String, listener: MYModifyPresetListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // As with adding a preset, the order is rearranged for the helper: index and name come
            // first, then the topic and URI.
            MYSettingHelper.changePresetModel(deviceInfo.isLocalMode, index, name, publishTopic, serverUri, listener)
        }
    }

    /**
     * 删除预设点位
     */
    override fun deletePresetModel(
        deviceInfo: MYDeviceInfo,
        coordinateIDList: List<DeletePresetReq.PtzCoordinateBean>,
        publishTopic: String, serverUri: String, listener: MYDeletePresetListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // The coordinate list is handed over as is. This layer does not check it for emptiness
            // or duplicates, so any such handling rests with MYSettingHelper.
            MYSettingHelper.deletePresetModel(deviceInfo.isLocalMode, coordinateIDList, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设备获取预设点位信息
     */
    override fun deviceGetPresetData(
        deviceInfo: MYDeviceInfo,
        publishTopic: String,
        serverUri: String,
        listener: MYGetPresetListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // Although this only reads data, it is still gated on device type, so an unknown type
            // gets no reply on the listener.
            MYSettingHelper.deviceGetPresetData(deviceInfo.isLocalMode, publishTopic, serverUri, listener)
        }
    }

    /**
     * 获取电量、充电状态
     */
    override fun getBatteryLevelAndChargingStatus(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYGetBatteryLevelAndChargingStatusListener?
    ) {
        // All three must hold: a Belvirex or RTC device, not local mode, and a low-power device.
        // Every other case, including an unknown device type, only logs an error, and the listener
        // is never called.
        if (deviceInfo.isBelvirexOrRtcDevice() && !deviceInfo.isLocalMode && deviceInfo.lowPowerDevice) {
            // The local case is excluded by the test above, so no mode flag is passed; the request
            // depends only on publishTopic and serverUri.
            MYSettingHelper.getBatteryLevelAndChargingStatus(publishTopic, serverUri,listener)
        } else {
            LogUtils.e(TAG, "该方法目前只支持非单机模式和低功耗设备")
        }
    }

    /**
     * 获取相机在线状态
     */
    override fun getCameraOnlineStatus(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYGetCameraOnlineStatusListener?
    ) {
        // Same gate as the battery query: remote mode and low-power Belvirex or RTC devices only;
        // anything else logs and never calls the listener.
        if (deviceInfo.isBelvirexOrRtcDevice() && !deviceInfo.isLocalMode && deviceInfo.lowPowerDevice) {
            MYSettingHelper.getCameraOnlineStatus(publishTopic, serverUri, listener)
        } else {
            LogUtils.e(TAG, "该方法目前只支持非单机模式和低功耗设备")
        }
    }

    /**
     * 获取相机巡航
     */
    override fun getCruiseSettings(
        isLocalMode: Boolean, publishTopic: String, serverUri: String,
        listener: MYSettingSuccessListener<CruiseSettingsResp>
    ) {
        // No MYDeviceInfo is taken, so no device-type or low-power check happens. The caller's
        // isLocalMode alone decides the channel inside MYSettingHelper. The listener here is
        // non-null, unlike most of the listeners in this object.
        MYSettingHelper.getCruiseSettings(isLocalMode, publishTopic, serverUri, listener)
    }


    /**
     * 获取翻转和镜像
     */
    override fun getFlipMirror(deviceInfo: MYDeviceInfo, listener: MYFlipMirrorListener?) {
        // Flip and mirror are read only through the local helpers. A Belvirex device goes to
        // TUTKLiveOptionHelper by deviceId in either mode, and an RTC device goes to
        // RtcLiveOptionHelper. There is no remote path and no topic or URI parameter. Any other
        // device type falls through both tests and nothing happens.
        if (deviceInfo.isBelvirexDevice()) {
            TUTKLiveOptionHelper.getFlipMirror(deviceInfo.deviceId, listener)
        } else if (deviceInfo.isRTCDevice()) {
            RtcLiveOptionHelper.getFlipMirror(deviceInfo, listener)
        }
    }

    /**
     * 获取隐私遮蔽
     */
    override fun getPrivacyMaskStatus(
        isLocalMode: Boolean, publishTopic: String, serverUri: String,
        listener: MYSettingSuccessListener<PrivacyMaskGetResp>
    ) {
        // Same shape as getCruiseSettings: the caller's isLocalMode is used as given, and no
        // device check is made.
        MYSettingHelper.getPrivacyMaskStatus(isLocalMode, publishTopic, serverUri, listener)

    }

    /**
     * 获取SD卡容量
     */
    override fun getSDCapacity(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYSdCapacityListener?
    ) {
        if (deviceInfo.isBelvirexDevice()) {
            // A Belvirex device in local mode returns with no log and no listener call. An RTC device
            // in local mode is queried through RtcLiveOptionHelper instead. Outside local mode
            // both types share the MYSettingHelper path.
            if (deviceInfo.isLocalMode) {
                return
            }
            // Reached only when the Belvirex device is outside local mode. It is the same remote
            // call the RTC branch makes below.
            MYSettingHelper.getSDCapacity(publishTopic, serverUri, listener)
        } else if (deviceInfo.isRTCDevice()) {
            if (deviceInfo.isLocalMode) {
                RtcLiveOptionHelper.getSDCapacity(deviceInfo, listener)
            } else {
                MYSettingHelper.getSDCapacity(publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 查询SD卡格式化进度
     */
    override fun getSDCardFormatProgress(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYSdCardFormatProgressListener?
    ) {
        // This query works only remotely. In local mode it logs and returns before anything is
        // sent, so the listener gets nothing. An unknown device type returns without even a log.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "该方法不支持单机模式")
                return
            }
            // There is no local helper branch here, unlike sendSDCardFormat, which can start a
            // format locally.
            MYSettingHelper.getSDCardFormatProgress(publishTopic, serverUri, listener)
        }
    }

    /**
     * 获取Wifi信息
     */
    override fun getWifiInfo(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYGetWifiInfoListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                // The remote-only methods log one of two messages for the local case. The wording
                // differs, but the effect is the same: return without a callback.
                LogUtils.e(TAG, "暂不支持单机模式设置")
                return
            }
            // No mode flag is passed because the local case has already returned above.
            MYSettingHelper.getWifiInfo(publishTopic, serverUri, listener)
        }
    }

    /**
     * 刷新wifi列表
     */
    override fun getWifiList(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYGetWifiListListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "暂不支持单机模式设置")
                return
            }
            // Refreshing the list takes the same remote-only path as getWifiInfo. The two calls
            // share no state in this object, so either can be made first.
            MYSettingHelper.getWifiList(publishTopic, serverUri, listener)
        }
    }

    /**
     * 初始化 Setting
     */
    override fun initDeviceSetting(
        context: Context,
        username: String,
        mqttPwd: String,
        serverUri: String,
        sslSocketFactory: SSLSocketFactory,
        subscriptionTopics: Array<String>
    ) {
        // Forwards every argument unchanged. This overload takes one serverUri and an
        // SSLSocketFactory, while the overload at the end of the object takes a list of
        // DeviceSettingUrlBean instead.
        MYSettingHelper.initDeviceSetting(
            context,
            username,
            mqttPwd,
            serverUri,
            sslSocketFactory,
            subscriptionTopics
        )
    }


    /**
     * 重启相机
     */
    override fun rebootCameraSystem(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        bean: FixedTimeRebootBean?, listener: MYRebootCameraListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "暂不支持单机模式设置")
                return
            }
            // bean may be null and is passed through unchanged. What a null bean means for the
            // reboot is decided by MYSettingHelper.
            MYSettingHelper.rebootCameraSystem(publishTopic, serverUri, bean, listener)
        }
    }

    /**
     * 发送SD卡格式化
     */
    override fun sendSDCardFormat(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        listener: MYSdCardFormatListener?
    ) {
        // Formatting, unlike the progress query, is allowed in local mode. It is split by device
        // type between the two local helpers, and remote mode goes through MYSettingHelper.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.sendSDCardFormat(deviceInfo.deviceId, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.sendSDCardFormat(deviceInfo, listener)
                }
            } else {
                // getSDCardFormatProgress refuses local mode, so a format started through a local
                // helper has no progress query through this object.
                MYSettingHelper.sendSDCardFormat(publishTopic, serverUri, listener)
            }
        }
    }


    /**
     * 设置全天灯光计划灯光方案
     */
    override fun setAllDayLightPatternTimePlanWithLightSchedule(
        deviceInfo: MYDeviceInfo, lightScheduleBean: LightScheduleBean,
        publishTopic: String, serverUri: String, listener: MYSetLightPatternTimeListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // The schedule call passes isLocalMode through, so the split between local and remote
            // happens inside MYSettingHelper rather than here.
            MYSettingHelper.setAllDayLightPatternTimePlanWithLightSchedule(
                deviceInfo.isLocalMode, lightScheduleBean,
                publishTopic, serverUri, listener
            )
        }
    }


    /**
     * 设置追踪
     */
    override fun setAutoTrackWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYAutoTrackListener?
    ) {
        // Tracking is split here rather than in MYSettingHelper. Local calls go to the TUTK or RTC
        // helper, and only remote calls use publishTopic and serverUri.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setAutoTrackWithValue(deviceInfo.deviceId, value, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setAutoTrackWithValue(deviceInfo, value, listener)
                }
            } else {
                // The remote call gets no mode flag. The value is forwarded without any range
                // check in every branch.
                MYSettingHelper.setAutoTrackWithValue(value, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 设置相机巡航
     */
    override fun setCruiseSettings(
        isLocalMode: Boolean, publishTopic: String,
        serverUri: String, setting: MYCruiseSetting?,
        secondSetting: MYCruiseSetting?, listener: MYSettingSuccessListener<CruiseSettingsResp>
    ) {
        // Both settings are nullable and are handed on together with the caller's mode flag. In
        // this call they come before publishTopic and serverUri.
        MYSettingHelper.setCruiseSettings(isLocalMode, setting, secondSetting, publishTopic, serverUri, listener)
    }

    /**
     * 设置侦测类型
     */
    override fun setDetectTypeWithValue(
        deviceInfo: MYDeviceInfo, type: Int,
        publishTopic: String, serverUri: String, listener: MYSetMotionTypeListener?
    ) {
        // type is an Int forwarded with no validation in any branch, so an out-of-range value
        // reaches whichever helper is chosen.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setDetectTypeWithValue(deviceInfo.deviceId, type, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setDetectTypeWithValue(deviceInfo, type, listener)
                }
            } else {
                MYSettingHelper.setDetectTypeWithValue(type, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 软件更新
     */
    override fun setFirmwareUpdateWithNewVersion(
        deviceInfo: MYDeviceInfo, publishTopic: String, serverUri: String,
        md5: String, urlPath: String, version: String, listener: MYUpdateFirmwareListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // Updates work only remotely. A local-mode request is logged and dropped before the
            // URL, version or checksum is used.
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "暂不支持单机模式设置")
                return
            }
            // md5, urlPath and version are all Strings, and they go out as urlPath, version, md5.
            // That is a different order from this method's parameters, and the compiler cannot
            // catch a swap.
            MYSettingHelper.setFirmwareUpdateWithNewVersion(urlPath, version, md5, publishTopic, serverUri, listener)
        }
    }


    /**
     * 设置翻转和镜像
     */
    override fun setFlipMirror(
        deviceInfo: MYDeviceInfo, flipMirrorEnum: FlipMirrorEnum,
        publishTopic: String, serverUri: String, listener: MYFlipMirrorListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setFlipMirror(deviceInfo.deviceId, flipMirrorEnum, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setFlipMirror(deviceInfo, flipMirrorEnum, listener)
                }
            } else {
                // The literal false equals isLocalMode in this branch. The same helper method is
                // called with true for unrecognised local devices below, so the flag is what tells
                // the two calls apart.
                MYSettingHelper.setFlipMirror(false, flipMirrorEnum, publishTopic, serverUri, listener)
            }
        } else {
            // A device that is neither Belvirex nor RTC is handled only in local mode. It goes
            // through MYSettingHelper with the local flag true and no listener, so the caller
            // never gets a callback. Outside local mode nothing is sent and nothing is logged.
            if (deviceInfo.isLocalMode) {
                MYSettingHelper.setFlipMirror(true, flipMirrorEnum, publishTopic, serverUri)
            }
        }
    }

    /**
     * 设置智能灯
     */
    override fun setLedStatusWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYLedStatusListener?
    ) {
        // Same local split as setAutoTrackWithValue, with value forwarded unchecked to whichever
        // helper is picked.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setLedStatusWithValue(deviceInfo.deviceId, value, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setLedStatusWithValue(deviceInfo, value, listener)
                }
            } else {
                MYSettingHelper.setLedStatusWithValue(value, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 设置灯光模式
     */
    override fun setLightPatternWithValue(
        deviceInfo: MYDeviceInfo, mMYLightPatternEnum: MYLightPatternEnum,
        publishTopic: String, serverUri: String, listener: MYSetLightPatternListener?
    ) {
        // The pattern arrives as an enum, so only its defined constants can be sent. Mode handling
        // is left to MYSettingHelper.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setLightPatternWithValue(
                deviceInfo.isLocalMode, mMYLightPatternEnum,
                publishTopic, serverUri, listener
            )
        }
    }

    /**
     * 设置移动侦测灵敏度
     */
    override fun setMDSensitivityWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetMDListener?
    ) {
        // Sensitivity and the switch below both pass the mode flag on and use the same listener
        // type, MYSetMDListener.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setMDSensitivityWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置移动侦测开关
     */
    override fun setMDSwitchWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetMDListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setMDSwitchWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置移动监测侦测区域
     */
    override fun setMDetectAreaWithValue(
        deviceInfo: MYDeviceInfo, value: Int, publishTopic: String,
        serverUri: String, listener: MYSetAreaListener?
    ) {
        // The detection area uses the local split, unlike motion sensitivity and the motion
        // switch, which leave the mode to MYSettingHelper.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setMDetectAreaWithValue(deviceInfo.deviceId, value, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setMDetectAreaWithValue(deviceInfo, value, listener)
                }
            } else {
                MYSettingHelper.setMDetectAreaWithValue(value, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 设置免打扰
     */
    override fun setNotificationTimePlanExtWithDisturbEnable(
        deviceInfo: MYDeviceInfo,
        msgPushBean: NotificationTimePlanExtWithDisturbEnable, publishTopic: String,
        serverUri: String, listener: MYSetNotificationTimePlanExtListener?
    ) {
        // Do-not-disturb plans work only remotely. msgPushBean is forwarded unchanged, and its
        // time fields are not checked here.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "该方法不支持单机模式")
                return
            }
            MYSettingHelper.setNotificationTimePlanExtWithDisturbEnable(msgPushBean, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置人形侦测灵敏度
     */
    override fun setPDSensitivityWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetPDSensitivityListener?
    ) {
        // Person-detection sensitivity and the person switch below each pass isLocalMode through,
        // like the motion-detection pair.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setPDSensitivityWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置人形侦测
     */
    override fun setPDSwitchWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetPDSwitchListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setPDSwitchWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置人形检测区域
     */
    override fun setPersonDetectAreaWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetAreaListener?
    ) {
        // The person area uses the same local split as the motion area and takes the same
        // MYSetAreaListener type.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setPersonDetectAreaWithValue(deviceInfo.deviceId, value, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setPersonDetectAreaWithValue(deviceInfo, value, listener)
                }
            } else {
                MYSettingHelper.setPersonDetectAreaWithValue(value, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * Sets person tracking. Belvirex and RTC devices pass their own isLocalMode, leaving
     * MYSettingHelper to pick the channel for both modes.
     */
    override fun setPersonTrackWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String,
        listener: MYPeopleTrackListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setPersonTrackWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        } else {
            // An unknown device type is handled only in local mode, with the flag fixed to true.
            // Unlike setFlipMirror, the listener is forwarded, so the caller can still get a
            // reply. Outside local mode the call is dropped without a log.
            if (deviceInfo.isLocalMode) {
                MYSettingHelper.setPersonTrackWithValue(true, value, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 设置预设点位
     */
    override fun setPresetModel(
        deviceInfo: MYDeviceInfo, index: Int, publishTopic: String,
        serverUri: String, listener: MYSetPresetListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // index picks the preset to apply. It is not checked here against the presets
            // deviceGetPresetData reports.
            MYSettingHelper.setPresetModel(deviceInfo.isLocalMode, index, publishTopic, serverUri, listener)
        }
    }

    /**
     * 更改隐私遮蔽
     */
    override fun setPrivacyMask(
        isLocalMode: Boolean, publishTopic: String, serverUri: String, type: Int,
        start: String?, end: String?, listener: MYSettingSuccessListener<PrivacyMaskSetResp>
    ) {
        // start and end may be null and are passed as is together with type. Their meaning and
        // format are left to MYSettingHelper, and no device-type gate applies.
        MYSettingHelper.setPrivacyMask(isLocalMode, publishTopic, serverUri, type, start, end, listener)
    }

    /**
     * 消息推送设置
     */
    override fun setPushAlarmTypeWithPush_alarm_type(
        deviceInfo: MYDeviceInfo, type: Int,
        publishTopic: String, serverUri: String, listener: MYSetMessagePushTypeListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // Push type follows the pass-through pattern: any Belvirex or RTC device, in either
            // mode.
            MYSettingHelper.setPushAlarmTypeWithPush_alarm_type(deviceInfo.isLocalMode, type, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置录像时长（分段时长）
     */
    override fun setRecParameterExtWithRecType(
        deviceInfo: MYDeviceInfo,
        setRecTimeBean: SetRecTimeBean, publishTopic: String,
        serverUri: String, listener: MYRecTimeListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // The segment length works only remotely, while setRecParameterWithRecType below
            // passes the mode flag on. The two recording settings therefore behave differently in
            // local mode.
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "该方法不支持单机模式")
                return
            }
            MYSettingHelper.setRecParameterExtWithRecType(setRecTimeBean, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置录像模式
     */
    override fun setRecParameterWithRecType(
        deviceInfo: MYDeviceInfo, recordTypeEnum: RecordTypeEnum,
        publishTopic: String, serverUri: String, listener: MYSetRecTypeListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setRecParameterWithRecType(deviceInfo.isLocalMode, recordTypeEnum, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置清晰度
     */
    override fun setRecStreamWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYRecStreamListener?
    ) {
        // Stream quality uses the local split, so in local mode it reaches the device helpers
        // directly, without the topic or URI.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                if (deviceInfo.isBelvirexDevice()) {
                    TUTKLiveOptionHelper.setRecStreamWithValue(deviceInfo.deviceId, value, listener)
                } else if (deviceInfo.isRTCDevice()) {
                    RtcLiveOptionHelper.setRecStreamWithValue(deviceInfo, value, listener)
                }
            } else {
                MYSettingHelper.setRecStreamWithValue(value, publishTopic, serverUri, listener)
            }
        }
    }

    /**
     * 设置告警音和音量
     */
    override fun setSelectAlarmSoundValueWithAlarm_volume(
        deviceInfo: MYDeviceInfo, alarmSound: Int,
        volume: Int, publishTopic: String, serverUri: String, listener: MYSetAlarmSoundListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            // Sound with volume works only remotely. Choosing a sound by enum with
            // setSelectAlarmSoundWithValue is still allowed in local mode through MYSettingHelper.
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "暂不支持单机模式设置")
                return
            }
            MYSettingHelper.setSelectAlarmSoundValueWithAlarm_volume(alarmSound, volume, publishTopic, serverUri, listener)
        }
    }


    /**
     * 选择告警音
     */
    override fun setSelectAlarmSoundWithValue(
        deviceInfo: MYDeviceInfo, mYWarningVoiceEnum: MYWarningVoiceEnum,
        publishTopic: String, serverUri: String, listener: MYSetWarningVoiceListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setSelectAlarmSoundWithValue(deviceInfo.isLocalMode, mYWarningVoiceEnum, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置时区
     */
    override fun setTimeZoneWithValue(
        deviceInfo: MYDeviceInfo, timeZoneValue: String,
        publishTopic: String, serverUri: String, listener: MYSetTimeZoneListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "该方法不支持单机模式")
                return
            }
            // timeZoneValue is a String forwarded without parsing, so an empty or malformed value
            // is not caught here.
            MYSettingHelper.setTimeZoneWithValue(timeZoneValue, publishTopic, serverUri, listener)
        }
    }


    /**
     * 设置录像红点
     */
    override fun setVideoRedMarkWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetRecRedMarkListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setVideoRedMarkWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        }
    }


    /**
     * 设置暖光灯
     */
    override fun setWarmLightWithValue(
        deviceInfo: MYDeviceInfo, value: Int,
        publishTopic: String, serverUri: String, listener: MYSetWarmLightListener?
    ) {
        // Like the red mark above, the warm light passes isLocalMode and the raw value straight to
        // MYSettingHelper.
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            MYSettingHelper.setWarmLightWithValue(deviceInfo.isLocalMode, value, publishTopic, serverUri, listener)
        }
    }

    /**
     * 设置wifi
     */
    override fun setWifiWithSSID(
        deviceInfo: MYDeviceInfo, wifiType: Int, ssid: String,
        password: String, publishTopic: String, serverUri: String, listener: MYSetWifiListener?
    ) {
        if (deviceInfo.isBelvirexOrRtcDevice()) {
            if (deviceInfo.isLocalMode) {
                LogUtils.e(TAG, "暂不支持单机模式设置")
                return
            }
            // ssid and password are forwarded as plain Strings, with wifiType first. Local mode is
            // refused above, so through this object the network can be changed only remotely.
            MYSettingHelper.setWifiWithSSID(wifiType, ssid, password, publishTopic, serverUri, listener)
        }
    }

    /**
     * 释放 Setting
     */
    override fun settingDestroy() {
        // Only MYSettingHelper's teardown is called; the TUTK and RTC helpers get no call here.
        MYSettingHelper.mqttDestroy()
    }

    /**
     * This second setup overload takes a list of DeviceSettingUrlBean in place of the single
     * serverUri and the SSL factory, and forwards it unchanged. settingDestroy is the only
     * teardown this object offers for either overload.
     */
    override fun initDeviceSetting(
        context: Context,
        username: String,
        mqttPwd: String,
        deviceSettingUrlList: List<DeviceSettingUrlBean>
    ) {
        MYSettingHelper.initDeviceSetting(context, username, mqttPwd, deviceSettingUrlList)
    }
}
