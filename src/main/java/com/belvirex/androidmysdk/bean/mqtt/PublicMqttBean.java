/*
 * Request message: cmd_type defaults to "request", sessionid to 0, value is an int.
 */
package com.belvirex.androidmysdk.bean.mqtt;

/**
 * description： 设备状态
 */

public class PublicMqttBean {
    public String cmd_type = "request";
    public int cmd;
    public int value;
    public int sessionid = 0;
}
