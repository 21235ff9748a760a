/*
 * Properties of a device on the own platform, held in one flat object whose fields use snake_case
 * names, except chargingStatus. Many values are strings even when they look numeric, while
 * chargingStatus is a Double and push_all an int. Nested beans group the AOV, super power-saving,
 * lighting-brightness and sub-firmware-version settings. Face push is split across two fields:
 * push_all selects the mode, and only when it is -1 does push_en's per-face list apply.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.raldatro.lib_common_data.bean.SubVersionBean;

import java.io.Serializable;

/**
 * 自有平台（BELVIREX）设备属性：电量、省电模式、铃声、防拆、AOV/超级省电参数、子固件版本
 */
public class BelvirexDeviceProperties implements Serializable {
    /**
     * Boxed, so null means the value was absent; check it before unboxing.
     */
    private Double chargingStatus;
    /**
     * Kept as text, so parse it before doing any arithmetic.
     */
    private String capacity;
    private String power_saving_mode;
    private String tamper_alarm_switch;
    private String solution;
    private String ringtone_volume;
    private String ringtone_type;
    private String sound_alarm_type;
    /**
     * This and the other nested parameter beans are null when absent, so check them before reading
     * their fields.
     */
    private AovParamBean aov_param;
    private SuperSaveParamBean super_save_param;
    private LightingBrightnessParamBean lighting_brightness_param;
    private SubVersionBean sub_version;
    private String device_id;

    public Double getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(Double chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPower_saving_mode() {
        return power_saving_mode;
    }

    public void setPower_saving_mode(String power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public String getTamper_alarm_switch() {
        return tamper_alarm_switch;
    }

    public void setTamper_alarm_switch(String tamper_alarm_switch) {
        this.tamper_alarm_switch = tamper_alarm_switch;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getRingtone_volume() {
        return ringtone_volume;
    }

    public void setRingtone_volume(String ringtone_volume) {
        this.ringtone_volume = ringtone_volume;
    }

    public String getRingtone_type() {
        return ringtone_type;
    }

    public void setRingtone_type(String ringtone_type) {
        this.ringtone_type = ringtone_type;
    }

    public String getSound_alarm_type() {
        return sound_alarm_type;
    }

    public void setSound_alarm_type(String sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public AovParamBean getAov_param() {
        return aov_param;
    }

    public void setAov_param(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    public void setSuper_save_param(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }

    public LightingBrightnessParamBean getLighting_brightness_param() {
        return lighting_brightness_param;
    }

    public void setLighting_brightness_param(LightingBrightnessParamBean lighting_brightness_param) {
        this.lighting_brightness_param = lighting_brightness_param;
    }

    public SubVersionBean getSub_version() {
        return sub_version;
    }

    public void setSub_version(SubVersionBean sub_version) {
        this.sub_version = sub_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /** Face push of a face-recognition device: -1 per face (push_en), 0 all off, 1 all on. */
    private int push_all;
    /** Per-face push switches, a JSON list of {face_id, face_push_en}. */
    private String push_en;

    /**
     * Being an int, push_all is 0 when never set, which reads as all off, so a missing value
     * cannot be told apart from an explicit off.
     */
    public int getPush_all() {
        return push_all;
    }

    public void setPush_all(int push_all) {
        this.push_all = push_all;
    }

    /**
     * Returned unparsed; for example, [{"face_id":3,"face_push_en":1}] maps onto one PushFace with
     * push switched on. It only matters when push_all is -1.
     */
    public String getPush_en() {
        return push_en;
    }

    public void setPush_en(String push_en) {
        this.push_en = push_en;
    }
}
