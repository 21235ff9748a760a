/*
 * Registers each device with its MQTT broker cluster and subscribes that device's topic, through a
 * single shared instance. setMQTTByDevice looks up the saved cluster list. If the device's
 * scheme-prefixed URL is already there, it only adds the device topic to that cluster. Otherwise
 * it appends a new cluster entry, with an SSL socket factory chosen by cluster id, and
 * re-initialises the settings helper with the longer list. initMqtt gets the shared service
 * through MqttManager and runs subscribeToServer for each main-page device that qualifies.
 * subscribeToServer registers the cluster, the broker client and the topic; unsubscribeToServer
 * only removes the device from the service's subscribe list.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.belvirex.basic.setting.HttpDomainPath;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.help.PlayUtil;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class MqttHelper {

    /**
     * The "mqtt_connect_" prefix matches the tag MqttManager logs with, so both classes'
     * connection logs can be filtered together.
     */
    private String TAG = "mqtt_connect_" + MqttHelper.class.getSimpleName();

    public static class Inner {
        /**
         * The holder class is initialised, and the instance built, on the first getInstance call.
         */
        private static MqttHelper INSTANCE = new MqttHelper();

        private Inner() {

        }
    }

    public static MqttHelper getInstance() {
        return MqttHelper.Inner.INSTANCE;
    }

    private MqttHelper() {

    }

    public void setMQTTByDevice(NewDeviceInfo NewDeviceInfo,
                                Context mContext) {
        // Devices not on this platform are neither registered nor subscribed.
        if (!NewDeviceInfo.isPlatformBelvirex()) {
            return;
        }

        // This list is searched for the device's cluster and, when none matches, extended and
        // handed back to myInitDeviceSetting.
        ArrayList<DeviceSettingUrlBean> urlList = MYSettingHelperImpl.INSTANCE.getSaveDeviceSettingUrlList();
        // 已存在该集群地址时只需订阅主题
        for (DeviceSettingUrlBean bean : urlList) {
            // Saved entries are stored as MQTT_SCHEME plus the bare URL, so the comparison must
            // build the same prefixed form.
            if (bean.getServerUri().equals(HttpDomainPath.MQTT_SCHEME + NewDeviceInfo.getMqttUrl())) {
                LogUtil.i(TAG, "订阅主题");
                String topic = MqttHelp.subscriptionTopic +
                        NewDeviceInfo.getUId();
                MYSettingHelperImpl.INSTANCE.addSubscribeToTopic(topic, bean.getServerUri());
                return;
            }
        }

        LogUtil.i(TAG, "添加集群url");
       // Without a cluster id no entry is added, so an unknown cluster gets no topic either; a
       // non-numeric id makes parseInt below throw NumberFormatException.
       if (NewDeviceInfo.getClusterId() == null || TextUtils.isEmpty(NewDeviceInfo.getClusterId())){
           return;
       }
        SSLSocketFactory socketFactory = PlayUtil.getInstance(mContext).getSSLSocketFactory(Integer.parseInt(NewDeviceInfo.getClusterId()));
        List<String> topicList = new ArrayList<>();
        topicList.add(MqttHelp.subscriptionTopic + NewDeviceInfo.getUId());

        urlList.add(new DeviceSettingUrlBean(
                HttpDomainPath.MQTT_SCHEME + NewDeviceInfo.getMqttUrl(),
                socketFactory,
                topicList,NewDeviceInfo.getMongoClusterId()));
        MYSettingHelperImpl.INSTANCE.myInitDeviceSetting(urlList);
    }

    /**
     * 启动MQTT：建立服务，按首页设备列表登记各集群并订阅每台设备的主题。
     */
    public void initMqtt() {
        LogUtil.i(TAG, "initMqtt");
        MqttManager.createMqttService();
        try {
            MYSettingHelperImpl.INSTANCE.getSaveDeviceSettingUrlList();
        } catch (RuntimeException e) {
            // No cluster yet: start with an empty list, the devices below add theirs.
            MYSettingHelperImpl.INSTANCE.myInitDeviceSetting(new ArrayList<>());
        }
        // Iterates over a copy, so changes to the main-page list during subscription do not
        // disturb the loop.
        List<NewDeviceInfo> deviceList = new ArrayList<>(MainPageHelper.getDeviceListData());
        for (NewDeviceInfo info : deviceList) {
            if (info != null && info.isPlatformBelvirex() && !TextUtils.isEmpty(info.getUId())) {
                subscribeToServer(info.getUId(), info.getMqttUrl());
            }
        }
    }

    /**
     * 订阅设备主题。mqttUrl为空时用设备自己的集群地址，设备不在列表里时用当前设备的地址。
     */
    public void subscribeToServer(String deviceId, String mqttUrl) {
        // This creates the service when it is missing, so subscribing works even before initMqtt
        // has run.
        MqttService service = MqttManager.createMqttService();
        NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(deviceId);
        String url = mqttUrl;
        if (TextUtils.isEmpty(url)) {
            // Example: mqttUrl "" with a known device uses that device's getMqttUrl(); with an
            // unknown id it falls back to CameraStatus.mMqttUri.
            url = info != null ? info.getMqttUrl() : CameraStatus.mMqttUri;
        }
        String topic = MqttHelp.subscriptionTopic + deviceId;
        // A known device goes through the full cluster registration; an unknown one can only have
        // its topic added to a cluster with that prefixed URL.
        if (info != null) {
            setMQTTByDevice(info, BasicApplication.getAppContext());
        } else if (!TextUtils.isEmpty(url)) {
            MYSettingHelperImpl.INSTANCE.addSubscribeToTopic(topic, HttpDomainPath.MQTT_SCHEME + url);
        }
        if (!TextUtils.isEmpty(url)) {
            // The service gets the bare URL, without MQTT_SCHEME, unlike the settings helper.
            service.addBaseMqttClient(url);
        }
        // The topic is added to the service even when no URL could be found.
        service.addSubscribe(topic);
    }

    /**
     * 取消设备主题的订阅记录，下次发指令前会重新订阅。
     */
    public void unsubscribeToServer(String deviceId, String mqttUrl) {
        // Uses getMqttService rather than createMqttService, so unsubscribing never creates a
        // service; the removal is keyed by device id, and mqttUrl is only logged.
        MqttService service = MqttManager.getMqttService();
        if (service != null) {
            service.removeSubcribeList(deviceId);
        }
        LogUtil.i(TAG, "unsubscribe " + deviceId + " " + mqttUrl);
    }

}
