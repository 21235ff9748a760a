/*
 * Wraps a response whose data field holds the NVR's sub-cameras; data is null when the response
 * leaves it out.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

/**
 * NVR 的子设备列表
 */
public class AliSonDeviceList implements Serializable {
    private List<AliIpcBean> data;

    public List<AliIpcBean> getData() {
        return data;
    }

    public void setData(List<AliIpcBean> data) {
        this.data = data;
    }
}
