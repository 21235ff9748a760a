package com.belvirex.biz_dm.local_connect;

/**
 * Local (direct AP) connection: support check and device features.
 */
public interface LocalConnectionPresenter {

    void onCheckWifiSupport(boolean isSleep);

    void onGetLocalFeaturesAndProperties(boolean isSleep);
}
