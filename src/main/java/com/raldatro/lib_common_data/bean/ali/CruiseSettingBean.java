/*
 * Holds cruise settings: an int switch and model, an Integer list named week, start and stop
 * times, two interval values kept as text, and a mot_index. Getters and setters pass values
 * through unchanged. clone produces a second bean whose scalar and string fields can be edited
 * without touching the first, while the week list stays shared. A nested PtzCoordinateBean pairs a
 * coordinate id with a name and does not depend on the outer bean's fields.
 */
package com.raldatro.lib_common_data.bean.ali;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class CruiseSettingBean implements Serializable, Cloneable {

    private int cruise_switch;
    private int cruise_model;
    /**
     * Public as well as behind getWeek and setWeek, so it can be replaced directly; null until
     * assigned.
     */
    public List<Integer> week;
    private String start_time;
    private String stop_time;
    /**
     * The interval and time fields are strings, so any parsing into numbers or clock times happens
     * outside this class.
     */
    private String cruise_interval_second;
    private String stop_interval_second;
    private int mot_index;

    public String getCruise_interval_second() {
        return cruise_interval_second;
    }

    public int getCruise_model() {
        return cruise_model;
    }

    public int getCruise_switch() {
        return cruise_switch;
    }

    public int getMot_index() {
        return mot_index;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_interval_second() {
        return stop_interval_second;
    }

    public String getStop_time() {
        return stop_time;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setCruise_interval_second(String cruise_interval_second) {
        this.cruise_interval_second = cruise_interval_second;
    }

    public void setCruise_model(int cruise_model) {
        this.cruise_model = cruise_model;
    }

    public void setCruise_switch(int cruise_switch) {
        this.cruise_switch = cruise_switch;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_interval_second(String stop_interval_second) {
        this.stop_interval_second = stop_interval_second;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "CruiseSettingBean{" +
                "cruise_switch=" + cruise_switch +
                ", cruise_model=" + cruise_model +
                ", week=" + week +
                ", start_time='" + start_time + '\'' +
                ", stop_time='" + stop_time + '\'' +
                ", cruise_interval_second='" + cruise_interval_second + '\'' +
                ", stop_interval_second='" + stop_interval_second + '\'' +
                ", mot_index=" + mot_index +
                '}';
    }

    /**
     * Builds a fresh bean through the no-argument constructor and copies each field rather than
     * calling super.clone, so no CloneNotSupportedException can arise. The ints and strings are
     * independent after copying. week, however, is the same List object in both beans, so adding
     * an entry through the clone's list also changes the original.
     */
    @NonNull
    @Override
    public CruiseSettingBean clone() {
        CruiseSettingBean bean = new CruiseSettingBean();
        bean.setCruise_switch(this.cruise_switch);
        bean.setCruise_model(this.cruise_model);
        // Passes the list reference, not a copy.
        bean.setWeek(this.week);
        bean.setStart_time(this.start_time);
        bean.setStop_time(this.stop_time);
        bean.setCruise_interval_second(this.cruise_interval_second);
        bean.setStop_interval_second(this.stop_interval_second);
        // Assigns the field directly; setMot_index would have the same effect.
        bean.mot_index = this.mot_index;
        return bean;
    }

    /**
     * Static, so it can be created without a CruiseSettingBean instance. Its only constructor
     * takes both values, so both are supplied at creation and may be changed later through the
     * setters.
     */
    public static  class PtzCoordinateBean implements Serializable {
        private int coordinateID;
        private String name;

        public PtzCoordinateBean(int coordinateID, String name) {
            this.coordinateID = coordinateID;
            this.name = name;
        }

        public int getCoordinateID() {
            return coordinateID;
        }

        public String getName() {
            return name;
        }

        public void setCoordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
