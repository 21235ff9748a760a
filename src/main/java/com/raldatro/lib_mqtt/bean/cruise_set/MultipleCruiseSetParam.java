/*
 * Mutable command payload bean. Unlike the reply beans, it does not implement ResponseEvent and
 * has no status or sender fields. Its List is stored and returned by reference, with no copy or
 * null check.
 */
package com.raldatro.lib_mqtt.bean.cruise_set;

import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import java.util.List;

/**
 * Payload of the multiple-cruise command.
 */
public class MultipleCruiseSetParam {

    private int cmd;
    private String cmd_type;
    private List<CruiseSettingBean> multipleCruiseSetting;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public List<CruiseSettingBean> getMultipleCruiseSetting() {
        return multipleCruiseSetting;
    }

    public void setMultipleCruiseSetting(List<CruiseSettingBean> multipleCruiseSetting) {
        this.multipleCruiseSetting = multipleCruiseSetting;
    }
}
