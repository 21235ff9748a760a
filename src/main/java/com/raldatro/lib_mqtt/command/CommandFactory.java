/*
 * Turns each device operation into an Executor through three helpers. request fixes cmd and
 * cmdType "request", get adds action "get", and set adds action "set" plus one key and value.
 * Methods needing several keys chain param calls on request directly, and preset commands use
 * their own builders. Methods that add no action key, such as reboot, firmware update, NAS add and
 * delete, and the lock wake-up, send plain requests whose meaning rests on cmd alone.
 */
package com.raldatro.lib_mqtt.command;

import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockPwdScheduleInfo;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam.CoordinateIdBean;
import com.raldatro.lib_mqtt.command.impl.AddPresetPositionCommand;
import com.raldatro.lib_mqtt.command.impl.DeletePresetPositionCommand;
import com.raldatro.lib_mqtt.command.impl.ModifyPresetPositonNameCommd;
import com.raldatro.lib_mqtt.command.impl.MultipleCruiseSetCommand;
import com.raldatro.lib_mqtt.command.impl.SeePresetPositonParamCommand;

import java.util.List;

/**
 * Builds every MQTT command the app sends to a device (topic qaiot/mqtt/<CameraStatus.UID>).
 * Each returns an Executor: execute() publishes it, getSendCmdData() gives its JSON.
 * Schedules are passed as the caller's bean and sent as its JSON object.
 */
public class CommandFactory {

