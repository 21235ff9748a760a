package com.belvirex.androidmysdk.bean.device_networking;

/**
 * Answer of the bind-token and bind/unbind requests: error_code "0" on success, and the token
 * when one was applied for.
 */
public class DeviceBindResponse {
    private String error_code;
    private String error_msg;
    private DataBean data;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(error_code);
    }

    public static class DataBean {
        private String bindToken;

        public String getBindToken() {
            return bindToken;
        }
    }
}
