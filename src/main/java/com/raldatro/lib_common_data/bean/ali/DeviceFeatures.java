/*
 * Holds a device's capability and setting entries as a plain data holder shaped for Gson, which
 * maps JSON keys onto its fields. Most entries are String fields; six are ints. Each getter
 * returns its field unchanged, and each setter assigns its argument with no check or conversion.
 * One field takes its JSON key from a @SerializedName annotation, and the rest match keys by field
 * name. Some accessor pairs under different names read and write the same field, so a value set
 * through one name is returned through the other.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the no-argument one. Every field starts at its
 * default: null for String and 0 for int. When Gson fills an instance, any key missing from the
 * JSON leaves its field at that default. Callers must be ready for null from any String getter.
 */
public class DeviceFeatures {
    /**
     * An int rather than a String, so a missing key and a sent value of 0 both read back as 0 and
     * cannot be told apart. The same holds for every other int field in this class.
     */
    int sound_alarm_type;
    /**
     * Stored as the raw text the source sent. The class never parses or trims it, so any
     * comparison against expected values happens in calling code.
     */
    String software_framework;

    /**
     * Both of these are ints, so a JSON string that Gson cannot turn into a number fails the whole
     * parse rather than just this field. A missing key leaves 0.
     */
    int binocular_lens_type;
    int record_algorithm_list;
    /**
     * Like the other String entries, this keeps the exact text from the JSON. A JSON number under
     * this key would be read by Gson as its text form instead of failing.
     */
    String support_new_white_light_time_setting;

    /**
     * Under Gson's default naming, each JSON key must match the field name exactly, underscores
     * included. Renaming any unannotated field here changes which key fills it, and old payloads
     * would then leave it null.
     */
    String support_cs_wakeup_device;
    String support_low_power_night_mode;
    String support_low_voltage_reminder;
    String support_battery_power;
    /**
     * This one field sits behind two accessor pairs: getSupport_video_red/setSupport_video_red and
     * getVideo_standard_red/setVideo_standard_red. Writing through either name changes what both
     * getters return.
     */
    String video_standard_red;

    String physical_privacy_cover;
    String soft_light_lamp_lighting_control;
    /**
     * An int. getSupport_multi_motor returns 0 both when the key is absent and when it is sent as
     * 0.
     */
    int support_multi_motor;

    String cruise_setting;//巡航设置
    String yuntai_control;//方向控制
    String zoom;
    String forward_sweep_code;
    String degree360_panoramic;//360度全景
    String false_yuntai_control;//伪云台控制
    String preset_positions;//预置位

    /**
     * These entries have no special handling. Each is a nullable String filled only by key-name
     * match and reached through its own getter and setter pair.
     */
    String buzzer_alarm;//设备蜂鸣器设置
    String ptz_reset;//云台复位
    String optional_voice_alarm;//支持自选声音警告
    String event_video_full_day_video_options;//事件录像全天录像选项
    String indicator_light_switch;//摄像头指示灯开关
    String image_rollovers;//图像翻转

    String elevator_call_alarm_switch;//电梯呼叫警报开关


    String humanoid_detection_switch;//人形检测开关
    String motion_detection_switch;//运动检测开关
    String human_detection_two;//人形检测二期开关
    String sliding_multiple_switch;//推拉镜头倍数开关

    String pager_433_switch;//433寻呼功能开关
    /**
     * Filled by the key presence_of_frontend_ports. Its accessors keep the same spelling, so a
     * search by field name finds them.
     */
    String presence_of_frontend_ports;
    String remote_wakening;//远程唤醒
    String predistribution_switch;//预布防功能开关

    String white_light_lamp_light_mode;//智能灯是否有不同的智能灯光模式
    String  wifi_detect;//wifi侦测
    String  multi_time_period_setting_for_recording;//录像启用多时间段
    String  automatic_tracking;//自动跟踪开关，是否显示自动跟踪开关
    String setting_the_time_period_for_pushing_alarm_messages;//设置推送报警消息的时间段
    String the_user_records_alarm_information;//用户录制报警信息
    String human_tracking;//人体跟踪开关
    String relay_slip_switch;//继电器开关
    String relay_slip_switch_one;//继电器1开关
    String relay_slip_switch_two;//继电器2开关

