/*
 * Routes device MQTT traffic between the app and EventBus. publish sends a command through
 * MYSettingHelperImpl on the broker URI taken from CameraStatus, and the connection callbacks post
 * ConnectEvent and ReconnectCompleteEvent. onMessage parses each incoming JSON text, drops
 * anything that is not a device answer, picks an event class from the static EVENTS table by its
 * cmd number, and lets Gson fill that class before posting it. The only shared state is EVENTS,
 * built once at class load and only read afterwards, and one Gson instance.
 */
package com.raldatro.lib_mqtt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.util.Log;
import com.belvirex.basic.setting.HttpDomainPath;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent;
import com.raldatro.lib_mqtt.bean.FacesPushEvent;
import com.raldatro.lib_mqtt.bean.alert_volume.AlertVolumeEvent;
import com.raldatro.lib_mqtt.bean.calendar_month.CalendarMonthResponseEvent;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.cloud_storage.CouldPlayRspEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseGetListResponseEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseSetListResponseEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseSetResponseEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.device_update_real_progress.DeviceUpgradeRealProgressResponseEvent;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.bean.dismantle_alarm.DismantleAlarmEvent;
import com.raldatro.lib_mqtt.bean.doorbell_attr.DoorBellRingToneEvent;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.bean.light.NewLightTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.bean.light_intensity.LightIntensityEvent;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.child_mode.LockChildModeResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.mode_settings.LockRecordModeSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.pakage_detection.LockPackageDetectionResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.screen_settings.LockScreenSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasAddedListResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasGetStorageDirectoryResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasSetStoragePathResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageListResopnseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageStoreTimeResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.bean.push_alarm_type.PushAlarmTypeEvent;
import com.raldatro.lib_mqtt.bean.quick_reply.QuickReplyEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.sensor433.GetSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCardFormatProgressResponseEvent;
import com.raldatro.lib_mqtt.bean.sound_alarm.SoundAlarmEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.event.ReconnectCompleteEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The app side of the device MQTT protocol: publishes commands through the cluster client of
 * the current device, and turns each device answer into the event its screens subscribe to.
 */
public class MqttClient {
    private static final String TAG = "mqtt_connect_MqttClient";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this object.
     */
    private static final MqttClient INSTANCE = new MqttClient();

    /** 指令 -> 回复事件 */
    private static final Map<Integer, Class<?>> EVENTS = new HashMap<>();

