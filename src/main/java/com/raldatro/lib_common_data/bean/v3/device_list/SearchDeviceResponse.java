/*
 * Search result wrapper: data holds a list of nested RowsBean entries, read-only except deviceName
 * and the check mark, which have setters.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Bean
 */
public class SearchDeviceResponse extends NewBaseHeader implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when absent; the getter returns the stored list itself.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /** 搜到的设备 */
        public static class RowsBean implements Serializable {
            private String deviceId;
            private String deviceName;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            private String solution;
            /**
             * Primitive boolean: false when absent, and its getter uses the get prefix.
             */
            private boolean lowPowerConsumption;
            /**
             * Fully qualified because inside this class the simple name RowsBean means this nested
             * class, not the package's top-level RowsBean whose nested info bean is wanted here.
             */
            private com.raldatro.lib_common_data.bean.v3.device_list.RowsBean.BelvirexDeviceInfoBean belvirexDeviceInfo;

            public String getSolution() {
                return solution;
            }

            public boolean getLowPowerConsumption() {
                return lowPowerConsumption;
            }

            public com.raldatro.lib_common_data.bean.v3.device_list.RowsBean.BelvirexDeviceInfoBean getBelvirexDeviceInfo() {
                return belvirexDeviceInfo;
            }

            /** Marked in the device switch list: the device on screen. */
            private boolean check;

            /**
             * Starts false on every row; only setCheck changes it, and nothing here clears the
             * mark on other rows.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