    /** 图像翻转 */
    public static final int CMD_FLIP_MIRROR = 66352;
    /** 格式化SD卡 */
    public static final int CMD_SD_FORMAT = 66354;
    /** 录像码流 */
    public static final int CMD_RECORD_STREAM = 66340;
    /** 重启 */
    public static final int CMD_REBOOT = 66371;
    /** 固件升级 */
    public static final int CMD_FIRMWARE_UPDATE = 66400;
    /** 固件升级进度 */
    public static final int CMD_FIRMWARE_PROGRESS = 66401;
    /** 固件升级实时进度: the number the settings' upgrade dialog reads (DeviceSettingInteractor) */
    public static final int CMD_FIRMWARE_REAL_PROGRESS = 66585;
    /** 录像时间计划 */
    public static final int CMD_VIDEO_PLAN = 66450;
    /** SD卡容量 */
    public static final int CMD_SD_CAPACITY = 66418;
    /** 录像标红开关 value 0:关 1:开 */
    public static final int CMD_VIDEO_RED_MARK = 66476;
    /** 电量 */
    public static final int CMD_POWER = 66432;
    /** 433传感器列表 (a number the device layer leaves free) */
    public static final int CMD_SENSOR_433_LIST = 66462;
    /** 警戒声音类型 */
    public static final int CMD_SOUND_ALARM_TYPE = 66433;
    /** 人形侦测开关 */
    public static final int CMD_HUMAN_DETECTION = 66436;
    /** 灯光时间计划 */
    public static final int CMD_LIGHT_PLAN = 66452;
    /** 消息推送时间计划 */
    public static final int CMD_MSG_PUSH_PLAN = 66454;
    /** SD卡格式化进度 */
    public static final int CMD_SD_FORMAT_PROGRESS = 66456;
    /** 隐私遮挡设置/获取 */
    public static final int CMD_PRIVACY_MASK_SET = 66457;
    /**
     * Get and set of the privacy mask use separate numbers, unlike the video plan, where one cmd
     * serves both and only action differs.
     */
    public static final int CMD_PRIVACY_MASK_GET = 66458;
    /** 人形追踪 */
    public static final int CMD_PERSON_TRACK = 66479;
    /** 预置位 增/查/巡航/改/删/看 */
    public static final int CMD_PRESET_ADD = 66485;
    public static final int CMD_PRESET_GET = 66486;
    /**
     * CMD_CRUISE_SET takes one CruiseSettingBean, while the list form goes through
     * CMD_MULTIPLE_CRUISE.
     */
    public static final int CMD_CRUISE_SET = 66487;
    public static final int CMD_CRUISE_GET = 66488;
    public static final int CMD_PRESET_MODIFY = 66489;
    public static final int CMD_PRESET_DELETE = 66490;
    public static final int CMD_PRESET_SEE = 66491;
    /**
     * getMultiplePresetPosition queries this number; it is separate from CMD_PRESET_GET, which
     * getPresetPosition uses.
     */
    public static final int CMD_PRESET_GET_MULTIPLE = 66492;
    /** 设备在线状态 */
    public static final int CMD_DEVICE_INFO = 66525;
    /** 推送报警类型 */
    public static final int CMD_PUSH_ALARM_TYPE = 66526;
    /** 报警音量 */
    public static final int CMD_SOUND_ALARM_VOLUME = 66528;
    /** 多镜头巡航 */
    public static final int CMD_MULTIPLE_CRUISE = 66551;
    /** 门锁屏幕设置 */
    public static final int CMD_LOCK_SCREEN = 66573;
    /** 门锁出门提醒 */
    public static final int CMD_LOCK_OUT_REMIND = 66571;
    /** 门锁包裹侦测 */
    public static final int CMD_LOCK_PACKAGE = 66575;
    // 以下为其余指令
    /** 摄像头开关 and its state: the numbers the players and the camera switch screen check answers for */
    public static final int CMD_VIDEO_ON_OFF_SET = 66721;
    /**
     * The state is queried under its own number; the set goes to CMD_VIDEO_ON_OFF_SET.
     */
    public static final int CMD_VIDEO_ON_OFF_GET = 66725;
    /** 定时开关机计划 */
    public static final int CMD_PUSH_PLAN_SET = 66722;
    /**
     * Only queried, through getPtzRotationState; no setter here uses it.
     */
    public static final int CMD_PTZ_ROTATION = 66443;
    /**
     * setDevNoRelays always sends value 1 under this number.
     */
    public static final int CMD_DEV_NO_RELAYS = 66444;
    /**
     * queryDeviceMonthCalendarData sends the month here without an action key.
     */
    public static final int CMD_CALENDAR_MONTH = 66445;
    public static final int CMD_POWER_SAVING = 66446;
    public static final int CMD_SCREEN_FLIPPING = 66554;
    public static final int CMD_FLASH_PLAN = 66448;
    public static final int CMD_CUSTOM_SWITCH = 66449;
    public static final int CMD_CHILD_LOCK = 66580;
    /**
     * getSupportHdrMode sends action "set" with the given value under this number; it is not a
     * query.
     */
    public static final int CMD_HDR_MODE = 66540;
    public static final int CMD_CLOUD_PLAY = 66440;
    public static final int CMD_BUZZER = 66453;
    public static final int CMD_DISMANTLE_ALARM = 66459;
    public static final int CMD_DOORBELL_RING = 66460;
    public static final int CMD_QUICK_REPLY = 66461;
    public static final int CMD_LIGHT_INTENSITY = 66532;
    public static final int CMD_AOV_POWER_SAVING = 66463;
    public static final int CMD_PTZ_CALIBRATE = 66464;
    public static final int CMD_DEVICE_PROGRESS = 66465;
    /** 算法安装: the number the algorithm screens read the device's answer under (0x00010405) */
    public static final int CMD_INTELLIGENT_INSTALL = 66565;
    /** 算法安装进度 (0x00020004) */
    public static final int CMD_INTELLIGENT_PROGRESS = 131076;
    /**
     * setFaceAuth sends feature, size, md5 and buz_sn here with no action key; face push rules go
     * under CMD_FACE_PUSH.
     */
    public static final int CMD_FACE_AUTH = 66531;
    public static final int CMD_FACE_PUSH = 66533;
    public static final int CMD_NAS_LIST = 66497;
    public static final int CMD_NAS_ADD = 66498;
    public static final int CMD_NAS_ADDED = 66499;
    /**
     * Delete is 66501 and modify 66500, the reverse of their order here, so keep each number tied
     * to its name when reordering, and give any new constant a number not already listed.
     */
    public static final int CMD_NAS_DELETE = 66501;
    public static final int CMD_NAS_MODIFY = 66500;
    public static final int CMD_NAS_CONFIG = 66502;
    public static final int CMD_NAS_DIRECTORY = 66503;
    public static final int CMD_NAS_PATH = 66504;
    public static final int CMD_NAS_STORE_TIME = 66505;
    public static final int CMD_NAS_SWITCH = 66506;
    public static final int CMD_NAS_CLEAR = 66509;
    public static final int CMD_LOCK_WAKE_UP = 66560;
    public static final int CMD_LOCK_KEEP_ALIVE = 66561;
    public static final int CMD_LOCK_TEMP_PWD = 66569;
    public static final int CMD_LOCK_RECORD_MODE = 66578;
    public static final int CMD_LOCK_PUSH_SWITCH = 66574;
    public static final int CMD_LOCK_DET_SENSITIVE = 66579;
    /** 门锁警报推送频率（取门锁指令段中空着的一个指令号） */
    public static final int CMD_LOCK_PUSH_RATE = 66576;

