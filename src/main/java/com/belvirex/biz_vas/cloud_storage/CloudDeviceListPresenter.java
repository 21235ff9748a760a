package com.belvirex.biz_vas.cloud_storage;

/**
 * Loads the cloud-storage device list into the view.
 */
public interface CloudDeviceListPresenter {

    void setListViewData();
}
