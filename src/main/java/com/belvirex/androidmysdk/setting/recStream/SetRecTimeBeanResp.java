/*
 * Response holder that mirrors SetRecTimeBean's record_schedule and record_type. It reuses the
 * nested RecordScheduleBean, so schedules from requests and replies share one type.
 */
package com.belvirex.androidmysdk.setting.recStream;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class SetRecTimeBeanResp extends PublicMqttRespBean {
    private SetRecTimeBean.RecordScheduleBean record_schedule;
    /**
     * Reads 0 when never set.
     */
    private int record_type;

    public SetRecTimeBean.RecordScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public void setRecord_schedule(SetRecTimeBean.RecordScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }
}
