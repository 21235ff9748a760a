package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Bean
 */
public class TimeZoneClass implements Serializable {
    private String time;
    private String name;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

}
