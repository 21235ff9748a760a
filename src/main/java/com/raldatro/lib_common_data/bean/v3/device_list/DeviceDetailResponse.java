/*
 * Holds a device-detail response whose data is a list of DataBean. Each DataBean gathers, for one
 * device, its list row (RowsBean), its settings, its cloud-storage and flow-card package data, a
 * list of named features, a wheel-PTZ support value and user habits. The package and settings
 * entries reuse the DataBean types of CsInfoResponse, DeviceSettingResponse and FcInfoResponse
 * rather than defining their own. All accessors only pass references through, so every field is
 * null until set.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.List;

public class DeviceDetailResponse extends NewBaseHeader {

    /**
     * Null until set and never defaulted, so callers must check for both null and empty before
     * reading a first element.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean{

        private CsInfoResponse.DataBean csPkgInfo;
        private RowsBean deviceListInfo;
        private DeviceSettingResponse.DataBean deviceSettingsInfo;
        private FcInfoResponse.DataBean fcPkgInfo;
        /**
         * Features are name/value string pairs held in a List, so nothing stops two entries from
         * sharing a featureName. A caller searching by name has to decide which match wins.
         */
        private List<FeatureListBean> featureList;
        /**
         * Held as a String, not a boolean, so its meaning depends on how callers compare the text.
         */
        private String supportWheelControlPtz;
        private List<UserHabitInfoBean> userHabitsList;

        public CsInfoResponse.DataBean getCsPkgInfo() {
            return csPkgInfo;
        }

        public RowsBean getDeviceListInfo() {
            return deviceListInfo;
        }

        public DeviceSettingResponse.DataBean getDeviceSettingsInfo() {
            return deviceSettingsInfo;
        }

        public FcInfoResponse.DataBean getFcPkgInfo() {
            return fcPkgInfo;
        }

        public List<FeatureListBean> getFeatureList() {
            return featureList;
        }

        public String getSupportWheelControlPtz() {
            return supportWheelControlPtz;
        }

        public List<UserHabitInfoBean> getUserHabitsList() {
            return userHabitsList;
        }

        public void setCsPkgInfo(CsInfoResponse.DataBean csPkgInfo) {
            this.csPkgInfo = csPkgInfo;
        }

        public void setDeviceListInfo(RowsBean deviceListInfo) {
            this.deviceListInfo = deviceListInfo;
        }

        public void setDeviceSettingsInfo(DeviceSettingResponse.DataBean deviceSettingsInfo) {
            this.deviceSettingsInfo = deviceSettingsInfo;
        }

        public void setFcPkgInfo(FcInfoResponse.DataBean fcPkgInfo) {
            this.fcPkgInfo = fcPkgInfo;
        }

        public void setFeatureList(List<FeatureListBean> featureList) {
            this.featureList = featureList;
        }

        public void setSupportWheelControlPtz(String supportWheelControlPtz) {
            this.supportWheelControlPtz = supportWheelControlPtz;
        }

        public void setUserHabitsList(List<UserHabitInfoBean> userHabitsList) {
            this.userHabitsList = userHabitsList;
        }

        /**
         * Plain name and value holder; both are Strings, so numeric or boolean features arrive as
         * text.
         */
        public static class FeatureListBean {
            private String featureName;
            private String featureValue;

            public String getFeatureName() {
                return featureName;
            }

            public String getFeatureValue() {
                return featureValue;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            public void setFeatureValue(String featureValue) {
                this.featureValue = featureValue;
            }
        }
    }
}
