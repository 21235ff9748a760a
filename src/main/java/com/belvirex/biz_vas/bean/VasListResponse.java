/*
 * Every package field is a string, including left_days and expire_time. They are not parsed here,
 * so callers convert them. When the answer has no vas_list, the getter returns null.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * The user's value-added service packages (cloud storage, flow and others).
 */
public class VasListResponse extends NewBaseHeader {
    private List<VasPackageInfo> vas_list;

    public List<VasPackageInfo> getVas_list() {
        return vas_list;
    }

    public static class VasPackageInfo implements Serializable {
        private String device_id;
        private String vas_pkg_name;
        /** package kind, e.g. "0", "6", "15", "18", "22" */
        private String vas_type;
        /** CloudStorageSetState value */
        private String status;
        private String expire_time;
        /**
         * Remaining days, kept as text; parse it before doing any arithmetic.
         */
        private String left_days;

        public String getDevice_id() {
            return device_id;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public String getVas_type() {
            return vas_type;
        }

        public String getStatus() {
            return status;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getLeft_days() {
            return left_days;
        }
    }
}