    /**
     * Base for every generic command. Each call makes a fresh builder, so param calls on one
     * command never carry over into another. With no params added, as in getFirmwareReboot, the
     * command holds only cmd and cmdType.
     */
    private static Executor.Builder request(int cmd) {
        return new Executor.Builder().cmd(cmd).cmdType("request");
    }

    /**
     * Query form: request plus action "get". For example, get(CMD_POWER) gives cmd 66432 with the
     * single param action = "get".
     */
    private static Executor get(int cmd) {
        return request(cmd).param("action", "get").build();
    }

    /**
     * Single-key write that adds action "set" before key. For example, set(CMD_BUZZER, "value", 1)
     * gives cmd 66453 with action = "set" and value = 1. value is an Object, so ints are boxed and
     * beans such as CruiseSettingBean are handed to the builder as they are.
     */
    private static Executor set(int cmd, String key, Object value) {
        return request(cmd).param("action", "set").param(key, value).build();
    }

    /* ---------- 预置位 / 巡航 / 云台 ---------- */

    public static Executor addPresetPosition(String name) {
        // Uses AddPresetPositionCommand's own builder rather than request, so cmd and cmdType are
        // set on that builder explicitly and must stay in step with the "request" that request
        // uses.
        return new AddPresetPositionCommand.Builder().name(name).cmd(CMD_PRESET_ADD).cmdType("request").build();
    }

    public static Executor getPresetPosition() {
        return get(CMD_PRESET_GET);
    }

    public static Executor getMultiplePresetPosition() {
        return get(CMD_PRESET_GET_MULTIPLE);
    }

    /**
     * Renames the preset whose coordinateID is given; this call gives the builder no mot_index.
     */
    public static Executor modifyPresetPositon(int coordinateID, String name) {
        return new ModifyPresetPositonNameCommd.Builder().coordinateID(coordinateID).name(name)
                .cmd(CMD_PRESET_MODIFY).cmdType("request").build();
    }

    /**
     * The whole list goes into one command rather than one command per id.
     */
    public static Executor deletePresetPosition(List<CoordinateIdBean> idList) {
        return new DeletePresetPositionCommand.Builder().idList(idList).cmd(CMD_PRESET_DELETE).cmdType("request").build();
    }

    /**
     * Only coordinateID is given; the device is asked to move to that stored preset.
     */
    public static Executor seePresetPosition(int coordinateID) {
        return new SeePresetPositonParamCommand.Builder().coordinateID(coordinateID).cmd(CMD_PRESET_SEE).cmdType("request").build();
    }

    public static Executor getCruiseSettings() {
        return get(CMD_CRUISE_GET);
    }

    /**
     * The bean goes under cruise_setting with action "set"; the list version is setMultipleCruise,
     * under another cmd.
     */
    public static Executor setCruiseSet(CruiseSettingBean cruiseSetting) {
        return set(CMD_CRUISE_SET, "cruise_setting", cruiseSetting);
    }

    /**
     * Passes a list, not a single bean, to MultipleCruiseSetCommand's builder under the same
     * cruise_setting name.
     */
    public static Executor setMultipleCruise(List<CruiseSettingBean> cruiseSettings) {
        return new MultipleCruiseSetCommand.Builder().cruise_setting(cruiseSettings).cmd(CMD_MULTIPLE_CRUISE).cmdType("request").build();
    }

    public static Executor getPtzRotationState() {
        return get(CMD_PTZ_ROTATION);
    }

    /**
     * Takes no argument and always sends ptz_is_calibrate 1.
     */
    public static Executor startPtzCalibrate() {
        return set(CMD_PTZ_CALIBRATE, "ptz_is_calibrate", 1);
    }

    /**
     * personTrack goes out as the generic "value" key under CMD_PERSON_TRACK.
     */
    public static Executor setPersonTrack(int personTrack) {
        return set(CMD_PERSON_TRACK, "value", personTrack);
    }

    /* ---------- 画面 / 隐私 / 开关 ---------- */

