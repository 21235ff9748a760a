/*
 * Eager singleton that wraps one IoT cloud request: the share list query for a device.
 */
package com.belvirex.qiaoanzhilian.ali.original.api;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.biz_dm.add_device.AliHelper;

/**
 * 阿里视频设备的云端接口
 */
public class LinkVisualAPI {

    private static final LinkVisualAPI sInstance = new LinkVisualAPI();

    public static LinkVisualAPI getInstance() {
        return sInstance;
    }

    private LinkVisualAPI() {
    }

    /**
     * 查询设备分享给了哪些账号，结果（JSON 文本，data 为分享列表）交给 callback
     */
    public void getDeviceShareList(String iotId, IoTCallback callback) {
        // Sent over HTTPS with iotAuth and API version 1.0.0, carrying only iotId; the callback
        // receives the SDK's request and response unchanged.
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/uc/getShareList")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .addParam("iotId", iotId)
                .build(), callback);
    }
}
