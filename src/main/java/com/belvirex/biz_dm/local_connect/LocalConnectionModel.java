package com.belvirex.biz_dm.local_connect;

import com.belvirex.androidmysdk.ui.local_model.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;

/**
 * Local (direct AP) connection checks against the device's own HTTP server.
 */
public interface LocalConnectionModel {

    /** Whether the device answers getAPLanP2PSupport; flag comes back in onSupportFailed. */
    void checkWifiSupport(boolean flag, OnSupportCallback onSupportCallback);

    /** The device's features and properties over the local interface. */
    void onGetLocalFeaturesAndProperties(boolean flag, onGetFeatureCallback callback);

    interface OnSupportCallback {
        void onSupportSuccess(LocalApResult localApResult);

        void onNonSupport();

        void onSupportFailed(boolean flag);
    }

    interface onGetFeatureCallback {
        void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult result);

        void onGetLocalModeFeaturesFail();
    }
}
