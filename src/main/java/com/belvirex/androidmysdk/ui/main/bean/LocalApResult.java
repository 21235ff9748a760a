package com.belvirex.androidmysdk.ui.main.bean;

/**
 * Answer of the device's getAPLanP2PSupport: "successful" when it supports local (AP/LAN) mode,
 * whether it has the new interface (rtspAuth "Y") and its device id.
 */
public class LocalApResult {
    private String result;
    private String rtspAuth;
    private String device_id;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRtspAuth() {
        return rtspAuth;
    }

    public void setRtspAuth(String rtspAuth) {
        this.rtspAuth = rtspAuth;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    @Override
    public String toString() {
        return "LocalApResult{result='" + result + "', rtspAuth='" + rtspAuth + "', device_id='" + device_id + "'}";
    }
}
