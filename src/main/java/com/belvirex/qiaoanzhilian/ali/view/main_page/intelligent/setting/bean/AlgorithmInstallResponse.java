/*
 * Splits a device's purchased algorithm products into installed and not-installed lists of the
 * same bean type, plus an error code and message. AlgorithmInstallActivity fills its installed tab
 * from installProduct and checks that list for null. AlgorithmUnInstallAdapter shows beans by
 * their status.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备上已购买的智能算法：已安装的和还没装的。
 */
public class AlgorithmInstallResponse implements Serializable {

    /**
     * Public, unlike error_msg, so it can be read directly as well as through the getter.
     */
    public String error_code;
    private String error_msg;
    /**
     * Shown in order on the installed tab; it may be null.
     */
    private List<InstallProductBean> installProduct;
    private List<InstallProductBean> unInstallProduct;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<InstallProductBean> getInstallProduct() {
        return installProduct;
    }

    public List<InstallProductBean> getUnInstallProduct() {
        return unInstallProduct;
    }

    /**
     * 一个算法套餐：到期时间（毫秒）、是否已过期（"Y"）、安装状态（8、10为安装中）。
     */
    public static class InstallProductBean implements Serializable {
        private int vas_pkg_id;
        private String vas_pkg_name;
        private String vas_pkg_icon;
        private int product_id;
        private int algorithm_id;
        private String buz_sn;
        private long expire_time;
        private String expire_flag;
        /**
         * AlgorithmUnInstallAdapter treats 1 as installing and 3 as installed; this is the only
         * field with a setter.
         */
        private int status;
        private String device_id;

        public int getVas_pkg_id() {
            return vas_pkg_id;
        }

        /**
         * Used as the display name both in the installed list and in AlgorithmUnInstallAdapter.
         */
        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public String getVas_pkg_icon() {
            return vas_pkg_icon;
        }

        public int getProduct_id() {
            return product_id;
        }

        /**
         * Passed, together with buz_sn, to the setting page when an installed item is tapped.
         */
        public int getAlgorithm_id() {
            return algorithm_id;
        }

        public String getBuz_sn() {
            return buz_sn;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public String getExpire_flag() {
            return expire_flag;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDevice_id() {
            return device_id;
        }
    }
}
