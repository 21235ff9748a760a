/*
 * Wraps the agreement list in a data object under the common response header; callers reach the
 * list through getData().getSignList(), and either step may return null.
 */
package com.raldatro.lib_common_data.bean.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * The user's automatic payment agreements.
 */
public class UserAgreementQueryResp extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<SignBean> signList;

        public List<SignBean> getSignList() {
            return signList;
        }
    }
}
