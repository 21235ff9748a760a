package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * Bean
 */
public class VasProvisionRspToVasList implements Serializable {
    private BodyInfoBean body_info;

    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public static class BodyInfoBean implements Serializable {
        public static CsProvInfoBean getCs_prov_info() {
            return null;
        }

        public static class CsProvInfoBean implements Serializable {
        }
    }
}
