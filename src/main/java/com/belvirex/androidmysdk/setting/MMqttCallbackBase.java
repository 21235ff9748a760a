/*
 * Routes device setting replies, which arrive as JSON strings, to whichever typed callback a
 * caller has registered for that kind of reply. Callers store listeners either through the setters
 * or by assigning the public fields directly, and every listener starts out null.
 * tranSettingResponseEvent first reads cmd, status and result with org.json and stops on a nonzero
 * status or a "failed" result. It then switches on cmd, parses the whole payload again with Gson
 * into that command's response bean, and hands the bean, or one field of it, to the matching
 * listener. A reply with an unknown cmd, or with no listener set, is dropped without any callback.
 */
package com.belvirex.androidmysdk.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.FlipMirrorEnum;
import com.belvirex.androidmysdk.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;
import com.belvirex.androidmysdk.listener.MYSettingSuccessListener;
import com.belvirex.androidmysdk.setting.alarmSound.MYSetAlarmSoundListener;
import com.belvirex.androidmysdk.setting.alarmSound.SetAlarmSoundResp;
import com.belvirex.androidmysdk.setting.autoTrack.AutoTrackResp;
import com.belvirex.androidmysdk.setting.autoTrack.MYAutoTrackListener;
import com.belvirex.androidmysdk.setting.batteryLevelAndChargingStatus.BatteryLevelAndChargingStatusResp;
import com.belvirex.androidmysdk.setting.batteryLevelAndChargingStatus.MYGetBatteryLevelAndChargingStatusListener;
import com.belvirex.androidmysdk.setting.cameraOnlineStatus.CameraOnlineStatusResp;
import com.belvirex.androidmysdk.setting.cameraOnlineStatus.MYGetCameraOnlineStatusListener;
import com.belvirex.androidmysdk.setting.cruiseSettings.CruiseSettingsResp;
import com.belvirex.androidmysdk.setting.cruiseSettings.CruiseSingleSettingsResp;
import com.belvirex.androidmysdk.setting.flipMirror.FlipMirrorResp;
import com.belvirex.androidmysdk.setting.flipMirror.MYFlipMirrorListener;
import com.belvirex.androidmysdk.setting.ledStatus.LedStatusResp;
import com.belvirex.androidmysdk.setting.ledStatus.MYLedStatusListener;
import com.belvirex.androidmysdk.setting.lightPattern.MYSetLightPatternListener;
import com.belvirex.androidmysdk.setting.lightPattern.MYSetLightPatternTimeListener;
import com.belvirex.androidmysdk.setting.lightPattern.MYSetWarmLightListener;
import com.belvirex.androidmysdk.setting.lightPattern.SetLightPatternTimeResp;
import com.belvirex.androidmysdk.setting.messagePush.MYSetMessagePushTypeListener;
import com.belvirex.androidmysdk.setting.messagePush.SetMessagePushTypeResp;
import com.belvirex.androidmysdk.setting.motionArea.MYSetAreaListener;
import com.belvirex.androidmysdk.setting.motionArea.SetPDAreaResp;
import com.belvirex.androidmysdk.setting.motionSensitivity.MYSetPDSensitivityListener;
import com.belvirex.androidmysdk.setting.motionSensitivity.SetPDSensitivityResp;
import com.belvirex.androidmysdk.setting.motionSwitch.MYSetMDListener;
import com.belvirex.androidmysdk.setting.motionSwitch.MYSetPDSwitchListener;
import com.belvirex.androidmysdk.setting.motionSwitch.SetMDSwitchResp;
import com.belvirex.androidmysdk.setting.motionSwitch.SetPDSwitchResp;
import com.belvirex.androidmysdk.setting.motionType.MYSetMotionTypeListener;
import com.belvirex.androidmysdk.setting.motionType.SetMotionTypeResp;
import com.belvirex.androidmysdk.setting.notificationTimePlanExt.MYSetNotificationTimePlanExtListener;
import com.belvirex.androidmysdk.setting.notificationTimePlanExt.NotificationTimePlanExtWithDisturbEnableResp;
import com.belvirex.androidmysdk.setting.peopleTrack.MYPeopleTrackListener;
import com.belvirex.androidmysdk.setting.preset.AddPresetResp;
import com.belvirex.androidmysdk.setting.preset.GetPresetResp;
import com.belvirex.androidmysdk.setting.preset.MYAddPresetListener;
import com.belvirex.androidmysdk.setting.preset.MYDeletePresetListener;
import com.belvirex.androidmysdk.setting.preset.MYGetPresetListener;
import com.belvirex.androidmysdk.setting.preset.MYModifyPresetListener;
import com.belvirex.androidmysdk.setting.preset.MYSetPresetListener;
import com.belvirex.androidmysdk.setting.preset.ModifyPresetResp;
import com.belvirex.androidmysdk.setting.preset.SetPresetResp;
import com.belvirex.androidmysdk.setting.pricacyMask.PrivacyMaskGetResp;
import com.belvirex.androidmysdk.setting.pricacyMask.PrivacyMaskSetResp;
import com.belvirex.androidmysdk.setting.rebootCamera.MYRebootCameraListener;
import com.belvirex.androidmysdk.setting.rebootCamera.RebootCameraResp;
import com.belvirex.androidmysdk.setting.recStream.MYRecStreamListener;
import com.belvirex.androidmysdk.setting.recStream.MYRecTimeListener;
import com.belvirex.androidmysdk.setting.recStream.MYSetRecRedMarkListener;
import com.belvirex.androidmysdk.setting.recStream.MYSetRecTypeListener;
import com.belvirex.androidmysdk.setting.recStream.RecStreamResp;
import com.belvirex.androidmysdk.setting.recStream.SetRecRedMarkResp;
import com.belvirex.androidmysdk.setting.recStream.SetRecTimeBeanResp;
import com.belvirex.androidmysdk.setting.recStream.SetRecTypeResp;
import com.belvirex.androidmysdk.setting.sdCapacity.MYSdCapacityListener;
import com.belvirex.androidmysdk.setting.sdCapacity.SDCapacityResp;
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatListener;
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatProgressListener;
import com.belvirex.androidmysdk.setting.sdCardFormat.SDCardFormatProgressResp;
import com.belvirex.androidmysdk.setting.timeZone.MYSetTimeZoneListener;
import com.belvirex.androidmysdk.setting.timeZone.TimeZoneResp;
import com.belvirex.androidmysdk.setting.updateFirmware.MYUpdateFirmwareListener;
import com.belvirex.androidmysdk.setting.warningVoice.MYSetWarningVoiceListener;
import com.belvirex.androidmysdk.setting.warningVoice.SetWarningVoiceResp;
import com.belvirex.androidmysdk.setting.wifiSetting.GetWifiInfoResp;
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiInfoListener;
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiListListener;
import com.belvirex.androidmysdk.setting.wifiSetting.MYSetWifiListener;
import com.belvirex.androidmysdk.setting.wifiSetting.SetWifiResp;
import com.belvirex.androidmysdk.setting.wifiSetting.WifiListResp;
import com.belvirex.androidmysdk.ui.local_model.CruiseSettingBean;
import com.belvirex.androidmysdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one listener slot per kind of reply, and each slot keeps a single listener, so a later
 * assignment replaces an earlier one. The fields are public, so any holder of this object can read
 * or swap them without the setters.
 */
