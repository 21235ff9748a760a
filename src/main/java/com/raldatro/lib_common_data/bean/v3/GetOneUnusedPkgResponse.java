package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class GetOneUnusedPkgResponse extends NewBaseHeader implements Serializable {
    private String pkg_info;
    private String pkg_type;

    public String getPkg_info() {
        return pkg_info;
    }

    public String getPkg_type() {
        return pkg_type;
    }

    public static class FcUserPkgInfo implements Serializable {
    }
    public static class VasPkgInfo implements Serializable {
        private String vas_pkg_id;

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

    }
}
