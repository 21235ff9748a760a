/*
 * When the alarm broadcast arrives and MqttManager already has a service, sends one power request
 * command through DeviceListUtil. Without a service the broadcast is ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.alarmhelp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.command.CommandFactory;

/**
 * 门锁保活闹钟到点：MQTT 在线时向门锁请求一次电量，让门锁保持唤醒并上报状态。
 */
public class LockAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (MqttManager.getMqttService() != null) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }
    }
}
