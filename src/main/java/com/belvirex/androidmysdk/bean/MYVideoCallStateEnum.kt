package com.belvirex.androidmysdk.bean

/**
 * call state（门铃通话相关）
 */
enum class MYVideoCallStateEnum(val code: Int) {
    /**
     * Codes start at 1; only VIDEOCALLSTOP_REQ is a request, the rest are replies.
     */
    VIDEOCALLSTART_RESP(1), // 门铃回复通话接通状态结果
    VIDEOCALLSTOP_REQ(2),   // 关闭通话
    VIDEOCALLSTOP_RESP(3),  // 门铃回复关闭通话结果
    CLOSE_APP_CAMERA_RESP(4),   // 门铃回复后台关闭摄像头结果
    VIDEOCALLINFO_RESP(5),   // 门铃回复状态信息
}
