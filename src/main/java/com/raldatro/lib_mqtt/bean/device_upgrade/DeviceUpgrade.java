/*
 * Holds the fields of a firmware upgrade command: a command code and type, a session id, a target
 * version, a path to fetch from, a nested sub-version object and an MD5 string. There is no logic
 * here; each getter returns the field as last set, so an unset int reads 0 and an unset reference
 * reads null.
 */
package com.raldatro.lib_mqtt.bean.device_upgrade;

import com.belvirex.common.bean.FirmwareUpdateData;

public class DeviceUpgrade {

    private int cmd;
    private String cmd_type;
    private int sessionid;
    private String version;
    private String url_path;
    private FirmwareUpdateData.SubVersion subversion;
    /**
     * Stored exactly as given; nothing in this class checks its length or format.
     */
    private String md5;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getMd5() {
        return md5;
    }

    public int getSessionid() {
        return sessionid;
    }

    public FirmwareUpdateData.SubVersion getSubversion() {
        return subversion;
    }

    public String getUrl_path() {
        return url_path;
    }

    public String getVersion() {
        return version;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public void setSubversion(FirmwareUpdateData.SubVersion subversion) {
        this.subversion = subversion;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
