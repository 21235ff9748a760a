/*
 * Sets a device's recording schedule and reports the result through the video methods of
 * TimePeriodSetCallBack. setTimePeriod chooses the route from the device. Local mode goes through
 * AliLocalModeSettingsCtrl with the device's record type, and the Ali platform gets a
 * StorageRecordPlan property through SettingsCtrl. Any other device gets a command through
 * DeviceListUtil, after a wake-up when DeviceConfig.isLockDoor holds. Confirmations come from
 * NewVideoParamResponseEvent on EventBus or, for Ali devices, from StorageRecordPlan pushes to
 * iMobileMsgListener. onCreate and onDestroy register and remove both receivers and must be
 * paired.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置录像计划模式   VideoTimePeriodSet
 */
public class VideoTimePeriodSetWrapper implements TimePeriodSetAdapterInterface {

    private NewDeviceInfo mDevice;
    private TimePeriodSetCallBack callBack;

    public VideoTimePeriodSetWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        // EventBus delivers NewVideoParamResponseEvent to onResponse only after this call, and it
        // rejects registering the same object twice.
        EventBus.getDefault().register(this);
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewVideoParamResponseEvent event) {
        if (event != null) {
            // Only cmd 66450 matters. Status 0 with newrecord_schedule present calls
            // setVideoTimePeriodSuccess, status 0 without it or status -1 calls
            // setVideoTimePeriodFail, and other statuses are ignored.
            if (66450 == event.getCmd() && event.getStatus() == 0) {
                if (event.getNewrecord_schedule() != null) {
                    ScheduleBean scheduleBean = event.getNewrecord_schedule();
                    if (callBack != null) callBack.setVideoTimePeriodSuccess(scheduleBean);
                } else {
                    if (callBack != null) callBack.setVideoTimePeriodFail();
                }
            } else if (66450 == event.getCmd() && event.getStatus() == -1) {
                if (callBack != null) {
                    callBack.setVideoTimePeriodFail();
                }
            }
        }
    }

    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String productKey,String command) {
            if ("/thing/properties".equals(productKey)){
                JSONObject  jsonObject = JSON.parseObject(command);
                //获取items内容
                JSONObject items = (JSONObject)jsonObject.get("items");
                // Every StorageRecordPlan push is treated as a confirmation. Its value field must
                // be JSON text that Gson can map onto ScheduleBean.
                if (items != null && items.containsKey("StorageRecordPlan")){
                    String value=((JSONObject)items.get("StorageRecordPlan")).getString("value");
                    ScheduleBean scheduleBean=new Gson().fromJson(value,ScheduleBean.class);
                    //设置成功
                    if (callBack!=null) callBack.setVideoTimePeriodSuccess(scheduleBean);
                }
            }
        }
    };

    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        // Local mode takes priority over the platform check, and both this route and the command
        // route pass the device's record type along with the schedule.
        if (mDevice.isLocalMode()) {
            //局域网
            AliLocalModeSettingsCtrl.getInstance().setRecordPlanTimePeriod(mDevice.getRecordType(),scheduleBean);
        } else if (mDevice.isPlatformAli()) {
            //阿里平台设置
            Map<String, Object> items = new HashMap<>();
            String strScheduleBean = new Gson().toJson(scheduleBean);
            strScheduleBean.replace("\"", "'");
            strScheduleBean.replace("{", "\"");
            strScheduleBean.replace("}", "\"");
            // This key matches the one iMobileMsgListener reads, so pushes of this property reach
            // the video success callback.
            items.put("StorageRecordPlan", strScheduleBean);
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), items);
        } else {
            //其他平台设置
            CameraStatus.UID = mDevice.getUId();
            // The wake-up command is executed before the schedule command is dispatched, so a
            // lock-door device is sent the wake-up first.
            if (DeviceConfig.isLockDoor(mDevice)) {
                CommandFactory.wakeUpLockDoor().execute();
            }
            // CameraStatus.UID was set to this device just above; because that static is shared by
            // all wrappers, the value from the last caller stays in it.
            DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoPlanTimePeriod(mDevice.getRecordType(), scheduleBean));
        }
    }

}
