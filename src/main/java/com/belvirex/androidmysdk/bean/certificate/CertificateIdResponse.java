/*
 * Holds a response carrying an error code, an error message and a list of certificate entries,
 * each pairing an integer cluster id with a certificate URL. The nested CertificateData type is
 * the element of that list; every member is a plain getter or setter with no checks, so the list
 * and its entries stay null until set.
 */
package com.belvirex.androidmysdk.bean.certificate;

import java.util.List;

public class CertificateIdResponse {
    private String error_code;
    private String error_msg;
    private List<CertificateData> data;

    public List<CertificateData> getData() {
        return data;
    }
    public String getError_code() {
        return error_code;
    }

    public void setData(List<CertificateData> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
    public static class CertificateData {
        private int clusterId;
        private String certificateUrl;

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public int getClusterId() {
            return clusterId;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public void setClusterId(int clusterId) {
            this.clusterId = clusterId;
        }
    }
}
