/*
 * Single callback reporting whether a low-power device can take commands right now.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * 低功耗设备是否可以接收指令：true在线（或已唤醒），false休眠。
 */
public interface L2DeviceOnlineListener {
    void getDeviceOnLine(boolean isOnline);
}
