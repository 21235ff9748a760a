/*
 * Describes one device found during a search: its UID, IP address, port and platform code from the
 * constructor, an optional DeviceInfo attached later through setDeviceInfo, and ownership fields.
 * Identity is the UID alone, so equals ignores the address, the port and every other field.
 */
package com.belvirex.common.bean.base;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.Objects;

public class SearchResult {

    public static final int UNBIND = 0;
    public static final int BIND = 1;
    public int platform;
    public DeviceInfo mInfo;
    public String UID;
    public String IP;
    public int Port;
    public String  owner = "";
    /**
     * Starts as UNBIND (0); BIND (1) is the other defined value, while owner starts as an empty
     * string.
     */
    public int isOwner = UNBIND;

    public SearchResult(String UID, String IP, int Port, int platform) {
        this.UID = UID;
        this.IP = IP;
        this.Port = Port;
        this.platform = platform;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)return true;
        if (!(o instanceof SearchResult)) return false;
        SearchResult that = (SearchResult) o;
        return Objects.equals(UID, that.UID);
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.mInfo = deviceInfo;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "platform=" + platform +
                ", mInfo=" + mInfo +
                ", UID='" + UID + '\'' +
                ", IP='" + IP + '\'' +
                ", Port=" + Port +
                ", owner='" + owner + '\'' +
                ", isOwner=" + isOwner +
                '}';
    }

}
