/*
 * Read-only holder for a device's local access point reply: resolution, model, a result string,
 * RTSP auth data and the device id. All five are strings with getters and no setters.
 */
package com.belvirex.common.bean.device;

import java.io.Serializable;

/**
 * Bean
 */
public class LocalApResult implements Serializable {
    private String resolution;
    private String model;
    private String result;
    private String rtspAuth;
    private String device_id;

    public String getResolution() {
        return resolution;
    }

    public String getModel() {
        return model;
    }

    public String getResult() {
        return result;
    }

    public String getRtspAuth() {
        return rtspAuth;
    }

    public String getDevice_id() {
        return device_id;
    }

}
