/*
 * Builds a delete-preset request whose only field of its own is a list of coordinate entries, so
 * one message can name several presets. Each entry wraps a single int coordinateID, and base
 * request fields come from PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean;

import java.util.List;

public class DeletePresetReq extends PublicMqttBean{

    /**
     * ptz_coordinate : [{"coordinateID":2}]
     */

    private List<PtzCoordinateBean> ptz_coordinate;

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    /**
     * Stores the caller's list reference as given, without copying it or checking for null or
     * empty.
     */
    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    public static class PtzCoordinateBean {
        /**
         * coordinateID : 2
         */

        private int coordinateID;

        public int getCoordinateID() {
            return coordinateID;
        }

        public void setCoordinateID(int coordinateID) {
            this.coordinateID = coordinateID;
        }
    }
}
