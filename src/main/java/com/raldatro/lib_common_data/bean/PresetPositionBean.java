package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Bean
 */
public class PresetPositionBean implements Serializable {
    private String coordinateID;
    private String name;

    public String getCoordinateID() {
        return coordinateID;
    }

    public String getName() {
        return name;
    }

}
