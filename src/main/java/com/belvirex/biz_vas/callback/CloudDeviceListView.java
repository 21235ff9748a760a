package com.belvirex.biz_vas.callback;

import com.belvirex.common.bean.cloud.CloudListData;

import java.util.List;

/**
 * The user's devices with their cloud-storage state.
 */
public interface CloudDeviceListView {

    void onGetListDataSuccess(List<CloudListData> items);

    void onGetListDataFailed();

    void onGetListDataFailedResult(String msg);

    void onTokenError();
}
