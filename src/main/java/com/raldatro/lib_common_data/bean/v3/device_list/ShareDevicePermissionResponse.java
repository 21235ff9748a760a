/*
 * Response whose data lists permission codes with SharePermission's values; null when absent and
 * returned without copying.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * 分享设备的权限列表（201 回放、202 对讲、203 云台）
 */
public class ShareDevicePermissionResponse extends NewBaseHeader {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
