/*
 * Common header of new-style responses, extended by BaseResponseV2, BaseResponseV3 and the face
 * responses; HttpResultUtilV3 reads error_code and error_msg from it to choose the message shown.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * 新版接口公共返回头：error_code 为 "0" 表示成功
 */
public class NewBaseHeader implements Serializable {
    public String error_code;
    public String error_msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