public class MMqttCallbackBase {

    /**
     * Every listener field below starts null, and tranSettingResponseEvent checks for null before
     * each callback, so an unset slot just discards the replies meant for it.
     */
    public MYAddPresetListener addPresetListener;
    public MYAutoTrackListener autoTrackListener;
    public MYDeletePresetListener deletePresetListener;
    public MYFlipMirrorListener flipMirrorListener;
    public MYRebootCameraListener rebootCameraListener;
    public MYSdCardFormatListener sdCardFormatListener;
    public MYRecTimeListener recTimeListener;
    public MYUpdateFirmwareListener updateFirmwareListener;
    public MYRecStreamListener recStreamListener;
    public MYGetWifiListListener getWifiListListener;
    public MYGetWifiInfoListener getWifiInfoListener;
    public MYSetWifiListener setWifiListener;
    public MYSdCapacityListener sdCapacityListener;
    public MYGetCameraOnlineStatusListener getCameraOnlineStatusListener;
    public MYGetPresetListener getPresetListener;
    public MYGetBatteryLevelAndChargingStatusListener getBatteryLevelAndChargingStatusListener;
    /**
     * Shares its name with the setter method setMDListener; Java allows this, and the setter
     * assigns this field.
     */
    public MYSetMDListener setMDListener;
    public MYSetPDSensitivityListener setPDSensitivityListener;
    /**
     * Receives replies for two different cmd values, 66387 and 66470.
     */
    public MYSetAreaListener setAreaListener;
    public MYSetWarningVoiceListener setWarningVoiceListener;
    public MYLedStatusListener ledStatusListener;
    public MYSdCardFormatProgressListener sdCardFormatProgressListener;
    public MYPeopleTrackListener peopleTrackListener;
    public MYSetPDSwitchListener setPDSwitchListener;
    public MYSetPresetListener setPresetListener;
    public MYModifyPresetListener modifyPresetListener;
    public MYSetWarmLightListener setWarmLightListener;
    public MYSetLightPatternListener setLightPatternListener;
    public MYSetLightPatternTimeListener setLightPatternTimeListener;
    /**
     * Filled by setNotificationTimePlanExtListener, whose name differs from this field's name.
     */
    public MYSetNotificationTimePlanExtListener respSetNotificationTimePlanExtListener;
    /**
     * This slot and the next three have no setter in this class, so callers assign the public
     * fields directly; they are notified through onSuccess with the parsed bean.
     */
    public MYSettingSuccessListener<PrivacyMaskSetResp> setPrivacyMaskListener;
    public MYSettingSuccessListener<PrivacyMaskGetResp> getPrivacyMaskListener;
    /**
     * Receives both full cruise replies (cmd 66551) and single-entry replies (cmd 66487), which
     * are wrapped into the same CruiseSettingsResp type.
     */
    public MYSettingSuccessListener<CruiseSettingsResp> setCruiseSettingListener;
    public MYSettingSuccessListener<CruiseSettingsResp> getCruiseSettingListener;
    public MYSetMotionTypeListener setMotionTypeListener;
    public MYSetRecRedMarkListener setRecRedMarkListener;
    public MYSetRecTypeListener setRecTypeListener;
    /**
     * Filled by setSetTimeZoneListener, whose name differs from this field's name.
     */
    public MYSetTimeZoneListener respSetTimeZoneListener;
    public MYSetMessagePushTypeListener setMessagePushTypeListener;
    public MYSetAlarmSoundListener setAlarmSoundListener;

