/*
 * Holds two link strings under the common header, a policy URL and a wx_agreement_url, both
 * read-only here and null until filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class CloudServerUrlResponse extends NewBaseHeader implements Serializable {
    private String policy_url;
    private String wx_agreement_url;

    public String getPolicy_url() {
        return policy_url;
    }

    public String getWx_agreement_url() {
        return wx_agreement_url;
    }

}
