/*
 * Carries a request that sets the alarm light schedule by pairing a command code and type with one
 * ScheduleBean. The setter keeps the reference passed in, so later changes to that ScheduleBean
 * show through this object.
 */
package com.raldatro.lib_mqtt.bean.flash_alarm;

import com.raldatro.lib_common_data.bean.ScheduleBean;

public class FlashAlarmTimePeriodSetParam {

    private ScheduleBean alarm_light_schedule;
    private int cmd;
    private String cmd_type;

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }
}
