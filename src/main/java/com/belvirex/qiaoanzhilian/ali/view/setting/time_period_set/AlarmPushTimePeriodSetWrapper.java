/*
 * Sets a device's alarm push schedule by one of two routes chosen by isPlatformAli. Ali devices
 * get the newmsg_push_schedule property through SettingsCtrl and answer through a ChannelManager
 * listener. Other devices get a push-plan command through DeviceListUtil and answer with a
 * NewPushTimePeriodSetResponseEvent on EventBus. onCreate must run before setTimePeriod so the
 * answer is heard, onDestroy undoes what onCreate registered, and results go to the callBack's
 * alarm-push methods.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送告警时间段设置   PushAlarmTimePeriodSet
 */
public class AlarmPushTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {

    private NewDeviceInfo mDevice;
    private TimePeriodSetCallBack callBack;

    public AlarmPushTimePeriodSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        // EventBus is registered for every device, and the channel listener only for Ali devices.
        EventBus.getDefault().register(this);
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    /**
     * cmd 66454 answers the push plan; status 0 with the schedule is success, -1 failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        if (event == null || 66454 != event.getCmd()) return;
        if (event.getStatus() == 0 && event.getNewmsg_push_schedule() != null) {
            if (callBack != null) callBack.setAlarmPushTimePeriodSuccess(event.getNewmsg_push_schedule());
        } else if (event.getStatus() == 0 || event.getStatus() == -1) {
            if (callBack != null) callBack.setAlarmPushTimePeriodFail();
        }
    }

    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String command) {
            if ("/thing/properties".equals(topic)) {
                // Any properties report that carries newmsg_push_schedule counts as success,
                // whichever request caused it. Its value is a JSON string that Gson turns into a
                // ScheduleBean. Reports without the key, and other topics, are ignored, so this
                // route only ever reports success.
                JSONObject items = (JSONObject) JSON.parseObject(command).get("items");
                if (items != null && items.containsKey("newmsg_push_schedule")) {
                    String value = ((JSONObject) items.get("newmsg_push_schedule")).getString("value");
                    if (callBack != null) callBack.setAlarmPushTimePeriodSuccess(new Gson().fromJson(value, ScheduleBean.class));
                }
            }
        }
    };

    //推送开关保持设备当前的状态，只改时段
    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        if (mDevice.isPlatformAli()) {
            Map<String, Object> items = new HashMap<>();
            // The schedule is sent as a Gson JSON string, the same form the listener parses back.
            items.put("newmsg_push_schedule", new Gson().toJson(scheduleBean));
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
        } else {
            // The UID is written to the shared CameraStatus before the dispatch, in the same order
            // the sensor list screen uses.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(mDevice.getMsgPushEnable() ? 1 : 0, scheduleBean));
        }
    }
}
