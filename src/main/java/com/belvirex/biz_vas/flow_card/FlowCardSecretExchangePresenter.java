package com.belvirex.biz_vas.flow_card;

/**
 * Card-ticket exchange: validate the ticket, then use the package it gives.
 */
public interface FlowCardSecretExchangePresenter {

    void useFlowCardPkg(String uid, String subscribe_id);

    void validateCardTicket(String uid, String card_ticket_pwd);
}
