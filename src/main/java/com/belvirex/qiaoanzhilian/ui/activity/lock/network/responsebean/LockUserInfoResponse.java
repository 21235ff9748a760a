/*
 * Reply carrying one lock user's details in the same LockUserInfo shape as the user list, so list
 * rows and the detail view share one model.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 门锁用户详情的应答
 */
public class LockUserInfoResponse extends NewBaseHeader {
    private LockUserListResponse.LockUserInfo deviceSmartLockUserDTO;

    public LockUserListResponse.LockUserInfo getDeviceSmartLockUserDTO() {
        return deviceSmartLockUserDTO;
    }

    public void setDeviceSmartLockUserDTO(LockUserListResponse.LockUserInfo deviceSmartLockUserDTO) {
        this.deviceSmartLockUserDTO = deviceSmartLockUserDTO;
    }

}
