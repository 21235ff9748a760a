/*
 * Declares the cloud calls for lock users and temporary passwords, plus callback interfaces for
 * these and other lock requests. No method returns a result. Each takes the session token and a
 * listener, and the outcome arrives later through that listener. Every listener separates a
 * success path, which carries only the fields the caller needs, from one or more failure paths.
 * The two list listeners and the bind listener also pass on the server error code as a string.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.List;
import java.util.Map;

/**
 * 智能门锁的云端接口，以及各请求的回调
 */
public interface LockDoorModel {

    /**
     * The list arrives through LockUserListListener, and a failure reports the server error code.
     * mode, index and size are passed on unchanged.
     */
    void getLockUserList(int mode, String token, int index, int size, LockUserListListener listener);

    void addLockUser(int type, String userName, String token, AddLockUserListener listener);

    /**
     * smartLockUserId is the id from LockUserInfo or from AddLockUserListener.dataSuccess.
     */
    void updateLockUserInfo(long smartLockUserId, String token, String userName, LockUpdateUserInfoListener listener);

    /**
     * Links a password slot on the lock to a cloud user. dataSuccess echoes pwdType and pwdId, so
     * the caller can tell which slot was stored.
     */
    void addLockPwdId(String token, long smartLockUserId, int pwdType, int pwdId, int fingerprintType, LockAddLockPwdIdListener listener);

    /**
     * The keys and values of properties make up the request fields for the new temporary password.
     */
    void addNewTempPwd(Map<String, Object> properties, String token, LockAddNewTempPwdListener listener);

    void getLockTempPwdList(int mode, String token, int index, int size, LockTempPwdListListener listener);

    /**
     * smartLockTempwdId is the id carried by LockTempPwdInfo.
     */
    void deleteTempPwd(long smartLockTempwdId, String token, LockDeleteTempPwdListener listener);

    interface LockQueryPwdCountListener {
        void dataSuccess(int count);

        void dataFailed();
    }

    /**
     * There are four outcomes: success with the body, an expired token, a coded server error, or a
     * failure with no code.
     */
    interface LockBindDeviceListener {
        void dataSuccess(LockBindDeviceResponse.BodyInfo bodyInfo);

        void onTokenError();

        /**
         * boundPhone：门锁已被绑定时绑定的手机号，可能为 null
         */
        void dataError(String errorCode, String boundPhone);

        void dataFailed();
    }

    interface LockUnbindDeviceListener {
        void unbindDeviceSuccess();

        void unbindDeviceFail();
    }

    /**
     * isBind is an int; LockQueryDeviceBindResponse treats 1 as bound.
     */
    interface LockQueryDevBindListener {
        void dataSuccess(int isBind, String bindPhone);

        void dataFailed();
    }

    /**
     * A token error, a generic error and a coded failure are reported through three separate
     * methods.
     */
    interface LockcheckBelvirexDeviceOwnerListener {
        void checkDeviceOwnerTokenError();

        void checkDeviceOwnerError();

        void checkBelvirexDeviceOwnerFail(String errorCode);

        void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> deviceOwnerInfos);
    }

    interface LockGetShareUrlListener {
        void dataSuccess(String shareUrl);

        void dataFailed();
    }

    interface LockUserListListener {
        /**
         * 列表可能为 null
         */
        void dataSuccess(List<LockUserListResponse.LockUserInfo> userList);

        void dataFailed(String errorCode);
    }

    interface AddLockUserListener {
        /**
         * The two values match the fields of LockAddNewUserResponse.
         */
        void dataSuccess(long smartLockUserId, String smartLockUserNumber);

        void dataFailed();
    }

    interface LockGetUserInfoListener {
        void dataSuccess(LockUserListResponse.LockUserInfo userInfo);

        void dataFailed();
    }

    interface LockDeleteLockUserListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockUpdateUserInfoListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockAddLockPwdIdListener {
        void dataSuccess(int pwdType, int pwdId);

        void dataFailed();
    }

    interface LockDelFingerprintListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockAddNewTempPwdListener {
        /**
         * Receives the single LockTempPwdInfo from LockAddNewTempPwdResponse.
         */
        void dataSuccess(LockTempPwdListResponse.LockTempPwdInfo tempPwdInfo);

        void dataFailed();
    }

    interface LockConfirmServerTimeListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockTempPwdListListener {
        /**
         * 列表为 null 时 count 为 -1
         */
        void dataSuccess(List<LockTempPwdListResponse.LockTempPwdInfo> tempPwdList, int count);

        void dataFailed(String errorCode);
    }

    interface LockDeleteTempPwdListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockSyncSmartLockPwdInfoListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockDeviceSettingListener {
        void dataSuccess();

        void dataFailed();
    }

    interface LockQueryServerTimeListener {
        /**
         * serverTime is in seconds, as LockQueryServerTimeResponse records it.
         */
        void dataSuccess(long serverTime);

        void dataFailed();
    }
}