    /**
     * Log tag used by the failure messages in tranSettingResponseEvent.
     */
    private String TAG = LogUtils.getTAGName(MMqttCallbackBase.class.getSimpleName());

    /**
     * Sets no state, so every listener slot stays null until a setter or a direct field assignment
     * fills it.
     */
    public MMqttCallbackBase() {

    }

    public void setAddPresetListener(MYAddPresetListener addPresetListener) {
        this.addPresetListener = addPresetListener;
    }

    /**
     * Same name as the field it assigns; the listener it stores is called for both cmd 66387 and
     * cmd 66470.
     */
    public void setAreaListener(MYSetAreaListener setAreaListener) {
        this.setAreaListener = setAreaListener;
    }

    public void setAutoTrackListener(MYAutoTrackListener autoTrackListener) {
        this.autoTrackListener = autoTrackListener;
    }

    public void setBatteryLevelAndChargingStatusListener(MYGetBatteryLevelAndChargingStatusListener getBatteryLevelAndChargingStatusListener) {
        this.getBatteryLevelAndChargingStatusListener = getBatteryLevelAndChargingStatusListener;
    }

    public void setCameraOnlineStatusListener(MYGetCameraOnlineStatusListener getCameraOnlineStatusListener) {
        this.getCameraOnlineStatusListener = getCameraOnlineStatusListener;
    }

    public void setDeletePresetListener(MYDeletePresetListener deletePresetListener) {
        this.deletePresetListener = deletePresetListener;
    }

    public void setFlipMirrorListener(MYFlipMirrorListener flipMirrorListener) {
        this.flipMirrorListener = flipMirrorListener;
    }

    public void setGetPresetListener(MYGetPresetListener getPresetListener) {
        this.getPresetListener = getPresetListener;
    }

    public void setGetWifiInfoListener(MYGetWifiInfoListener getWifiInfoListener) {
        this.getWifiInfoListener = getWifiInfoListener;
    }

    public void setGetWifiListListener(MYGetWifiListListener getWifiListListener) {
        this.getWifiListListener = getWifiListListener;
    }

    public void setLedStatusListener(MYLedStatusListener ledStatusListener) {
        this.ledStatusListener = ledStatusListener;
    }

    /**
     * Method and field share the name setMDListener; this stores the listener for cmd 66338
     * replies.
     */
    public void setMDListener(MYSetMDListener setMDListener) {
        this.setMDListener = setMDListener;
    }

