/*
 * Carries a single code string under the common header, null until filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class GetAuthCodeResponse extends NewBaseHeader implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

}
