/*
 * Old-style response: BaseHeader's error fields plus a payload of type T.
 */
package com.raldatro.lib_common_data.bean;

/**
 * 旧版接口返回：header + body
 */
public class BaseResponse<T> extends BaseHeader {
    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
