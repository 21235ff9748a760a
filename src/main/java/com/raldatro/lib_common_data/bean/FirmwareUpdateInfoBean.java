/*
 * Firmware update details for one device: target version, download URL, md5 and a force flag.
 * isHasNew decides whether an update exists from the version field alone.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Forced firmware update found for a device.
 */
public class FirmwareUpdateInfoBean implements Serializable {
    private String deviceId;
    private String version;
    private String url;
    private String md5;
    private boolean force;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * 找到了可升级的版本
     */
    public boolean isHasNew() {
        // For example, null or "" gives false and "1.0.2" gives true; url, md5 and force play no
        // part in the answer.
        return version != null && !version.isEmpty();
    }
}
