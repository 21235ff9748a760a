/*
 * V2 response: NewBaseHeader's fields plus a body_info payload; getErrorCode and getBodyInfo are
 * extra names that read the same fields as getError_code and getBody_info.
 */
package com.raldatro.lib_common_data.bean;

/**
 * V2 接口返回：error_code、error_msg、body_info
 */
public class BaseResponseV2<T> extends NewBaseHeader {
    private T body_info;

    public String getErrorCode() {
        return error_code;
    }

    public T getBody_info() {
        return body_info;
    }

    public T getBodyInfo() {
        return body_info;
    }

    public void setBody_info(T body_info) {
        this.body_info = body_info;
    }
}
