/*
 * Holds one scanned Bluetooth device for the device list: the platform BluetoothDevice and signal
 * strength from the scan constructor, plus names, identifiers and type/status values filled in by
 * setters. Equality and hashing look only at jlMac, deviceId and customData. Two entries with the
 * same values there count as one even if their RSSI or display state differ, which is what the
 * adapter's contains and remove calls rely on. CustomData nests two MAC strings and an offline
 * flag and has its own value equality.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

/**
 * @Description 蓝牙设备信息对象
 */
public class BLEDevice {
    private BluetoothDevice bluetoothDevice;
    private int RSSI;

    private String jlMac;

    private String jlBlueName;

    /**
     * -1 is the starting value before any status is set; deviceType and customizeType start at -1
     * as well.
     */
    private int deviceStatus = -1;
    private int showType;           // 显示的 类型
    private String tempName;        // 当前展示的 名字

    /**
     * BleDevicesAdapter picks one lock icon for 1 and the other lock icon for every other value,
     * including the default -1.
     */
    private int deviceType = -1;    // 设备类型
    private String deviceId;        // 设备ID
    private CustomData customData;

    private int customizeType = -1;

    public BLEDevice() {

    }

    /**
     * Only the scan values are set here; every other field keeps its default until a setter runs.
     */
    public BLEDevice(BluetoothDevice bluetoothDevice, int rssi) {
        this.bluetoothDevice = bluetoothDevice;
        this.RSSI = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public int getCustomizeType() {
        return customizeType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getJlBlueName() {
        return jlBlueName;
    }

    public String getJlMac() {
        return jlMac;
    }

    public int getRSSI() {
        return RSSI;
    }

    public int getShowType() {
        return showType;
    }

    public String getTempName() {
        return tempName;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public void setCustomizeType(int customizeType) {
        this.customizeType = customizeType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setJlBlueName(String jlBlueName) {
        this.jlBlueName = jlBlueName;
    }

    public void setJlMac(String jlMac) {
        this.jlMac = jlMac;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a plain BLEDevice. When
     * jlMac, deviceId and customData are all null on both sides, the two objects compare equal
     * whatever BluetoothDevice they wrap.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        BLEDevice device = (BLEDevice) obj;
        return Objects.equals(jlMac, device.jlMac) && Objects.equals(deviceId, device.deviceId) && Objects.equals(customData, device.customData);
    }

    /**
     * Uses the same three fields as equals so equal devices hash alike; changing any of them while
     * the object sits in a hashed collection leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(jlMac, deviceId, customData);
    }

    /**
     * Extra per-device data, compared by value inside BLEDevice.equals.
     */
    static public class CustomData {
        private int bleOffline;

        private String bleMac;
        private String deviceMac;

        public CustomData(int bleOffline, String bleMac, String deviceMac) {
            this.bleOffline = bleOffline;
            this.bleMac = bleMac;
            this.deviceMac = deviceMac;
        }

        public String getBleMac() {
            return bleMac;
        }

        public int getBleOffline() {
            return bleOffline;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setBleMac(String bleMac) {
            this.bleMac = bleMac;
        }

        public void setBleOffline(int bleOffline) {
            this.bleOffline = bleOffline;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        /**
         * bleOffline is left out, so a change in the offline flag does not change equality.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null || this.getClass() != obj.getClass()) {
                return false;
            }
            CustomData customData = (CustomData) obj;
            return Objects.equals(bleMac, customData.bleMac) && Objects.equals(deviceMac, customData.deviceMac);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bleMac, deviceMac);
        }
    }
}
