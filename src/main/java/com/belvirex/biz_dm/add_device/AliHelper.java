/*
 * Builds a new IoTAPIClientFactory for each call and hands it the request; the answer reaches the
 * caller only through the callback.
 */
package com.belvirex.biz_dm.add_device;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

/**
 * Sends requests to the Aliyun IoT platform API.
 */
public class AliHelper {

    public static void sendIoTRequest(IoTRequest request, IoTCallback callback) {
        new IoTAPIClientFactory().getClient().send(request, callback);
    }
}
