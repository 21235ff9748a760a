/*
 * Holds a camera's settings and status as a plain Gson-mapped bean. LocalModeFeaturesResult keeps
 * it under properties, and the features request fills it from the device's JSON reply. Each JSON
 * key is matched to a field by its name, or by its @SerializedName value, so field names are part
 * of the wire format. Getters and setters only read and write fields, with no checks or
 * conversion, and nested beans are passed by reference. Java serialization of the whole object
 * works only if every non-null nested bean is serializable too.
 */
package com.belvirex.androidmysdk.ui.local_model;

import com.google.gson.annotations.SerializedName;
import com.belvirex.androidmysdk.setting.rebootCamera.FixedTimeRebootBean;

import java.io.Serializable;

/**
 * Declares no constructor, so Gson uses the implicit no-argument one. A key missing from the reply
 * leaves an int at 0 and an object or String at null, and callers cannot tell that apart from a
 * real 0 sent by the device.
 */
public class LocalModeDeviceProperties implements Serializable {
	/* ============================================
	 * 基本信息
	===============================================**/
	private String device_id;				    //设备ID
	private String device_mac;				    //设备MAC地址
	private int device_version;				    //设备版本
	private String device_model;				//设备型号
	private String lcd_wallpaper_id;            //壁纸ID

    private String current_ssid;            //当前WiFi SSID

    /**
     * Both LV_ap_model fields are Strings, not ints or booleans. The device's value is therefore
     * kept as text, and any check against it has to compare strings.
     */
    private String LV_ap_model_is_set_password;
    private String LV_ap_model_check_password;
	
	/* ============================================
	 * 设备状态
	===============================================**/
    private String from_type;
    private String from_id;
    private int capacity;                       //电池电量
    private int chargingStatus;                 //充电状态
    /**
     * sdcard_total and sdcard_free are ints. A JSON value above 2147483647, or one with a fraction
     * such as 3.5, makes Gson throw. In the features request that fails the whole parse instead of
     * clipping the number.
     */
    private int sdcard_total;                          //sd卡总容量
    private int sdcard_free;                        //sd卡剩余容量
    private int lcd_display_type;               //屏幕显示类型
    private int lcd_rotation;                   //屏幕旋转角度
    private int lcd_auto_lock;             //屏幕自动锁定
    private int lcd_wallpaper_type;                    //壁纸类型
/* ============================================
 * Status
===============================================**/
    private int buzzer;
    private int floodlight;
    private int led;
    private int DetectType;                      //检测类型
    /* ============================================
     * 声音监测
    ===============================================**/
    private int alarmsoundselect;            //报警的声音配置模式
    /**
     * A String field. Gson also accepts a JSON number here and keeps its text, so 1 is read as
     * "1".
     */
    private String sound_alarm_type;         //声音报警
    private int audiosensitive;             //声音灵敏度
    /**
     * Stays null when the reply has no sound_alarm_schedule object, so callers must check it
     * before reading into it.
     */
    private ScheduleBean sound_alarm_schedule;


/* ============================================
 * 移动侦测
 ===============================================**/
    private int md_enable;                      //移动侦测开关
    /**
     * The md, pd and vd pairs are three independent area and sensitivity keys. Each one is left at
     * 0 when absent.
     */
    private int mdarea;                         //侦测区域
    private int mdsensitivity;                  //灵敏度
    private int pdarea;                         //侦测区域
    private int pdsensitivity;                  //灵敏度
    private int vdarea;                         //侦测区域
    private int vdsensitivity;                  //灵敏度
    /**
     * Two push schedules are kept: this ScheduleBean and msgpush_schedule, a CommonScheduleBean.
     * Each is read from its own key, and filling one leaves the other untouched.
     */
    private ScheduleBean newmsg_push_schedule;
    private int msgpush_enable;

    /**
     * Gson reads and writes the key PetsDetect for petDetect. The Java name can change freely, but
     * the annotation text must match the device's key exactly, case included.
     */
    @SerializedName("PetsDetect")
    private int petDetect;
    @SerializedName("PetsDetAreaMask")
    private int petArea;
    @SerializedName("PetsDetectSensitivity")
    private int petSensitive;
    /**
     * Unlike the pet and cry fields, vehicle_detect and vehicle_area have no annotation, so their
     * snake_case names are the keys.
     */
    private int vehicle_detect;
    private int vehicle_area;

