package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class GetDeviceListResponseV5 implements Serializable {
    private String error_code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public static class DataBean implements Serializable {
    }
}
