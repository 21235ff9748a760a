/*
 * Response bean extending PublicMqttRespBean that adds one nullable, mutable Int value field.
 */
package com.belvirex.androidmysdk.setting.pricacyMask

import com.belvirex.androidmysdk.bean.mqtt.PublicMqttRespBean

data class PrivacyMaskGetResp(var value: Int?): PublicMqttRespBean()
