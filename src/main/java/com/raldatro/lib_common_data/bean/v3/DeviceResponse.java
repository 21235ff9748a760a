/*
 * Each entry pairs a shown label with a value and a select flag; entries come either from the
 * response or from the three-argument constructor.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * The account's devices as label/value pairs (feedback form device choice).
 */
public class DeviceResponse extends NewBaseHeader implements Serializable {
    private List<DeviceData> data;

    public List<DeviceData> getData() {
        return data;
    }

    public static class DeviceData implements Serializable {
        private String deviceLabel;
        private String deviceValue;
        private boolean select;

        /**
         * Leaves both strings null and select false.
         */
        public DeviceData() {
        }

        /**
         * Lets a caller build an entry locally, such as a preselected one, with select already
         * set.
         */
        public DeviceData(String deviceLabel, String deviceValue, boolean select) {
            this.deviceLabel = deviceLabel;
            this.deviceValue = deviceValue;
            this.select = select;
        }

        public String getDeviceLabel() {
            return deviceLabel;
        }

        public String getDeviceValue() {
            return deviceValue;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Only select can change after construction; label and value stay fixed.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