    static {
        // flip, indicator light, auto track, person track and HDR: the settings wrappers read these
        EVENTS.put(CommandFactory.CMD_FLIP_MIRROR, FifthCommandResponseEvents.class);
        // Keyed by a raw number rather than a CommandFactory constant; if a constant ever holds
        // the same number, whichever put runs last decides the class.
        EVENTS.put(66390, FifthCommandResponseEvents.class);
        EVENTS.put(66402, FifthCommandResponseEvents.class);
        // Several cmds share one event class, and EventBus delivers by class, so a subscriber to
        // ScreenFilppingEvent receives the answers to every cmd mapped to it here and must tell
        // them apart itself.
        EVENTS.put(CommandFactory.CMD_SCREEN_FLIPPING, ScreenFilppingEvent.class);
        EVENTS.put(CommandFactory.CMD_DEV_NO_RELAYS, ScreenFilppingEvent.class);
        EVENTS.put(CommandFactory.CMD_HDR_MODE, FifthCommandResponseEvents.class);
        EVENTS.put(CommandFactory.CMD_PERSON_TRACK, FifthCommandResponseEvents.class);
        // camera on/off: the players and the camera switch screen read it
        EVENTS.put(CommandFactory.CMD_VIDEO_ON_OFF_SET, ScreenFilppingEvent.class);
        EVENTS.put(CommandFactory.CMD_HUMAN_DETECTION, ScreenFilppingEvent.class);
        // FirstCommandResponseEvent is also the fallback in onMessage, so its subscribers get
        // these cmds plus any unmapped one.
        EVENTS.put(CommandFactory.CMD_SD_FORMAT, FirstCommandResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_RECORD_STREAM, FirstCommandResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_REBOOT, FirstCommandResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_BUZZER, FirstCommandResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_DEVICE_PROGRESS, FirstCommandResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_FIRMWARE_UPDATE, DeviceUpgradeResponseEvent.class);
        // the progress query's answer the settings wrappers read; the real progress the upgrade dialog reads
        EVENTS.put(CommandFactory.CMD_FIRMWARE_PROGRESS, FifthCommandResponseEvents.class);
        EVENTS.put(CommandFactory.CMD_FIRMWARE_REAL_PROGRESS, DeviceUpgradeRealProgressResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_VIDEO_PLAN, NewVideoParamResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_SD_CAPACITY, SdCapacityResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_SD_FORMAT_PROGRESS, SdCardFormatProgressResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_POWER, DevicePowerResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_SENSOR_433_LIST, GetSensor433ResponseEvent.class);
        // Two power-saving cmds share ElectricManagerEvent; subscribers cannot tell them apart by
        // event class alone.
        EVENTS.put(CommandFactory.CMD_POWER_SAVING, ElectricManagerEvent.class);
        EVENTS.put(CommandFactory.CMD_AOV_POWER_SAVING, ElectricManagerEvent.class);
        EVENTS.put(CommandFactory.CMD_SOUND_ALARM_TYPE, SoundAlarmEvent.class);
        EVENTS.put(CommandFactory.CMD_SOUND_ALARM_VOLUME, AlertVolumeEvent.class);
        EVENTS.put(CommandFactory.CMD_PUSH_ALARM_TYPE, PushAlarmTypeEvent.class);
        EVENTS.put(CommandFactory.CMD_LIGHT_PLAN, NewLightTimePeriodSetResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_MSG_PUSH_PLAN, NewPushTimePeriodSetResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PRIVACY_MASK_SET, PrivacyMaskSetResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PRIVACY_MASK_GET, PrivacyMaskGetResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PRESET_ADD, AddPresetPositionResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PRESET_GET, GetPresetPositionResponseEvent.class);
        // Single and multiple preset queries answer with the same class.
        EVENTS.put(CommandFactory.CMD_PRESET_GET_MULTIPLE, GetPresetPositionResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PRESET_MODIFY, ModifyPresetPositonNameResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PRESET_DELETE, DeletePresetPositionResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_CRUISE_SET, CruiseSetResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_CRUISE_GET, CruiseGetListResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_MULTIPLE_CRUISE, CruiseSetListResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PTZ_ROTATION, PtzRotationInfoEvent.class);
        EVENTS.put(CommandFactory.CMD_PTZ_CALIBRATE, PtzCalibrateEvent.class);
        EVENTS.put(CommandFactory.CMD_DEVICE_INFO, StatusManagerEvent.class);
        // CMD_VIDEO_ON_OFF_GET and CMD_PUSH_PLAN_SET both yield TimePeriodShutdownResponseEvent,
        // while CMD_VIDEO_ON_OFF_SET yields ScreenFilppingEvent, so a subscriber cannot tell a get
        // answer from a set answer by class alone.
        EVENTS.put(CommandFactory.CMD_VIDEO_ON_OFF_GET, TimePeriodShutdownResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_PUSH_PLAN_SET, TimePeriodShutdownResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_CALENDAR_MONTH, CalendarMonthResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_CUSTOM_SWITCH, CustomSwitchSetResponseEvent.class);
        // Raw-number keys again; if one equals CMD_CUSTOM_SWITCH's value, the put only rewrites
        // the same mapping, since the class is the same.
        EVENTS.put(66472, CustomSwitchSetResponseEvent.class);
        EVENTS.put(66473, CustomSwitchSetResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_CLOUD_PLAY, CouldPlayRspEvent.class);
        EVENTS.put(CommandFactory.CMD_LIGHT_INTENSITY, LightIntensityEvent.class);
        EVENTS.put(CommandFactory.CMD_DISMANTLE_ALARM, DismantleAlarmEvent.class);
        EVENTS.put(CommandFactory.CMD_DOORBELL_RING, DoorBellRingToneEvent.class);
        EVENTS.put(CommandFactory.CMD_QUICK_REPLY, QuickReplyEvent.class);
        EVENTS.put(CommandFactory.CMD_INTELLIGENT_INSTALL, IntelligentInstallResponseEvents.class);
        EVENTS.put(CommandFactory.CMD_INTELLIGENT_PROGRESS, IntelligentProgressResponseEvents.class);
        EVENTS.put(CommandFactory.CMD_FACE_AUTH, SetFaceAuthEvent.class);
        EVENTS.put(CommandFactory.CMD_FACE_PUSH, FacesPushEvent.class);
        EVENTS.put(CommandFactory.CMD_CHILD_LOCK, LockChildModeResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_RECORD_MODE, LockRecordModeSettingsResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_PUSH_SWITCH, LockPushSwitchResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_PUSH_RATE, LockPushSwitchResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_DET_SENSITIVE, LockDetectionSettingsResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_SCREEN, LockScreenSettingsResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_OUT_REMIND, LockOutDoorRemindResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_PACKAGE, LockPackageDetectionResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_LOCK_TEMP_PWD, LockAddTempPwdResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_LIST, NasStorageListResopnseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_ADDED, NasAddedListResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_DIRECTORY, NasGetStorageDirectoryResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_PATH, NasSetStoragePathResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_CONFIG, NasStorageConfigResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_STORE_TIME, NasStorageStoreTimeResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_SWITCH, NasStorageSwitchResponseEvent.class);
        // CMD_NAS_ADD answers as FirstCommandResponseEvent while CMD_NAS_DELETE, MODIFY and CLEAR
        // answer as FifthCommandResponseEvents, so a listener for all four must subscribe to both
        // classes.
        EVENTS.put(CommandFactory.CMD_NAS_ADD, FirstCommandResponseEvent.class);
        EVENTS.put(CommandFactory.CMD_NAS_DELETE, FifthCommandResponseEvents.class);
        EVENTS.put(CommandFactory.CMD_NAS_MODIFY, FifthCommandResponseEvents.class);
        EVENTS.put(CommandFactory.CMD_NAS_CLEAR, FifthCommandResponseEvents.class);
        // alarm push switch: the main page's handlers read it
        EVENTS.put(66406, MsgPushResponseEvent.class);
        // the server's own push (a visitor at the doorbell): the main page reads it
        EVENTS.put(-1000, ServerPushEvent.class);
    }

