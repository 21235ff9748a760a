/*
 * Sends an on/off schedule (the video_on_off_schedule property) to a device and reports the result
 * through TimePeriodSetCallBack. setTimePeriod chooses the route: Ali-platform devices get the
 * Gson-serialized schedule as a property through SettingsCtrl, and other devices get a command
 * dispatched by DeviceListUtil. Replies arrive either as a TimePeriodShutdownResponseEvent on
 * EventBus or, for Ali devices, as a property push to iMobileMsgListener, and both end in
 * setTimePeriodShutdowSuccess or setTimePeriodShutdowFail. Call onCreate before expecting replies
 * and onDestroy afterwards.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时开关机
 */
public class CameraTimePeriodShutdowWrapper implements TimePeriodSetAdapterInterface {
    private NewDeviceInfo mDevice;
    private TimePeriodSetCallBack callBack;

    public CameraTimePeriodShutdowWrapper(NewDeviceInfo device, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        // onResponse receives events only while this object is registered, and EventBus rejects a
        // second registration of the same object, so call onCreate once per onDestroy.
        EventBus.getDefault().register(this);
        // The channel listener is added only for Ali-platform devices, and onDestroy repeats this
        // check, so isPlatformAli must give the same answer at both calls.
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
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (event != null) {
            // A reply counts only when its cmd is 66722. Status 0 with a schedule gives success,
            // status 0 with no schedule or status -1 gives failure, and any other status is
            // ignored.
            if (66722 == event.getCmd() && event.getStatus() == 0) {
                if (event.getVideo_on_off_schedule() != null) {
                    ScheduleBean scheduleBean = event.getVideo_on_off_schedule();
                    if (callBack != null) callBack.setTimePeriodShutdowSuccess(scheduleBean);
                } else {
                    if (callBack != null) callBack.setTimePeriodShutdowFail();
                }
            } else if (66722 == event.getCmd() && event.getStatus() == -1) {
                if (callBack != null) {
                    callBack.setTimePeriodShutdowFail();
                }
            }
        }
    }

    /**
     * This is kept in a field so that the same instance goes to registerListener and
     * unRegisterListener.
     */
    public ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String productKey,String command) {
            if ("/thing/properties".equals(productKey)){
                JSONObject  jsonObject = JSON.parseObject(command);
                //获取items内容
                JSONObject items = (JSONObject)jsonObject.get("items");
                // Any property push that carries this key is reported as success, with its value
                // string parsed into a ScheduleBean. A push with no items, or with items but no
                // key, is ignored.
                if (items != null && items.containsKey("video_on_off_schedule")){
                    String value=((JSONObject)items.get("video_on_off_schedule")).getString("value");
                    ScheduleBean scheduleBean=new Gson().fromJson(value,ScheduleBean.class);
                    //设置成功
                    if (callBack!=null) {
                        Log.e("TAG","时间设置回调");
                        callBack.setTimePeriodShutdowSuccess(scheduleBean);
                    }
                }
            }
        }
    };

    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        try {
            if (mDevice.isPlatformAli()){
                Map<String,Object> items = new HashMap<>();
                String strScheduleBean = new Gson().toJson(scheduleBean);
                strScheduleBean.replace("\"","'");
                strScheduleBean.replace("{","\"");
                strScheduleBean.replace("}","\"");
                items.put("video_on_off_schedule",strScheduleBean);
                SettingsCtrl.getInstance().updateSettings(mDevice.getUId(),items);
            }else {
                // CameraStatus.UID is a static shared by every wrapper, so it is set to this
                // device just before the dispatch.
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setPushPlanTimePeriod(mDevice.getVideoOnOffSwitch(), scheduleBean));
            }
        } catch (NumberFormatException e) {
        }
    }

}
