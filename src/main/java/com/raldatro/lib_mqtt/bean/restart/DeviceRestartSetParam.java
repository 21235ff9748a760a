/*
 * Carries a request that sets a fixed-time reboot by pairing a command code and type with one
 * FixedTimeRebootBean. Nothing is validated here; the reboot settings are held by reference, and a
 * field that is never set stays null.
 */
package com.raldatro.lib_mqtt.bean.restart;

import com.belvirex.androidmysdk.setting.rebootCamera.FixedTimeRebootBean;

public class DeviceRestartSetParam {

    private int cmd;
    private String cmd_type;
    private FixedTimeRebootBean fixed_time_reboot_setting;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }
}