    /**
     * Same pattern as the pet fields: CryDetection and CrySensitivity fill cryDetect and
     * crySensitive.
     */
    @SerializedName("CryDetection")
    private int cryDetect;
    @SerializedName("CrySensitivity")
    private int crySensitive;

    private int person_detect;


    private CommonScheduleBean msgpush_schedule;

    /* ============================================
     * 视频开关
     ===============================================**/

    private int video_on_off_switch;               //视频开关
    private ScheduleBean video_on_off_schedule;
    /* ============================================
     * 电动变倍
     ===============================================**/
    public String VariableZoom;

    /**
     * video_on_off_switch, video_on_off_sta and video_on_off_enable are three separate keys, and
     * none is derived from another here.
     */
    private int video_on_off_sta;               //视频开关状态
    private int video_on_off_enable;            //视频开关设置

    private int alarm_light_mode;               //警示灯模式
    private ScheduleBean alarm_light_schedule;  //警示灯时间计划
    private int alarm_light_switch;             //警示灯开关

    private ScheduleBean ptz_hide_schedule;  //镜头盖隐私模式调度设置
    private int ptz_hide_mode;  //镜头盖隐私模式开关

    /* ============================================
 * 图像参数
 ===============================================**/
    /**
     * 基本参数设置
     */
    private int person_track_enable;
    private int autotrack;
    private int flipmirror;
    private int recordechannel;

    private ScheduleBean newflood_light_schedule; //夜视灯自定义时间段
    private String video_standard_red;
    private LightingBrightnessParamBean lighting_brightness_param;    //夜视灯亮度
    /**
     * solution and resolution are distinct fields read from distinct keys. resolution is declared
     * at the end of the class, which changes nothing for Gson or its accessors.
     */
    private String solution;


    private String device_ip;
    /**
     * Held as plain text like the other Strings, and written out with the rest of the object when
     * it is serialized.
     */
    private String device_pwd;
    private int powerfrequency;
    private int definition;
    private int yellowlight;
    private int hdr_mode;
    private int qualitymode;

    private int lighting_level;  //夜视灯等级
    private int lighting_mode;  //夜视灯模式

    /* ============================================
     * 定时重启
    ===============================================**/
    private FixedTimeRebootBean fixed_time_reboot_setting;
    /* ============================================
    * 端云联动
   ===============================================**/
    private int intelligent_linkage;

    /**
     * Kept as the device's raw string; nothing here parses it into a time zone.
     */
    private String timezone;
    private int record_enable;
    private int record_type;
    /**
     * record_schedule (CommonScheduleBean) and newrecord_schedule (ScheduleBean) mirror the two
     * push schedules: separate keys, separate types, and either one may be null.
     */
    private CommonScheduleBean record_schedule;
    private ScheduleBean newrecord_schedule;
    private CommonScheduleBean light_schedule;
    /**
     * The key read is ptz_covre_status, spelled exactly as the field. Renaming the field without
     * adding an annotation stops Gson from filling it.
     */
    private int ptz_covre_status;

    /**
     * screen and cruise_setting are nested beans and stay null when their keys are absent.
     */
    private ScreenBean screen;

    private CruiseSettingBean cruise_setting; //巡航设置

    public int getAlarm_light_mode() {
        return alarm_light_mode;
    }

    /**
     * Getters return the stored values as they are. For nested beans like this ScheduleBean the
     * same object comes back, so changes made through it alter this instance.
     */
    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public int getAlarm_light_switch() {
        return alarm_light_switch;
    }

    public int getAlarmsoundselect() {
        return alarmsoundselect;
    }

    public int getAudiosensitive() {
        return audiosensitive;
    }

