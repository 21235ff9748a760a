/*
 * Response message with cmd_type defaulting to "response", integer cmd, value and status, and a
 * from_id string.
 */
package com.belvirex.androidmysdk.bean.mqtt;

/**
 * description： 设备状态
 */

public class CommonPublicMqttRespBean {
    public String cmd_type = "response";
    public int cmd;
    public int value;
    public String from_id;
    public int status;
}
