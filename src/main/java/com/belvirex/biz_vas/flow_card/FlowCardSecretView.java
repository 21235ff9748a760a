/*
 * View callbacks for card-ticket validation: success gives the card type together with the ticket
 * password, and failure gives an error code and a message.
 */
package com.belvirex.biz_vas.flow_card;

/**
 * Card-ticket validation result.
 */
public interface FlowCardSecretView {

    void flowCardValidateSuccess(String cardType, String cardTicketPwd);

    void flowCardValidateFail(String errorCode, String msg);
}
