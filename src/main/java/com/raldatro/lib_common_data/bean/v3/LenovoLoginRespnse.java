/*
 * Holds a login result as four strings, an error code, a code, a user id and a token; unlike most
 * of these responses it does not extend the common header.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/**
 * Bean
 */
public class LenovoLoginRespnse implements Serializable {
    private String error_code;
    private String code;
    private String user_id;
    private String token;

    public String getError_code() {
        return error_code;
    }

    public String getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

}
