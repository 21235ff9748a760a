/*
 * Response holder that exposes one public FixedTimeRebootBean, which is null until assigned.
 */
package com.belvirex.androidmysdk.setting.rebootCamera;

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean;

public class RebootCameraResp extends PublicMqttRespBean {

    public FixedTimeRebootBean fixed_time_reboot_setting;

}
