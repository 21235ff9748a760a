package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class SearchDeviceResponse extends NewBaseHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
