package com.raldatro.lib_mqtt.event;

/**
 * Posted when a client's automatic reconnect has finished (reconnect true) or a connection was
 * lost and will be retried (reconnect false).
 */
public class ReconnectCompleteEvent {
    private final boolean reconnect;

    public ReconnectCompleteEvent(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public boolean isReconnect() {
        return reconnect;
    }
}
