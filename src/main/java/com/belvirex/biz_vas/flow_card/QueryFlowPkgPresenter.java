package com.belvirex.biz_vas.flow_card;

/**
 * Queries the flow package of a 4G card (CU card).
 */
public interface QueryFlowPkgPresenter {

    void queryFlowPkg(String token, String iccid);

    void queryFlowPkg(String token, String iccid, int times);
}
