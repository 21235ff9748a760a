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

    public static String getCountry() {
        return null;
    }

    public static String getToken() {
        return null;
    }

    public static String getFirst_login_on_the_device() {
        return null;
    }

}
