/*
 * Small Kotlin extensions used around device data: hex text for byte arrays, an object turned into
 * a JSON key-value map through Gson, and the number of player windows a device type needs.
 */
package com.belvirex.androidmysdk.util

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 字节转十六进制, spaceControl 时以空格分隔 */
fun ByteArray.toHexString(spaceControl: Boolean = false): String {
    // Two uppercase digits per byte, e.g. bytes 0x0A and 0xFF give "0AFF", or "0A FF" with
    // spaceControl; an empty array gives "".
    return joinToString(if (spaceControl) " " else "") { String.format("%02X", it) }
}

/** 对象转成 json 键值表 (MQTT 消息体) */
fun Any.toMap(): MutableMap<String, Any?> {
    val gson = Gson()
    // Goes through JSON text, so keys follow Gson's field names and numbers come back as Double
    // values in the map.
    return gson.fromJson(gson.toJson(this), object : TypeToken<MutableMap<String, Any?>>() {}.type)
}

/** 设备需要的播放窗口数 */
val MYDeviceInfo.cameraSize: Int
    get() = when (deviceType) {
        MYDeviceTypeEnum.CAMERA_DOUBLE -> 2
        MYDeviceTypeEnum.CAMERA_THIRD, MYDeviceTypeEnum.CAMERA_REAL_THIRD -> 3
        else -> 1
    }
