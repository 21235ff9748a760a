package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * Bean
 */
public class QueryAliCardInfoResponse extends NewBaseHeader implements Serializable {
    private QueryAliCardInfoResponse.FlowCardInfo flow_card_info;

    public QueryAliCardInfoResponse.FlowCardInfo getFlow_card_info() {
        return flow_card_info;
    }

    public static class FlowCardInfo implements Serializable {
        private String flow_info;

        public static String getIccid() {
            return null;
        }

        public static int size() {
            return 0;
        }

        public static GetBean get(int p0) {
            return null;
        }

        public String getFlow_info() {
            return flow_info;
        }

        public static class GetBean implements Serializable {
        }
        public static class FlowInfoBean implements Serializable {
        }
    }
}
