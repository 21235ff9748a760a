package com.belvirex.biz_vas.card_ticket_exchange;

/**
 * Exchanges a card ticket for a package.
 */
public interface ICardTicketExchangeModel {

    void exchange(String uid, String cardTicketNo, OnExchangeListener listener);

    /**
     * Told how the exchange went.
     */
    interface OnExchangeListener {
    }
}
