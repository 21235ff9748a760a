package com.raldatro.lib_mqtt.event;

/**
 * Posted when an app MQTT client connects (status true) or loses its broker (status false).
 */
public class ConnectEvent {
    private final boolean status;
    private final String serverUri;

    public ConnectEvent(boolean status, String serverUri) {
        this.status = status;
        this.serverUri = serverUri;
    }

    public boolean getStatus() {
        return status;
    }

    public boolean isConnected() {
        return status;
    }

    public String getServerUri() {
        return serverUri;
    }
}
