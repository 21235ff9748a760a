/*
 * Response that carries a device's cloud storage provisions in body_info, which wraps a list of
 * CsProvInfoBean entries.
 */
package com.belvirex.common.bean.v2;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud storage provisions of a device (list of packages).
 */
public class VasProvisionRspToVasList extends NewBaseHeader implements Serializable {
    private BodyInfoBean body_info;

    /**
     * May be null when the response has no body; the nested list may also be null, so check both
     * before iterating.
     */
    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public static class BodyInfoBean implements Serializable {
        private List<CsProvInfoBean> cs_prov_info;

        public List<CsProvInfoBean> getCs_prov_info() {
            return cs_prov_info;
        }
    }
}