    String area_detection_and_alarm;//区域检测和报警
    String playback_fast_forward;//回放快进
    String lighting_settings_for_multiple_time_periods;//多时间段灯照设置
    /**
     * The annotation makes Gson read and write this field under the literal key "10088" instead of
     * the field name. The Java name can change freely, but editing the string changes which JSON
     * entry fills the field.
     */
    @SerializedName("10088")
    String localSupportHdrMode;

    /**
     * Two accessor pairs reach this field: getPlayback_pause/setPlayback_pause and
     * getPlayback_suspended/setPlayback_suspended. The JSON key is still playback_suspended,
     * because Gson goes by the field name, not the method names.
     */
    String playback_suspended;//回放暂停

    String newvideo_time_setting;
    String whether_4G_device;//是否4G设备
    /**
     * Reached through getNetwork_signal_quality/setNetwork_signal_quality and through
     * getNetwork_signal_quality_iccid_imei_display/setNetwork_signal_quality_iccid_imei_display.
     * Both pairs share this one value.
     */
    String network_signal_quality_iccid_imei_display;//网络信号质量或者iccid imei显示
    String support_security_enhance;
    String payment_cloud_storage;
    /**
     * The double underscore is part of the name, so under default naming this field matches only
     * the key payment_cloud_storage__version. It stays separate from payment_cloud_storage_version
     * further down, and setting one leaves the other unchanged.
     */
    String payment_cloud_storage__version;
    String clarity;//清晰度
    String  wifi_network_support;//wifi网络切换
    String newalarm_message_push_time_setting;
    /**
     * An int behind two accessor pairs: getPush_message_type/setPush_message_type and
     * getSupport_set_push_message_type/setSupport_set_push_message_type. A write through either
     * pair is seen by both getters.
     */
    int support_set_push_message_type;
    String support_new_play_back;
    String decoding_type;
    String support_timing_reboot;
    String support_screenshot_3_million_pixels;//支持截图300万像素
    String support_phone_reminder;
    String support_play_stop;
    String support_playback_cursor;
    String play_the_proportion;
    String sound_alarm_period_set;//声音警报时间段设置
    String support_wheel_control_ptz;
    String battery_management;
    /**
     * Filled by the single-underscore key payment_cloud_storage_version. Its value is independent
     * of payment_cloud_storage__version; a payload carrying only one of the two keys leaves the
     * other null.
     */
    String  payment_cloud_storage_version;
    String support_flash_light_alarm;
    /**
     * An int, so it reads 0 when the key is absent. The value is returned exactly as stored, with
     * no range check.
     */
    int support_lighting_brightness_setting;
    String support_screenshot_5_million_pixels;//支持截图500万象素
    String support_low_power_power_saving_mode;//低功耗省电模式
    String support_low_power_detection_sensitivity;//低功耗检测灵敏度
    String support_new_firmware_with_low_power_consumption;//低功耗即将支持的新固件
    String support_volume_setting;
    String support_time_cursor;//回放时间刻度
    String support_event_end_time;
    String echo_scan_code_binding_device;
    String intercom_model;

    /**
     * Returns the stored int, or 0 if the JSON carried no such key.
     */
    public int getSupport_multi_motor() {
        return support_multi_motor;
    }

    /**
     * Accepts any int, including negative values, with no check.
     */
    public void setSupport_multi_motor(int support_multi_motor) {
        this.support_multi_motor = support_multi_motor;
    }

    public String getSoftware_framework() {
        return software_framework;
    }

    public void setSoftware_framework(String software_framework) {
        this.software_framework = software_framework;
    }

    public String getNewalarm_message_push_time_setting() {
        return newalarm_message_push_time_setting;
    }

    public void setNewalarm_message_push_time_setting(String newalarm_message_push_time_setting) {
        this.newalarm_message_push_time_setting = newalarm_message_push_time_setting;
    }

    public String getNewvideo_time_setting() {
        return newvideo_time_setting;
    }

    public void setNewvideo_time_setting(String newvideo_time_setting) {
        this.newvideo_time_setting = newvideo_time_setting;
    }

    public String getSound_alarm_period_set() {
        return sound_alarm_period_set;
    }

