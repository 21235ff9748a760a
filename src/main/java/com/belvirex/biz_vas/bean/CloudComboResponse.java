/*
 * Each entry carries only a device id. The getter returns the parsed field as it is, so it is null
 * when the answer has no data.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Devices bound to a cloud storage package (queryPkgBindDeviceList).
 */
public class CloudComboResponse extends NewBaseHeader {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String device_id;

        public String getDevice_id() {
            return device_id;
        }
    }
}
