/*
 * Response whose data is a bare list of DeviceInfo, returned as the stored list itself and null
 * when absent.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * 分组下的设备列表
 */
public class GroupingDeviceListResponse extends NewBaseHeader {
    private List<DeviceInfo> data;

    public List<DeviceInfo> getData() {
        return data;
    }
}
