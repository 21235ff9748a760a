/*
 * Returns share_info as a single string under the common header, while the nested DeviceShareInfo
 * holds one shared user's phone; nothing here converts between the two.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryDeviceShareUsersResponse extends NewBaseHeader implements Serializable {
    private String share_info;

    public String getShare_info() {
        return share_info;
    }

    public static class DeviceShareInfo implements Serializable {
        private String share_user_phone;

        public String getShare_user_phone() {
            return share_user_phone;
        }

    }
}
