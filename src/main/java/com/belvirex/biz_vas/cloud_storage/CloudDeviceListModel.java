/*
 * initDeviceList answers through OnInitDataCallBack. Its four outcomes match CloudDeviceListView's
 * methods one to one, with the same parameter types.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.CloudListData;

import java.util.List;

/**
 * The user's own devices with their cloud-storage state.
 */
public interface CloudDeviceListModel {

    void initDeviceList(OnInitDataCallBack onInitDataCallBack);

    interface OnInitDataCallBack {

        void onDataSuccess(List<CloudListData> items);

        void onDataFailed();

        void onDataFailedResult(String msg);

        void onTokenError();
    }
}
