package com.belvirex.androidmysdk.ui.main.bean;

/**
 * One device of the device-info answer: its id, the MQTT broker it is on and that broker's
 * cluster.
 */
public class DeviceInfoResponse {
    private String deviceId;
    private String serverUri;
    private int clusterId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public int getClusterId() {
        return clusterId;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }
}
