package com.belvirex.biz_dm.config;

import android.text.TextUtils;

import com.belvirex.androidmysdk.bean.TUTKConstant;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a device can do, read from the feature map the server sends with the device
 * (DeviceInfo.deviceFeatures, keys as in DeviceFeatures) and from its model name. A flag is on when
 * its value is "1" or "true"; a missing key is off.
 */
public class DeviceConfig {

    private static Map<String, String> features(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceInfo() == null) {
            return Collections.emptyMap();
        }
        return deviceInfo.getDeviceInfo().getDeviceFeatures();
    }

    private static String feature(NewDeviceInfo deviceInfo, String key) {
        return features(deviceInfo).get(key);
    }

    private static boolean support(NewDeviceInfo deviceInfo, String key) {
        String value = feature(deviceInfo, key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static int intFeature(NewDeviceInfo deviceInfo, String key) {
        String value = feature(deviceInfo, key);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String model(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getDeviceModel() == null) {
            return "";
        }
        return deviceInfo.getDeviceModel();
    }

    private static DeviceInfo info(NewDeviceInfo deviceInfo) {
        return deviceInfo == null ? null : deviceInfo.getDeviceInfo();
    }

    // ---- talk ----

    /**
     * Half-duplex talk (intercom_model "1"); "2" is full duplex.
     */
    public static boolean isTalkSimplex(NewDeviceInfo deviceInfo) {
        return "1".equals(feature(deviceInfo, "intercom_model"));
    }

    /**
     * No talk at all (intercom_model "0").
     */
    public static boolean notSupportTalk(NewDeviceInfo deviceInfo) {
        return "0".equals(feature(deviceInfo, "intercom_model"));
    }

    // ---- 4G and flow ----

    public static boolean is4GDevice(NewDeviceInfo deviceInfo) {
        DeviceInfo info = info(deviceInfo);
        return (info != null && info.isIs4GDevice()) || support(deviceInfo, "whether_4G_device");
    }

    /**
     * A 4G device that does not use a flow package of the platform (its own SIM).
     */
    public static boolean is4GDeviceNoFlow(NewDeviceInfo deviceInfo) {
        DeviceInfo info = info(deviceInfo);
        return is4GDevice(deviceInfo) && info != null && !info.isIsFlow();
    }

    /**
     * A 4G device on a platform flow package that has no package left (status 0).
     */
    public static boolean is4GDataRunsOut(NewDeviceInfo deviceInfo) {
        DeviceInfo info = info(deviceInfo);
        return is4GDevice(deviceInfo) && info != null && info.isIsFlow()
                && info.getFcPakcageStatus() != null && info.getFcPakcageStatus() == 0;
    }

    /**
     * A 4G device with a card (ICCID) whose package is queried from the carrier (CU card).
     */
    public static boolean isCUQueryFlowPkg(NewDeviceInfo deviceInfo) {
        return is4GDevice(deviceInfo) && deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getICCID());
    }

    // ---- video on/off, power ----

    /**
     * Camera switch (video on/off). Its state is video_on_off_enable, not this.
     */
    public static boolean supportVideoOnOff(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_video_on_off");
    }

    /**
     * The user has switched the camera off (video on/off supported, video_on_off_enable 1, as the
     * players read it; video_on_off_switch is the timed switch-off plan's switch).
     */
    public static boolean isCameraTurnedOff(NewDeviceInfo deviceInfo) {
        DeviceInfo info = info(deviceInfo);
        return supportVideoOnOff(deviceInfo) && info.getVideo_on_off_enable() == 1;
    }

    public static boolean isLowPowerDevice(NewDeviceInfo deviceInfo) {
        DeviceInfo info = info(deviceInfo);
        return info != null && info.isLowPowerDevice();
    }

    /**
     * An A7B running on battery. Over the local (AP) link the device sends no battery state.
     */
    public static boolean isA7BBattery(NewDeviceInfo deviceInfo, boolean isLocalMonitor) {
        return !isLocalMonitor && isA7B(deviceInfo) && support(deviceInfo, "support_battery_power");
    }

    // ---- lenses ----

    /**
     * More than one lens (binocular_lens_type 1 two lenses, 2 three, 3 four).
     */
    public static boolean BinocularLensType(NewDeviceInfo deviceInfo) {
        return lensType(deviceInfo) > 0;
    }

    public static boolean ThreeCamera(NewDeviceInfo deviceInfo) {
        return lensType(deviceInfo) == 2;
    }

    public static boolean FourCamera(NewDeviceInfo deviceInfo) {
        return lensType(deviceInfo) == 3;
    }

    private static int lensType(NewDeviceInfo deviceInfo) {
        DeviceInfo info = info(deviceInfo);
        int type = info == null ? 0 : info.getBinocularLensType();
        return type > 0 ? type : intFeature(deviceInfo, "binocular_lens_type");
    }

    /**
     * Number of video pictures the player shows.
     */
    public static int getPlayerDeviceVideoCount(NewDeviceInfo deviceInfo) {
        return lensType(deviceInfo) + 1;
    }

    /**
     * Camera type of the RTC player: 2 for 5-megapixel, 1 for 3-megapixel, else 0.
     */
    public static int getRtcCameraType(NewDeviceInfo deviceInfo) {
        if (supportScreenshot5MillionPixels(deviceInfo)) {
            return 2;
        }
        return supportScreenshot3MillionPixels(deviceInfo) ? 1 : 0;
    }

    // ---- numeric features ----

    /**
     * Bit set of the sound-alarm types.
     */
    public static int SupportSoundAlarmType(NewDeviceInfo deviceInfo) {
        return intFeature(deviceInfo, "sound_alarm_type");
    }

    /**
     * Bit set of the event types the recording algorithms detect.
     */
    public static int SupportAlgorithm(NewDeviceInfo deviceInfo) {
        return intFeature(deviceInfo, "record_algorithm_list");
    }

    /**
     * Motor layout: 0 one motor, 1 two motors, ...
     */
    public static int getSupportMultiMotorType(NewDeviceInfo deviceInfo) {
        return intFeature(deviceInfo, "support_multi_motor");
    }

    /**
     * Lighting brightness setting: 0 none, other values the kind of setting.
     */
    public static int GetSupportLightingBrightnessSetting(NewDeviceInfo deviceInfo) {
        return intFeature(deviceInfo, "support_lighting_brightness_setting");
    }

    /**
     * Kind of equipment: "1" camera, "2" doorbell, "3" door lock; "" when unknown.
     */
    public static String supportEquipmentType(NewDeviceInfo deviceInfo) {
        String type = feature(deviceInfo, "equipment_type");
        return type == null ? "" : type;
    }

    /**
     * Fast-playback speeds ("2,4,8" in playback_fast_forward_multiple); 2x, 4x and 8x when the
     * device names none.
     */
    public static List<Integer> getSupportFastPlaybackMultipleList(NewDeviceInfo deviceInfo) {
        List<Integer> list = new ArrayList<>();
        String value = feature(deviceInfo, "playback_fast_forward_multiple");
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                try {
                    list.add(Integer.parseInt(item.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (list.isEmpty()) {
            list.add(2);
            list.add(4);
            list.add(8);
        }
        return list;
    }

    // ---- models ----

    public static boolean isS1Device(String deviceModel) {
        return deviceModel != null && deviceModel.startsWith("JA-S1");
    }

    public static boolean isS3(NewDeviceInfo deviceInfo) {
        return model(deviceInfo).startsWith("JA-S3");
    }

    public static boolean isS6(NewDeviceInfo deviceInfo) {
        return model(deviceInfo).startsWith("JA-S6");
    }

    public static boolean isA6K(NewDeviceInfo deviceInfo) {
        return model(deviceInfo).startsWith("JA-A6K");
    }

    public static boolean isA7B(NewDeviceInfo deviceInfo) {
        return model(deviceInfo).startsWith("JA-A7B");
    }

    public static boolean isB15(NewDeviceInfo deviceInfo) {
        return TUTKConstant.DEVICE_TYPE_JA_B15.equals(model(deviceInfo));
    }

    public static boolean isB1E(NewDeviceInfo deviceInfo) {
        return model(deviceInfo).startsWith("JA-B1E");
    }

    public static boolean isW6XG(NewDeviceInfo deviceInfo) {
        return TUTKConstant.DEVICE_TYPE_JA_W6XG.equals(model(deviceInfo));
    }

    public static boolean isLing(NewDeviceInfo deviceInfo) {
        return model(deviceInfo).toUpperCase().contains("LING");
    }

    public static boolean isLockDoor(NewDeviceInfo deviceInfo) {
        return "3".equals(supportEquipmentType(deviceInfo));
    }

    public static boolean isLockDoorMBQ(NewDeviceInfo deviceInfo) {
        return isLockDoor(deviceInfo) && model(deviceInfo).contains("MBQ");
    }

    public static boolean isLockDoorMA2(NewDeviceInfo deviceInfo) {
        return isLockDoor(deviceInfo) && model(deviceInfo).contains("MA2");
    }

    // ---- flags ----

    /**
     * Wheel (direction pad) PTZ control.
     */
    public static boolean supportWheelControlPtz(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_wheel_control_ptz");
    }

    /**
     * Optical zoom.
     */
    public static boolean supportZoom(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "zoom");
    }

    /**
     * Zoom of the ball lens of a gun-ball camera.
     */
    public static boolean supportZoomGunBall(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "sliding_multiple_switch");
    }

    /**
     * Cruise setting.
     */
    public static boolean supportCruiseSet(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "cruise_setting");
    }

    /**
     * Preset positions.
     */
    public static boolean supportPresetPosition(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "preset_positions");
    }

    /**
     * Digital (fake) PTZ control.
     */
    public static boolean supportFakePtzControl(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "false_yuntai_control");
    }

    /**
     * 360-degree panoramic camera.
     */
    public static boolean panoDevice(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "degree360_panoramic");
    }

    /**
     * User-chosen voice alarm.
     */
    public static boolean supportOptionVoiceAlarm(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "optional_voice_alarm");
    }

    /**
     * Elevator-call alarm switch.
     */
    public static boolean supportElevatorCallAlarmSwitch(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "elevator_call_alarm_switch");
    }

    /**
     * 433 MHz pager.
     */
    public static boolean supportPager433(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "pager_433_switch");
    }

    /**
     * Remote wake-up.
     */
    public static boolean supportWakeUp(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "remote_wakening");
    }

    /**
     * Remote wake-up (second spelling).
     */
    public static boolean supportWakeup(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "remote_wakening");
    }

    /**
     * Smart-light modes of the white light.
     */
    public static boolean supportWhiteLightModel(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "white_light_lamp_light_mode");
    }

    /**
     * Soft (yellow) light control.
     */
    public static boolean supportYellowLightControl(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "soft_light_lamp_lighting_control");
    }

    /**
     * Several time periods for alarm pushes.
     */
    public static boolean supportAlarmPushMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "setting_the_time_period_for_pushing_alarm_messages");
    }

    /**
     * Several time periods for recording.
     */
    public static boolean supportRecordMultiTimePeroidSet(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "multi_time_period_setting_for_recording");
    }

    /**
     * Human tracking.
     */
    public static boolean supportPersonTrack(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "human_tracking");
    }

    /**
     * Automatic tracking switch.
     */
    public static boolean supportAutoTrack(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "automatic_tracking");
    }

    /**
     * Relay 1.
     */
    public static boolean supportRelaySwitchOne(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "relay_slip_switch_one");
    }

    /**
     * Relay 2.
     */
    public static boolean supportRelaySwitchTwo(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "relay_slip_switch_two");
    }

    /**
     * Fast playback.
     */
    public static boolean supportFastPlayback(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "playback_fast_forward");
    }

    /**
     * Pausing playback.
     */
    public static boolean supportPlaybackPause(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "playback_suspended");
    }

    /**
     * New recording time-period setting.
     */
    public static boolean supportNewVideoTimePeriodSet(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "newvideo_time_setting");
    }

    /**
     * 4G carrier, signal, ICCID and IMEI over P2P.
     */
    public static boolean isSupport4gcarrierAndSignalByTutkp2p(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "network_signal_quality_iccid_imei_display");
    }

    /**
     * Security enhancement.
     */
    public static boolean supportSecurityEnhance(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_security_enhance");
    }

    /**
     * Timed reboot.
     */
    public static boolean supportTimingReboot(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_timing_reboot");
    }

    /**
     * 3-megapixel screenshots.
     */
    public static boolean supportScreenshot3MillionPixels(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_screenshot_3_million_pixels");
    }

    /**
     * 5-megapixel screenshots.
     */
    public static boolean supportScreenshot5MillionPixels(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_screenshot_5_million_pixels");
    }

    /**
     * Phone-call reminder.
     */
    public static boolean supportPhoneReminder(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_phone_reminder");
    }

    /**
     * Stopping live play.
     */
    public static boolean supportPlayStop(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_play_stop");
    }

    /**
     * Playback time cursor.
     */
    public static boolean supportTimeCursor(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_time_cursor");
    }

    /**
     * 4:3 play ratio.
     */
    public static boolean is4Bi3PlayRatio(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "play_the_proportion");
    }

    /**
     * Volume setting.
     */
    public static boolean GetSupportVolume(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_volume_setting");
    }

    /**
     * Low-power saving mode.
     */
    public static boolean supportLowPowerPowerSavingMode(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_low_power_power_saving_mode");
    }

    /**
     * Event end times in playback.
     */
    public static boolean supportEventEndTime(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_event_end_time");
    }

    /**
     * Intelligent linkage.
     */
    public static boolean supportIntelligentLinkage(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_intelligent_linkage");
    }

    /**
     * Battery level.
     */
    public static boolean supportBatteryPower(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_battery_power");
    }

    /**
     * Red marks of event video.
     */
    public static boolean supportVideoMarkRed(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "video_standard_red");
    }

    /**
     * Red marks of event video (the device's own setting aside).
     */
    public static boolean isVideoMarkRed(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "video_standard_red");
    }

    /**
     * Physical privacy cover.
     */
    public static boolean supportPrivacyMaskMode(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "physical_privacy_cover");
    }

    /**
     * Three clarity levels.
     */
    public static boolean supportClarity3(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "clarity");
    }

    /**
     * Wide dynamic range (HDR).
     */
    public static boolean isSupportHdrMove(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "wide_dynamic_range");
    }

    /**
     * Screen flipping in the settings.
     */
    public static boolean GetScreenFlipping(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "image_rollovers");
    }

    /**
     * Event / all-day recording options.
     */
    public static boolean GetSupportRecordingIntervalSetting(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "event_video_full_day_video_options");
    }

    /**
     * Garbage-sorting voice alarm.
     */
    public static boolean supportGarbageClassificationVoiceAlarm(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "garbage_classification_voice_alarm");
    }

    /**
     * Wear-a-mask voice alarm.
     */
    public static boolean supportWeaMaskVoiceAlarm(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "wear_mask_voice_alarm");
    }

    /**
     * Fast switch of the receive channel.
     */
    public static boolean supportFastRecvChannelSwitch(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_fast_recv_channel_switch");
    }

    /**
     * Live and playback on one channel.
     */
    public static boolean supportLivePlaybackSameChannel(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_live_playback_same_channel");
    }

    /**
     * Forced transfer to another account.
     */
    public static boolean supportForcedTransfer(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_forced_transfer");
    }

    /**
     * New time-zone setting.
     */
    public static boolean supportNewTimeZone(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_new_time_zone");
    }

    /**
     * Automatic clarity.
     */
    public static boolean supportClarityAuto(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_clarity_auto");
    }

    /**
     * Recording clarity.
     */
    public static boolean supportRecordClarity(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_record_clarity");
    }

    /**
     * Several firmware parts.
     */
    public static boolean supportMultiFirmware(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_multi_firmware");
    }

    /**
     * Flow-card recharge.
     */
    public static boolean supportFlowCardRecharge(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_flow_card_recharge");
    }

    /**
     * Syncing the phone's time.
     */
    public static boolean supportSyncPhoneTime(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_sync_phone_time");
    }

    /**
     * PIR and power management.
     */
    public static boolean supportPirAndPowerManage(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "battery_management");
    }

    /**
     * Lenovo private cloud.
     */
    public static boolean supportLenovoPrivateCloud(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_lenovo_private_cloud");
    }

    /**
     * 4G details page.
     */
    public static boolean support4GDetail(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_4g_detail");
    }

    /**
     * Detection-event playback list.
     */
    public static boolean isDetectEvent(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_detect_event");
    }

    /**
     * Ultra-HD device.
     */
    public static boolean isUltraHD_Device(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_ultra_hd");
    }

    /**
     * Always-on video (AOV) device.
     */
    public static boolean isAov(NewDeviceInfo deviceInfo) {
        return support(deviceInfo, "support_aov");
    }

    /**
     * Image flip. The device says "0" when it lacks it.
     */
    public static boolean notSupportImageFlip(NewDeviceInfo deviceInfo) {
        return "0".equals(feature(deviceInfo, "image_rollovers"));
    }

    /**
     * Cloud storage (v2 functions). The device says "0" when it lacks it.
     */
    public static boolean notSupportCloudFunctionV2(NewDeviceInfo deviceInfo) {
        return "0".equals(feature(deviceInfo, "payment_cloud_storage"));
    }

    /**
     * The cloud-storage platform. The device says "0" when it lacks it.
     */
    public static boolean notSupportCloudPlatform(NewDeviceInfo deviceInfo) {
        return "0".equals(feature(deviceInfo, "payment_cloud_storage"));
    }

    /**
     * The indicator light. The device says "0" when it lacks it.
     */
    public static boolean notSupportLight(NewDeviceInfo deviceInfo) {
        return "0".equals(feature(deviceInfo, "indicator_light_switch"));
    }
}