    /** cmd 由调用方给出: 66352 翻转, 66390 指示灯, 66402 自动追踪 */
    public static Executor getFlipMirroCommand(int value, int cmd) {
        // The cmd argument is sent unchanged and is not checked against the constants, so any
        // number, such as 66390 from the note above, goes out as a value set.
        return set(cmd, "value", value);
    }

    /**
     * lcdRotation goes under lcd_rotation rather than value, which sets this apart from
     * getFlipMirroCommand.
     */
    public static Executor setScreenFlipping(int lcdRotation) {
        return set(CMD_SCREEN_FLIPPING, "lcd_rotation", lcdRotation);
    }

    public static Executor getPrivacyMaskGet() {
        return get(CMD_PRIVACY_MASK_GET);
    }

    /**
     * schedule is an Object, so any bean can be passed; ptz_hide_mode and ptz_hide_schedule are
     * the keys the privacy mask reply classes hold.
     */
    public static Executor getPrivacyMaskSet(int ptzHideMode, Object schedule) {
        return request(CMD_PRIVACY_MASK_SET).param("action", "set").param("ptz_hide_mode", ptzHideMode)
                .param("ptz_hide_schedule", schedule).build();
    }

    public static Executor setVideoOnOff(int videoOnOff) {
        return set(CMD_VIDEO_ON_OFF_SET, "value", videoOnOff);
    }

    /**
     * Queries under 66725, not the 66721 that the set uses.
     */
    public static Executor getVideoOnOffStatus() {
        return get(CMD_VIDEO_ON_OFF_GET);
    }

    /**
     * Takes no argument; value is always 1.
     */
    public static Executor setDevNoRelays() {
        return set(CMD_DEV_NO_RELAYS, "value", 1);
    }

    /**
     * Same payload as getFlipMirroCommand, with the arguments in the other order: cmd first, then
     * value.
     */
    public static Executor setCustomSwitch(int cmd, int value) {
        return set(cmd, "value", value);
    }

    /**
     * Sends action "set" with hdrMode as value; it does not query.
     */
    public static Executor getSupportHdrMode(int hdrMode) {
        return set(CMD_HDR_MODE, "value", hdrMode);
    }

    public static Executor setCloudPlayState(int state) {
        return set(CMD_CLOUD_PLAY, "value", state);
    }

    public static Executor setBuzzerStatusCommand(int status) {
        return set(CMD_BUZZER, "value", status);
    }

    /**
     * Two keys are needed, so it chains param on request instead of calling set, which takes only
     * one.
     */
    public static Executor setLightIntensity(int lightingMode, int lightingLevel) {
        return request(CMD_LIGHT_INTENSITY).param("action", "set").param("lighting_mode", lightingMode)
                .param("lighting_level", lightingLevel).build();
    }

    /* ---------- 设备状态 / 电源 ---------- */

    public static Executor requestPower() {
        return get(CMD_POWER);
    }

    public static Executor getSensor433List() {
        return get(CMD_SENSOR_433_LIST);
    }

    public static Executor getDeviceInfo() {
        return get(CMD_DEVICE_INFO);
    }

    /**
     * A plain power saving mode; the AOV variant below adds its parameter objects under another
     * cmd.
     */
    public static Executor setPowerSavingMode(int powerSavingMode) {
        return set(CMD_POWER_SAVING, "power_saving_mode", powerSavingMode);
    }

    /**
     * aovParam and superSaveParam go in as whole objects under aov_param and super_save_param,
     * passed on as given.
     */
    public static Executor setAoVPowerSavingMode(int powerSavingMode, AovParamBean aovParam, Object superSaveParam) {
        return request(CMD_AOV_POWER_SAVING).param("action", "set").param("power_saving_mode", powerSavingMode)
                .param("aov_param", aovParam).param("super_save_param", superSaveParam).build();
    }

    public static Executor queryDeviceProgress() {
        return get(CMD_DEVICE_PROGRESS);
    }

    /* ---------- 固件 ---------- */

    public static Executor getFirmwareUpdateCommand(String url, String version, String md5, Object subVersion) {
        // No action key: url, version, md5 and sub_version are the whole payload, and progress is
        // read afterwards through getFirmwareProgress.
        return request(CMD_FIRMWARE_UPDATE).param("url", url).param("version", version).param("md5", md5)
                .param("sub_version", subVersion).build();
    }

    public static Executor getFirmwareProgress() {
        return get(CMD_FIRMWARE_PROGRESS);
    }

