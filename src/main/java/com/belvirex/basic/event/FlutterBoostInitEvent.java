package com.belvirex.basic.event;

/**
 * Remark: FlutterBoost 初始化完成（EventBus）
 */
public class FlutterBoostInitEvent {
}
