package com.belvirex.androidmysdk.bean

/**
 * 巡航设置: 开关, 模式 (0 全景 1 预置位), 生效的星期, 时间段, 每点停留与间隔, 镜头序号
 */
data class MYCruiseSetting(
    var cruise_switch: Int = 0,
    var cruise_model: Int = 0,
    var week: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7),
    var start_time: String = "00:00",
    var stop_time: String = "23:59",
    var cruise_interval_second: String = "",
    var stop_interval_second: String = "",
    var mot_index: Int = 0
)
