/*
 * Generic response envelope that holds a payload of type T together with an error code and an
 * error message, with getters and setters for each.
 */
package com.belvirex.androidmysdk.network;

public class BaseResponseV2<T> {
    private T body_info;
    private String error_code;
    private String error_msg;

    public T getBodyInfo() {
        return body_info;
    }

    /**
     * getBodyInfo and getBody_info, like the two body setters, read and write the same single
     * body_info field.
     */
    public T getBody_info() {
        return body_info;
    }

    public String getErrorCode() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setBodyInfo(T body_info) {
        this.body_info = body_info;
    }

    public void setBody_info(T body_info) {
        this.body_info = body_info;
    }

    public void setErrorCode(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

}
