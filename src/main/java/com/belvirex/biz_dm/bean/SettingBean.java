/*
 * Carries a device's settings values as a Serializable holder. Each field is read and written only
 * through its own getter and setter, with no checks, so the ints start at 0 and the strings at
 * null until they are set.
 */
package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/**
 * A snapshot of a device's settings page: PIR values, firmware version and model.
 */
public class SettingBean implements Serializable {
    /**
     * An int left unset reads as 0, which cannot be told apart from a real value of 0.
     */
    private int currentPirValue;
    private int currentPirSensityValue;
    private String deviceFirmwareVersion;
    private String deviceModel;

    public int getCurrentPirValue() {
        return currentPirValue;
    }

    public void setCurrentPirValue(int currentPirValue) {
        this.currentPirValue = currentPirValue;
    }

    public int getCurrentPirSensityValue() {
        return currentPirSensityValue;
    }

    public void setCurrentPirSensityValue(int currentPirSensityValue) {
        this.currentPirSensityValue = currentPirSensityValue;
    }

    public String getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(String deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
