/*
 * Reply to a card ticket exchange: the ticket that was exchanged plus the subscription id it
 * produced. It is read-only, with getters and no setters.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Bean
 */
public class CardTicketExchangeRespone implements Serializable {
    /**
     * The nested ticket; it is null when the reply has none.
     */
    private CardTicketInfoBean card_ticket_info;
    /**
     * The same subscription id field name appears in VasOpenRespone.
     */
    private String subscribe_id;

    public CardTicketInfoBean getCard_ticket_info() {
        return card_ticket_info;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    /**
     * Ticket details with the same fourteen field names as PayPassBean.CardTicketBean, so each
     * getter here pairs with a setter there when a ticket is passed on. Every value, including
     * amounts, discounts, durations and the expiry, is a string that callers must parse
     * themselves.
     */
    public static class CardTicketInfoBean implements Serializable {
        private String card_ticket_no;
        private String card_ticket_pwd;
        private String owner_id;
        private String card_ticket_name;
        private String card_ticket_desc;
        private String product_name;
        private String product_desc;
        private String product_duration_unit;
        private String product_duration;
        private String card_ticket_discount;
        private String card_ticket_deduct_amount;
        private String expire_at;
        private String card_ticket_type;
        private String mode;

        /**
         * Each getter returns the stored value unchanged, or null when the field was never filled.
         */
        public String getCard_ticket_no() {
            return card_ticket_no;
        }

        public String getCard_ticket_pwd() {
            return card_ticket_pwd;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public String getCard_ticket_name() {
            return card_ticket_name;
        }

        public String getCard_ticket_desc() {
            return card_ticket_desc;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_desc() {
            return product_desc;
        }

        public String getProduct_duration_unit() {
            return product_duration_unit;
        }

        public String getProduct_duration() {
            return product_duration;
        }

        public String getCard_ticket_discount() {
            return card_ticket_discount;
        }

        public String getCard_ticket_deduct_amount() {
            return card_ticket_deduct_amount;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public String getCard_ticket_type() {
            return card_ticket_type;
        }

        public String getMode() {
            return mode;
        }

    }
}
