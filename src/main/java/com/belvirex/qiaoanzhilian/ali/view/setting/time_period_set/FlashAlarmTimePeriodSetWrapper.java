/*
 * Sends the alarm-light schedule (alarm_light_schedule) to a device and reports the result through
 * the FlashAlarm methods of TimePeriodSetCallBack. setTimePeriod tries three routes in order:
 * local-mode devices go through AliLocalModeSettingsCtrl, Ali-platform devices get a
 * Gson-serialized property through SettingsCtrl, and all others get a command dispatched by
 * DeviceListUtil. Results arrive as a FlashAlarmTimePeriodSetResponseEvent on EventBus or, for Ali
 * devices, as a property push to iMobileMsgListener. onCreate adds both receivers and onDestroy
 * removes them, so the two must be called in pairs.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.flash_alarm.FlashAlarmTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 灯光时间段设置   FlashAlarmTimePeriod
 */
public class FlashAlarmTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {

    private NewDeviceInfo mDevice;
    private TimePeriodSetCallBack callBack;

    public FlashAlarmTimePeriodSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        // onResponse gets events only while this object is registered, and EventBus refuses a
        // second registration of the same object.
        EventBus.getDefault().register(this);
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // This removes the same field instance that onCreate added, under the same platform check.
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FlashAlarmTimePeriodSetResponseEvent event) {
        if (event != null) {
            // Example: cmd 66515 with status 0 and a non-null alarm_light_schedule calls
            // setFlashAlarmTimePeriodSuccess. The same cmd with status 0 and no schedule, or with
            // status -1, calls setFlashAlarmTimePeriodFail. Any other cmd or status does nothing.
            if (66515 == event.getCmd() && event.getStatus() == 0) {
                if (event.getAlarm_light_schedule() != null) {
                    ScheduleBean scheduleBean = event.getAlarm_light_schedule();
                    if (callBack != null) callBack.setFlashAlarmTimePeriodSuccess(scheduleBean);
                } else {
                    if (callBack != null) callBack.setFlashAlarmTimePeriodFail();
                }
            } else if (66515 == event.getCmd() && event.getStatus() == -1) {
                if (callBack != null) {
                    callBack.setFlashAlarmTimePeriodFail();
                }
            }
        }
    }

    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String productKey,String command) {
            if ("/thing/properties".equals(productKey)){
                // Only pushes whose first argument equals "/thing/properties" get here. The
                // command must be JSON object text, and its items entry, if present, must be an
                // object.
                JSONObject  jsonObject = JSON.parseObject(command);
                //获取items内容
                JSONObject items = (JSONObject)jsonObject.get("items");
                // The entry for the key must be an object whose value field holds the schedule as
                // JSON text. Gson turns that text into the ScheduleBean that is passed to the
                // callback.
                if (items != null && items.containsKey("alarm_light_schedule")){
                    String value=((JSONObject)items.get("alarm_light_schedule")).getString("value");
                    ScheduleBean scheduleBean=new Gson().fromJson(value,ScheduleBean.class);
                    //设置成功
                    if (callBack!=null) callBack.setFlashAlarmTimePeriodSuccess(scheduleBean);
                }
            }
        }
    };

    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        try {
            // The local-mode check comes first, so a local-mode device takes that route even when
            // isPlatformAli is also true.
            if (mDevice.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().setFlashAlarmPlanTimePeriod(scheduleBean);
            } else if (mDevice.isPlatformAli()) {
                Map<String, Object> items = new HashMap<>();
                String strScheduleBean = new Gson().toJson(scheduleBean);
                strScheduleBean.replace("\"", "'");
                strScheduleBean.replace("{", "\"");
                strScheduleBean.replace("}", "\"");
                items.put("alarm_light_schedule", strScheduleBean);
                SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
            } else {
                // This sets the static CameraStatus.UID, which all wrappers share, to this device
                // before the command is dispatched.
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getFlashPlanTimePeriod( scheduleBean));
            }
        } catch (NumberFormatException e) {
        }
    }

}
