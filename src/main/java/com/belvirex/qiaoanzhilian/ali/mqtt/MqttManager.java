/*
 * Holds the process-wide MqttService in a static field and reacts to broker connection events
 * arriving on EventBus. init stores the application and registers the singleton for events. A
 * connect event marks the service connected. A reconnect-complete event marks it disconnected and,
 * when a login token exists, reruns MqttHelper.initMqtt to re-register clusters and topics on the
 * same service. The class also keeps a device MQTT address list and a flag in public static fields
 * for other code to read.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.event.ReconnectCompleteEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MqttManager {

    public static class Inner {
        private static final MqttManager mqttManager = new MqttManager();

        private Inner() {

        }
    }

    public static MqttManager getInstance() {
        return Inner.mqttManager;
    }

    private static Application sApp;
    private static Intent        mIntent;
    /**
     * Replaced only by a non-empty list from setDeviceMqttAddressList.
     */
    public static List<GetDeviceMqttAddressResponse.DeviceMqttAddress> mDeviceMqttAddressList = new ArrayList<>();
    public static boolean mIsAddDecice = false;
    private static MqttService sMqttService;

    private MqttManager() {

    }

    public void init(Application application) {
        sApp = application;
        // Events are delivered only after this registration; uninit reverses it.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread; the event is ignored when interruptOverClick(false) returns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        LogUtil.i("mqtt_connect_","MQTT连接成功 - > 去订阅 " + event.getStatus());
        if (sMqttService != null) {
            sMqttService.setConnected(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ReconnectCompleteEvent event) {
        if (event == null) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        LogUtil.e("mqtt_connect_", "MQTT连接断开，重启服务...");
        if (sMqttService != null) {
            sMqttService.setConnected(false);
        }
        // The service is marked disconnected first, so even without a token (logged out) it is not
        // left flagged as connected; only the resubscription is skipped.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            return;
        }
        // initMqtt goes through createMqttService, which keeps the existing service if one is set.
        MqttHelper.getInstance().initMqtt();
    }

    public void setDeviceMqttAddressList(List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList , boolean Flag) {
        // A null or empty list keeps the previous addresses, while the flag is always overwritten:
        // passing (null, true) leaves the list unchanged but sets mIsAddDecice to true.
        if (deviceMqttAddressList != null && deviceMqttAddressList.size() > 0) {
            mDeviceMqttAddressList = deviceMqttAddressList;
        }
        mIsAddDecice = Flag ;
    }

    /**
     * Null until MqttHelper.initMqtt has run, and again after uninitMqtt.
     */
    public static MqttService getMqttService() {
        return sMqttService;
    }

    /**
     * Creates the service lazily on first use; later calls return the same object until uninitMqtt
     * clears it.
     */
    static MqttService createMqttService() {
        if (sMqttService == null) {
            sMqttService = new MqttService();
        }
        return sMqttService;
    }

    public static void uninitMqtt() {
        // Only drops the reference; the next createMqttService builds a fresh service, and the
        // event-bus registration stays in place.
        sMqttService = null;
    }

    public void uninit() {
        EventBus.getDefault().unregister(this);
    }

}
