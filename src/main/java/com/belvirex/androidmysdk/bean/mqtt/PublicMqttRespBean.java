/*
 * Response message with cmd_type "response", cmd, from_id and status, but no value.
 */
package com.belvirex.androidmysdk.bean.mqtt;

/**
 * description： 设备状态
 */

public class PublicMqttRespBean {
    public String cmd_type = "response";
    public int cmd;
    public String from_id;
    public int status;
}
