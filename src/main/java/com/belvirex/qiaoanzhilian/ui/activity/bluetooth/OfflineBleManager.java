/*
 * Process-wide holder for Bluetooth devices found during search and for a shared BLEManager
 * reference. Found devices are kept once per MAC address and can later be looked up by Bluetooth
 * name.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜到的非门锁蓝牙设备（离线设备可经蓝牙重新配网），与门锁共用一个 BLEManager
 */
public class OfflineBleManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OfflineBleManager instance;

    /**
     * Stays null until setLockBleManager is called; the getter does not create one.
     */
    private BLEManager lockBleManager;
    private final List<BluetoothDevice> searchLanDevices = new ArrayList<>();

    public static OfflineBleManager getInstance() {
        if (instance == null) {
            synchronized (OfflineBleManager.class) {
                if (instance == null) {
                    instance = new OfflineBleManager();
                }
            }
        }
        return instance;
    }

    public BLEManager getLockBleManager() {
        return lockBleManager;
    }

    public void setLockBleManager(BLEManager lockBleManager) {
        this.lockBleManager = lockBleManager;
    }

    /**
     * A null device is ignored, and a device whose MAC address is already in the list is not added
     * again.
     */
    public void addSearchLanDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        for (BluetoothDevice d : searchLanDevices) {
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        searchLanDevices.add(device);
    }

    /**
     * Returns the live list itself, so changes made by the caller affect this holder.
     */
    public List<BluetoothDevice> getSearchLanDevices() {
        return searchLanDevices;
    }

    /**
     * The searched device whose Bluetooth name is bleName, or null when it wasn't found.
     */
    public BluetoothDevice deviceIsConnected(String bleName) {
        for (BluetoothDevice d : searchLanDevices) {
            String name = d.getName();
            if (name != null && name.replace(":", "").equalsIgnoreCase(bleName)) {
                return d;
            }
        }
        return null;
    }
}
