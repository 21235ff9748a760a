/*
 * Holds the reply that lists 433 sensors as a ResponseEvent: the command code and type, the sender
 * id and type, a status code, and the sensors under alivelist, each a Sensor433Bean with a name
 * and an int id.
 */
package com.raldatro.lib_mqtt.bean.sensor433;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class GetSensor433ResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    private int status;
    private List<Sensor433Bean> alivelist;

    /**
     * Returns the held list itself, or null if none was set. Callers should check for null before
     * iterating, and any change they make writes through to this object.
     */
    public List<Sensor433Bean> getAlivelist() {
        return alivelist;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getStatus() {
        return status;
    }

    public void setAlivelist(List<Sensor433Bean> alivelist) {
        this.alivelist = alivelist;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
