/*
 * Calls named services on an IoT camera through the cloud. getDevice wraps an iotId in a new
 * IPCDevice on every call. Each public device method names one service identifier, optionally
 * builds its arguments with args, and goes through invoke, which sends the request and reports
 * back to the IPanelCallback. A device holds nothing but its id, so several instances for one
 * camera behave alike.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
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
 * 阿里摄像机的设备服务：唤醒、重启和私有云（NAS）存储的各项操作，都通过阿里云调用设备服务。
 * 结果以 {"code":..,"data":{..}} 的JSON文本交给IPanelCallback。
 */
public class IPCManager {

    private static final String TAG = "IPCManager";
    private static final IPCManager sInstance = new IPCManager();

    public static IPCManager getInstance() {
        return sInstance;
    }

    private IPCManager() {
    }

    public IPCDevice getDevice(String iotId) {
        return new IPCDevice(iotId);
    }

    /**
     * 一台阿里摄像机。
     */
    public static class IPCDevice {
        private final String mIotId;

        IPCDevice(String iotId) {
            mIotId = iotId;
        }

        /**
         * Always sends an args object, an empty map when none is given, to /thing/service/invoke
         * with API version 1.0.2 and iotAuth.
         */
        private void invoke(String identifier, Map<String, Object> args, IPanelCallback callback) {
            Map<String, Object> params = new HashMap<>();
            params.put("iotId", mIotId);
            params.put("identifier", identifier);
            params.put("args", args != null ? args : new HashMap<>());
            AliHelper.sendIoTRequest(new IoTRequestBuilder()
                    .setPath("/thing/service/invoke")
                    .setScheme(Scheme.HTTPS)
                    .setApiVersion("1.0.2")
                    .setAuthType("iotAuth")
                    .setParams(params)
                    .build(), new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    // A transport failure logs the identifier and reports false with no text. With
                    // a null callback, as wakeUp passes, only the log remains.
                    LogUtil.e(TAG, identifier + " failed: " + e.getMessage());
                    if (callback != null) callback.onComplete(false, null);
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    // Any cloud reply is wrapped as JSON holding code and data and then passed on.
                    // Success means the code is exactly 200: code 200 gives true, while any other
                    // code still delivers the text, but with false.
                    if (callback == null) return;
                    JSONObject result = new JSONObject();
                    result.put("code", response.getCode());
                    result.put("data", response.getData());
                    callback.onComplete(response.getCode() == 200, result.toJSONString());
                }
            });
        }

        /**
         * Reads alternating key and value pairs: args("a", 1, "b", 2) gives {a=1, b=2}. A trailing
         * key with no value is dropped, a repeated key keeps its last value, and a non-String key
         * throws ClassCastException.
         */
        private static Map<String, Object> args(Object... keyValues) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
            return map;
        }

        //低功耗设备唤醒，不关心结果
        public void wakeUp() {
            invoke("WakeUp", null, null);
        }

        public void reboot(IPanelCallback callback) {
            invoke("Reboot", null, callback);
        }

        //局域网里能找到的NAS共享
        public void getNasList(IPanelCallback callback) {
            invoke("GetNasList", null, callback);
        }

        public void addNAS(String sambaName, String userName, String password, String sambaIp, IPanelCallback callback) {
            // The share name, user name, password and IP each go under their own samba_ key in the
            // args map of the AddNas call.
            invoke("AddNas", args("samba_name", sambaName, "samba_user_name", userName,
                    "samba_user_passwd", password, "samba_ip", sambaIp), callback);
        }

        public void modifyStorage(String sambaName, String userName, String password, IPanelCallback callback) {
            // Unlike addNAS, no samba_ip is sent; only the share name and the credentials are
            // passed.
            invoke("ModifyNas", args("samba_name", sambaName, "samba_user_name", userName,
                    "samba_user_passwd", password), callback);
        }

        public void getNasStorageConfig(IPanelCallback callback) {
            invoke("GetNasStorageConfig", null, callback);
        }

        public void getNasStorageDirectory(IPanelCallback callback) {
            invoke("GetNasStorageDirectory", null, callback);
        }

        //type 0 选用已有目录，1 新建目录
        public void setNasStoragePath(String node, int type, IPanelCallback callback) {
            invoke("SetNasStoragePath", args("node", node, "type", type), callback);
        }

        public void setNasStorageSwitch(int storeSwitch, IPanelCallback callback) {
            invoke("SetNasStorageSwitch", args("store_switch", storeSwitch), callback);
        }

        //录像保存天数
        public void setNasStorageStoreTime(int storeTime, IPanelCallback callback) {
            invoke("SetNasStorageStoreTime", args("store_time", storeTime), callback);
        }

        public void clearNasHistoryVideo(IPanelCallback callback) {
            invoke("ClearNasHistoryVideo", null, callback);
        }

        public void deleteNasStorage(IPanelCallback callback) {
            invoke("DeleteNasStorage", null, callback);
        }
    }
}
