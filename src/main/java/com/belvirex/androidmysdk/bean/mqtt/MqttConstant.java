/*
 * Topic prefixes to which a device id is appended, per the notes below.
 */
package com.belvirex.androidmysdk.bean.mqtt;

public class MqttConstant {
    //android发布 qaiot/mqtt/deviceId

    //android订阅 qaiot/mqtt/user/deviceId
    public static String subscriptionTopicPre = "qaiot/mqtt/user/";

    public static String publishTopicPre = "qaiot/mqtt/";
}