    public void setSound_alarm_period_set(String sound_alarm_period_set) {
        this.sound_alarm_period_set = sound_alarm_period_set;
    }


    /**
     * Reads the same field as getVideo_standard_red. For example, after
     * setVideo_standard_red("x"), this returns "x".
     */
    public  String getSupport_video_red(){
        return  video_standard_red;
    }
    /**
     * Overwrites the value that getVideo_standard_red also returns. Passing null clears it for
     * both getters.
     */
    public void  setSupport_video_red(String video_standard_red){
        this.video_standard_red = video_standard_red;
    }
    public String getDegree360_panoramic() {
        return degree360_panoramic;
    }
    public void setDegree360_panoramic(String degree360_panoramic) {
        this.degree360_panoramic = degree360_panoramic;
    }
    public String getPresence_of_frontend_ports() {
        return presence_of_frontend_ports;
    }
    public void setPresence_of_frontend_ports(String presence_of_frontend_ports) {
        this.presence_of_frontend_ports = presence_of_frontend_ports;
    }
    public  String getIndicator_light_switch(){
        return indicator_light_switch;
    }
    public void  setIndicator_light_switch(String indicator_light_switch){
        this.indicator_light_switch = indicator_light_switch;
    }
    public  String getImage_rollovers(){
        return image_rollovers;
    }
    public void  setImage_rollovers(String image_rollovers){
        this.image_rollovers = image_rollovers;
    }
    /**
     * Returns the double-underscore field only. It never falls back to
     * getPayment_cloud_storage_version when this one is null.
     */
    public String getPayment_cloud_storage__version() {
        return payment_cloud_storage__version;
    }
    public void setPayment_cloud_storage__version(String payment_cloud_storage__version) {
        this.payment_cloud_storage__version = payment_cloud_storage__version;
    }


    public String getAutomatic_tracking() {
        return automatic_tracking;
    }

    public void setAutomatic_tracking(String automatic_tracking) {
        this.automatic_tracking = automatic_tracking;
    }

    public String getArea_detection_and_alarm() {
        return area_detection_and_alarm;
    }

    public void setArea_detection_and_alarm(String area_detection_and_alarm) {
        this.area_detection_and_alarm = area_detection_and_alarm;
    }

    public String getOptional_voice_alarm() {
        return optional_voice_alarm;
    }

    public void setOptional_voice_alarm(String optional_voice_alarm) {
        this.optional_voice_alarm = optional_voice_alarm;
    }

    public String getHumanoid_detection_switch() {
        return humanoid_detection_switch;
    }

    public void setHumanoid_detection_switch(String humanoid_detection_switch) {
        this.humanoid_detection_switch = humanoid_detection_switch;
    }

    /**
     * Returns the decoding_type text unchanged. It is null when the payload lacked that key.
     */
    public String getDecoding_type(){
        return decoding_type;
    }
    public  void setDecoding_type(String decoding_type){
        this.decoding_type = decoding_type;
    }
    public String getSoft_light_lamp_lighting_control(){
        return soft_light_lamp_lighting_control;
    }
    public  void setSoft_light_lamp_lighting_control(String soft_light_lamp_lighting_control){
        this.soft_light_lamp_lighting_control = soft_light_lamp_lighting_control;
    }
    public String getIntercom_model(){
        return intercom_model;
    }
    public  void setIntercom_model(String intercom_model){
        this.intercom_model = intercom_model;
    }
    public String getPlay_the_proportion(){
        return play_the_proportion;
    }
    public  void setPlay_the_proportion(String play_the_proportion){
        this.play_the_proportion = play_the_proportion;
    }
    public String getEcho_scan_code_binding_device(){
        return echo_scan_code_binding_device;
    }
    public  void setEcho_scan_code_binding_device(String echo_scan_code_binding_device){
        this.echo_scan_code_binding_device = echo_scan_code_binding_device;
    }

    public String getYuntai_control() {
        return yuntai_control;
    }

    public void setYuntai_control(String yuntai_control) {
        this.yuntai_control = yuntai_control;
    }
    /**
     * Returns whatever setClarity or Gson last stored, possibly null.
     */
    public String getClarity() {
        return clarity;
    }

    /**
     * The parameter is named support, but it is assigned straight into clarity, the same field
     * getClarity returns.
     */
    public void setClarity(String support) {
        this.clarity = support;
    }
    public String getRemote_wakening() {
        return remote_wakening;
    }