    /**
     * Sends CMD_REBOOT with only cmd and cmdType.
     */
    public static Executor getFirmwareReboot() {
        return request(CMD_REBOOT).build();
    }

    /* ---------- SD卡 / 录像 ---------- */

    public static Executor getSdCapacity() {
        return get(CMD_SD_CAPACITY);
    }

    /**
     * Starts a format with no params under CMD_SD_FORMAT; its progress has a separate number, read
     * by getSdCardFormatProgress.
     */
    public static Executor getSDCardFormat() {
        return request(CMD_SD_FORMAT).build();
    }

    public static Executor getSdCardFormatProgress() {
        return get(CMD_SD_FORMAT_PROGRESS);
    }

    /** date 形如 2024-05 */
    public static Executor queryDeviceMonthCalendarData(String date) {
        // date is sent unchanged as the month string, and the factory does not check its form.
        return request(CMD_CALENDAR_MONTH).param("month", date).build();
    }

    public static Executor setRecordStream(int recordStream) {
        return set(CMD_RECORD_STREAM, "value", recordStream);
    }

    /** The device's record plan: record_type and newrecord_schedule. */
    public static Executor queryVideoPlanTimePeriod() {
        // Same cmd as the setter getVideoPlanTimePeriod; only action "get" versus "set" separates
        // them.
        return get(CMD_VIDEO_PLAN);
    }

    public static Executor setVideoRedMark(int value) {
        return set(CMD_VIDEO_RED_MARK, "value", value);
    }

    /**
     * The red mark's set and query share CMD_VIDEO_RED_MARK and differ only in action.
     */
    public static Executor queryVideoRedMark() {
        return get(CMD_VIDEO_RED_MARK);
    }

    /**
     * Despite its name, this is the setter: action "set" with record_type and newrecord_schedule,
     * the keys NewVideoParamResponseEvent reads back.
     */
    public static Executor getVideoPlanTimePeriod(int recordType, Object schedule) {
        return request(CMD_VIDEO_PLAN).param("action", "set").param("record_type", recordType)
                .param("newrecord_schedule", schedule).build();
    }

    /* ---------- 计划 ---------- */

    public static Executor getPushPlanTimePeriod(int msgpushEnable, Object schedule) {
        // Sends the schedule as newmsg_push_schedule; setMsgpushSchedule sends the same cmd with
        // msgpush_schedule, and the reply class accepts either name.
        return request(CMD_MSG_PUSH_PLAN).param("action", "set").param("msgpush_enable", msgpushEnable)
                .param("newmsg_push_schedule", schedule).build();
    }

    /**
     * Differs from getPushPlanTimePeriod only in the schedule's key name.
     */
    public static Executor setMsgpushSchedule(int msgpushEnable, Object schedule) {
        return request(CMD_MSG_PUSH_PLAN).param("action", "set").param("msgpush_enable", msgpushEnable)
                .param("msgpush_schedule", schedule).build();
    }

    /**
     * Writes video_on_off_switch and video_on_off_schedule under CMD_PUSH_PLAN_SET; nothing in the
     * payload concerns message pushes.
     */
    public static Executor setPushPlanTimePeriod(int videoOnOff, Object schedule) {
        return request(CMD_PUSH_PLAN_SET).param("action", "set").param("video_on_off_switch", videoOnOff)
                .param("video_on_off_schedule", schedule).build();
    }

    /**
     * A single-key set, so only the schedule goes out, under newflood_light_schedule.
     */
    public static Executor getLightTimePeriod(Object schedule) {
        return set(CMD_LIGHT_PLAN, "newflood_light_schedule", schedule);
    }

    /**
     * Works like the light plan, but under CMD_FLASH_PLAN with flash_alarm_schedule.
     */
    public static Executor getFlashPlanTimePeriod(Object schedule) {
        return set(CMD_FLASH_PLAN, "flash_alarm_schedule", schedule);
    }

    /* ---------- 报警 / 声音 / 门铃 ---------- */

    public static Executor sendSoundAlarmType(int soundAlarmType) {
        return set(CMD_SOUND_ALARM_TYPE, "sound_alarm_type", soundAlarmType);
    }

    /**
     * listeningTest goes next to the volume in the same set; the sound type itself is set
     * separately by sendSoundAlarmType.
     */
    public static Executor setSoundAlarmVolume(int alarmVolume, int listeningTest) {
        return request(CMD_SOUND_ALARM_VOLUME).param("action", "set").param("alarm_volume", alarmVolume)
                .param("listening_test", listeningTest).build();
    }

