/*
 * Holds an algorithm-upgrade-check reply, with an error code, a message and an optional package.
 * There are getters only, and no setters or constructor, so nothing in these classes fills the
 * fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import java.io.Serializable;

/**
 * 算法升级检查：有新版本时给出要下发给设备的算法包。
 */
public class CheckUpgradeIntelligentResponse implements Serializable {

    /**
     * Public, unlike the other fields, so outside code can also write it directly.
     */
    public String error_code;
    private String error_msg;
    private AlgorithmUpgradePkgBean algorithmUpgradePkg;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public AlgorithmUpgradePkgBean getAlgorithmUpgradePkg() {
        return algorithmUpgradePkg;
    }

    //算法包：版本、占用的闪存和内存、校验和下载地址
    public static class AlgorithmUpgradePkgBean implements Serializable {
        private String algorithm_version;
        /**
         * Flash and RAM sizes are kept as strings, so callers must parse them before comparing.
         */
        private String package_flash;
        private String package_ram;
        private String package_md5;
        private String download_url;

        public String getAlgorithm_version() {
            return algorithm_version;
        }

        public String getPackage_flash() {
            return package_flash;
        }

        public String getPackage_ram() {
            return package_ram;
        }

        public String getPackage_md5() {
            return package_md5;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
