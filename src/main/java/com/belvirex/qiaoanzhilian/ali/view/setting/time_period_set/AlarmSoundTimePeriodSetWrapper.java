/*
 * Sets a device's alarm sound schedule. For Ali devices, setTimePeriod writes the
 * alarm_sound_schedule property through SettingsCtrl, and the channel listener, registered in
 * onCreate and removed in onDestroy, reports the schedule the device sends back. For other
 * devices, setTimePeriod reports failure synchronously and nothing is registered.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 告警声音时间段设置   AlarmSoundTimePeriodSet：阿里设备的属性 alarm_sound_schedule，设备改好后
 * 通过长连接上报。自有平台设备没有这条指令，设置直接失败。
 */
public class AlarmSoundTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {

    private NewDeviceInfo mDevice;
    private TimePeriodSetCallBack callBack;

    public AlarmSoundTimePeriodSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onDestroy() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String command) {
            if ("/thing/properties".equals(topic)) {
                // Any properties report that carries alarm_sound_schedule is taken as success. Its
                // value is a JSON string parsed with Gson, and reports without the key cause no
                // callback.
                JSONObject items = (JSONObject) JSON.parseObject(command).get("items");
                if (items != null && items.containsKey("alarm_sound_schedule")) {
                    String value = ((JSONObject) items.get("alarm_sound_schedule")).getString("value");
                    if (callBack != null) callBack.setAlarmSoundTimePeriodSuccess(new Gson().fromJson(value, ScheduleBean.class));
                }
            }
        }
    };

    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        if (mDevice.isPlatformAli()) {
            Map<String, Object> items = new HashMap<>();
            // Serialised with Gson into the same string form the listener reads back.
            items.put("alarm_sound_schedule", new Gson().toJson(scheduleBean));
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
        } else if (callBack != null) {
            callBack.setAlarmSoundTimePeriodFail();
        }
    }
}
