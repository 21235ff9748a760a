package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class CsInfoResponse implements Serializable {
    public static class DataBean implements Serializable {
    }
}
