/*
 * Nests per-card data flow under the common header: a list of cards, each with its iccid and a
 * flow_info object holding remaining and total flow.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * 4G card (Ali IoT card) state and data left.
 */
public class QueryAliCardInfoResponse extends NewBaseHeader implements Serializable {
    private List<FlowCardInfo> flow_card_info;

    public List<FlowCardInfo> getFlow_card_info() {
        return flow_card_info;
    }

    /**
     * Only the outer list can be replaced; the card entries have no setters.
     */
    public void setFlow_card_info(List<FlowCardInfo> flow_card_info) {
        this.flow_card_info = flow_card_info;
    }

    public static class FlowCardInfo implements Serializable {
        private String iccid;
        private FlowInfoBean flow_info;

        public String getIccid() {
            return iccid;
        }

        public FlowInfoBean getFlow_info() {
            return flow_info;
        }

        /**
         * Both flow values are strings, so comparing them, for example working out the share used,
         * needs a numeric parse first; flow_info itself may be null.
         */
        public static class FlowInfoBean implements Serializable {
            private String rest_of_flow;
            private String total_flow;

            public String getRest_of_flow() {
                return rest_of_flow;
            }

            public String getTotal_flow() {
                return total_flow;
            }
        }
    }

}
