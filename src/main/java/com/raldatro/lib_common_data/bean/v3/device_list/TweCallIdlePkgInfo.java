/*
 * Response wrapper whose Data carries one package's subscription id, name and duration as
 * getter-only strings.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * An unused two-way call package of the user (/v5/vas/getTweCallPkg), offered for the device.
 */
public class TweCallIdlePkgInfo extends NewBaseHeader implements Serializable {
    /**
     * Null when absent.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String subscribeId;
        private String vasPkgName;
        /**
         * Duration and its unit are separate strings, so callers must read both and parse duration
         * before any arithmetic.
         */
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
