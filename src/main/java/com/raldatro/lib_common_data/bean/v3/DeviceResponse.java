package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/**
 * Bean
 */
public class DeviceResponse implements Serializable {
    public static class DeviceData implements Serializable {
        public DeviceData(String p0, String p1, boolean p2) {
        }

        public DeviceData() {
        }

    }
}
