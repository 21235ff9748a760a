/*
 * Wraps the one temporary password the server created, on top of the shared NewBaseHeader fields.
 * It reuses the LockTempPwdInfo shape from the list response, so one parser and one UI model serve
 * both.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 新增临时密码的应答
 */
public class LockAddNewTempPwdResponse extends NewBaseHeader {
    private LockTempPwdListResponse.LockTempPwdInfo deviceSmartLockTempwdDTO;

    public LockTempPwdListResponse.LockTempPwdInfo getDeviceSmartLockTempwdDTO() {
        return deviceSmartLockTempwdDTO;
    }

    public void setDeviceSmartLockTempwdDTO(LockTempPwdListResponse.LockTempPwdInfo deviceSmartLockTempwdDTO) {
        this.deviceSmartLockTempwdDTO = deviceSmartLockTempwdDTO;
    }

}
