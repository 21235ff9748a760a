/*
 * Wraps one status string in a data object under the common header; getData can return null, and
 * status is kept as a string, not a number.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class GetBannerSwitchResponse extends NewBaseHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** "1" 显示横幅 */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
