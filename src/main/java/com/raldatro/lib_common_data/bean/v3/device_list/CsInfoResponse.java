/*
 * The outer class has no fields; it only namespaces DataBean, a getter-only copy of
 * CSProvisionInfo's six fields.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class CsInfoResponse implements Serializable {
    /**
     * Static, so it can be created and serialized without an outer instance.
     */
    public static class DataBean implements Serializable {
        private String cs_buy_guide;
        private String vas_pkg_id;
        private String vas_type;
        private String cs_display;
        private String expire_time;
        /**
         * Defaults to 0 when never set, the same as a real zero.
         */
        private int left_days;

        public String getCs_buy_guide() {
            return cs_buy_guide;
        }

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

        public String getVas_type() {
            return vas_type;
        }

        public String getCs_display() {
            return cs_display;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getLeft_days() {
            return left_days;
        }
    }
}
