/*
 * Request holder with one int coordinateID beyond PublicMqttBean's base fields. An instance that
 * is never set holds 0.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

public class SetPresetReq extends PublicMqttBean{
    /**
     * coordinateID : 29
     */

    private int coordinateID;


    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }
}
