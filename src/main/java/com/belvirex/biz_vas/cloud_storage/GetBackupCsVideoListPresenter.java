package com.belvirex.biz_vas.cloud_storage;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Collected (backed-up) cloud videos: a device's page, the sizes, the devices with backups.
 */
public interface GetBackupCsVideoListPresenter {

    void getBackupCsVideoList(NewDeviceInfo deviceBean, int size, int page_index);

    void getBackupCsVideoListSize(List<NewDeviceInfo> deviceList);

    void requestCloudDevice(String nextStartRowKey);
}
