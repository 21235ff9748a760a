/*
 * Reply for one page of temporary passwords. It also reports how many temporary passwords are
 * valid, so a screen can show the total without a separate count request. Each entry is a
 * LockTempPwdInfo, the same type returned when one password is added. LockTempPwdInfo is
 * Serializable, so a single entry can be passed between screens in an Intent.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * 临时密码列表的应答，带有效临时密码个数
 */
public class LockTempPwdListResponse extends NewBaseHeader {
    /**
     * This may be null in the reply; LockTempPwdListListener then reports a count of -1.
     */
    private List<LockTempPwdInfo> deviceSmartLockTempwdDTOList;
    /**
     * This is a separate figure from the list size, because it counts all valid passwords, not
     * just the ones in this page.
     */
    private int effectTempPwdCount;

    public List<LockTempPwdInfo> getDeviceSmartLockTempwdDTOList() {
        return deviceSmartLockTempwdDTOList;
    }

    public void setDeviceSmartLockTempwdDTOList(List<LockTempPwdInfo> deviceSmartLockTempwdDTOList) {
        this.deviceSmartLockTempwdDTOList = deviceSmartLockTempwdDTOList;
    }

    public int getEffectTempPwdCount() {
        return effectTempPwdCount;
    }

    public void setEffectTempPwdCount(int effectTempPwdCount) {
        this.effectTempPwdCount = effectTempPwdCount;
    }

    /**
     * 临时密码：pwdType 为 1 表示一次性密码，时间为秒
     */
    public static class LockTempPwdInfo implements Serializable {
        /**
         * This is the id that deleteTempPwd takes to remove this password.
         */
        private long smartLockTempwdId;
        private int pwdType;
        /**
         * This is the password text itself, kept as a String so that leading zeros survive.
         */
        private String tempwd;
        /**
         * This is free-form text from the server; its format is not parsed in this class.
         */
        private String week;
        /**
         * startTime and stopTime are strings, unlike the two long dates below;
         * LockDateUtil.conversionTime can turn such a string into milliseconds when given its
         * format.
         */
        private String startTime;
        private String stopTime;
        /**
         * effectiveDate and expirationDate are in seconds, so multiply by 1000 before using them
         * with Java dates. For example, 60 becomes 60000 ms.
         */
        private long effectiveDate;
        private long expirationDate;

        public long getSmartLockTempwdId() {
            return smartLockTempwdId;
        }

        public void setSmartLockTempwdId(long smartLockTempwdId) {
            this.smartLockTempwdId = smartLockTempwdId;
        }

        public int getPwdType() {
            return pwdType;
        }

        public void setPwdType(int pwdType) {
            this.pwdType = pwdType;
        }

        public String getTempwd() {
            return tempwd;
        }

        public void setTempwd(String tempwd) {
            this.tempwd = tempwd;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public long getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(long effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public long getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(long expirationDate) {
            this.expirationDate = expirationDate;
        }
    }
}
