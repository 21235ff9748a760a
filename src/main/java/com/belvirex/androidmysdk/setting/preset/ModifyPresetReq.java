/*
 * Request holder that pairs an int coordinateID with a name string, on top of PublicMqttBean's
 * base fields. The setters accept any value, including null or negative.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

public class ModifyPresetReq extends PublicMqttBean{

    /**
     * coordinateID : 2
     * name : qwer
     */

    private int coordinateID;
    private String name;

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
