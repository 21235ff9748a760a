package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class CallInfoResponse extends NewBaseHeader implements Serializable {
    private CallInfoResponse.DataBean data;

    public CallInfoResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
