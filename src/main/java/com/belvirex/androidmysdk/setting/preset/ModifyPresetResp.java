/*
 * Response holder that adds coordinateID and name to the fields of PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class ModifyPresetResp extends PublicMqttRespBean{

    /**
     * coordinateID : 1
     * name : abc
     */

    private String coordinateID;
    private String name;

    /**
     * Returns the ID as a String, whereas ModifyPresetReq uses an int, so matching a reply to its
     * request needs a conversion.
     */
    public String getCoordinateID() {
        return coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setCoordinateID(String coordinateID) {
        this.coordinateID = coordinateID;
    }

    public void setName(String name) {
        this.name = name;
    }
}
