/*
 * V3 response: NewBaseHeader's error fields plus a payload of type T in body.
 */
package com.raldatro.lib_common_data.bean;

/**
 * V3 接口返回：error_code、error_msg、body
 */
public class BaseResponseV3<T> extends NewBaseHeader {
    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
