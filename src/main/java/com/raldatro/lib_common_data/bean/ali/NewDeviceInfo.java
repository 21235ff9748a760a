/*
 * Wraps one server DeviceInfo record and adds the settings the app reads from the device, so
 * screens can query one object whatever the platform. Most identity, password, cloud storage, flow
 * card and feature getters read straight through to the wrapped DeviceInfo and its feature table,
 * and their setters write back into it, so any other holder of that same DeviceInfo sees the
 * change. Nick name, MQTT address, 4G fields, buy guide and unclaimed-package flag instead prefer
 * a value set on this wrapper and fall back to the server record while that value is null.
 * Platform-dependent answers read the Ali sub-info when the solution matches ALILV and otherwise
 * the Belvirex one. The remaining device-read settings are plain fields with no link to
 * DeviceInfo.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device of the list as the screens use it: wraps the server's DeviceInfo (platform, ids,
 * password, cloud and flow-card state) and holds the settings read from the device itself.
 * Platform is BELVIREX (own cloud + P2P) or ALILV (Aliyun); local mode is a direct AP connection.
 */
public class NewDeviceInfo implements Serializable {

    /**
     * Compared with equalsIgnoreCase against the solution string, so "belvirex" also matches; a
     * solution that is neither value makes isPlatformAli false, and the name, model and ownership
     * getters then take the Belvirex branch.
     */
    public static final String SOLUTION_BELVIREX = "BELVIREX";
    public static final String SOLUTION_ALI = "ALILV";

    /**
     * Nearly every delegating accessor dereferences this without a null check, so the constructor
     * argument must not be null; because the class is Serializable, this and every other non-null
     * referenced bean must also be serializable for the whole object to serialize.
     */
    private DeviceInfo deviceInfo;

    /**
     * When true, isDeviceOnline reports online without consulting any server status.
     */
    private boolean localMode;
    private String resolution;
    /**
     * Null until setNickName is called; from then on it takes precedence over both platforms'
     * names.
     */
    private String nickName;
    private String mqttUrl;
    /**
     * Local overrides for the 4G fields; while null, the getters read the flow card info instead.
     */
    private String networkType;
    private String networkCarrier;
    private String leftUsage;
    /**
     * Local override for the cloud-storage buy guide; null defers to the record's cs_info.
     */
    private String csBuyGuide;
    /**
     * Kept as a string; any non-null value overrides the flow card's unclaimed-package flag.
     */
    private String isExistUnclaimedPkg;
    private boolean isFourselect;
    /**
     * Local half of the push switch; getMsgPushEnable ORs it with the DeviceInfo flag.
     */
    private boolean msgPushEnable;
    private int flipMirror;
    private int ptzCoverState;
    private int alarmVolume;
    private int alarmSoundSelect;
    private int autoTrack;
    private int buzzer;
    private int person_track_enable;
    private int personSwitch;
    private int pushAlarmType;
    private String pushRate;
    private String soundAlarmType;
    private String recordType;
    private int sambaStatus;
    /** Values read from the device by the settings screens; recordQuality -1 until read. */
    private int led;
    private int lcdRotation;
    private int supportHdrMode;
    private String SSID;
    private int child_lock_status;
    private int yellowLight;
    private int lightMode;
    private String IPAddress;
    /**
     * -1 marks a quality not yet read; setRecordQuality replaces it with the value the screens
     * obtain.
     */
    private int recordQuality = -1;
    private int detect_duration;
    private int detect_sensitivity;
    private int dl_record_type;
    private int dl_record_duration;
    private int dl_opendoor_switch;
    private int dl_alarm_switch;
    private int dl_remind_switch;
    private int dl_reminder_for_goout;
    private int dl_lcd_auto_screen_bright;
    private int dl_lcd_auto_screen_bright_duration;
    private String relay1Switch;
    private String relay2Switch;
    private String timeZone;
    private boolean softwareFramework;
    private boolean supportIsDls;
    private List<Integer> featureList;
    private CruiseSettingBean cruiseSet;
    private CruiseSettingBean secondCruiseSet;
    private LightingBrightnessParamBean lightingBrightnessParam;
    private ScheduleBean newMsgPushSchedule;
    private CommonScheduleBean oldMsgPushSchedule;
    private String csPromptMessage;