    public void setRemote_wakening(String remote_wakening) {
        this.remote_wakening = remote_wakening;
    }
    public String getPayment_cloud_storage() {
        return payment_cloud_storage;
    }

    public void setPayment_cloud_storage(String payment_cloud_storage) {
        this.payment_cloud_storage = payment_cloud_storage;
    }
    public String getForward_sweep_code() {
        return forward_sweep_code;
    }

    public void setForward_sweep_code(String forward_sweep_code) {
        this.forward_sweep_code = forward_sweep_code;
    }
    public String getMotion_detection_switch() {
        return motion_detection_switch;
    }

    public void setMotion_detection_switch(String motion_detection_switch) {
        this.motion_detection_switch = motion_detection_switch;
    }
    public String getPhysical_privacy_cover() {
        return physical_privacy_cover;
    }

    public void setPhysical_privacy_cover(String physical_privacy_cover) {
        this.physical_privacy_cover = physical_privacy_cover;
    }
    public String getWhite_light_lamp_light_mode() {
        return white_light_lamp_light_mode;
    }

    public void setWhite_light_lamp_light_mode(String white_light_lamp_light_mode) {
        this.white_light_lamp_light_mode = white_light_lamp_light_mode;
    }

    public String getHuman_detection_two() {
        return human_detection_two;
    }

    public void setHuman_detection_two(String human_detection_two) {
        this.human_detection_two = human_detection_two;
    }

    public String getElevator_call_alarm_switch() {
        return elevator_call_alarm_switch;
    }

    public void setElevator_call_alarm_switch(String elevator_call_alarm_switch) {
        this.elevator_call_alarm_switch = elevator_call_alarm_switch;
    }

    public String getBattery_management() {
        return battery_management;
    }

