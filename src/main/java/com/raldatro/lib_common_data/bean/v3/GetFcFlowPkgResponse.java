/*
 * Lists the user's flow packages under the common header; every field of a package, sizes and day
 * counts included, is a string, so any arithmetic needs a parse first, which may fail on an empty
 * or non-numeric value.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class GetFcFlowPkgResponse extends NewBaseHeader implements Serializable {
    private List<FcUserPkgInfo> fc_user_pkg_list;

    public List<FcUserPkgInfo> getFc_user_pkg_list() {
        return fc_user_pkg_list;
    }

    /**
     * Each entry describes one package: its product name and status, when it expires, how many
     * days of its validity are left, its total and remaining size, and an unlimited marker.
     */
    public static class FcUserPkgInfo implements Serializable {
        private String product_name;
        private String status;
        private String expire_time;
        private String pkg_left_day;
        private String pkg_validity;
        private String pkg_size;
        private String pkg_left_size;
        private String unlimited;

        public String getProduct_name() {
            return product_name;
        }

        public String getStatus() {
            return status;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getPkg_left_day() {
            return pkg_left_day;
        }

        public String getPkg_validity() {
            return pkg_validity;
        }

        public String getPkg_size() {
            return pkg_size;
        }

        public String getPkg_left_size() {
            return pkg_left_size;
        }

        /**
         * unlimited is a string, not a boolean, so its values are whatever the response holds.
         */
        public String getUnlimited() {
            return unlimited;
        }
    }
}
