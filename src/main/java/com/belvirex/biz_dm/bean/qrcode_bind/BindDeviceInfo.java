/*
 * Holds the error number, code and message of the bind query as strings. error_no and error_msg
 * have setters, while error_code can only be read. None is checked, so each may be null.
 */
package com.belvirex.biz_dm.bean.qrcode_bind;

import java.io.Serializable;

/**
 * Answer of the bind query after a QR-code binding.
 */
public class BindDeviceInfo implements Serializable {
    private String error_no;
    private String error_code;
    private String error_msg;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
