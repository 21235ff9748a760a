/*
 * Namespace only: its DataBean pairs a FlowCardInfo with a CUCardInfo through getters, and either
 * may be null.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * Bean
 */
public class FcInfoResponse implements Serializable {
    public static class DataBean implements Serializable {
        private FlowCardInfo flowCardInfo;
        private CUCardInfo cuCardInfo;

        public FlowCardInfo getFlowCardInfo() {
            return flowCardInfo;
        }

        public CUCardInfo getCuCardInfo() {
            return cuCardInfo;
        }
    }
}
