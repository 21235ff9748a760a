/*
 * Receives the outcome of each schedule-setting request. Each function has a success method that
 * carries the confirmed ScheduleBean and a failure method with no arguments.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.raldatro.lib_common_data.bean.ScheduleBean;

/**
 * Implementers must provide all twelve methods, even though one wrapper calls only its own pair;
 * VideoTimePeriodSetWrapper, for instance, calls only the video pair.
 */
public interface TimePeriodSetCallBack {

    /**
     * 设置告警声音时间段成功
     */
    void setAlarmSoundTimePeriodSuccess(ScheduleBean scheduleBean);

    /**
     * 设置告警声音时间段失败
     */
    void setAlarmSoundTimePeriodFail();

    /**
     * 设置录像时间段成功
     */
    void setVideoTimePeriodSuccess(ScheduleBean scheduleBean);

    /**
     * 设置录像时间段失败
     */
    void setVideoTimePeriodFail();

    /**
     * 设置推送告警时间段成功
     */
    void setAlarmPushTimePeriodSuccess(ScheduleBean scheduleBean);
    /**
     * 设置推送告警时间段失败
     */
    void setAlarmPushTimePeriodFail();

    /**
     * 设置灯光工作模式时间段成功
     */
    void setFlashAlarmTimePeriodSuccess(ScheduleBean scheduleBean);


    /**
     * 设置灯光工作模式时间段失败
     */
    void setFlashAlarmTimePeriodFail();

    /**
     * 设置定时开关灯成功
     */
    void setNewLightTimePeriodSuccess(ScheduleBean scheduleBean);

    /**
     * 设置定时开关灯失败
     */
    void setNewLightTimePeriodFail();

    /**
     * 设置定时开关机成功
     */
    void setTimePeriodShutdowSuccess(ScheduleBean scheduleBean);

    /**
     * 设置定时开关机失败
     */
    void setTimePeriodShutdowFail();

}
