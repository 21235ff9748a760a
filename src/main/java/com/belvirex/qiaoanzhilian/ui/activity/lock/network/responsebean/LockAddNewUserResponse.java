/*
 * Carries the cloud id and the lock-side user number of a newly created lock user. These are the
 * same two values passed to AddLockUserListener.dataSuccess.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 新增门锁用户的应答：用户 ID 与用户编号
 */
public class LockAddNewUserResponse extends NewBaseHeader {
    /**
     * This id is the smartLockUserId that later user updates and password-slot uploads take.
     */
    private long smartLockUserId;
    private String smartLockUserNumber;

    public long getSmartLockUserId() {
        return smartLockUserId;
    }

    public void setSmartLockUserId(long smartLockUserId) {
        this.smartLockUserId = smartLockUserId;
    }

    public String getSmartLockUserNumber() {
        return smartLockUserNumber;
    }

    public void setSmartLockUserNumber(String smartLockUserNumber) {
        this.smartLockUserNumber = smartLockUserNumber;
    }

}
