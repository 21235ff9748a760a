/*
 * Returns the remaining usage and remaining time as strings under the common header; the nested
 * CUFlowPkgInfo describes one flow package, but no field of the outer class holds one.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryFlowPkgResponese extends NewBaseHeader implements Serializable {
    private String left_usage;
    private String surplusTime;

    public String getLeft_usage() {
        return left_usage;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    /**
     * Unlike the other package records, pkg_status is an int that reads 0 until filled, while
     * sizes, usage, type and times stay strings.
     */
    public static class CUFlowPkgInfo implements Serializable {
        private String product_name;
        private int pkg_status;
        private String effect_time;
        private String expire_time;
        private String pkg_size;
        private String pkg_used;
        private String pkg_type;
        private String unlimited;

        public String getProduct_name() {
            return product_name;
        }

        public int getPkg_status() {
            return pkg_status;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getPkg_size() {
            return pkg_size;
        }

        public String getPkg_used() {
            return pkg_used;
        }

        public String getPkg_type() {
            return pkg_type;
        }

        /**
         * unlimited is a string marker; this class does not interpret it.
         */
        public String getUnlimited() {
            return unlimited;
        }

    }
}