    /**
     * One Gson instance reused for every message rather than built per call.
     */
    private final Gson gson = new Gson();

    /**
     * Returns the eager instance; every caller shares the same Gson and event table.
     */
    public static MqttClient getInstance() {
        return INSTANCE;
    }

    /**
     * Publishes on the broker of the current device (CameraStatus.mMqttUri). qos and retained
     * are those of the cluster client.
     */
    public void publish(String message, String topic, int qos, boolean retained) {
        // Reads CameraStatus.mMqttUri at each call, so a change to it redirects later publishes; a
        // null value becomes the empty string, which then gets only MQTT_SCHEME, so the helper
        // never receives null.
        String serverUri = CameraStatus.mMqttUri == null ? "" : CameraStatus.mMqttUri;
        // Only the presence of :// is checked: a bare host:port gets MQTT_SCHEME prepended, and a
        // value that already names any scheme passes unchanged.
        if (!serverUri.contains("://")) {
            serverUri = HttpDomainPath.MQTT_SCHEME + serverUri;
        }
        Log.i(TAG, "publish " + topic + " " + message);
        MYSettingHelperImpl.INSTANCE.publishMessage(message, topic, serverUri);
    }

    /**
     * Always posts a connected ConnectEvent carrying the broker URI; only when reconnect is true
     * does it follow with ReconnectCompleteEvent, so the connect event is always posted first.
     */
    public void onConnected(String serverUri, boolean reconnect) {
        EventBus.getDefault().post(new ConnectEvent(true, serverUri));
        if (reconnect) {
            EventBus.getDefault().post(new ReconnectCompleteEvent(true));
        }
    }

    /**
     * Posts a disconnected ConnectEvent whose second argument is the client identifier, whereas
     * onConnected passes the server URI there, so subscribers must read that value according to
     * the flag.
     */
    public void onConnectionLost(String clientIdentifier) {
        EventBus.getDefault().post(new ConnectEvent(false, clientIdentifier));
    }

    /**
     * Parses one device message and posts its event; returns the event, or null for a message
     * that is no device answer (no cmd).
     */
    public Object onMessage(String topic, String message) {
        // TextUtils.isEmpty covers both null and an empty string, so neither reaches the parser.
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        JsonObject json;
        try {
            // parseString throws on malformed text, and getAsJsonObject throws for valid JSON that
            // is not an object, such as an array or a bare number; the catch below turns both into
            // a logged null.
            json = JsonParser.parseString(message).getAsJsonObject();
        } catch (Exception e) {
            Log.e(TAG, "not json: " + message);
            return null;
        }
        // A JSON object without cmd, for example one with only a type key, is not routed at all
        // and posts nothing.
        if (!json.has("cmd")) {
            return null;
        }
        // getAsInt also parses a string value, so cmd given as the text 66406 or as the number
        // 66406 gives the same key.
        int cmd = json.get("cmd").getAsInt();
        // The cmd check comes first, so this filter only sees messages that have a cmd; the match
        // is exact and case-sensitive, so cmd_type request is dropped while Request or any other
        // value goes on to routing.
        if (json.has("cmd_type") && "request".equals(json.get("cmd_type").getAsString())) {
            // our own command echoed on a topic we hear
            return null;
        }
        // Boxed lookup by value: cmd 66406 finds MsgPushResponseEvent and -1000 finds
        // ServerPushEvent, skipping both fallbacks below.
        Class<?> type = EVENTS.get(cmd);
        // Only consulted when the table has no entry, so a mapped cmd keeps its class even if the
        // message also carries network_type.
        if (type == null && json.has("network_type")) {
            // a device's network report: known by what it carries, the code names no cmd for it
            type = NetworkStatusResponseEvent.class;
        }
        // Any remaining cmd still produces an event, so every message that gets this far is
        // posted; FirstCommandResponseEvent subscribers must ignore cmds they do not handle.
        if (type == null) {
            type = FirstCommandResponseEvent.class;
        }
        // Gson fills the chosen class by matching JSON keys to its field names; keys the class
        // lacks are ignored and missing keys leave field defaults, so an answer routed to the
        // wrong class mostly yields empty fields.
        Object event = gson.fromJson(json, type);
        // The same object is posted and then returned, so the caller and the subscribers share one
        // instance, and a change made by either is seen by the other.
        EventBus.getDefault().post(event);
        return event;
    }
}
