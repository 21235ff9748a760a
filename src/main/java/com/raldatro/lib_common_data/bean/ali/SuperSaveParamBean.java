/*
 * Holds two integer recording settings, an event-recording maximum time and an event-recording
 * interval, as a serializable value with a getter and a setter for each; both read 0 until set.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Bean
 */
public class SuperSaveParamBean implements Serializable {
    private int event_record_max_time;
    private int event_record_interval;

    public int getEvent_record_max_time() {
        return event_record_max_time;
    }

    public int getEvent_record_interval() {
        return event_record_interval;
    }

    public void setEvent_record_max_time(int event_record_max_time) {
        this.event_record_max_time = event_record_max_time;
    }

    public void setEvent_record_interval(int event_record_interval) {
        this.event_record_interval = event_record_interval;
    }

}
