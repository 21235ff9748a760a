/*
 * Contract for a local connection model with three operations: checking local Wi-Fi support,
 * fetching local-mode features and properties, and changing the P2P password. Each reports through
 * its callback.
 */
package com.belvirex.androidmysdk.ui.local_model;

import com.belvirex.androidmysdk.listener.MYLocalModifyPwdCallback;
import com.belvirex.androidmysdk.ui.main.bean.LocalApResult;

public interface LocalConnectionModel {

    /**
     * Three separate outcomes: supported with a LocalApResult, failed with a needToOnLine flag, or
     * not supported.
     */
    interface OnSupportCallback {

        void onSupportSuccess(LocalApResult localApResult);

        void onSupportFailed(boolean needToOnLine);

        void onNonSupport();
    }

    void checkWifiSupport(boolean needToOnLine,OnSupportCallback onSupportCallback);

    interface OnGetFeatureCallback {
        void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult);

        void onGetLocalModeFeaturesFail();
    }

    /**
     * On success the callback receives a LocalModeFeaturesResult; on failure it receives no
     * details.
     */
    void onGetLocalFeaturesAndProperties(boolean isRefreshProperty, OnGetFeatureCallback onGetFeatureCallback);


    void setP2pPassword(String p2pPassword,String p2pOldPassword, MYLocalModifyPwdCallback myLocalModifyPwdCallback);

}
