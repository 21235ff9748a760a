/*
 * Response bean extending PublicMqttRespBean with a mutable nullable mode Int and a read-only
 * nullable ScheduleBean.
 */
package com.belvirex.androidmysdk.setting.pricacyMask

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean
import com.belvirex.androidmysdk.ui.local_model.ScheduleBean

data class PrivacyMaskSetResp(
    var ptz_hide_mode: Int?,
    val ptz_hide_schedule: ScheduleBean?
) : PublicMqttRespBean()
