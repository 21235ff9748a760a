package com.belvirex.androidmysdk.bean

/**
 * 截图参数: 每个通道截一张, 存到 path
 */
class SnapshotData(var params: List<Param>?) {
    class Param(var channel: Int, var path: String?)
}
