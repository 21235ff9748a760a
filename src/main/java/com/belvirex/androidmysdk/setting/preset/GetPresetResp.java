/*
 * Holds a preset-list response with the sender's from_id and from_type, a status int, and a list
 * of entries that each pair a coordinateID with a name. The nested PtzCoordinateBean is a separate
 * class from the one of the same name in DeletePresetReq, so the two are not interchangeable even
 * though both have a coordinateID.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

import java.util.List;

public class GetPresetResp extends PublicMqttRespBean {


    /**
     * from_type : device
     * ptz_coordinate : [{"coordinateID":1,"name":"abc"}]
     * status : 0
     */

    private String from_id;
    private String from_type;
    /**
     * This list stays null until it is set, and nothing here substitutes an empty list, so callers
     * must check it before iterating.
     */
    private List<PtzCoordinateBean> ptz_coordinate;
    private int status;

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public int getStatus() {
        return status;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class PtzCoordinateBean {
        /**
         * coordinateID : 1
         * name : abc
         */

        private int coordinateID;
        /**
         * This can be null for any entry whose name was never set.
         */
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
}
