/*
 * Single-method callback through which another component asks the home page to act on the devices
 * it currently shows.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

/**
 * 唤醒循环每次触发时，由首页唤醒当前可见的设备。
 */
public interface CamerSessionPoolListener {
    void onAwakeVisibleDevices();
}
