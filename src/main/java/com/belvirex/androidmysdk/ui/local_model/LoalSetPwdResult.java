/*
 * Holds the result string and message from a password-setting reply, with a toString for logging.
 */
package com.belvirex.androidmysdk.ui.local_model;

public class LoalSetPwdResult {

    /**
     * result : successful
     * msg : ""
     */

    private String result;
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * No check is made on result; it holds whatever string was set, such as successful in the
     * header sample.
     */
    public String getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LoalSetPwdResult{" +
                "result='" + result + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
