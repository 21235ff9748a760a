/*
 * Immutable event that carries one action string, set in the constructor and returned unchanged by
 * the getter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus 事件：门锁流程中的一个动作（见 LockConstant.ACTION_*）
 */
public class ActionBean {
    private String action;

    public ActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