    /**
     * Connection bookkeeping of the session pool (pre-connect).
     */
    public long lastConnectTime;
    public long lastCheckConnectTime;
    public int preConnectTryCount;

    /**
     * Stores the reference, not a copy, so setters that delegate change the caller's DeviceInfo as
     * well.
     */
    public NewDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    // ---------------------------------------------------------------- ids and platform

    public String getUId() {
        return deviceInfo.getUId();
    }

    public void setUId(String uid) {
        deviceInfo.uid = uid;
    }

    /**
     * Device id used by the cloud API; the same as the P2P UID.
     */
    public String getDeviceid() {
        return deviceInfo.getUid();
    }

    public String getSolution() {
        return deviceInfo.getSolution();
    }

    public boolean isPlatformBelvirex() {
        return SOLUTION_BELVIREX.equalsIgnoreCase(deviceInfo.getSolution());
    }

    public boolean isPlatformAli() {
        return SOLUTION_ALI.equalsIgnoreCase(deviceInfo.getSolution());
    }

    public BelvirexDeviceInfo getBelvirexInfo() {
        return deviceInfo.getBelvirex_info();
    }

    public BelvirexDeviceProperties getBelvirexDeviceBean() {
        // Dereferences the Belvirex info directly, so this throws NullPointerException when the
        // record has none; getAliProperties has the same precondition for the Ali info.
        return getBelvirexInfo().getProperties();
    }

    public AliLVDeviceInfo getAliInfo() {
        return deviceInfo.getAlilv_info();
    }

    public AliProperties getAliProperties() {
        return getAliInfo().getAliProperties();
    }

