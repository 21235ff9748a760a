/*
 * Maps the whole reply of the features request: the device's feature map, its properties bean and
 * the result status.
 */
package com.belvirex.androidmysdk.ui.local_model;

import java.io.Serializable;
import java.util.Map;

public class LocalModeFeaturesResult implements Serializable {

    /**
     * Feature names map to string values. Gson leaves this null when the reply has no
     * deviceFeatures.
     */
    private Map<String, String> deviceFeatures;

    private LocalModeDeviceProperties properties;

    private String result;

    public Map<String, String> getDeviceFeatures() {
        return deviceFeatures;
    }

    /**
     * Returns "" rather than null when properties is absent, but passes a null device_id through
     * unchanged when properties has none.
     */
    public String getDevice_id(){
        String device_id = "";
        if(properties != null){
            device_id = properties.getDevice_id();
        }
        return device_id;
    }

    public LocalModeDeviceProperties getProperties() {
        return properties;
    }

    public String getResult() {
        return result;
    }

    public void setDeviceFeatures(Map<String, String> deviceFeatures) {
        this.deviceFeatures = deviceFeatures;
    }

    public void setProperties(LocalModeDeviceProperties properties) {
        this.properties = properties;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