    public void setModifyPresetListener(MYModifyPresetListener modifyPresetListener) {
        this.modifyPresetListener = modifyPresetListener;
    }

    public void setPDSensitivityListener(MYSetPDSensitivityListener setPDSensitivityListener) {
        this.setPDSensitivityListener = setPDSensitivityListener;
    }

    public void setPDSwitchListener(MYSetPDSwitchListener setPDSwitchListener) {
        this.setPDSwitchListener = setPDSwitchListener;
    }

    public void setPeopleTrackListener(MYPeopleTrackListener peopleTrackListener) {
        this.peopleTrackListener = peopleTrackListener;
    }

    /**
     * Stores only the MYSetPresetListener used for cmd 66491; the get, add, modify and delete
     * preset listeners each have their own setter.
     */
    public void setPresetListener(MYSetPresetListener setPresetListener) {
        this.setPresetListener = setPresetListener;
    }

    public void setRebootCameraListener(MYRebootCameraListener rebootCameraListener) {
        this.rebootCameraListener = rebootCameraListener;
    }

    public void setRecStreamListener(MYRecStreamListener recStreamListener) {
        this.recStreamListener = recStreamListener;
    }

    public void setRecTimeListener(MYRecTimeListener recTimeListener) {
        this.recTimeListener = recTimeListener;
    }

    public void setSDCardFormatListener(MYSdCardFormatListener sdCardFormatListener) {
        this.sdCardFormatListener = sdCardFormatListener;
    }

    public void setSdCapacityListener(MYSdCapacityListener sdCapacityListener) {
        this.sdCapacityListener = sdCapacityListener;
    }

    public void setSdCardFormatProgressListener(MYSdCardFormatProgressListener sdCardFormatProgressListener) {
        this.sdCardFormatProgressListener = sdCardFormatProgressListener;
    }

    public void setUpdateFirmwareListener(MYUpdateFirmwareListener updateFirmwareListener) {
        this.updateFirmwareListener = updateFirmwareListener;
    }

    public void setWarningVoiceListener(MYSetWarningVoiceListener setWarningVoiceListener) {
        this.setWarningVoiceListener = setWarningVoiceListener;
    }

    public void setWifiListener(MYSetWifiListener setWifiListener) {
        this.setWifiListener = setWifiListener;
    }

    public void setWarmLightListener(MYSetWarmLightListener setWarmLightListener) {
        this.setWarmLightListener = setWarmLightListener;
    }

    public void setLightPatternListener(MYSetLightPatternListener setLightPatternListener) {
        this.setLightPatternListener = setLightPatternListener;
    }

    public void setLightPatternTimeListener(MYSetLightPatternTimeListener setLightPatternTimeListener) {
        this.setLightPatternTimeListener = setLightPatternTimeListener;
    }

    /**
     * Assigns the field respSetNotificationTimePlanExtListener, which is called for cmd 66454
     * replies.
     */
    public void setNotificationTimePlanExtListener(MYSetNotificationTimePlanExtListener respSetNotificationTimePlanExtListener) {
        this.respSetNotificationTimePlanExtListener = respSetNotificationTimePlanExtListener;
    }

    public void setMotionTypeListener(MYSetMotionTypeListener setMotionTypeListener) {
        this.setMotionTypeListener = setMotionTypeListener;
    }

    public void setRecRedMarkListener(MYSetRecRedMarkListener setRecRedMarkListener) {
        this.setRecRedMarkListener = setRecRedMarkListener;
    }

    public void setRecTypeListener(MYSetRecTypeListener setRecTypeListener) {
        this.setRecTypeListener = setRecTypeListener;
    }

    /**
     * Assigns respSetTimeZoneListener, which is called with the value field of cmd 66357 replies.
     */
    public void setSetTimeZoneListener(MYSetTimeZoneListener respSetTimeZoneListener) {
        this.respSetTimeZoneListener = respSetTimeZoneListener;
    }

    public void setMessagePushTypeListener(MYSetMessagePushTypeListener setMessagePushTypeListener) {
        this.setMessagePushTypeListener = setMessagePushTypeListener;
    }

    public void setAlarmSoundListener(MYSetAlarmSoundListener setAlarmSoundListener) {
        this.setAlarmSoundListener = setAlarmSoundListener;
    }

