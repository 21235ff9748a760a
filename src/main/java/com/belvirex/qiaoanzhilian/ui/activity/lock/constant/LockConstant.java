/*
 * Constants for the lock module. The int types tell EventBus beans apart: for example,
 * MBQLockDetailActivity acts only on BLE_STATUS. There is also a string action, a one-time
 * preference key, and extra keys.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.constant;

/**
 * 门锁模块的常量：页面间传值的 key、EventBus 事件类型、本地存储 key
 */
public class LockConstant {
    /**
     * LockBleStatusBean 的类型：蓝牙连接状态变化
     */
    public static final int BLE_STATUS = 1;
    /**
     * LockWakeUpRepeatBean 的类型：门锁保活定时到点
     */
    public static final int WAKE_UP_TYPE = 2;
    /**
     * ActionBean 的动作：门锁数据同步完成
     */
    public static final String ACTION_SYNC_DEV_DATA_FINISH = "action_sync_dev_data_finish";
    /**
     * 门锁播放页的引导只显示一次
     */
    public static final String SHOW_LOCK_PLAYER_GUIDE = "show_lock_player_guide";

    /**
     * Extra keys for a battery value and for temporary password parameters. The sending and
     * receiving screens must use the same constant.
     */
    public static final String INTENT_ELECTRIC = "intent_electric";
    public static final String INTENT_PWD_TYPE = "intent_pwd_type";
    public static final String INTENT_PWD_WEEK = "intent_pwd_week";
    public static final String INTENT_PWD_EFFECTIVE_TIME = "intent_pwd_effective_time";
    public static final String INTENT_PWD_EXPIRED_TIME = "intent_pwd_expired_time";
    public static final String INTENT_PWD_START_TIME = "intent_pwd_start_time";
    public static final String INTENT_PWD_END_TIME = "intent_pwd_end_time";
}
