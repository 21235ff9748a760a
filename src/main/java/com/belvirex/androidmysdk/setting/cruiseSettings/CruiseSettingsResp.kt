/*
 * MQTT response with a list of cruise settings; data-class equals compares only that list.
 */
package com.belvirex.androidmysdk.setting.cruiseSettings

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.ui.local_model.CruiseSettingBean

data class CruiseSettingsResp(
    var cruise_setting: List<CruiseSettingBean>
) : PublicMqttRespBean() {

}
