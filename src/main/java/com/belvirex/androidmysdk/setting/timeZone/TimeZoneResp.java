/*
 * Response holder that exposes one public String value, which is null until assigned.
 */
package com.belvirex.androidmysdk.setting.timeZone;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class TimeZoneResp extends PublicMqttRespBean {

    public String value;

}
