/*
 * Data holder for an add-preset response. It carries coordinateID, name, a status int and the
 * from_id and from_type strings, each behind a plain getter and setter that does no checks. Shared
 * response fields come from PublicMqttRespBean.
 */
package com.belvirex.androidmysdk.setting.preset;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class AddPresetResp extends PublicMqttRespBean{

    /**
     * Because this is a primitive int, an unset value reads as 0 rather than null.
     */
    private int coordinateID;
    private String name;
    private int status;
    private String from_id;
    private String from_type;

    public int getCoordinateID() {
        return coordinateID;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }
}
