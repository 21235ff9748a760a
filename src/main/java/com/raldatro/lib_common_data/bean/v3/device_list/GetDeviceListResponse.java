/*
 * Flat list response: the device list, its group and the paging-style fields sit directly on the
 * response, with plain getters and setters. The same nextStartRowKey, count and showAlgo names
 * appear in GetDeviceListResponseV5, nested under data there.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * The device list of a group as the screens use it.
 */
public class GetDeviceListResponse extends NewBaseHeader implements Serializable {
    /**
     * Null until set; the setter stores the given list itself, so the caller's later edits show
     * here.
     */
    private List<DeviceInfo> device_info_list;
    /**
     * Ints default to 0, so an absent group id and group 0 read the same; count and
     * share_page_from behave alike.
     */
    private int groupId;
    private String nextStartRowKey;
    private int count;
    private String showAlgo;
    private int share_page_from;
    /**
     * Kept as an opaque string; nothing here parses or compares it.
     */
    private String device_list_version;

    public List<DeviceInfo> getDevice_info_list() {
        return device_info_list;
    }

    public void setDevice_info_list(List<DeviceInfo> device_info_list) {
        this.device_info_list = device_info_list;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getShowAlgo() {
        return showAlgo;
    }

    public void setShowAlgo(String showAlgo) {
        this.showAlgo = showAlgo;
    }

    public int getShare_page_from() {
        return share_page_from;
    }

    public void setShare_page_from(int share_page_from) {
        this.share_page_from = share_page_from;
    }

    public String getDevice_list_version() {
        return device_list_version;
    }

    public void setDevice_list_version(String device_list_version) {
        this.device_list_version = device_list_version;
    }
}
