/*
 * Reply holding the lock's user list. Each LockUserInfo links a cloud id to the user number stored
 * on the lock. LockUserInfo is Serializable, so IntentUtil can pass it to the result page under
 * the key LOCK_DOOR_USER_INFO.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * 门锁用户列表的应答
 */
public class LockUserListResponse extends NewBaseHeader {
    /**
     * This may be null; LockUserListListener passes it on without replacing it with an empty list.
     */
    private List<LockUserInfo> deviceSmartLockUserDTOList;

    public List<LockUserInfo> getDeviceSmartLockUserDTOList() {
        return deviceSmartLockUserDTOList;
    }

    public void setDeviceSmartLockUserDTOList(List<LockUserInfo> deviceSmartLockUserDTOList) {
        this.deviceSmartLockUserDTOList = deviceSmartLockUserDTOList;
    }

    /**
     * 门锁用户：type 为 1 表示管理员，userNumber 为门锁上的用户编号
     */
    public static class LockUserInfo implements Serializable {
        /**
         * This is the cloud key used by updateLockUserInfo and addLockPwdId.
         */
        private long smartLockUserId;
        /**
         * This is kept as a String, so a number such as 001 keeps its zeros.
         */
        private String userNumber;
        private String userName;
        /**
         * This defaults to 0 when absent, which does not mean administrator.
         */
        private int type;

        public long getSmartLockUserId() {
            return smartLockUserId;
        }

        public void setSmartLockUserId(long smartLockUserId) {
            this.smartLockUserId = smartLockUserId;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