    public boolean isRtcDevice() {
        // p2pType 1 counts as RTC; the Belvirex info is read without a platform check, so it must
        // be present even for Ali devices.
        return deviceInfo.getBelvirex_info().getP2pType() == 1;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    // ---------------------------------------------------------------- names, model, password

    public String getNickName() {
        // A name set through setNickName wins; only while it is null does the platform sub-info
        // supply the name, e.g. an Ali device with no local name returns the Ali nick name.
        if (nickName != null) {
            return nickName;
        }
        return isPlatformAli() ? getAliInfo().getNickName() : getBelvirexInfo().getNick_name();
    }

    public void setNickName(String nickName) {
        // Writes the local override and both sub-infos, so Belvirex and Ali info must both be
        // present; afterwards reads return the local value regardless of platform.
        this.nickName = nickName;
        getBelvirexInfo().setNick_name(nickName);
        getAliInfo().setNickName(nickName);
    }

    public String getDeviceModel() {
        // The Ali product model is used only for ALILV; every other solution reads the Belvirex
        // device model.
        return isPlatformAli() ? getAliInfo().getProductModel() : getBelvirexInfo().getDevice_model();
    }

    public void setDeviceModel(String model) {
        // The model has no local override: it is written into both sub-infos and read back from
        // whichever one matches the platform.
        getBelvirexInfo().setDevice_model(model);
        getAliInfo().setProductModel(model);
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDevicePasswd() {
        return deviceInfo.getDevicePwd();
    }

    public void setDevicePasswd(String pwd) {
        // The password lives only in DeviceInfo, so setting it updates the shared record.
        deviceInfo.setDevicePwd(pwd);
    }

    public String getDeviceVersion() {
        return deviceInfo.getDeviceVersion();
    }

    /**
     * Firmware version as a number (digits only), 0 when unknown.
     */
    public int getDeviceVersionInt() {
        // Strips every non-digit and keeps at most the first nine digits so the parse fits in an
        // int (999999999 is below Integer.MAX_VALUE); e.g. "V2.3.15" gives "2315" and 2315, while
        // null or a version without digits gives 0.
        String v = deviceInfo.getDeviceVersion();
        String digits = v == null ? "" : v.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMacAddress() {
        return deviceInfo.getMacAddress();
    }

    public String getClusterId() {
        return deviceInfo.getClusterId();
    }

    public String getMongoClusterId() {
        return deviceInfo.getMongoClusterId();
    }

    public String getTimeZone() {
        // Held only on this object; nothing here reads or writes a time zone in DeviceInfo.
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    // ---------------------------------------------------------------- state and ownership

    /**
     * Own device rather than one shared with this account (relation_type 0, as DeviceUtil.sharedDevice reads it).
     */
    public boolean selfDevice() {
        // Ali devices count as own when owned is 1; Belvirex devices when relation_type is
        // anything but 0, the same field getRelationType returns.
        return isPlatformAli() ? getAliInfo().getOwned() == 1 : getBelvirexInfo().getRelation_type() != 0;
    }

    public int getRelationType() {
        return getBelvirexInfo().getRelation_type();
    }

    public List<Integer> getSharePermission() {
        // Always reads the Belvirex list, whatever the platform.
        return getBelvirexInfo().getShare_permissions();
    }

    public boolean hasAlarmPushMsgPermission() {
        // A null share_permissions list counts as no permission; own devices pass without
        // consulting it.
        return selfDevice() || (getSharePermission() != null && getSharePermission().contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO));
    }

    public boolean hasCloudStoragePermission() {
        // Uses the same playback-video permission as hasAlarmPushMsgPermission, so the two always
        // agree.
        return selfDevice() || (getSharePermission() != null && getSharePermission().contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO));
    }

    public int getStatus() {
        return deviceInfo.getStatus();
    }

    public boolean isDeviceOnline() {
        // Local AP mode is treated as online regardless of server state.
        if (localMode) {
            return true;
        }
        if (isPlatformAli()) {
            // Ali status is a string and only "1" counts as online; null gives false.
            return "1".equals(getAliInfo().getStatus());
        }
        String online = getBelvirexInfo().getIs_online();
        // Belvirex devices are online if the numeric status is 1 or is_online is "1", "Y" or
        // "true" in any case; e.g. status 0 with is_online "y" is online, while status 0 with a
        // null is_online is offline. Literals on the left keep a null is_online from throwing.
        return deviceInfo.getStatus() == 1 || "1".equals(online) || "Y".equalsIgnoreCase(online) || "true".equalsIgnoreCase(online);
    }

    public boolean isLowPowerDevice() {
        return deviceInfo.isLowPowerDevice();
    }

    public boolean isInSpiritDevice() {
        return deviceInfo.isInSpiritDevice();
    }

    public boolean supportPreConnect() {
        return deviceInfo.isSupportPreConnect();
    }

    public boolean supportPowerCensus() {
        // A feature missing from the feature table yields null, which is not "1", so unsupported
        // is the default; the table itself must exist.
        return "1".equals(deviceInfo.getDeviceFeatures().get("power_census"));
    }

    public int getDevtutkrelaystatus() {
        String v = deviceInfo.getDeviceFeatures().get("tutk_relay");
        // Maps the tutk_relay feature to 1 only for "1"; any other value or a missing entry gives
        // 0.
        return "1".equals(v) ? 1 : 0;
    }

    public List<Integer> getFeatureList() {
        // Created lazily so callers never get null, also after setFeatureList(null); the returned
        // list is the live field, so adding to it changes this device's features.
        if (featureList == null) {
            featureList = new ArrayList<>();
        }
        return featureList;
    }

    public void setFeatureList(List<Integer> featureList) {
        this.featureList = featureList;
    }

    public boolean getSupportIsDls() {
        return supportIsDls;
    }

    public void setSupportIsDls(boolean supportIsDls) {
        this.supportIsDls = supportIsDls;
    }

    /**
     * New software framework (settings over the device's own protocol).
     */
    public boolean getSoftwareFramework() {
        return softwareFramework;
    }

    public void setSoftwareFramework(boolean softwareFramework) {
        this.softwareFramework = softwareFramework;
    }

    public boolean getHasNew() {
        // This and the flag, Wi-Fi switch and grouping accessors below pass straight through to
        // DeviceInfo and keep no local copy.
        return deviceInfo.isHasNew();
    }

    public void setHasNew(boolean hasNew) {
        deviceInfo.setHasNew(hasNew);
    }

    public boolean getcanSwitchWifi() {
        return deviceInfo.isCanSwitchWifi();
    }

    public void setcanSwitchWifi(boolean canSwitchWifi) {
        deviceInfo.setCanSwitchWifi(canSwitchWifi);
    }

    public int getGroupingId() {
        return deviceInfo.getGroupingId();
    }

    public void setGroupingId(int groupingId) {
        deviceInfo.setGroupingId(groupingId);
    }

    public String getGroupingName() {
        return deviceInfo.getGroupingName();
    }

    public void setGroupingName(String groupingName) {
        deviceInfo.setGroupingName(groupingName);
    }

    public String getMqttUrl() {
        // A local MQTT address overrides the server's mqtt_url only while non-null; setting null
        // restores the server value.
        return mqttUrl != null ? mqttUrl : deviceInfo.getMqtt_url();
    }

    public void setMqttUrl(String mqttUrl) {
        this.mqttUrl = mqttUrl;
    }

    // ---------------------------------------------------------------- algorithms and push

    public int getAlgOpenStatus() {
        // This and getRealAlgOpenStatus read the same DeviceInfo field, so they return identical
        // values.
        return deviceInfo.getAlgOpenStatus();
    }

    public int getRealAlgOpenStatus() {
        return deviceInfo.getAlgOpenStatus();
    }

    public boolean getMsgPushEnable() {
        // True when either the local flag or the DeviceInfo flag is set; setMsgPushEnable writes
        // both, so they agree after a set, but a true server flag with nothing set locally still
        // reads as enabled.
        return msgPushEnable || deviceInfo.getMsgpushEnable();
    }

    public void setMsgPushEnable(boolean msgPushEnable) {
        this.msgPushEnable = msgPushEnable;
        deviceInfo.setMsgpushEnable(msgPushEnable);
    }

    public void setMsgPushEnable(int msgPushEnable) {
        // Only 1 enables; 0, 2 or -1 all disable, writing false to both flags.
        setMsgPushEnable(msgPushEnable == 1);
    }

    /**
     * Push switch as "1"/"0".
     */
    public String getMsgPushEnableValue() {
        return getMsgPushEnable() ? "1" : "0";
    }

    public ScheduleBean getNewMsgPushSchedule() {
        return newMsgPushSchedule;
    }

    public void setNewMsgPushSchedule(ScheduleBean newMsgPushSchedule) {
        this.newMsgPushSchedule = newMsgPushSchedule;
    }

    public CommonScheduleBean getOldMsgPushSchedule() {
        return oldMsgPushSchedule;
    }

    public void setOldMsgPushSchedule(CommonScheduleBean oldMsgPushSchedule) {
        this.oldMsgPushSchedule = oldMsgPushSchedule;
    }

    public int getPushAlarmType() {
        return pushAlarmType;
    }

    public void setPushAlarmType(int pushAlarmType) {
        this.pushAlarmType = pushAlarmType;
    }

    public String getPushRate() {
        return pushRate;
    }

    public void setPushRate(String pushRate) {
        this.pushRate = pushRate;
    }

    public int getPersonSwitch() {
        return personSwitch;
    }

    public void setPersonSwitch(int personSwitch) {
        this.personSwitch = personSwitch;
    }

    public String getSoundAlarmType() {
        return soundAlarmType;
    }

    public void setSoundAlarmType(String soundAlarmType) {
        this.soundAlarmType = soundAlarmType;
    }

    // ---------------------------------------------------------------- video settings

    public int getVideoOnOffEnable() {
        // getVideoOnOffEnable and getVideo_on_off_enable, and their two setters, are aliases of
        // one DeviceInfo field, so a write through either name is seen by both.
        return deviceInfo.getVideo_on_off_enable();
    }

    public int getVideo_on_off_enable() {
        return deviceInfo.getVideo_on_off_enable();
    }

    public void setVideo_on_off_enable(int value) {
        deviceInfo.setVideo_on_off_enable(value);
    }

    public void setVideoOnOffEnable(int value) {
        deviceInfo.setVideo_on_off_enable(value);
    }

    public int getVideoOnOffSwitch() {
        return deviceInfo.getVideo_on_off_switch();
    }

    public void setVideoOnOffSwitch(int value) {
        deviceInfo.setVideo_on_off_switch(value);
    }

    public int getFlipMirror() {
        return flipMirror;
    }

    public void setFlipMirror(int flipMirror) {
        this.flipMirror = flipMirror;
    }

    public int getPtzCoverState() {
        // One field backs both the cover-state and hide-mode accessors: setPtzCovreStatus and
        // setPtzHideMode overwrite each other, and getPtzHideMode returns this same value.
        return ptzCoverState;
    }

    public void setPtzCovreStatus(int ptzCoverState) {
        this.ptzCoverState = ptzCoverState;
    }

    /**
     * PTZ hide (privacy) mode reported by the device; 1 covers the lens.
     */
    public void setPtzHideMode(int mode) {
        this.ptzCoverState = mode;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public int getAutoTrack() {
        return autoTrack;
    }

    public void setAutoTrack(int autoTrack) {
        this.autoTrack = autoTrack;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getPerson_track_enable() {
        return person_track_enable;
    }

    public void setPerson_track_enable(int person_track_enable) {
        this.person_track_enable = person_track_enable;
    }

    public int getAlarmSoundSelect() {
        return alarmSoundSelect;
    }

    public void setAlarmSoundSelect(int alarmSoundSelect) {
        this.alarmSoundSelect = alarmSoundSelect;
    }

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public void setAlarmVolume(int alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public CruiseSettingBean getCruiseSet() {
        return cruiseSet;
    }

    public void setCruiseSet(CruiseSettingBean cruiseSet) {
        this.cruiseSet = cruiseSet;
    }

    public CruiseSettingBean getSecondCruiseSet() {
        return secondCruiseSet;
    }

    public void setSecondCruiseSet(CruiseSettingBean secondCruiseSet) {
        this.secondCruiseSet = secondCruiseSet;
    }

    public LightingBrightnessParamBean getLightingBrightnessParam() {
        return lightingBrightnessParam;
    }

    public void setLightingBrightnessParam(LightingBrightnessParamBean lightingBrightnessParam) {
        this.lightingBrightnessParam = lightingBrightnessParam;
    }

    public String getRelay1Switch() {
        return relay1Switch;
    }

    public void setRelay1Switch(String relay1Switch) {
        this.relay1Switch = relay1Switch;
    }

    public String getRelay2Switch() {
        return relay2Switch;
    }

    public void setRelay2Switch(String relay2Switch) {
        this.relay2Switch = relay2Switch;
    }

    public int getSambaStatus() {
        return sambaStatus;
    }

    public void setSambaStatus(int sambaStatus) {
        this.sambaStatus = sambaStatus;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getLcdRotation() {
        return lcdRotation;
    }

    public void setLcdRotation(int lcdRotation) {
        this.lcdRotation = lcdRotation;
    }

    public int getSupportHdrMode() {
        return supportHdrMode;
    }

    public void setSupportHdrMode(int supportHdrMode) {
        this.supportHdrMode = supportHdrMode;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public int getChild_lock_status() {
        return child_lock_status;
    }

    public void setChild_lock_status(int child_lock_status) {
        this.child_lock_status = child_lock_status;
    }

    public int getYellowLight() {
        return yellowLight;
    }

    public void setYellowLight(int yellowLight) {
        this.yellowLight = yellowLight;
    }

    public int getLightMode() {
        return lightMode;
    }

    public void setLightMode(int lightMode) {
        this.lightMode = lightMode;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public int getRecordQuality() {
        return recordQuality;
    }

    public void setRecordQuality(int recordQuality) {
        this.recordQuality = recordQuality;
    }

    public boolean getIsFourselect() {
        return isFourselect;
    }

    public void setIsFourselect(boolean isFourselect) {
        this.isFourselect = isFourselect;
    }

    // ---------------------------------------------------------------- door lock settings

    public int getDetect_duration() {
        return detect_duration;
    }

    public void setDetect_duration(int detect_duration) {
        this.detect_duration = detect_duration;
    }

    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public void setDetect_sensitivity(int detect_sensitivity) {
        this.detect_sensitivity = detect_sensitivity;
    }

    public int getDl_record_type() {
        return dl_record_type;
    }

    public void setDl_record_type(int dl_record_type) {
        this.dl_record_type = dl_record_type;
    }

    public int getDl_record_duration() {
        return dl_record_duration;
    }

    public void setDl_record_duration(int dl_record_duration) {
        this.dl_record_duration = dl_record_duration;
    }

    public int getDl_opendoor_switch() {
        return dl_opendoor_switch;
    }

    public void setDl_opendoor_switch(int dl_opendoor_switch) {
        this.dl_opendoor_switch = dl_opendoor_switch;
    }

    public int getDl_alarm_switch() {
        return dl_alarm_switch;
    }

    public void setDl_alarm_switch(int dl_alarm_switch) {
        this.dl_alarm_switch = dl_alarm_switch;
    }

    public int getDl_remind_switch() {
        return dl_remind_switch;
    }

    public void setDl_remind_switch(int dl_remind_switch) {
        this.dl_remind_switch = dl_remind_switch;
    }

    public int getDl_reminder_for_goout() {
        return dl_reminder_for_goout;
    }

    public void setDl_reminder_for_goout(int dl_reminder_for_goout) {
        this.dl_reminder_for_goout = dl_reminder_for_goout;
    }

    public int getDl_lcd_auto_screen_bright() {
        return dl_lcd_auto_screen_bright;
    }

    public void setDl_lcd_auto_screen_bright(int dl_lcd_auto_screen_bright) {
        this.dl_lcd_auto_screen_bright = dl_lcd_auto_screen_bright;
    }

    public int getDl_lcd_auto_screen_bright_duration() {
        return dl_lcd_auto_screen_bright_duration;
    }

    public void setDl_lcd_auto_screen_bright_duration(int dl_lcd_auto_screen_bright_duration) {
        this.dl_lcd_auto_screen_bright_duration = dl_lcd_auto_screen_bright_duration;
    }

    // ---------------------------------------------------------------- cloud storage and 4G

    /**
     * Cloud storage display state: OPEN, EXPIRE_SOON, EXPIRED, UN_OPEN or NOT_SUPPORT.
     */
    public String getCSDisplay() {
        // The display state is kept in the DeviceInfo field, so setting it here updates every
        // holder of that record.
        return deviceInfo.csDisplay;
    }

    public void setCSDisplay(String csDisplay) {
        deviceInfo.csDisplay = csDisplay;
    }

    /**
     * OLD_CS for the old cloud storage, otherwise the new one.
     */
    public String getCSType() {
        // A true supportNewCloud yields NEW_CS and false yields OLD_CS.
        return deviceInfo.getSupportNewCloud() ? "NEW_CS" : "OLD_CS";
    }

    public String getVasType() {
        // Converted with String.valueOf, e.g. a value of 2 becomes "2".
        return String.valueOf(deviceInfo.csVasType);
    }

    public String getIsClaimVas() {
        return deviceInfo.csClaimStatus;
    }

    public String getCsBuyGuide() {
        // The local guide is used unless it is null and the record has cloud-storage info; with no
        // cs_info and no local guide the result is null.
        if (csBuyGuide == null && deviceInfo.getCs_info() != null) {
            return deviceInfo.getCs_info().getCs_buy_guide();
        }
        return csBuyGuide;
    }

    public void setCsBuyGuide(String csBuyGuide) {
        this.csBuyGuide = csBuyGuide;
    }

    public CSProvisionInfo getCsInfo() {
        return deviceInfo.getCs_info();
    }

    public void setCsInfo(CSProvisionInfo csInfo) {
        deviceInfo.setCs_info(csInfo);
    }

    public MiFiInfo getMifiInfo() {
        return deviceInfo.getMifiInfo();
    }

    public void setMifiInfo(MiFiInfo mifiInfo) {
        deviceInfo.setMifiInfo(mifiInfo);
    }

    public String getCsPromptMessage() {
        return csPromptMessage;
    }

    public void setCsPromptMessage(String csPromptMessage) {
        this.csPromptMessage = csPromptMessage;
    }

    /**
     * 1 when the cloud storage of the device is paused.
     */
    public String getCloudStoragePauseState() {
        return deviceInfo.getDeviceFeatures().get("cs_pause");
    }

    public String getICCID() {
        FlowCardInfo info = deviceInfo.getFlow_card_info();
        return info == null ? null : info.getIccid();
    }

    public String getNetworkCarrier() {
        // Each 4G getter prefers its local value and otherwise reads the flow card info, returning
        // null when the record has none.
        if (networkCarrier != null) {
            return networkCarrier;
        }
        FlowCardInfo info = deviceInfo.getFlow_card_info();
        return info == null ? null : info.getNetwork_carrier();
    }

    public String getNetworkType() {
        if (networkType != null) {
            return networkType;
        }
        FlowCardInfo info = deviceInfo.getFlow_card_info();
        return info == null ? null : info.getNetwork_type();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNetworkType(int networkType) {
        // Stores the number as text, e.g. 4 becomes "4", so getNetworkType returns a string for
        // either overload.
        this.networkType = String.valueOf(networkType);
    }

    public String getLeftUsage() {
        if (leftUsage != null) {
            return leftUsage;
        }
        FlowCardInfo info = deviceInfo.getFlow_card_info();
        return info == null ? null : info.getLeft_usage();
    }

    public void setLeftUsage(String leftUsage) {
        this.leftUsage = leftUsage;
    }

    public String getFlowCardVasType() {
        return String.valueOf(deviceInfo.fcVasType);
    }

    public boolean isExistUnclaimedPkg() {
        // Any non-null local value decides, even "N", which hides a server "Y"; matching is
        // case-insensitive, and with no flow card info the answer is false.
        if (isExistUnclaimedPkg != null) {
            return "Y".equalsIgnoreCase(isExistUnclaimedPkg);
        }
        FlowCardInfo info = deviceInfo.getFlow_card_info();
        return info != null && "Y".equalsIgnoreCase(info.getIs_exist_unclaimed_pkg());
    }

    public void setIsExistUnclaimedPkg(String isExistUnclaimedPkg) {
        this.isExistUnclaimedPkg = isExistUnclaimedPkg;
    }

    public TelephoneCallInfo getTelephoneInfo() {
        return deviceInfo.getTpc_info();
    }

    public void setTelephoneInfo(TelephoneCallInfo info) {
        deviceInfo.setTpc_info(info);
    }

    /**
     * open, unopen or expired.
     */
    public String getTelephoneCallInfoStatus() {
        TelephoneCallInfo info = deviceInfo.getTpc_info();
        // Never returns null: missing telephone info or a missing status gives an empty string.
        return info == null || info.getStatus() == null ? "" : info.getStatus();
    }

    // ---------------------------------------------------------------- device settings screens

    private ScheduleBean videoOnOffSchedule;

    public void setDeviceVersion(String deviceVersion) {
        // Writes the string getDeviceVersionInt parses, e.g. "1.0.8" then reads back as 108.
        deviceInfo.setDeviceVersion(deviceVersion);
    }

    /**
     * 1 pauses the cloud storage of the device, 0 resumes it (read back by getCloudStoragePauseState).
     */
    public void setCloudStoragePauseState(int state) {
        // Stores the number as text under cs_pause, e.g. 1 becomes "1", which
        // getCloudStoragePauseState returns unchanged; before any write that getter returns
        // whatever the server feature table held, or null.
        deviceInfo.getDeviceFeatures().put("cs_pause", String.valueOf(state));
    }

    /**
     * Cruise switch of the first cruise setting, 0 when none was read.
     */
    public int getCruise_switch() {
        // With no first cruise setting read, the switch reads as 0; secondCruiseSet is not
        // consulted.
        return cruiseSet == null ? 0 : cruiseSet.getCruise_switch();
    }

    /**
     * A door lock in power save mode (mode 8; 7 is standard).
     */
    public boolean isLuckSavePowerMode() {
        BelvirexDeviceInfo info = getBelvirexInfo();
        // Missing Belvirex info or properties give false; only the exact string "8" counts, so
        // "08" does not.
        return info != null && info.getProperties() != null && "8".equals(info.getProperties().getPower_saving_mode());
    }

    /**
     * Auto focus (variable zoom) switch, "1" on.
     */
    public String getVariableZoom() {
        // Returns the raw feature string, or null when the entry is absent.
        return deviceInfo.getDeviceFeatures().get("variable_zoom");
    }

    public boolean supportTweCall() {
        // Like the other support checks, only an exact "1" in the feature table counts; a missing
        // entry means unsupported.
        return "1".equals(deviceInfo.getDeviceFeatures().get("twe_call"));
    }

    public boolean supportNewIndicator() {
        return "1".equals(deviceInfo.getDeviceFeatures().get("new_indicator"));
    }

    public boolean supportIntelligent() {
        return "1".equals(deviceInfo.getDeviceFeatures().get("intelligent"));
    }

    /**
     * "true" or "false", from the model the device reports.
     */
    public void setIsSupportRegionalDetection(String support) {
        // Stored as given, not converted to the "1"/"0" form the support checks read.
        deviceInfo.getDeviceFeatures().put("regional_detection", support);
    }

    public ScheduleBean getVideoOnOffSchedule() {
        return videoOnOffSchedule;
    }

    public void setVideoOnOffSchedule(ScheduleBean videoOnOffSchedule) {
        this.videoOnOffSchedule = videoOnOffSchedule;
    }

    // 录像计划（本地模式从设备读到的周计划）
    private CommonScheduleBean recordSchedule;
    // 设备能报告SD卡格式化进度
    private boolean supportSdcardFormattingProg;

    public void setRecordSchedule(CommonScheduleBean recordSchedule) {
        this.recordSchedule = recordSchedule;
    }

    public CommonScheduleBean getRecordSchedule() {
        return recordSchedule;
    }

    public boolean getSupportSdcardFormattingProg() {
        return supportSdcardFormattingProg;
    }

    public void setSupportSdcardFormattingProg(boolean supportSdcardFormattingProg) {
        this.supportSdcardFormattingProg = supportSdcardFormattingProg;
    }

    private com.raldatro.lib_common_data.bean.ScheduleBean ptzHideSchedule;

    /**
     * Time plan of the PTZ hide (privacy) mode.
     */
    public void setPtzHideSchedule(com.raldatro.lib_common_data.bean.ScheduleBean schedule) {
        this.ptzHideSchedule = schedule;
    }

    /**
     * PTZ hide (privacy) mode; the same value as the cover state.
     */
    public int getPtzHideMode() {
        return ptzCoverState;
    }

    /**
     * Cruise mode from the cruise settings (2 cruises between presets); 0 when there are none.
     */
    public int getCruise_model() {
        // Reads only the first cruise setting; 0 when none has been read.
        return cruiseSet == null ? 0 : cruiseSet.getCruise_model();
    }

    /**
     * P2P kind of the device: 1 RTC, 2 TUTK (the p2pType of its belvirex info).
     */
    public int getRtcType() {
        // Reads the same p2pType that isRtcDevice tests and setRtcType writes, so setRtcType(1)
        // makes isRtcDevice true; both need the Belvirex info present.
        return deviceInfo.getBelvirex_info().getP2pType();
    }

    public void setRtcType(int rtcType) {
        deviceInfo.getBelvirex_info().setP2pType(rtcType);
    }

    /** Recordings of this device are marked red on the time rule (the flag kept with the device). */
    private boolean vieoStandardRed;

    public boolean getVieoStandardRed() {
        return vieoStandardRed;
    }

    public void setVieoStandardRed(boolean vieoStandardRed) {
        this.vieoStandardRed = vieoStandardRed;
    }

    /** Sensitivities the algorithm settings screen chose, per algorithm (1 low, 2 medium, 3 high). */
    private int personSensitivity;
    private int carSensitivity;
    private int crySensitive;
    private int mdSensitivity;
    private int audioSensitive;
    private int petSensitive;
    private int fireSensitive;
    private int gestureSensitive;

    public void setPersonSensitivity(int personSensitivity) {
        // Each sensitivity setter only stores its value on this object; none of them writes to
        // DeviceInfo.
        this.personSensitivity = personSensitivity;
    }

    public void setCarSensitivity(int carSensitivity) {
        this.carSensitivity = carSensitivity;
    }

    public void setCrySensitive(int crySensitive) {
        this.crySensitive = crySensitive;
    }

    public void setMdSensitivity(int mdSensitivity) {
        this.mdSensitivity = mdSensitivity;
    }

    public void setAudiosenSitiveSwitch(int audioSensitive) {
        this.audioSensitive = audioSensitive;
    }

    public void setPetSenSitiveSwitch(int petSensitive) {
        this.petSensitive = petSensitive;
    }

    public void setFireSensitive(int fireSensitive) {
        this.fireSensitive = fireSensitive;
    }

    public void setGestureSensitive(int gestureSensitive) {
        this.gestureSensitive = gestureSensitive;
    }
}
