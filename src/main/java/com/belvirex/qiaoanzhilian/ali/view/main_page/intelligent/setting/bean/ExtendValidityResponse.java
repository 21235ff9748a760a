/*
 * Read-only holder of the reply to an extend-validity request: only an error code and a message,
 * each with a getter.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import java.io.Serializable;

/**
 * 延长算法有效期的结果，error_code为"0"表示成功。
 */
public class ExtendValidityResponse implements Serializable {

    public String error_code;
    private String error_msg;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