    /**
     * Handles one raw reply string synchronously on the caller's thread. It calls at most one
     * listener, except for cmd 66457, which falls through and can call two. It returns nothing,
     * and listeners only hear about replies that passed the status and result checks.
     */
    public void tranSettingResponseEvent(String data) {
        // A null or empty string returns at once, without logging and without any callback.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // These defaults survive a parse failure. For example, data "abc" makes the JSONObject
        // constructor throw, so cmd stays 0, status stays 0 and result stays "". The reply then
        // passes both checks and lands in the default branch with no callback.
        int cmd = 0;
        String result = "";
        int status = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt yields 0 for a missing or non-numeric key, so a reply without a status counts
            // as success. optString yields "" for a missing key, which keeps result non-null for
            // the equals call below.
            cmd = jsonObject.optInt("cmd");
            status = jsonObject.optInt("status");
            result = jsonObject.optString("result");
        } catch (JSONException e) {
            // The exception is only printed, not rethrown, so control always continues to the
            // checks below.
            e.printStackTrace();
        }
        // Any nonzero status, such as 1 or -1, is logged and ends processing before the switch, so
        // no listener is told about that reply.
        if (status != 0) {
            LogUtils.e(TAG, "\u8bbe\u7f6e\u5931\u8d25, status = " + status);
            return;
        }

        // An exact, case-sensitive match: "failed" stops here, but "Failed" or "FAILED" would pass
        // through to the switch.
        if (result.equals("failed")) {
            LogUtils.e(TAG, "\u8bbe\u7f6e\u5931\u8d25");
            return;
        }

