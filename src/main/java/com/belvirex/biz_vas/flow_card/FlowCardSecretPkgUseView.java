package com.belvirex.biz_vas.flow_card;

/**
 * Result of using the package of a card ticket.
 */
public interface FlowCardSecretPkgUseView {

    void flowCardSecretPkgUseSuccess();

    void flowCardSecretPkgUseFail(String errorCode, String msg);
}
