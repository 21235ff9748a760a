/*
 * Result of the server check made before installing an algorithm on a device. The top-level
 * algorithm_id and the nested algorithmUpgradePkg describe the two outcomes in the class comment,
 * and buz_no is the business number that also appears in IntelligentPresenterControl's failure
 * callback. All values, including sizes and ids, are kept as strings exactly as they come in the
 * JSON.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

/**
 * 安装前检查：有algorithm_id表示无需下载已装好；否则给出要下发给设备的算法包。
 */
public class IntelligentInstallCheckResponse {

    public String error_code;
    private String error_msg;
    /**
     * Separate from the algorithm_id inside algorithmUpgradePkg.
     */
    private String algorithm_id;
    private String buz_no;
    /**
     * Null when the response has no package to send to the device.
     */
    private AlgorithmUpgradePkgBean algorithmUpgradePkg;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getAlgorithm_id() {
        return algorithm_id;
    }

    public String getBuz_no() {
        return buz_no;
    }

    public AlgorithmUpgradePkgBean getAlgorithmUpgradePkg() {
        return algorithmUpgradePkg;
    }

    //算法包：编号、版本、占用的闪存和内存、校验和下载地址
    public static class AlgorithmUpgradePkgBean {
        private String algorithm_id;
        private String algorithm_version;
        /**
         * Flash and RAM sizes stay as strings and are not parsed here.
         */
        private String package_flash;
        private String package_ram;
        private String package_md5;
        private String download_url;

        public String getAlgorithm_id() {
            return algorithm_id;
        }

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
