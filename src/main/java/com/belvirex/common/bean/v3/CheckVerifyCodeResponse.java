package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Body of the verification code check.
 */
public class CheckVerifyCodeResponse implements Serializable {
    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }
}
