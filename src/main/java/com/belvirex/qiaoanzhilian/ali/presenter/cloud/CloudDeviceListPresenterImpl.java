/*
 * Presenter that loads the cloud-storage device list through CloudDeviceListModelImpl and passes
 * each outcome to the view it was built with. It keeps no state beyond the view and model
 * references, and every model callback maps one-to-one onto a view method.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import com.belvirex.biz_vas.callback.CloudDeviceListView;
import com.belvirex.biz_vas.cloud_storage.CloudDeviceListModel;
import com.belvirex.biz_vas.cloud_storage.CloudDeviceListPresenter;
import com.belvirex.common.bean.cloud.CloudListData;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudDeviceListModelImpl;

import java.util.List;

public class CloudDeviceListPresenterImpl implements CloudDeviceListPresenter {

    private CloudDeviceListView mCloudDeviceListView;
    private CloudDeviceListModel mCloudDeviceListModel;

    /**
     * The model is created here rather than injected, so each presenter owns its own
     * CloudDeviceListModelImpl.
     */
    public CloudDeviceListPresenterImpl(CloudDeviceListView cloudDeviceListView) {
        this.mCloudDeviceListView = cloudDeviceListView;
        mCloudDeviceListModel = new CloudDeviceListModelImpl();
    }

    @Override
    public void setListViewData() {
        // Success, plain failure, failure with a message and token error each go to the matching
        // view callback, without filtering or transformation.
        mCloudDeviceListModel.initDeviceList(new CloudDeviceListModel.OnInitDataCallBack() {
            @Override
            public void onDataSuccess(List<CloudListData> items) {
                mCloudDeviceListView.onGetListDataSuccess(items);
            }

            @Override
            public void onDataFailed() {
                mCloudDeviceListView.onGetListDataFailed();
            }

            @Override
            public void onDataFailedResult(String msg) {
                mCloudDeviceListView.onGetListDataFailedResult(msg);
            }

            @Override
            public void onTokenError() {
                mCloudDeviceListView.onTokenError();
            }
        });
    }
}