    public void setBattery_management(String battery_management) {
        this.battery_management = battery_management;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getWifi_network_support() {
        return wifi_network_support;
    }

    public void setWifi_network_support(String wifi_network_support) {
        this.wifi_network_support = wifi_network_support;
    }

    public String getBuzzer_alarm() {
        return buzzer_alarm;
    }

    public void setBuzzer_alarm(String buzzer_alarm) {
        this.buzzer_alarm = buzzer_alarm;
    }

    /**
     * Returns the single-underscore version field. It is independent of
     * getPayment_cloud_storage__version.
     */
    public String getPayment_cloud_storage_version() {
        return payment_cloud_storage_version;
    }

    public void setPayment_cloud_storage_version(String payment_cloud_storage_version) {
        this.payment_cloud_storage_version = payment_cloud_storage_version;
    }

    public String getThe_user_records_alarm_information() {
        return the_user_records_alarm_information;
    }

    public void setThe_user_records_alarm_information(String the_user_records_alarm_information) {
        this.the_user_records_alarm_information = the_user_records_alarm_information;
    }

    public String getRelay_slip_switch() {
        return relay_slip_switch;
    }

    public void setRelay_slip_switch(String relay_slip_switch) {
        this.relay_slip_switch = relay_slip_switch;
    }

    /**
     * This shorter name reads the same field as getNetwork_signal_quality_iccid_imei_display. Both
     * always return the same reference.
     */
    public String getNetwork_signal_quality() {
        return network_signal_quality_iccid_imei_display;
    }

    /**
     * Writes the field that getNetwork_signal_quality_iccid_imei_display reads. For example,
     * setting "a" here makes both getters return "a".
     */
    public void setNetwork_signal_quality(String network_signal_quality_iccid_imei_display) {
        this.network_signal_quality_iccid_imei_display = network_signal_quality_iccid_imei_display;
    }

    /**
     * The long-name getter for the shared network signal field. It matches the
     * setNetwork_signal_quality shown just above.
     */
    public String getNetwork_signal_quality_iccid_imei_display() {
        return network_signal_quality_iccid_imei_display;
    }

    /**
     * Overwrites the value that getNetwork_signal_quality also returns. The most recent call
     * through either setter wins.
     */
    public void setNetwork_signal_quality_iccid_imei_display(String network_signal_quality_iccid_imei_display) {
        this.network_signal_quality_iccid_imei_display = network_signal_quality_iccid_imei_display;
    }

    public String getWhether_4G_device() {
        return whether_4G_device;
    }

    public void setWhether_4G_device(String whether_4G_device) {
        this.whether_4G_device = whether_4G_device;
    }

    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    public String getMulti_time_period_setting_for_recording() {
        return multi_time_period_setting_for_recording;
    }

    public void setMulti_time_period_setting_for_recording(String multi_time_period_setting_for_recording) {
        this.multi_time_period_setting_for_recording = multi_time_period_setting_for_recording;
    }

    public String getLighting_settings_for_multiple_time_periods() {
        return lighting_settings_for_multiple_time_periods;
    }

    public void setLighting_settings_for_multiple_time_periods(String lighting_settings_for_multiple_time_periods) {
        this.lighting_settings_for_multiple_time_periods = lighting_settings_for_multiple_time_periods;
    }

    public String getSetting_the_time_period_for_pushing_alarm_messages() {
        return setting_the_time_period_for_pushing_alarm_messages;
    }

    public void setSetting_the_time_period_for_pushing_alarm_messages(String setting_the_time_period_for_pushing_alarm_messages) {
        this.setting_the_time_period_for_pushing_alarm_messages = setting_the_time_period_for_pushing_alarm_messages;
    }

    public String getEvent_video_full_day_video_options() {
        return event_video_full_day_video_options;
    }

    public void setEvent_video_full_day_video_options(String event_video_full_day_video_options) {
        this.event_video_full_day_video_options = event_video_full_day_video_options;
    }

    public String getHuman_tracking() {
        return human_tracking;
    }

    public void setHuman_tracking(String human_tracking) {
        this.human_tracking = human_tracking;
    }

    public String getRelay_slip_switch_one() {
        return relay_slip_switch_one;
    }

    public void setRelay_slip_switch_one(String relay_slip_switch_one) {
        this.relay_slip_switch_one = relay_slip_switch_one;
    }

    public String getRelay_slip_switch_two() {
        return relay_slip_switch_two;
    }

    public void setRelay_slip_switch_two(String relay_slip_switch_two) {
        this.relay_slip_switch_two = relay_slip_switch_two;
    }

    public String getFalse_yuntai_control() {
        return false_yuntai_control;
    }

    public void setFalse_yuntai_control(String false_yuntai_control) {
        this.false_yuntai_control = false_yuntai_control;
    }

    public String getPlayback_fast_forward() {
        return playback_fast_forward;
    }

    public void setPlayback_fast_forward(String playback_fast_forward) {
        this.playback_fast_forward = playback_fast_forward;
    }

    /**
     * This method name differs from the field it reads, playback_suspended. The JSON key that
     * fills it is therefore playback_suspended, not playback_pause.
     */
    public String getPlayback_pause() {
        return playback_suspended;
    }

    /**
     * Writes playback_suspended, so getPlayback_suspended returns the same value afterwards.
     */
    public void setPlayback_pause(String playback_suspended) {
        this.playback_suspended = playback_suspended;
    }


    public String getPredistribution_switch() {
        return predistribution_switch;
    }

    public void setPredistribution_switch(String predistribution_switch) {
        this.predistribution_switch = predistribution_switch;
    }

    public String getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(String cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    public String getPreset_positions() {
        return preset_positions;
    }

    public void setPreset_positions(String preset_positions) {
        this.preset_positions = preset_positions;
    }

    public String getPtz_reset() {
        return ptz_reset;
    }

    public void setPtz_reset(String ptz_reset) {
        this.ptz_reset = ptz_reset;
    }

    public String getSliding_multiple_switch() {
        return sliding_multiple_switch;
    }

    public void setSliding_multiple_switch(String sliding_multiple_switch) {
        this.sliding_multiple_switch = sliding_multiple_switch;
    }

    public String getPager_433_switch() {
        return pager_433_switch;
    }

    public void setPager_433_switch(String pager_433_switch) {
        this.pager_433_switch = pager_433_switch;
    }

    public String getSupport_new_play_back() {
        return support_new_play_back;
    }

    public void setSupport_new_play_back(String support_new_play_back) {
        this.support_new_play_back = support_new_play_back;
    }

    public String getSupport_timing_reboot() {
        return support_timing_reboot;
    }

    public void setSupport_timing_reboot(String support_timing_reboot) {
        this.support_timing_reboot = support_timing_reboot;
    }

    public String getSupport_screenshot_3_million_pixels() {
        return support_screenshot_3_million_pixels;
    }

    public void setSupport_screenshot_3_million_pixels(String support_screenshot_3_million_pixels) {
        this.support_screenshot_3_million_pixels = support_screenshot_3_million_pixels;
    }

    public String getSupport_phone_reminder() {
        return support_phone_reminder;
    }

    public void setSupport_phone_reminder(String support_phone_reminder) {
        this.support_phone_reminder = support_phone_reminder;
    }

    public String getSupport_play_stop() {
        return support_play_stop;
    }

    public void setSupport_play_stop(String support_play_stop) {
        this.support_play_stop = support_play_stop;
    }

    public String getSupport_cs_wakeup_device() {
        return support_cs_wakeup_device;
    }

    public void setSupport_cs_wakeup_device(String support_cs_wakeup_device) {
        this.support_cs_wakeup_device = support_cs_wakeup_device;
    }

    public String getSupport_low_power_night_mode() {
        return support_low_power_night_mode;
    }

    public void setSupport_low_power_night_mode(String support_low_power_night_mode) {
        this.support_low_power_night_mode = support_low_power_night_mode;
    }

    public String getSupport_low_voltage_reminder() {
        return support_low_voltage_reminder;
    }

    public void setSupport_low_voltage_reminder(String support_low_voltage_reminder) {
        this.support_low_voltage_reminder = support_low_voltage_reminder;
    }

    public String getSupport_battery_power() {
        return support_battery_power;
    }

    public void setSupport_battery_power(String support_battery_power) {
        this.support_battery_power = support_battery_power;
    }

    /**
     * Same field as getSupport_video_red. Either getter may be used to read it.
     */
    public String getVideo_standard_red() {
        return video_standard_red;
    }

    /**
     * Overwrites the value that getSupport_video_red also returns.
     */
    public void setVideo_standard_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    /**
     * Returns the field that getPlayback_pause also reads. The two results never differ.
     */
    public String getPlayback_suspended() {
        return playback_suspended;
    }

    /**
     * Writes the field behind getPlayback_pause as well. For example, setPlayback_suspended(null)
     * makes both getters return null.
     */
    public void setPlayback_suspended(String playback_suspended) {
        this.playback_suspended = playback_suspended;
    }

    public String getSupport_playback_cursor() {
        return support_playback_cursor;
    }

    public void setSupport_playback_cursor(String support_playback_cursor) {
        this.support_playback_cursor = support_playback_cursor;
    }

    public String getSupport_flash_light_alarm() {
        return support_flash_light_alarm;
    }

    public void setSupport_flash_light_alarm(String support_flash_light_alarm) {
        this.support_flash_light_alarm = support_flash_light_alarm;
    }

    public String getSupport_security_enhance() {
        return support_security_enhance;
    }

    public void setSupport_security_enhance(String support_security_enhance) {
        this.support_security_enhance = support_security_enhance;
    }

    public String getSupport_screenshot_5_million_pixels() {
        return support_screenshot_5_million_pixels;
    }

    public void setSupport_screenshot_5_million_pixels(String support_screenshot_5_million_pixels) {
        this.support_screenshot_5_million_pixels = support_screenshot_5_million_pixels;
    }

    public String getSupport_low_power_power_saving_mode() {
        return support_low_power_power_saving_mode;
    }

    public void setSupport_low_power_power_saving_mode(String support_low_power_power_saving_mode) {
        this.support_low_power_power_saving_mode = support_low_power_power_saving_mode;
    }

    public String getSupport_low_power_detection_sensitivity() {
        return support_low_power_detection_sensitivity;
    }

    public void setSupport_low_power_detection_sensitivity(String support_low_power_detection_sensitivity) {
        this.support_low_power_detection_sensitivity = support_low_power_detection_sensitivity;
    }

    public String getSupport_new_firmware_with_low_power_consumption() {
        return support_new_firmware_with_low_power_consumption;
    }

    public void setSupport_new_firmware_with_low_power_consumption(String support_new_firmware_with_low_power_consumption) {
        this.support_new_firmware_with_low_power_consumption = support_new_firmware_with_low_power_consumption;
    }

    /**
     * Returns 0 when the payload had no binocular_lens_type key.
     */
    public int getBinocular_lens_type() {
        return binocular_lens_type;
    }

    public void setBinocular_lens_type(int binocular_lens_type) {
        this.binocular_lens_type = binocular_lens_type;
    }

    /**
     * Returns the stored int. Despite the name, it holds a single number, not a collection.
     */
    public int getRecord_algorithm_list() {
        return record_algorithm_list;
    }

    public void setRecord_algorithm_list(int record_algorithm_list) {
        this.record_algorithm_list = record_algorithm_list;
    }

    public String getSupport_new_white_light_time_setting() {
        return support_new_white_light_time_setting;
    }

    public void setSupport_new_white_light_time_setting(String support_new_white_light_time_setting) {
        this.support_new_white_light_time_setting = support_new_white_light_time_setting;
    }

    /**
     * Reads support_set_push_message_type, so its result always equals
     * getSupport_set_push_message_type.
     */
    public int getPush_message_type() {
        return support_set_push_message_type;
    }

    /**
     * Stores into support_set_push_message_type. After setPush_message_type(2),
     * getSupport_set_push_message_type returns 2.
     */
    public void setPush_message_type(int support_set_push_message_type) {
        this.support_set_push_message_type = support_set_push_message_type;
    }

    /**
     * Returns 0 when the key is absent, the same result as an explicit 0.
     */
    public int getSound_alarm_type() {
        return sound_alarm_type;
    }

    public void setSound_alarm_type(int sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public String getWifi_detect() {
        return wifi_detect;
    }

    public void setWifi_detect(String wifi_detect) {
        this.wifi_detect = wifi_detect;
    }

    public String getSupport_volume_setting() {
        return support_volume_setting;
    }

    public void setSupport_volume_setting(String support_volume_setting) {
        this.support_volume_setting = support_volume_setting;
    }

    /**
     * Returns the same int as getPush_message_type, because both read one field.
     */
    public int getSupport_set_push_message_type() {
        return support_set_push_message_type;
    }

    /**
     * The parameter is named push_message_type, but the value lands in
     * support_set_push_message_type, shared with setPush_message_type.
     */
    public void setSupport_set_push_message_type(int push_message_type) {
        this.support_set_push_message_type = push_message_type;
    }

    /**
     * Reads support_intelligent_linkage, which is declared further down the class. Java resolves a
     * field by name regardless of where it is declared, so the position has no effect on this
     * getter.
     */
    public String getSupport_intelligent_linkage() {
        return support_intelligent_linkage;
    }

    /**
     * Assigns the argument with no check, and null is accepted. Gson fills this field from the key
     * support_intelligent_linkage, just like the fields declared at the top.
     */
    public void setSupport_intelligent_linkage(String support_intelligent_linkage) {
        this.support_intelligent_linkage = support_intelligent_linkage;
    }

    /**
     * Returns the brightness entry as an int, or 0 when it is absent.
     */
    public int getSupport_lighting_brightness_setting() {
        return support_lighting_brightness_setting;
    }

    public void setSupport_lighting_brightness_setting(int support_lighting_brightness_setting) {
        this.support_lighting_brightness_setting = support_lighting_brightness_setting;
    }

    /**
     * Declared after its accessors and among the methods. Gson still picks it up by reflection,
     * like every other field in the class.
     */
    String support_intelligent_linkage;//是否支持智能联动

    /**
     * Returns the raw support_time_cursor text, or null if the key was missing.
     */
    public String getSupport_time_cursor() {
        return support_time_cursor;
    }

    public void setSupport_time_cursor(String support_time_cursor) {
        this.support_time_cursor = support_time_cursor;
    }

    /**
     * Returns support_event_end_time exactly as stored. Nothing in this class derives or changes
     * it.
     */
    public String getSupport_event_end_time() {
        return support_event_end_time;
    }

    /**
     * Replaces the stored text unconditionally. Like every setter here, it does not notify
     * anything or touch any other field.
     */
    public void setSupport_event_end_time(String support_event_end_time) {
        this.support_event_end_time = support_event_end_time;
    }
}
