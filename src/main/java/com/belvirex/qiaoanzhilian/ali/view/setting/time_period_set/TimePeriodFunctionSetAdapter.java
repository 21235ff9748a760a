/*
 * Chooses one schedule wrapper from an integer type code and forwards onCreate, onDestroy and
 * setTimePeriod to it, so callers drive every supported schedule kind through one
 * TimePeriodSetAdapterInterface.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class TimePeriodFunctionSetAdapter implements TimePeriodSetAdapterInterface {

    /**
     * These are the type codes accepted by the constructor, and each one selects a single wrapper.
     */
    public static final int ALARM_SOUND_TIME_PERIOD_SET = 1;    //告警声音时间段设置   AlarmSoundTimePeriodSet
    public static final int VIDEO_TIME_PERIOD_SET = 2;           //录像时间段设置   VideoTimePeriodSet
    public static final int PUSH_ALARM_TIME_PERIOD_SET = 3;     //推送告警时间段设置   PushAlarmTimePeriodSet
    public static final int FLASH_ALARM_TIME_PERIOD_SET = 4;    //灯光时间段设置   FlashAlarmTimePeriod
    public static final int NEWFLOOD_LIGHT_SCHEDULE = 5;   //灯光模式设置
    public static final int CAMERA_TIME_PERIOD_SHUTDOWN = 6;
    private int type;
    private NewDeviceInfo mDevice;
    /**
     * This stays null for a type outside 1 to 6, which turns all three forwarding methods into
     * no-ops.
     */
    private TimePeriodSetAdapterInterface adapter;

    /**
     * Example: type 4 builds a FlashAlarmTimePeriodSetWrapper and type 6 builds a
     * CameraTimePeriodShutdowWrapper. Each wrapper receives the same device and callback given
     * here.
     */
    public TimePeriodFunctionSetAdapter(NewDeviceInfo device, int type, TimePeriodSetCallBack callBack) {
        this.mDevice = device;
        this.type = type;
        if (this.type == ALARM_SOUND_TIME_PERIOD_SET) {
            adapter = new AlarmSoundTimePeriodSetWrapper(device, callBack);
        } else if (this.type == VIDEO_TIME_PERIOD_SET) {
            adapter = new VideoTimePeriodSetWrapper(device, callBack);
        } else if (this.type == PUSH_ALARM_TIME_PERIOD_SET) {
            adapter = new AlarmPushTimePeriodSetWrapper(device, callBack);
        } else if (this.type == FLASH_ALARM_TIME_PERIOD_SET) {
            adapter = new FlashAlarmTimePeriodSetWrapper(device, callBack);
        } else if (this.type ==NEWFLOOD_LIGHT_SCHEDULE) {
            adapter = new NewfloodLightScheduleSetWrapper(device, callBack);
        }else if (this.type ==CAMERA_TIME_PERIOD_SHUTDOWN) {
            adapter = new CameraTimePeriodShutdowWrapper(device, callBack);
        }
    }

    /**
     * Forwarding keeps the wrapper's pairing rule, so callers still call onCreate before use and
     * onDestroy afterwards.
     */
    @Override
    public void onCreate() {
        if (adapter != null) adapter.onCreate();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) adapter.onDestroy();
    }

    @Override
    public void setTimePeriod(ScheduleBean scheduleBean) {
        if (adapter != null) adapter.setTimePeriod( scheduleBean);
    }

}
