package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class TweCallIdlePkgInfo implements Serializable {
    private String error_code;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    /** One unused two-way-call package of the account. */
    public static class Data implements Serializable {
        private String subscribeId;
        private String vasPkgName;
        private String duration;
        private String durationUnit;

        public String getSubscribeId() {
            return subscribeId;
        }

        public String getVasPkgName() {
            return vasPkgName;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationUnit() {
            return durationUnit;
        }
    }
}