    /**
     * Sets push_alarm_type with action "set"; it is not a query.
     */
    public static Executor requestPushAlarmType(int pushAlarmType) {
        return set(CMD_PUSH_ALARM_TYPE, "push_alarm_type", pushAlarmType);
    }

    public static Executor setHumanDetectionCommand(int value) {
        return set(CMD_HUMAN_DETECTION, "value", value);
    }

    public static Executor sendDismantleAlarmState(int isOpen) {
        return set(CMD_DISMANTLE_ALARM, "tamper_alarm_switch", isOpen);
    }

    /**
     * Ringtone type and volume go together in one set under CMD_DOORBELL_RING.
     */
    public static Executor sendDoorbellRingAttr(int ringtoneType, int ringtoneVolume) {
        return request(CMD_DOORBELL_RING).param("action", "set").param("ringtone_type", ringtoneType)
                .param("ringtone_volume", ringtoneVolume).build();
    }

    public static Executor sendQuickReplyState(int type) {
        return set(CMD_QUICK_REPLY, "quick_reply_type", type);
    }

    /* ---------- 门锁 ---------- */

    public static Executor wakeUpLockDoor() {
        // Sends only cmd and cmdType, with no action or params.
        return request(CMD_LOCK_WAKE_UP).build();
    }

    /**
     * seconds is passed unchanged as keep_alive_time; no range is applied here.
     */
    public static Executor keepAliveLockDoor(int seconds) {
        return set(CMD_LOCK_KEEP_ALIVE, "keep_alive_time", seconds);
    }

    /**
     * Sends action "set" with childLockStatus; it does not query.
     */
    public static Executor getChildLockMode(int childLockStatus) {
        return set(CMD_CHILD_LOCK, "child_lock_status", childLockStatus);
    }

    /** type: 1 a one-time password, 2 a visitor password with a schedule; the lock answers under 66569, as the screen checks. */
    public static Executor addTempPwd(int type, String tempPasswordId, LockPwdScheduleInfo scheduleInfo, String requestPacketId) {
        // No action key. requestPacketId travels with the command, and scheduleInfo is passed as
        // the LockPwdScheduleInfo object.
        return request(CMD_LOCK_TEMP_PWD).param("type", type).param("temp_password_id", tempPasswordId).param("schedule_info", scheduleInfo)
                .param("request_packet_id", requestPacketId).build();
    }

    /**
     * Both record settings go in one set under CMD_LOCK_RECORD_MODE.
     */
    public static Executor setLockDoorRecordMode(int recordType, int recordDuration) {
        return request(CMD_LOCK_RECORD_MODE).param("action", "set").param("dl_record_type", recordType)
                .param("dl_record_duration", recordDuration).build();
    }

    /**
     * All three lock push switches are sent together, so a caller changing one must still pass the
     * current values of the other two.
     */
    public static Executor setLockPushSwitch(int remindSwitch, int alarmSwitch, int openDoorSwitch) {
        return request(CMD_LOCK_PUSH_SWITCH).param("action", "set").param("dl_remind_switch", remindSwitch)
                .param("dl_alarm_switch", alarmSwitch).param("dl_opendoor_switch", openDoorSwitch).build();
    }

    /** pushRate: "-1" 每次都推送，其余为分钟 */
    public static Executor setLockPushRate(String pushRate) {
        // pushRate is a string, so "-1" and minute counts such as "30" go out as text, not
        // numbers.
        return set(CMD_LOCK_PUSH_RATE, "push_rate", pushRate);
    }

    /**
     * Reads the rate back under the same cmd with action "get".
     */
    public static Executor getLockPushRate() {
        return get(CMD_LOCK_PUSH_RATE);
    }

    public static Executor setDetSettingsSensitive(int detectSensitivity, int detectDuration) {
        return request(CMD_LOCK_DET_SENSITIVE).param("action", "set").param("detect_sensitivity", detectSensitivity)
                .param("detect_duration", detectDuration).build();
    }

    /** cmd 由调用方给出 (66573) */
    public static Executor getScreenSettings(int autoScreenBright, int brightDuration, int cmd) {
        // The cmd argument is used as given, so callers pass CMD_LOCK_SCREEN themselves; both
        // brightness values go in one set.
        return request(cmd).param("action", "set").param("dl_lcd_auto_screen_bright", autoScreenBright)
                .param("dl_lcd_auto_screen_bright_duration", brightDuration).build();
    }

