/*
 * Carries one automatic payment agreement as five strings: agreement number, product name, pay
 * type, status and sign time. Only getters exist, so the class never assigns these fields itself.
 */
package com.raldatro.lib_common_data.bean.cloud;

import java.io.Serializable;

/**
 * An automatic payment agreement of the user.
 */
public class SignBean implements Serializable {
    private String agreement_no;
    private String product_name;
    private String pay_type;
    private String status;
    private String sign_time;

    public String getAgreement_no() {
        return agreement_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getStatus() {
        return status;
    }

    public String getSign_time() {
        return sign_time;
    }
}
