/*
 * Pushes property changes for one IoT device to the cloud in a single request, without reporting
 * the outcome to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.original.setting;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AliHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里设备的属性设置：把要改的属性发给阿里云，设备改好后通过长连接通道上报
 * "/thing/properties"，由注册在ChannelManager上的页面更新界面。
 */
public class SettingsCtrl {

    private static final String TAG = "SettingsCtrl";
    private static final SettingsCtrl sInstance = new SettingsCtrl();

    public static SettingsCtrl getInstance() {
        return sInstance;
    }

    private SettingsCtrl() {
    }

    /**
     * items: property identifier to value, e.g. MsgPushSwitch to 1.
     */
    public void updateSettings(String iotId, Map<String, Object> items) {
        // Only iotId and the caller's items map go into the params, sent to /thing/properties/set
        // with API 1.0.2 and iotAuth. Several properties can change in one call.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("items", items);
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/thing/properties/set")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                // Both outcomes are only logged and the caller gets nothing back here, so a
                // rejected code looks the same to the caller as an accepted one.
                LogUtil.e(TAG, "set properties failed: " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.i(TAG, "set properties code = " + response.getCode());
            }
        });
    }
}
