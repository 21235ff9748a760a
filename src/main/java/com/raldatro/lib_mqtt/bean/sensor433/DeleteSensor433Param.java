/*
 * Carries a request to delete 433 sensors. Each sensor is named as a Sensor433Bean in deletelist,
 * next to the command code and type; the list is held by reference and is null until set.
 */
package com.raldatro.lib_mqtt.bean.sensor433;

import java.util.List;

public class DeleteSensor433Param {

    private int cmd;
    private String cmd_type;
    private List<Sensor433Bean> deletelist;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public List<Sensor433Bean> getDeletelist() {
        return deletelist;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setDeletelist(List<Sensor433Bean> deletelist) {
        this.deletelist = deletelist;
    }

}
