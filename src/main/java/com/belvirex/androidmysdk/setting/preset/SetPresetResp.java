/*
 * Response holder that adds only an int coordinateID to PublicMqttRespBean's fields. It uses the
 * same int type as SetPresetReq, so the two compare directly.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetPresetResp extends PublicMqttRespBean{

    /**
     * coordinateID : 1
     */

    private int coordinateID;

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }
}
