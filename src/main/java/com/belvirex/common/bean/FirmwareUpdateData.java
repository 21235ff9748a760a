/*
 * Serializable holder for one firmware update check. It carries the current and new version,
 * whether an update exists, the md5 and url, the component versions in SubVersion, and the
 * change-log lines. Every field starts as null or false and is filled through its setter.
 */
package com.belvirex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class FirmwareUpdateData implements Serializable {
    private String currentVersion;
    private boolean hasNew;
    private String md5;
    private String updateUrl;
    private String newVersion;
    /**
     * SubVersion is itself Serializable; if it were not, serializing the outer object with this
     * field set would throw NotSerializableException.
     */
    private FirmwareUpdateData.SubVersion subversion;
    /**
     * Stays null until set; the getter returns the stored list itself.
     */
    private List<String> updateLogList;

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setSubversion(FirmwareUpdateData.SubVersion subversion) {
        this.subversion = subversion;
    }

    public List<String> getUpdateLogList() {
        return updateLogList;
    }

    public void setUpdateLogList(List<String> updateLogList) {
        this.updateLogList = updateLogList;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * hasNew defaults to false, so an object that was never filled reports no update.
     */
    public boolean isHasNew() {
        return hasNew;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public FirmwareUpdateData.SubVersion getSubversion() {
        return subversion;
    }

    /**
     * Holds one version string per component, each null until its setter runs.
     */
    public static class SubVersion implements Serializable {
        private String mcu_version;
        private String frontlock_version;
        private String rearlock_version;
        private String wifi_version;
        private String camera_version;
        private String facepalmvein_version;

        public void setMcu_version(String mcu_version) {
            this.mcu_version = mcu_version;
        }

        public void setFrontlock_version(String frontlock_version) {
            this.frontlock_version = frontlock_version;
        }

        public void setRearlock_version(String rearlock_version) {
            this.rearlock_version = rearlock_version;
        }

        public void setWifi_version(String wifi_version) {
            this.wifi_version = wifi_version;
        }

        public void setCamera_version(String camera_version) {
            this.camera_version = camera_version;
        }

        public void setFacepalmvein_version(String facepalmvein_version) {
            this.facepalmvein_version = facepalmvein_version;
        }

    }
}