        // Each case below builds its own Gson instance and parses the complete data string into
        // that command's bean; only cmd, status and result came from the org.json pass above.
        switch (cmd) {
            case 66436:
                // For a reply with cmd 66436, only the bean's value field reaches the listener,
                // not the whole bean.
                SetPDSwitchResp setPDSwitchResp = new Gson().fromJson(data, SetPDSwitchResp.class);
                if (setPDSwitchListener != null) {
                    setPDSwitchListener.getResultData(setPDSwitchResp.value);
                }
                break;

            case 66338:
                SetMDSwitchResp setMDSwitchResp = new Gson().fromJson(data, SetMDSwitchResp.class);
                if (setMDListener != null) {
                    setMDListener.getResultData(setMDSwitchResp.value);
                }
                break;
            case 88009:
                SetPDSensitivityResp setPDSensitivityResp = new Gson().fromJson(data, SetPDSensitivityResp.class);
                if (setPDSensitivityListener != null) {
                    setPDSensitivityListener.getResultData(setPDSensitivityResp.value);
                }
                break;
            // Both cmd values parse into SetPDAreaResp and notify the same area listener with its
            // value field.
            case 66387:
            case 66470:
                SetPDAreaResp setPDAreaResp = new Gson().fromJson(data, SetPDAreaResp.class);
                if (setAreaListener != null) {
                    setAreaListener.getResultData(setPDAreaResp.value);
                }
                break;
            case 66433:
                SetWarningVoiceResp setWarningVoiceResp = new Gson().fromJson(data, SetWarningVoiceResp.class);
                if (setWarningVoiceListener != null) {
                    setWarningVoiceListener.getResultData(setWarningVoiceResp.value);
                }
                break;
            case 66390: {
                LedStatusResp ledStatusResp = new Gson().fromJson(data, LedStatusResp.class);
                if (ledStatusListener != null) {
                    ledStatusListener.getResultData(ledStatusResp.value);
                }
                break;
            }

            case 66340:
                RecStreamResp recStreamResp = new Gson().fromJson(data, RecStreamResp.class);
                if (recStreamListener != null) {
                    // Reads the value through getValue rather than a public field, unlike most
                    // cases here.
                    recStreamListener.getResultData(recStreamResp.getValue());
                }
                break;
            // Both cmd values produce the same RebootCameraResp, and the whole bean is passed on.
            case 66371:
            case 66511:
                RebootCameraResp rebootCameraResp = new Gson().fromJson(data, RebootCameraResp.class);
                if (rebootCameraListener != null) {
                    rebootCameraListener.getResultData(rebootCameraResp);
                }
                break;
            case 66352:
                FlipMirrorResp serverFlipMirrorResp = new Gson().fromJson(data, FlipMirrorResp.class);
                if (flipMirrorListener != null) {
                    // Only a value of exactly 3 maps to OPEN; any other value, such as 0, 1 or 2,
                    // maps to CLOSE.
                    FlipMirrorEnum value = serverFlipMirrorResp.value == 3 ? FlipMirrorEnum.OPEN : FlipMirrorEnum.CLOSE;
                    flipMirrorListener.getResultData(value);
                }
                break;
            case 66354:
                PublicMqttRespBean sdFormatResp = new Gson().fromJson(data, PublicMqttRespBean.class);
                if (sdCardFormatListener != null) {
                    // Passes the bean's status field rather than a value; replies with a nonzero
                    // top-level status never get here.
                    sdCardFormatListener.getResultData(sdFormatResp.status);
                }
                break;
            case 66456:
                // Progress replies are delivered one by one as they arrive, each as the value read
                // through getValue.
                SDCardFormatProgressResp sdCardFormatProgressResp = new Gson().fromJson(data, SDCardFormatProgressResp.class);
                if (sdCardFormatProgressListener != null) {
                    sdCardFormatProgressListener.getResultData(sdCardFormatProgressResp.getValue());
                }
                break;
            case 66404:
                SetRecTimeBeanResp recTimeBeanResp = new Gson().fromJson(data, SetRecTimeBeanResp.class);
                if (recTimeListener != null) {
                    // Passes the whole SetRecTimeBeanResp rather than a single field.
                    recTimeListener.getResultData(recTimeBeanResp);
                }
                break;
            case 66402:
                AutoTrackResp setAutoTrackResp = new Gson().fromJson(data, AutoTrackResp.class);
                if (autoTrackListener != null) {
                    autoTrackListener.getResultData(setAutoTrackResp.value);
                }
                break;
            case 66400: {  // 升级固件
                // The listener receives the status field of the generic CommonPublicMqttRespBean,
                // not any firmware-specific data.
                CommonPublicMqttRespBean commonPublicMqttRespBean = new Gson().fromJson(data, CommonPublicMqttRespBean.class);
                if (updateFirmwareListener != null) {
                    updateFirmwareListener.getResultData(commonPublicMqttRespBean.status);
                }
                break;
            }
            case 66416: {
                // Each braced case declares its own local named resp; the braces keep those
                // declarations in separate scopes inside the shared switch.
                WifiListResp resp = new Gson().fromJson(data, WifiListResp.class);
                if (getWifiListListener != null) {
                    getWifiListListener.getResultData(resp);
                }
                break;
            }
            case 66417: {
                // The whole SetWifiResp goes to the listener, so callers read any fields they need
                // from the bean.
                SetWifiResp resp = new Gson().fromJson(data, SetWifiResp.class);;
                if (setWifiListener != null) {
                    setWifiListener.getResultData(resp);
                }
                break;
            }
            case 66524: {
                GetWifiInfoResp resp = new Gson().fromJson(data, GetWifiInfoResp.class);;
                if (getWifiInfoListener != null) {
                    getWifiInfoListener.getResultData(resp);
                }
                break;
            }
            case 66432: {
                // Passes the whole battery bean, so callers read level and charging state from it
                // themselves.
                BatteryLevelAndChargingStatusResp resp = new Gson().fromJson(data, BatteryLevelAndChargingStatusResp.class);
                if (getBatteryLevelAndChargingStatusListener != null) {
                    getBatteryLevelAndChargingStatusListener.getResultData(resp);
                }
                break;
            }
            case 66418: {
                // Capacity details travel in the whole SDCapacityResp handed to the listener.
                SDCapacityResp resp = new Gson().fromJson(data, SDCapacityResp.class);
                if (sdCapacityListener != null) {
                    sdCapacityListener.getResultData(resp);
                }
                break;
            }
            case 66525: {
                CameraOnlineStatusResp resp = new Gson().fromJson(data, CameraOnlineStatusResp.class);
                if (getCameraOnlineStatusListener != null) {
                    // Unlike most neighbouring cases, only the value field of
                    // CameraOnlineStatusResp is delivered.
                    getCameraOnlineStatusListener.getResultData(resp.value);
                }
                break;
            }
            case 66479: {
                // Uses the generic CommonPublicMqttRespBean and delivers its value field to the
                // people-track listener.
                CommonPublicMqttRespBean resp = new Gson().fromJson(data, CommonPublicMqttRespBean.class);
                if (peopleTrackListener != null) {
                    peopleTrackListener.getResultData(resp.value);
                }
                break;
            }

            case 66486: { //预置点获取成功
                //数据直接回调出去
                GetPresetResp getPresetResp = new Gson().fromJson(data, GetPresetResp.class);
                // The whole GetPresetResp is delivered without any status check on the bean.
                if (getPresetListener != null) {
                    getPresetListener.getResultData(getPresetResp);
                }
                break;
            }
            case 66491: {  //设置预置点成功
                // The payload is parsed as SetPresetResp but held through the PublicMqttRespBean
                // type, so only the inherited status is read. The listener gets a bare success
                // signal with no data.
                PublicMqttRespBean responseBean = new Gson().fromJson(data, SetPresetResp.class);
                if (responseBean.status == 0) {
                    if (setPresetListener != null) {
                        setPresetListener.setPresetSuccess();
                    }
                }
                break;
            }
            case 66485:
                AddPresetResp addPresetResp = new Gson().fromJson(data, AddPresetResp.class);
                // Reads status through getStatus; the listener gets no payload, only the
                // addPresetSuccess signal when status is 0.
                if (addPresetResp.getStatus() == 0) {
                    if (addPresetListener != null) {
                        addPresetListener.addPresetSuccess();
                    }
                }
                break;
            case 66489: {
                // Delivers the whole ModifyPresetResp without checking the bean's status, unlike
                // the add, set and delete preset cases.
                ModifyPresetResp modifyPresetResp = new Gson().fromJson(data, ModifyPresetResp.class);
                if (modifyPresetListener != null) {
                    modifyPresetListener.getResultData(modifyPresetResp);
                }
                break;
            }
            case 66490: {
                CommonPublicMqttRespBean delPresetResp = new Gson().fromJson(data, CommonPublicMqttRespBean.class);
                // The delete listener fires only when the parsed status is 0 and, like add and
                // set, receives no data.
                if (delPresetResp.status == 0) {
                    if (deletePresetListener != null) {
                        deletePresetListener.deletePresetSuccess();  //删除预置点成功回调
                    }
                }
                break;
            }
            case 66434:
                // Warm light and light pattern replies both use CommonPublicMqttRespBean and
                // deliver only its value field.
                CommonPublicMqttRespBean setWarmLightResp = new Gson().fromJson(data, CommonPublicMqttRespBean.class);
                if (setWarmLightListener != null) {
                    setWarmLightListener.getResultData(setWarmLightResp.value);
                }
                break;
            case 66435: {
                CommonPublicMqttRespBean setLightPatternResp = new Gson().fromJson(data, CommonPublicMqttRespBean.class);
                if (setLightPatternListener != null) {
                    setLightPatternListener.getResultData(setLightPatternResp.value);
                }
                break;
            }
            case 66438:
                // The whole SetLightPatternTimeResp is passed, so time fields stay inside the
                // bean.
                SetLightPatternTimeResp setLightPatternTimeResp = new Gson().fromJson(data, SetLightPatternTimeResp.class);
                if (setLightPatternTimeListener != null) {
                    setLightPatternTimeListener.getResultData(setLightPatternTimeResp);
                }
                break;
            case 66454:
                // Delivers the whole bean for cmd 66454 to the listener stored by
                // setNotificationTimePlanExtListener.
                NotificationTimePlanExtWithDisturbEnableResp setNotificationTimePlanExtWithDisturbEnableResp = new Gson().fromJson(data, NotificationTimePlanExtWithDisturbEnableResp.class);
                if (respSetNotificationTimePlanExtListener != null) {
                    respSetNotificationTimePlanExtListener.getResultData(setNotificationTimePlanExtWithDisturbEnableResp);
                }
                break;
            case 66457:
                // After this callback there is no break, so control continues into the cmd 66458
                // branch below.
                PrivacyMaskSetResp privacyMaskSetResp = new Gson().fromJson(data, PrivacyMaskSetResp.class);
                if (setPrivacyMaskListener != null) {
                    setPrivacyMaskListener.onSuccess(privacyMaskSetResp);
                }
                // falls through: the get listener is notified as well
            case 66458:
                // For cmd 66457, the same payload is parsed a second time into PrivacyMaskGetResp.
                // Each of the two listeners is checked for null on its own, so either one, both or
                // neither may be called.
                PrivacyMaskGetResp privacyMaskGetResp = new Gson().fromJson(data, PrivacyMaskGetResp.class);
                if (getPrivacyMaskListener != null) {
                    getPrivacyMaskListener.onSuccess(privacyMaskGetResp);
                }
                break;
            case 66551:
                CruiseSettingsResp setCruiseSettingsResp = new Gson().fromJson(data, CruiseSettingsResp.class);
                // The listener fires only when the status parsed by Gson is 0.
                if (setCruiseSettingsResp.status == 0) {
                    if (setCruiseSettingListener != null) {
                        setCruiseSettingListener.onSuccess(setCruiseSettingsResp);
                    }
                }
                break;
            case 66552:
                CruiseSettingsResp getCruiseSettingsResp = new Gson().fromJson(data, CruiseSettingsResp.class);
                // Same rule as the set branch: a nonzero bean status means no onSuccess call.
                if (getCruiseSettingsResp.status == 0) {
                    if (getCruiseSettingListener != null) {
                        getCruiseSettingListener.onSuccess(getCruiseSettingsResp);
                    }
                }
                break;
            case 66487:
                // A single-entry reply is adapted so that setCruiseSettingListener always receives
                // a CruiseSettingsResp.
                CruiseSingleSettingsResp setCruiseSingleSettingsResp = new Gson().fromJson(data, CruiseSingleSettingsResp.class);
                if (setCruiseSingleSettingsResp.status == 0) {
                    if (setCruiseSettingListener != null) {
                        // For example, one cruise_setting object in the reply becomes a list of
                        // size 1 wrapped in a new CruiseSettingsResp.
                        List<CruiseSettingBean> cruiseSetting = new ArrayList<>();
                        cruiseSetting.add(setCruiseSingleSettingsResp.getCruise_setting());
                        CruiseSettingsResp setCruiseSettingsInnerResp = new CruiseSettingsResp(cruiseSetting);
                        // The header fields are copied so the listener sees the original reply's
                        // cmd (66487), cmd_type and from_id, not the values of a cmd 66551 reply.
                        setCruiseSettingsInnerResp.cmd = setCruiseSingleSettingsResp.cmd;
                        setCruiseSettingsInnerResp.cmd_type = setCruiseSingleSettingsResp.cmd_type;
                        setCruiseSettingsInnerResp.from_id = setCruiseSingleSettingsResp.from_id;
                        // The copied status is always 0 here, because this block runs only inside
                        // the status check above.
                        setCruiseSettingsInnerResp.status = setCruiseSingleSettingsResp.status;
                        setCruiseSettingListener.onSuccess(setCruiseSettingsInnerResp);
                    }
                }
                break;
            case 66467:
                SetMotionTypeResp setMotionTypeResp = new Gson().fromJson(data, SetMotionTypeResp.class);
                // Only the value field of SetMotionTypeResp reaches the listener.
                if (setMotionTypeListener != null) {
                    setMotionTypeListener.getResultData(setMotionTypeResp.value);
                }
                break;
            case 66476:
                SetRecRedMarkResp setRecRedMarkResp = new Gson().fromJson(data, SetRecRedMarkResp.class);
                if (setRecRedMarkListener != null) {
                    // Reads the value through getValue, as the record-type case below does.
                    setRecRedMarkListener.getResultData(setRecRedMarkResp.getValue());
                }
                break;
            case 66478:
                SetRecTypeResp setRecTypeResp = new Gson().fromJson(data, SetRecTypeResp.class);
                if (setRecTypeListener != null) {
                    // The listener gets only the value from SetRecTypeResp.
                    setRecTypeListener.getResultData(setRecTypeResp.getValue());
                }
                break;
            case 66357:
                TimeZoneResp setTimeZoneResp = new Gson().fromJson(data, TimeZoneResp.class);
                // Calls the listener stored by setSetTimeZoneListener with only the value field of
                // the time zone bean.
                if (respSetTimeZoneListener != null) {
                    respSetTimeZoneListener.getResultData(setTimeZoneResp.value);
                }
                break;
            case 66526:
                SetMessagePushTypeResp setMessagePushTypeResp = new Gson().fromJson(data, SetMessagePushTypeResp.class);
                if (setMessagePushTypeListener != null) {
                    // Passes the whole SetMessagePushTypeResp rather than a single field.
                    setMessagePushTypeListener.getResultData(setMessagePushTypeResp);
                }
                break;
            case 66528:
                SetAlarmSoundResp setAlarmSoundResp = new Gson().fromJson(data, SetAlarmSoundResp.class);
                // The whole SetAlarmSoundResp reaches the listener when one is set.
                if (setAlarmSoundListener != null){
                    setAlarmSoundListener.getResultData(setAlarmSoundResp);
                }
                break;
            // Any other cmd, including the 0 left after a parse failure, is ignored without
            // logging.
            default:
                break;
        }
    }

}
