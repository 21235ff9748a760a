/*
 * Keeps two registries: server addresses, each with a BaseMqttClient, and subscribed topics. It
 * also keeps one connection flag shared by all clients. The registry methods are synchronized on
 * the service, while mConnected is volatile and is changed only by setConnected and disconnect.
 * Connecting, reconnecting and teardown are delegated to MYSettingHelperImpl, which works from its
 * saved URL list.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.HttpDomainPath;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页和设置页使用的MQTT服务：按集群地址管理连接，记录已订阅的设备主题，发送指令。
 * 连接和订阅交给MYSettingHelperImpl，连接状态由MqttManager收到的连接事件更新。
 */
public class MqttService {

    private static final String TAG = "mqtt_connect_MqttService";

    private final List<String> mSubscribeList = new ArrayList<>();
    private final List<BaseMqttClient> mBaseMqttClientList = new ArrayList<>();
    private volatile boolean mConnected = false;

    /**
     * 一个集群地址对应的连接。
     */
    public class BaseMqttClient {
        private final String mServerUri;

        BaseMqttClient(String serverUri) {
            mServerUri = serverUri;
        }

        public String getServerUri() {
            return mServerUri;
        }

        public boolean isConnected() {
            // Every client reports the one service-wide flag, so all addresses read as connected
            // or as disconnected together.
            return mConnected;
        }

        public void connect() {
            // Connecting one client reconnects every saved address through the service.
            MqttService.this.connect();
        }
    }

    void setConnected(boolean connected) {
        mConnected = connected;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * 重新连接所有已登记的集群，连接成功后重新订阅各自的主题。
     */
    public void connect() {
        LogUtil.i(TAG, "connect");
        MYSettingHelperImpl.INSTANCE.myInitDeviceSetting(MYSettingHelperImpl.INSTANCE.getSaveDeviceSettingUrlList());
    }

    /**
     * Linear search by exact string equality; returns null when the address was never added.
     */
    public synchronized BaseMqttClient getmBaseMqttClient(String mqttUrl) {
        for (BaseMqttClient client : mBaseMqttClientList) {
            if (client.getServerUri().equals(mqttUrl)) {
                return client;
            }
        }
        return null;
    }

    synchronized void addBaseMqttClient(String mqttUrl) {
        // Duplicates are skipped, so each address has at most one client.
        if (getmBaseMqttClient(mqttUrl) == null) {
            mBaseMqttClientList.add(new BaseMqttClient(mqttUrl));
        }
    }

    public synchronized List<BaseMqttClient> baseMqttClientList() {
        // Returns the live list, not a copy as subscribeList does, so changes made through it
        // alter the registry, and callers iterate it without holding this lock.
        return mBaseMqttClientList;
    }

    /**
     * 删除设备时，集群下已没有设备的连接也一起去掉。Clients are keyed by the device's MQTT
     * address without the scheme, as CameraStatus.mMqttUri holds it.
     */
    public synchronized void removeBaseMqttClientList(String mqttUrl) {
        // When no client matches, remove(null) leaves the list unchanged. The saved URL list is
        // then walked from the end, so removals don't shift the indices still to be visited. Each
        // entry is compared with the address prefixed by HttpDomainPath.MQTT_SCHEME.
        mBaseMqttClientList.remove(getmBaseMqttClient(mqttUrl));
        List<DeviceSettingUrlBean> urlList = MYSettingHelperImpl.INSTANCE.getSaveDeviceSettingUrlList();
        for (int i = urlList.size() - 1; i >= 0; i--) {
            if (urlList.get(i).getServerUri().equals(HttpDomainPath.MQTT_SCHEME + mqttUrl)) {
                urlList.remove(i);
            }
        }
    }

    public synchronized List<String> subscribeList() {
        return new ArrayList<>(mSubscribeList);
    }

    synchronized void addSubscribe(String topic) {
        if (!mSubscribeList.contains(topic)) {
            mSubscribeList.add(topic);
        }
    }

    /**
     * 去掉含有该设备id的主题记录。
     */
    public synchronized void removeSubcribeList(String deviceId) {
        for (int i = mSubscribeList.size() - 1; i >= 0; i--) {
            // Matching is by substring, so every topic whose text contains deviceId anywhere is
            // dropped. Walking backwards keeps the remaining indices valid while removing.
            if (mSubscribeList.get(i).contains(deviceId)) {
                mSubscribeList.remove(i);
            }
        }
    }

    //发送指令
    public void dispatch(Executor executor) {
        if (executor != null) {
            LogUtil.i(TAG, "dispatch " + executor.getSendCmdData());
            executor.execute();
        }
    }

    public void disconnect() {
        // The flag is cleared before teardown, so readers see disconnected at once. Both
        // registries are kept, unlike in close.
        mConnected = false;
        MYSettingHelperImpl.INSTANCE.mqttDestroy();
    }

    public synchronized void close() {
        mSubscribeList.clear();
        mBaseMqttClientList.clear();
    }
}
