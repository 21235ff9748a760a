/*
 * Implementations listen for device replies between onCreate and onDestroy, so setTimePeriod
 * belongs in that span.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import com.raldatro.lib_common_data.bean.ScheduleBean;

/**
 * 时段计划（录像、闪光报警灯、照明灯、定时关机、报警推送和报警声音）：页面创建、销毁时注册和注销
 * 设备回复，设置时把时段发给设备。
 */
public interface TimePeriodSetAdapterInterface {
    void onCreate();

    void onDestroy();

    void setTimePeriod(ScheduleBean scheduleBean);
}
