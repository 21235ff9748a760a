package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryDeviceScreenImageResponse extends NewBaseHeader implements Serializable {
    public static class AuthInfo implements Serializable {
        public static String getUrl() {
            return null;
        }

        public static boolean isSelect() {
            return false;
        }

        public static void setSelect(boolean p0) {
        }

    }
}
