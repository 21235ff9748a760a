/*
 * Carries a binding-progress query result: an error code and message plus a nested DataBean whose
 * only field is the progress. Accessors only store and return fields, so data stays null until
 * setData is called.
 */
package com.belvirex.androidmysdk.bean.device_networking;

/**
 * description : 设备绑定进度查询
 */
public class DeviceBindingProgressResponse {
    private String error_code;
    private String error_msg;
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }



    public static class DataBean {
        /**
         * Progress is kept as text, so a caller comparing it as a number must parse it first.
         */
        private String progress;

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }
}
