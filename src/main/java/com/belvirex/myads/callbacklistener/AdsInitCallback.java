package com.belvirex.myads.callbacklistener;

/**
 * Result of an ad SDK's initialisation.
 */
public interface AdsInitCallback {

    /**
     * @param sdkType the platform code, e.g. "BaiDuLianMeng", "GuangDianTong", "KuaiShou"
     */
    void onInitResult(String sdkType, boolean isSuccess);
}
