/*
 * Bean extending PublicMqttBean that holds one optional FixedTimeRebootBean, null until assigned.
 */
package com.belvirex.androidmysdk.setting.rebootCamera

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttBean

class TimingRestartBean : PublicMqttBean() {
    var fixed_time_reboot_setting: FixedTimeRebootBean? = null
}
