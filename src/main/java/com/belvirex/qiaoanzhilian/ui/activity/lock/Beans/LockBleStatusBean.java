/*
 * Immutable event that pairs a type code with a connection flag; both are fixed when it is built
 * and can only be read afterwards.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus 事件：门锁蓝牙连接状态，type 为 LockConstant.BLE_STATUS
 */
public class LockBleStatusBean {
    private int type;
    private boolean bleStatus;

    public LockBleStatusBean(int type, boolean bleStatus) {
        this.type = type;
        this.bleStatus = bleStatus;
    }

    public int getType() {
        return type;
    }

    public boolean isBleStatus() {
        return bleStatus;
    }
}
