/*
 * Immutable event that holds only a type code, set in the constructor and read through the getter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus 事件：门锁保活定时到点，type 为 LockConstant.WAKE_UP_TYPE
 */
public class LockWakeUpRepeatBean {
    private int type;

    public LockWakeUpRepeatBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
