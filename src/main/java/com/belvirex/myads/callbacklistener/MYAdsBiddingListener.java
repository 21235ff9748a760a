package com.belvirex.myads.callbacklistener;

import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;

/**
 * Answers of the ad server: delivery configuration, apply-for (bidding ids) and API ad request.
 */
public interface MYAdsBiddingListener {

    void requestSuccess(MYAdsRequestResponse response);

    void requestFailed();

    void applyForSuccess(MYAdsApplyResponse response);

    void applyForFailed();

    void deliverySuccess(MYAdsDeliveryResponse response);

    void deliveryFailed();
}
