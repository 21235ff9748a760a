/*
 * Callbacks for the phone's Bluetooth being switched fully off or on.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/**
 * 手机蓝牙开关状态变化
 */
public interface BluetoothStateInterface {
    void onBluetoothStateOFF();

    void onBluetoothStateON();
}
