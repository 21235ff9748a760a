/*
 * Each method has the same name and parameter types as one in LocalConnectionModel's two callback
 * interfaces, so a model result can be passed to the screen unchanged.
 */
package com.belvirex.biz_dm.view;

import com.belvirex.androidmysdk.ui.local_model.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;

/**
 * Results of the local (direct AP) connection checks.
 */
public interface LocalConnectionView {

    void onSupportSuccess(LocalApResult localApResult);

    void onNonSupport();

    void onSupportFailed(boolean isSleep);

    void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult result);

    void onGetLocalModeFeaturesFail();
}