    /* ---------- 智能算法 / 人脸 ---------- */

    public static Executor setIntelligentInstall(int algorithmVersion, int algorithmId, String packageFlash, String packageRam,
                                                 String packageMd5, String downloadUrl, String buzSn, String userId) {
        // No action key: all eight values go out as given, the two numbers boxed as ints and the
        // rest as strings. Install progress has its own number, CMD_INTELLIGENT_PROGRESS.
        return request(CMD_INTELLIGENT_INSTALL).param("algorithm_version", algorithmVersion).param("algorithm_id", algorithmId)
                .param("package_flash", packageFlash).param("package_ram", packageRam).param("package_md5", packageMd5)
                .param("download_url", downloadUrl).param("buz_sn", buzSn).param("user_id", userId).build();
    }

    /**
     * size is a boxed Long, passed on as given.
     */
    public static Executor setFaceAuth(String feature, Long size, String md5, String buzSn) {
        return request(CMD_FACE_AUTH).param("feature", feature).param("size", size).param("md5", md5)
                .param("buz_sn", buzSn).build();
    }

    /**
     * faces is a wildcard list, so any element type is accepted and handed to the builder
     * unchanged.
     */
    public static Executor saveFacePushSetting(int pushAll, List<?> faces) {
        return request(CMD_FACE_PUSH).param("action", "set").param("push_all", pushAll).param("faces", faces).build();
    }

    /* ---------- NAS ---------- */

    public static Executor getNASList() {
        return get(CMD_NAS_LIST);
    }

    public static Executor addNASList(String sambaName, String userName, String password, String sambaIp) {
        // Adds a share with no action key; the password goes into the payload as given, under
        // samba_user_pwd.
        return request(CMD_NAS_ADD).param("samba_name", sambaName).param("samba_user_name", userName)
                .param("samba_user_pwd", password).param("samba_ip", sambaIp).build();
    }

    public static Executor getAddedNas() {
        return get(CMD_NAS_ADDED);
    }

    public static Executor deleteNasStorage(String sambaName) {
        // Identifies the share only by sambaName.
        return request(CMD_NAS_DELETE).param("samba_name", sambaName).build();
    }

    public static Executor modifyNasStorage(String sambaName, String userName, String password) {
        // Same keys as addNASList minus samba_ip, under CMD_NAS_MODIFY.
        return request(CMD_NAS_MODIFY).param("samba_name", sambaName).param("samba_user_name", userName)
                .param("samba_user_pwd", password).build();
    }

    public static Executor getNasStorageConfig() {
        return get(CMD_NAS_CONFIG);
    }

    public static Executor getNasStorageDirectory(String node) {
        // node is sent unchanged, with no action key.
        return request(CMD_NAS_DIRECTORY).param("node", node).build();
    }

    public static Executor setNasStoragePath(String node, int create) {
        // create is an int flag, passed as given next to node.
        return request(CMD_NAS_PATH).param("node", node).param("create", create).build();
    }

    public static Executor setNasStorageStoreTime(int storeTime) {
        return set(CMD_NAS_STORE_TIME, "store_time", storeTime);
    }

    public static Executor setNasStorageSwitch(int storeSwitch) {
        return set(CMD_NAS_SWITCH, "store_switch", storeSwitch);
    }

    public static Executor clearNasHistoryVideo() {
        // Sends no params at all under CMD_NAS_CLEAR.
        return request(CMD_NAS_CLEAR).build();
    }

    /** The record type as the device info holds it ("0", "1"...); not a number counts as 0. */
    public static Executor getVideoPlanTimePeriod(String recordType, Object schedule) {
        // Starts at 0 so that a failed parse keeps record type 0; for example, "abc" and " 1" with
        // a leading space both give 0.
        int type = 0;
        try {
            // Integer.parseInt also throws NumberFormatException for null and for values beyond
            // int range such as "3000000000", so those give 0 too, while "1" gives 1.
            type = Integer.parseInt(recordType);
        } catch (NumberFormatException e) {
            // keeps 0
        }
        // Hands the int to the other overload, so both forms build the same command; a literal int
        // argument picks that overload directly.
        return getVideoPlanTimePeriod(type, schedule);
    }
}
