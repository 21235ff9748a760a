package com.belvirex.common.bean.user;

import java.io.Serializable;

/**
 * Bean
 */
public class LoginBean implements Serializable {
    private String user_token;
    private String user_id;
    private String region;
    private String code;
    private String country;
    private int first_login_on_the_device;

    public String getUser_token() {
        return user_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRegion() {
        return region;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    /** The user token (same as user_token). */
    public String getToken() {
        return user_token;
    }

    /** 1: first login on this device, a verify code is needed; 0: not. */
    public int getFirst_login_on_the_device() {
        return first_login_on_the_device;
    }

}
