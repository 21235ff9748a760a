/*
 * Serializable value holder for cruise settings: a switch, a mode, week days, start and stop
 * times, two interval strings and an index. A nested PtzCoordinateBean pairs a numeric coordinate
 * ID with a name. Values are only stored; nothing checks ranges or formats.
 */
package com.belvirex.androidmysdk.ui.local_model;

import java.io.Serializable;
import java.util.List;

public class CruiseSettingBean implements Serializable {

    /**
     * cruise_switch : 0
     * cruise_model : 0
     * week : [1,2,3,4]
     * start_time : "22:30"
     * stop_time : "2:00"
     * cruise_interval_second : "22:30"
     * stop_interval_second : "2:00"
     * mot_index : xx
     */

    private int cruise_switch;
    private int cruise_model;
    /**
     * week is public while the other fields are private, so it can be changed without setWeek. The
     * setter keeps the caller's list itself, so later changes to that list show through.
     */
    public List<Integer> week;
    private String start_time;
    private String stop_time;
    /**
     * Both interval fields are strings, not numbers; the header sample shows time-like text such
     * as 22:30.
     */
    private String cruise_interval_second;
    private String stop_interval_second;
    /**
     * Plain int, so it reads 0 until set, as do the switch and the mode.
     */
    private int mot_index;

    public int getCruise_switch() {
        return cruise_switch;
    }

    public int getCruise_model() {
        return cruise_model;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public String getCruise_interval_second() {
        return cruise_interval_second;
    }

    public String getStop_interval_second() {
        return stop_interval_second;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setCruise_switch(int cruise_switch) {
        this.cruise_switch = cruise_switch;
    }

    public void setCruise_model(int cruise_model) {
        this.cruise_model = cruise_model;
    }


    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setCruise_interval_second(String cruise_interval_second) {
        this.cruise_interval_second = cruise_interval_second;
    }

    public void setStop_interval_second(String stop_interval_second) {
        this.stop_interval_second = stop_interval_second;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
    }

    /**
     * week prints through List.toString and each string field is quoted, so a null string appears
     * as 'null'.
     */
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
     * No no-argument constructor is declared, so instances are made through the constructor that
     * takes an ID and a name.
     */
    public static class PtzCoordinateBean implements Serializable {

        /**
         * coordinateID : 0
         * name : "导航一"
         */

        private int coordinateID;
        private String name;

        public PtzCoordinateBean(int id, String name) {
            this.coordinateID = id;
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
