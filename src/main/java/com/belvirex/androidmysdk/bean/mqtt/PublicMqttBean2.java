/*
 * Same request shape as PublicMqttBean, except value is a String.
 */
package com.belvirex.androidmysdk.bean.mqtt;

/**
 * description： 设备状态
 */

public class PublicMqttBean2 {
    public String cmd_type = "request";
    public int cmd;
    public String value;
    public int sessionid = 0;
}
