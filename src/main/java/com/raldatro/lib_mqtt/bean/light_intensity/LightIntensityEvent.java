/*
 * Holds a lighting reply as a ResponseEvent: the command code and type, a lighting level and a
 * lighting mode, a status code, and a sender id and type under the form_ prefix. The class keeps
 * no rules of its own. Both lighting values are plain ints with no range check, and each getter
 * returns whatever was last stored.
 */
package com.raldatro.lib_mqtt.bean.light_intensity;

import com.raldatro.lib_mqtt.event.ResponseEvent;

public class LightIntensityEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    private int lighting_level;
    /**
     * The accessors repeat the form_ prefix, so renaming this field means renaming getForm_id and
     * setForm_id with it.
     */
    private String form_id;
    private int lighting_mode;
    private String form_type;
    private int status;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getForm_id() {
        return form_id;
    }

    public String getForm_type() {
        return form_type;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }

    public int getStatus() {
        return status;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
