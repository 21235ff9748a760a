package com.belvirex.biz_vas.flow_card;

/**
 * Queries the Ali flow card of a device.
 */
public interface QueryAliCardInfoPresenter {

    void queryAliCardInfo(String deviceId);
}
