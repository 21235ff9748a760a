/*
 * Returns one unused package; two nested classes give typed forms of its details, FcUserPkgInfo
 * carrying pkg_id and VasPkgInfo carrying vas_pkg_id, both with setters.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class GetOneUnusedPkgResponse extends NewBaseHeader implements Serializable {
    /** No fixed shape: read back by pkg_type. */
    private Object pkg_info;
    private String pkg_type;

    /**
     * The value is returned as is, with no cast; a caller turning it into one of the nested
     * classes has to pick the class that matches pkg_type.
     */
    public Object getPkg_info() {
        return pkg_info;
    }

    public String getPkg_type() {
        return pkg_type;
    }

    /**
     * Separate from the class of the same name in GetFcFlowPkgResponse; this one holds only the
     * id.
     */
    public static class FcUserPkgInfo implements Serializable {
        private String pkg_id;

        public String getPkg_id() {
            return pkg_id;
        }

        public void setPkg_id(String pkg_id) {
            this.pkg_id = pkg_id;
        }
    }
    public static class VasPkgInfo implements Serializable {
        private String vas_pkg_id;

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

        public void setVas_pkg_id(String vas_pkg_id) {
            this.vas_pkg_id = vas_pkg_id;
        }

    }
}
