/*
 * Bundles page, phone, device, app and user details into one Serializable object: page type and
 * tab, OS and system version, device model and name, a service URL, a flag, a home name, a
 * value-added service type, a HeaderBean of user and request metadata, and a CardTicketBean
 * describing one card ticket. The outer fields and the header fields are public and also have
 * setters, so they can be filled either way. The card ticket keeps its fields private and offers
 * only setters.
 */
package com.belvirex.common.bean.js;

import java.io.Serializable;

/**
 * Bean
 */
public class PayPassBean implements Serializable {
    /**
     * Public fields can be read and written directly; each setter is a plain assignment with no
     * checks, so a null argument simply leaves the field null.
     */
    public String page_type;
    public String phone_os_type;
    public String device_model;
    public String device_name;
    public String serviceUrl;
    public String flag;
    /**
     * Nested request metadata; it stays null until setHeader is called or the field is assigned.
     */
    public HeaderBean header;
    public String home_name;
    public String app_version;
    public String phone_model;
    public String system_version;
    /**
     * Optional ticket data; it is null unless a CardTicketBean is supplied.
     */
    public CardTicketBean card_ticket;
    /**
     * vas_type and page_tab have no setters and can only be filled by assigning the public fields.
     */
    public String vas_type;
    public String page_tab;

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setPhone_os_type(String phone_os_type) {
        this.phone_os_type = phone_os_type;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setCard_ticket(CardTicketBean card_ticket) {
        this.card_ticket = card_ticket;
    }

    /**
     * Has the same fourteen field names as CardTicketExchangeRespone.CardTicketInfoBean, so one
     * ticket can be copied into this bean getter by setter. It has setters and no getters, so
     * within this code its values are only written.
     */
    public static class CardTicketBean implements Serializable {
        private String card_ticket_no;
        private String card_ticket_pwd;
        private String owner_id;
        private String card_ticket_name;
        private String card_ticket_desc;
        private String product_name;
        private String product_desc;
        /**
         * Duration, unit, discount, deduct amount and expiry are kept as strings; nothing here
         * parses or checks them.
         */
        private String product_duration_unit;
        private String product_duration;
        private String card_ticket_discount;
        private String card_ticket_deduct_amount;
        private String expire_at;
        private String card_ticket_type;
        private String mode;

        public void setCard_ticket_no(String card_ticket_no) {
            this.card_ticket_no = card_ticket_no;
        }

        public void setCard_ticket_pwd(String card_ticket_pwd) {
            this.card_ticket_pwd = card_ticket_pwd;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public void setCard_ticket_name(String card_ticket_name) {
            this.card_ticket_name = card_ticket_name;
        }

        public void setCard_ticket_desc(String card_ticket_desc) {
            this.card_ticket_desc = card_ticket_desc;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public void setProduct_duration_unit(String product_duration_unit) {
            this.product_duration_unit = product_duration_unit;
        }

        public void setProduct_duration(String product_duration) {
            this.product_duration = product_duration;
        }

        public void setCard_ticket_discount(String card_ticket_discount) {
            this.card_ticket_discount = card_ticket_discount;
        }

        public void setCard_ticket_deduct_amount(String card_ticket_deduct_amount) {
            this.card_ticket_deduct_amount = card_ticket_deduct_amount;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public void setCard_ticket_type(String card_ticket_type) {
            this.card_ticket_type = card_ticket_type;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

    }
    /**
     * Header values are all strings, so numeric items such as the sequence number or client
     * version are carried as text. The fields are public and also have setters.
     */
    public static class HeaderBean implements Serializable {
        public String user_id;
        public String token;
        /**
         * The device list is held as a single string, not as a collection.
         */
        public String device_list;
        public String seqno;
        public String package_name;
        public String client_version;
        public String phone_model;
        public String language;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

    }
}