    public int getAutotrack() {
        return autotrack;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getChargingStatus() {
        return chargingStatus;
    }

    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public int getCryDetect() {
        return cryDetect;
    }

    public int getCrySensitive() {
        return crySensitive;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public int getDefinition() {
        return definition;
    }

    public int getDetectType() {
        return DetectType;
    }

    /**
     * LocalModeFeaturesResult.getDevice_id returns this value, which is null when the reply's
     * properties carry no device_id.
     */
    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_pwd() {
        return device_pwd;
    }

    public int getDevice_version() {
        return device_version;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public int getFlipmirror() {
        return flipmirror;
    }

    public int getFloodlight() {
        return floodlight;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getHdr_mode() {
        return hdr_mode;
    }

    public int getIntelligent_linkage() {
        return intelligent_linkage;
    }

    public String getLV_ap_model_check_password() {
        return LV_ap_model_check_password;
    }

    public String getLV_ap_model_is_set_password() {
        return LV_ap_model_is_set_password;
    }

    public int getLcd_auto_lock() {
        return lcd_auto_lock;
    }

    public int getLcd_display_type() {
        return lcd_display_type;
    }

    public int getLcd_rotation() {
        return lcd_rotation;
    }

    public String getLcd_wallpaper_id() {
        return lcd_wallpaper_id;
    }

    public int getLcd_wallpaper_type() {
        return lcd_wallpaper_type;
    }

    public int getLed() {
        return led;
    }

    public CommonScheduleBean getLight_schedule() {
        return light_schedule;
    }

    public LightingBrightnessParamBean getLighting_brightness_param() {
        return lighting_brightness_param;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }


    public int getMd_enable() {
        return md_enable;
    }

    public int getMdarea() {
        return mdarea;
    }

    public int getMdsensitivity() {
        return mdsensitivity;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public CommonScheduleBean getMsgpush_schedule() {
        return msgpush_schedule;
    }

    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public int getPdarea() {
        return pdarea;
    }

    public int getPdsensitivity() {
        return pdsensitivity;
    }

    public int getPerson_detect() {
        return person_detect;
    }

    public int getPerson_track_enable() {
        return person_track_enable;
    }

    public int getPetArea() {
        return petArea;
    }

    public int getPetDetect() {
        return petDetect;
    }

    public int getPetSensitive() {
        return petSensitive;
    }

    public int getPowerfrequency() {
        return powerfrequency;
    }

    public int getPtz_covre_status() {
        return ptz_covre_status;
    }

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public int getQualitymode() {
        return qualitymode;
    }

    public int getRecord_enable() {
        return record_enable;
    }

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public int getRecord_type() {
        return record_type;
    }

    public int getRecordechannel() {
        return recordechannel;
    }

    /**
     * Reads the resolution field declared at the end of the class, not solution.
     */
    public String getResolution() {
        return resolution;
    }

    public ScreenBean getScreen() {
        return screen;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public int getSdcard_total() {
        return sdcard_total;
    }

    public String getSolution() {
        return solution;
    }

    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public String getSound_alarm_type() {
        return sound_alarm_type;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Returns the public VariableZoom field, so a direct write to that field shows up here.
     */
    public String getVariableZoom() {
        return VariableZoom;
    }

    public int getVdarea() {
        return vdarea;
    }

    public int getVdsensitivity() {
        return vdsensitivity;
    }

    public int getVehicle_area() {
        return vehicle_area;
    }

    public int getVehicle_detect() {
        return vehicle_detect;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public int getVideo_on_off_sta() {
        return video_on_off_sta;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public String getVideo_standard_red() {
        return video_standard_red;
    }

    public int getYellowlight() {
        return yellowlight;
    }

    /**
     * Setters store the value as given, with no range or null checks, and the getters later return
     * it unchanged.
     */
    public void setAlarm_light_mode(int alarm_light_mode) {
        this.alarm_light_mode = alarm_light_mode;
    }

    /**
     * Keeps the caller's ScheduleBean object itself, so later changes to that object show through
     * this one.
     */
    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    public void setAlarm_light_switch(int alarm_light_switch) {
        this.alarm_light_switch = alarm_light_switch;
    }

    public void setAlarmsoundselect(int alarmsoundselect) {
        this.alarmsoundselect = alarmsoundselect;
    }

    public void setAudiosensitive(int audiosensitive) {
        this.audiosensitive = audiosensitive;
    }

    public void setAutotrack(int autotrack) {
        this.autotrack = autotrack;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public void setCruise_setting(CruiseSettingBean cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    public void setCryDetect(int cryDetect) {
        this.cryDetect = cryDetect;
    }

    public void setCrySensitive(int crySensitive) {
        this.crySensitive = crySensitive;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    /**
     * The parameter differs from the field only in case, so the bare name DetectType already
     * refers to the field.
     */
    public void setDetectType(int detectType) {
        DetectType = detectType;
    }

    /**
     * Changing this also changes what getDevice_id returns on the LocalModeFeaturesResult holding
     * this object.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_pwd(String device_pwd) {
        this.device_pwd = device_pwd;
    }

    public void setDevice_version(int device_version) {
        this.device_version = device_version;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }

    public void setFlipmirror(int flipmirror) {
        this.flipmirror = flipmirror;
    }

    public void setFloodlight(int floodlight) {
        this.floodlight = floodlight;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setHdr_mode(int hdr_mode) {
        this.hdr_mode = hdr_mode;
    }

    public void setIntelligent_linkage(int intelligent_linkage) {
        this.intelligent_linkage = intelligent_linkage;
    }

    public void setLV_ap_model_check_password(String LV_ap_model_check_password) {
        this.LV_ap_model_check_password = LV_ap_model_check_password;
    }

    public void setLV_ap_model_is_set_password(String LV_ap_model_is_set_password) {
        this.LV_ap_model_is_set_password = LV_ap_model_is_set_password;
    }

    public void setLcd_auto_lock(int lcd_auto_lock) {
        this.lcd_auto_lock = lcd_auto_lock;
    }

    public void setLcd_display_type(int lcd_display_type) {
        this.lcd_display_type = lcd_display_type;
    }

    public void setLcd_rotation(int lcd_rotation) {
        this.lcd_rotation = lcd_rotation;
    }

    public void setLcd_wallpaper_id(String lcd_wallpaper_id) {
        this.lcd_wallpaper_id = lcd_wallpaper_id;
    }

    public void setLcd_wallpaper_type(int lcd_wallpaper_type) {
        this.lcd_wallpaper_type = lcd_wallpaper_type;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setLight_schedule(CommonScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }

    public void setLighting_brightness_param(LightingBrightnessParamBean lighting_brightness_param) {
        this.lighting_brightness_param = lighting_brightness_param;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }

    public void setMd_enable(int md_enable) {
        this.md_enable = md_enable;
    }

    public void setMdarea(int mdarea) {
        this.mdarea = mdarea;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    public void setMsgpush_schedule(CommonScheduleBean msgpush_schedule) {
        this.msgpush_schedule = msgpush_schedule;
    }

    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }

    public void setPdarea(int pdarea) {
        this.pdarea = pdarea;
    }

    public void setPdsensitivity(int pdsensitivity) {
        this.pdsensitivity = pdsensitivity;
    }

    public void setPerson_detect(int person_detect) {
        this.person_detect = person_detect;
    }

    public void setPerson_track_enable(int person_track_enable) {
        this.person_track_enable = person_track_enable;
    }

    public void setPetArea(int petArea) {
        this.petArea = petArea;
    }

    public void setPetDetect(int petDetect) {
        this.petDetect = petDetect;
    }

    public void setPetSensitive(int petSensitive) {
        this.petSensitive = petSensitive;
    }

    public void setPowerfrequency(int powerfrequency) {
        this.powerfrequency = powerfrequency;
    }

    public void setPtz_covre_status(int ptz_covre_status) {
        this.ptz_covre_status = ptz_covre_status;
    }

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public void setPtz_hide_schedule(ScheduleBean ptz_hide_schedule) {
        this.ptz_hide_schedule = ptz_hide_schedule;
    }

    public void setQualitymode(int qualitymode) {
        this.qualitymode = qualitymode;
    }

    public void setRecord_enable(int record_enable) {
        this.record_enable = record_enable;
    }

    public void setRecord_schedule(CommonScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public void setRecordechannel(int recordechannel) {
        this.recordechannel = recordechannel;
    }

    /**
     * Writes resolution, which is declared below. solution has its own setter.
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScreen(ScreenBean screen) {
        this.screen = screen;
    }

    public void setSdcard_free(int sdcard_free) {
        this.sdcard_free = sdcard_free;
    }

    public void setSdcard_total(int sdcard_total) {
        this.sdcard_total = sdcard_total;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }

    public void setSound_alarm_type(String sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Assigns the public field without this., since variableZoom and VariableZoom differ in case.
     */
    public void setVariableZoom(String variableZoom) {
        VariableZoom = variableZoom;
    }

    public void setVdarea(int vdarea) {
        this.vdarea = vdarea;
    }

    public void setVdsensitivity(int vdsensitivity) {
        this.vdsensitivity = vdsensitivity;
    }

    public void setVehicle_area(int vehicle_area) {
        this.vehicle_area = vehicle_area;
    }

    public void setVehicle_detect(int vehicle_detect) {
        this.vehicle_detect = vehicle_detect;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public void setVideo_on_off_sta(int video_on_off_sta) {
        this.video_on_off_sta = video_on_off_sta;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public void setVideo_standard_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    public void setYellowlight(int yellowlight) {
        this.yellowlight = yellowlight;
    }

    /**
     * Declared last, yet Gson maps it from the resolution key like every other unannotated field.
     */
    private String resolution;


}
