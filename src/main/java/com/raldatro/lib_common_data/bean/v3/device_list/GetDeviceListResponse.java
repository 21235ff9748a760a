package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class GetDeviceListResponse extends NewBaseHeader implements Serializable {
    private List<DeviceInfo> device_info_list;
    private int groupId;
    private String nextStartRowKey;
    private String count;
    private String share_page_from;
    private String device_list_version;

    public List<DeviceInfo> getDevice_info_list() {
        return device_info_list;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public String getCount() {
        return count;
    }

    public void setDevice_info_list(List<DeviceInfo> device_info_list) {
        this.device_info_list = device_info_list;
    }

    public String getShare_page_from() {
        return share_page_from;
    }

    public String getDevice_list_version() {
        return device_list_version;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

}
