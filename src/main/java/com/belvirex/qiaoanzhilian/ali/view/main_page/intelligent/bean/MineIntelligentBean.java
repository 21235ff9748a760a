/*
 * One algorithm package the user owns, together with the devices under it. MineIntelligentActivity
 * and MineIntelligentHorizontalAdapter use vas_pkg_id, vas_pkg_name and vas_pkg_icon to draw the
 * grid and open details. SelectDeviceInstallAdapter uses the nested device entries to draw install
 * rows. Both classes are Serializable, so they can be put into an Intent or Bundle.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户拥有的智能算法套餐，以及套餐下各设备的安装情况。
 */
public class MineIntelligentBean implements Serializable {

    /**
     * Passed to IntelligentDetailsActivity.start when the grid cell is tapped.
     */
    private int vas_pkg_id;
    private String vas_pkg_name;
    private String vas_pkg_icon;
    private int product_id;
    private int algorithm_id;
    private String device_id;
    /**
     * May be null when the JSON has no device list.
     */
    private List<VasPkgDeviceInfoVOS> vasPkgDeviceInfoVOS;

    public int getVas_pkg_id() {
        return vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public String getVas_pkg_icon() {
        return vas_pkg_icon;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getAlgorithm_id() {
        return algorithm_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public List<VasPkgDeviceInfoVOS> getVasPkgDeviceInfoVOS() {
        return vasPkgDeviceInfoVOS;
    }

    /**
     * 套餐下的一台设备：服务编号、到期时间、安装状态（"0"安装中，"2"失败，"3"已安装）。
     */
    public static class VasPkgDeviceInfoVOS implements Serializable {
        private String device_id;
        private String device_name;
        private String buz_sn;
        /**
         * Boxed, so it is null when the field is missing instead of 0.
         */
        private Long expire_time;
        private String installStatus;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getBuz_sn() {
            return buz_sn;
        }

        public Long getExpire_time() {
            return expire_time;
        }

        public String getInstallStatus() {
            return installStatus;
        }

        /**
         * The only setter in the bean, so the install status can change on the client while the
         * other fields stay as received.
         */
        public void setInstallStatus(String installStatus) {
            this.installStatus = installStatus;
        }
    }
}
