/*
 * Reply to a WeChat auth code login: the user name, token, user id and a code, all strings exposed
 * through getters only.
 */
package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Bean
 */
public class WxAuthCodeLoginResponse implements Serializable {
    private String user_name;
    private String token;
    private String user_id;
    private String code;

    public String getUser_name() {
        return user_name;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCode() {
        return code;
    }

}
