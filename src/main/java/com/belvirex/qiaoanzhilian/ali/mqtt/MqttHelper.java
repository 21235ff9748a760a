package com.belvirex.qiaoanzhilian.ali.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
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

    private String TAG = "mqtt_connect_" + MqttHelper.class.getSimpleName();

    public static class Inner {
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
        if (!NewDeviceInfo.isPlatformBelvirex()) {
            return;
        }

        ArrayList<DeviceSettingUrlBean> urlList = MYSettingHelperImpl.INSTANCE.getSaveDeviceSettingUrlList();
        // 已存在该集群地址时只需订阅主题
        for (DeviceSettingUrlBean bean : urlList) {
            // Servers are matched by the full URI (scheme prefix plus the device's MQTT address).
            // A known cluster only gets this device's topic, with no new connection setup.
            if (bean.getServerUri().equals(HttpDomainPath.MQTT_SCHEME + NewDeviceInfo.getMqttUrl())) {
                LogUtil.i(TAG, "订阅主题");
                String topic = MqttHelp.subscriptionTopic +
                        NewDeviceInfo.getUId();
                MYSettingHelperImpl.INSTANCE.addSubscribeToTopic(topic, bean.getServerUri());
                return;
            }
        }

        LogUtil.i(TAG, "添加集群url");
       // Without a cluster id no socket factory can be chosen, so the device stays unregistered.
       if (NewDeviceInfo.getClusterId() == null || TextUtils.isEmpty(NewDeviceInfo.getClusterId())){
           return;
       }
        // The cluster id must be a decimal integer string; anything else makes Integer.parseInt
        // throw NumberFormatException out of this method.
        SSLSocketFactory socketFactory = PlayUtil.getInstance(mContext).getSSLSocketFactory(Integer.parseInt(NewDeviceInfo.getClusterId()));
        List<String> topicList = new ArrayList<>();
        topicList.add(HttpDomainPath.MQTT_SCHEME + NewDeviceInfo.getMqttUrl());

        urlList.add(new DeviceSettingUrlBean(
                HttpDomainPath.MQTT_SCHEME + NewDeviceInfo.getMqttUrl(),
                socketFactory,
                topicList,NewDeviceInfo.getMongoClusterId()));
        // The whole list is passed back for initialisation, old entries included.
        MYSettingHelperImpl.INSTANCE.myInitDeviceSetting(urlList);
    }

}
