/*
 * Builds a recording-schedule request from a record_type int and a nested RecordScheduleBean
 * holding start and stop time strings and a list of weekday ints. SetRecTimeBeanResp reuses the
 * nested class, so changing its fields changes both the request and the response shapes. No setter
 * checks formats or ranges.
 */
package com.belvirex.androidmysdk.setting.recStream;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

import java.util.List;

public class SetRecTimeBean extends PublicMqttBean {


    /**
     * record_schedule : {"start_time":"00:00","stop_time":"23:59","week":[0,1,2,3,4,5,6]}
     * record_type : 1
     */

    private RecordScheduleBean record_schedule;
    /**
     * Because this is a primitive int, it reads 0 when never set.
     */
    private int record_type;

    public RecordScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_schedule(RecordScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    /**
     * Declared static, so it can be created without an outer SetRecTimeBean instance, which lets
     * SetRecTimeBeanResp hold one on its own.
     */
    public static class RecordScheduleBean {
        /**
         * start_time : 00:00
         * stop_time : 23:59
         * week : [0,1,2,3,4,5,6]
         */

        private String start_time;
        private String stop_time;
        /**
         * Held exactly as given; nothing sorts the list or removes repeats.
         */
        private List<Integer> week;

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public List<Integer> getWeek() {
            return week;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }

        public void setWeek(List<Integer> week) {
            this.week = week;
        }
    }
}
