/*
 * Read-only wrapper around a DataBean that pairs a PropertiesBean of device settings with a
 * MiFiInfo. PropertiesBean stores most settings as strings, some as ints or a boolean, and groups
 * related values in nested beans, including MsgpushScheduleBean for the push window and its
 * weekdays. Each field has a plain getter and setter with no checks, so every value, null
 * included, is kept exactly as given. Serializing the whole tree needs every nested object, and
 * the week list's runtime type, to be serializable as well.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.SubVersionBean;
import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;

import java.io.Serializable;
import java.util.List;

/**
 * Settings of a device kept by the server (the properties the device reported, its push schedule, its MiFi).
 */
public class DeviceSettingResponse extends NewBaseHeader implements Serializable {
    /**
     * Has a getter but no setter; it stays null unless filled reflectively, so callers check it
     * before calling getProperties or getMifiInfo.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so Java serialization writes it without pulling in a DeviceSettingResponse
     * instance.
     */
    public static class DataBean implements Serializable {
        private PropertiesBean properties;
        /**
         * Either field may be null independently of the other; the setters accept null.
         */
        private MiFiInfo mifiInfo;

        public PropertiesBean getProperties() {
            return properties;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public MiFiInfo getMifiInfo() {
            return mifiInfo;
        }

        public void setMifiInfo(MiFiInfo mifiInfo) {
            this.mifiInfo = mifiInfo;
        }

        /**
         * Holds no logic: each getter returns exactly what its setter or deserialization stored.
         */
        public static class PropertiesBean implements Serializable {
            private String solution;
            /**
             * Boxed Double: null when unset, so unboxing it into a double or comparing it with a
             * primitive throws NullPointerException unless null is checked first.
             */
            private Double chargingStatus;
            /**
             * Stored as text, so numeric use needs parsing and null handling.
             */
            private String capacity;
            private String power_saving_mode;
            /**
             * Switch-like values are strings here and must be compared with equals, not as numbers
             * or booleans.
             */
            private String tamper_alarm_switch;
            private String ringtone_volume;
            private String ringtone_type;
            private String sound_alarm_type;
            /**
             * These three and sub_version are types from other packages; serializing this bean
             * fails with NotSerializableException if any non-null one is not Serializable.
             */
            private AovParamBean aov_param;
            private SuperSaveParamBean super_save_param;
            private LightingBrightnessParamBean lighting_brightness_param;
            private SubVersionBean sub_version;
            /**
             * Primitive ints default to 0, so an absent value and an explicit 0 look the same; the
             * same holds for video_on_off_switch.
             */
            private int video_on_off_enable;
            private int video_on_off_switch;
            /**
             * Primitive boolean: false both when absent and when off, and its getter uses the get
             * prefix rather than is.
             */
            private boolean msgpush_enable;
            /**
             * Null unless set, so code reading start_time, stop_time or week must check it first.
             */
            private MsgpushScheduleBean msgpush_schedule;
            private String support_recording_interval;

            public String getSolution() {
                return solution;
            }

            public void setSolution(String solution) {
                this.solution = solution;
            }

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

            public int getVideo_on_off_enable() {
                return video_on_off_enable;
            }

            public void setVideo_on_off_enable(int video_on_off_enable) {
                this.video_on_off_enable = video_on_off_enable;
            }

            public int getVideo_on_off_switch() {
                return video_on_off_switch;
            }

            public void setVideo_on_off_switch(int video_on_off_switch) {
                this.video_on_off_switch = video_on_off_switch;
            }

            public boolean getMsgpush_enable() {
                return msgpush_enable;
            }

            public void setMsgpush_enable(boolean msgpush_enable) {
                this.msgpush_enable = msgpush_enable;
            }

            public MsgpushScheduleBean getMsgpush_schedule() {
                return msgpush_schedule;
            }

            public void setMsgpush_schedule(MsgpushScheduleBean msgpush_schedule) {
                this.msgpush_schedule = msgpush_schedule;
            }

            public String getSupport_recording_interval() {
                return support_recording_interval;
            }

            public void setSupport_recording_interval(String support_recording_interval) {
                this.support_recording_interval = support_recording_interval;
            }

            /**
             * Static nested schedule; its two times are kept as strings in whatever format they
             * arrive in, with no validation.
             */
            public static class MsgpushScheduleBean implements Serializable {
                private String start_time;
                private String stop_time;
                /**
                 * Stored and returned as the same list object; getWeek hands out that reference,
                 * so a caller that edits it changes this bean.
                 */
                private List<Integer> week;

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getStop_time() {
                    return stop_time;
                }

                public void setStop_time(String stop_time) {
                    this.stop_time = stop_time;
                }

                public List<Integer> getWeek() {
                    return week;
                }

                /**
                 * Keeps the caller's list without copying, so later changes to that list show
                 * here; passing null is allowed.
                 */
                public void setWeek(List<Integer> week) {
                    this.week = week;
                }
            }
        }
    }
}
