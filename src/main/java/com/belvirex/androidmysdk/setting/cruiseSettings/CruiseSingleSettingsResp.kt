/*
 * MQTT response with one cruise setting; data-class equals compares only that property.
 */
package com.belvirex.androidmysdk.setting.cruiseSettings

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.ui.local_model.CruiseSettingBean

data class CruiseSingleSettingsResp(
    var cruise_setting: CruiseSettingBean
) : PublicMqttRespBean() {

}
