/*
 * Links the local-connection model to a LocalConnectionView. Each presenter method starts the
 * matching model request and passes each model callback on to the view method of the same name,
 * without changing it. The view is kept for the presenter's lifetime, and the constructor creates
 * the model.
 */
package com.belvirex.biz_dm.local_connect;

import com.belvirex.androidmysdk.ui.local_model.LocalModeFeaturesResult;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.common.bean.device.LocalApResult;

public class LocalConnectionPresenterImpl implements LocalConnectionPresenter{

    private static LocalConnectionPresenterImpl localConnectionPresenter;
    private LocalConnectionView localConnectionView;
    /**
     * Created in the constructor with LocalConnectionModelImpl, so each presenter has its own
     * model.
     */
    private LocalConnectionModel localConnectionModel;

    public LocalConnectionPresenterImpl(LocalConnectionView localConnectionView) {
        this.localConnectionView = localConnectionView;
        this.localConnectionModel = new LocalConnectionModelImpl();
    }


    @Override
    public void onCheckWifiSupport(boolean isSleep) {
        localConnectionModel.checkWifiSupport(isSleep, new LocalConnectionModel.OnSupportCallback() {
            @Override
            public void onSupportSuccess(LocalApResult localApResult) {
                localConnectionView.onSupportSuccess(localApResult);
            }

            @Override
            public void onNonSupport() {
                localConnectionView.onNonSupport();
            }

            @Override
            public void onSupportFailed(boolean isSleep) {
                // The view gets back the same isSleep it passed in, which lets it decide whether
                // to try again.
                localConnectionView.onSupportFailed(isSleep);
            }
        });
    }

    @Override
    public void onGetLocalFeaturesAndProperties(boolean isSleep) {
        localConnectionModel.onGetLocalFeaturesAndProperties(isSleep, new LocalConnectionModel.onGetFeatureCallback() {
            @Override
            public void onGetLocalModeFeaturesFail() {
                localConnectionView.onGetLocalModeFeaturesFail();
            }

            @Override
            public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult result) {
                localConnectionView.onGetLocalModeFeaturesSuccess(result);
            }
        });
    }

}
