package com.raldatro.lib_mqtt.event;

/**
 * Marks a device answer that arrived over MQTT and is posted on EventBus.
 */
public interface ResponseEvent {
}
