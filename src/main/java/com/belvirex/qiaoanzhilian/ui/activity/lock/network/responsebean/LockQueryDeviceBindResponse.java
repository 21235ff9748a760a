/*
 * Bind-status reply. isBind is a plain int, so a reply without it reads as 0, which means not
 * bound.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 门锁绑定状态的应答：isBind 为 1 表示已绑定，bindPhone 为绑定的手机号
 */
public class LockQueryDeviceBindResponse extends NewBaseHeader {
    private int isBind;
    /**
     * This can be null even when the lock is not bound.
     */
    private String bindPhone;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

}
