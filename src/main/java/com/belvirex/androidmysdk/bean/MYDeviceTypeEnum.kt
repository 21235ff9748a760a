package com.belvirex.androidmysdk.bean

/**
 * 设备类型
 */
enum class MYDeviceTypeEnum(val code: Int) {
    /**
     * Codes run 0 to 5 in declaration order; match on code, not ordinal.
     */
    CAMERA_SINGLE(0),           // 0：tutk普通一代单目ipc
    CAMERA_DOUBLE(1),           // 1：tutk双目
    CAMERA_THIRD(2),            // 2：tutk第二代 4G设备
    CAMERA_REAL_THIRD(3),       // 3：tutk连番设备（连接使用两个uid，视频和控制两路，两次连接）
    CAMERA_LING(4),          // 4: tutk 设备/门铃 （一路uid，协议和传输方式和第三代类似）
    CAMERA_DOOR_LOCK(5),        // 5：门铃
}
