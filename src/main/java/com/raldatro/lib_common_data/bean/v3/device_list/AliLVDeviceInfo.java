package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class AliLVDeviceInfo implements Serializable {
    private int owned;
    private String status;

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class AliIpcBean implements Serializable {
    }
}
