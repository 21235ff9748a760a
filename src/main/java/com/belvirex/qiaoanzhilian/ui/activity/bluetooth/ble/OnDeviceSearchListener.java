package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

/**
 * 蓝牙扫描回调
 */
public interface OnDeviceSearchListener {
    void onDeviceFound(BLEDevice device);

    /**
     * 扫描时间到
     */
    void onDiscoveryOutTime();

    void onScanFailed();
}
