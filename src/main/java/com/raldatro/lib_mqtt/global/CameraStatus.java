package com.raldatro.lib_mqtt.global;

/**
 * The camera the MQTT commands are sent to: its uid (topic qaiot/mqtt/<UID>), the address of the
 * broker it is on, and the session id it gave on connect. Set by the player and setting screens.
 */
public class CameraStatus {
    public static String UID = "";
    public static String mMqttUri = "";
    public static int SESSION_ID = 0;
}
