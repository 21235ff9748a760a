/*
 * Returns two link strings under the common header, the agreement URL and the policy URL, both
 * null until filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class PrivacyPolicyUrlResponse extends NewBaseHeader implements Serializable {
    private String agreement_url;
    private String policy_url;

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }

}
