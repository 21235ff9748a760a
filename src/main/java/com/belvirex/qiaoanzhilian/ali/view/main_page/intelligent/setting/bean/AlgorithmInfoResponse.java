/*
 * Carries one algorithm's setting together with the product it belongs to, plus an error code and
 * message. The product reuses AlgorithmInstallResponse.InstallProductBean. The top level has
 * getters only, while the setting bean has setters, so pages can edit enable, sensitivity, area
 * and business number in place.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import java.io.Serializable;

/**
 * 设备上一个算法的设置：开关、灵敏度、检测区域、版本，以及它所属的算法套餐。
 */
public class AlgorithmInfoResponse implements Serializable {

    /**
     * Public, unlike error_msg, so it can be read directly as well as through the getter.
     */
    public String error_code;
    private String error_msg;
    private AlgorithmInfoBean algorithm_info;
    private AlgorithmInstallResponse.InstallProductBean product;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public AlgorithmInfoBean getAlgorithm_info() {
        return algorithm_info;
    }

    public AlgorithmInstallResponse.InstallProductBean getProduct() {
        return product;
    }

    /**
     * 算法设置：enable为1表示开启；area为检测区域的开关位和保留位（十六进制）。
     */
    public static class AlgorithmInfoBean implements Serializable {
        /**
         * 1 is on and 0 is off, as written by openDetectSwitch.
         */
        private int enable;
        /**
         * 1 is low, 2 medium and 3 high, as mapped by setSenseModeText.
         */
        private int sensitivity;
        /**
         * The first half is read by getAreaPetCount, and getAreaValue builds the whole string from
         * the enable and reserved bytes.
         */
        private String area;
        /**
         * Read-only; there is no setter.
         */
        private int ver;
        private String buzSn;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getVer() {
            return ver;
        }

        public String getBuzSn() {
            return buzSn;
        }

        public void setBuzSn(String buzSn) {
            this.buzSn = buzSn;
        }
    }
}
