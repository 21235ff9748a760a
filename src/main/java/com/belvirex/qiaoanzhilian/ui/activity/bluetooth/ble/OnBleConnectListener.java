package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 蓝牙连接、收发的回调（在蓝牙线程上回调）
 */
public interface OnBleConnectListener {
    void onConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorInfo, int status);

    void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorInfo);

    void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value);

    void onReceiveError(String error);

    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value);

    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String failMsg);

    void onReadRssi(BluetoothGatt gatt, int rssi, int status);

    void onMTUSetSuccess(String macAddress, int mtu);

    void onMTUSetFailure(String failMsg);
}
