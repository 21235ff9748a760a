/*
 * Response wrapper whose data holds the same status, expire_time and phone fields as
 * TelephoneCallInfo, but read-only.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class CallInfoResponse extends NewBaseHeader implements Serializable {
    /**
     * No setter exists for this field or for the DataBean fields, so they stay null unless filled
     * reflectively.
     */
    private CallInfoResponse.DataBean data;

    public CallInfoResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String status;
        private String expire_time;
        private String phone;

        public String getStatus() {
            return status;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getPhone() {
            return phone;
        }
    }
}
