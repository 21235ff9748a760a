/*
 * Besides the list, reports the backup size totals and the cloud-backup answer. That answer
 * arrives as a plain Object the receiver must cast. Error callbacks carry codes; Fail carries
 * nothing.
 */
package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * Collected (backed-up) cloud videos.
 */
public interface GetBackupCloudVideoListView {

    void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> images, NewDeviceInfo deviceBean);

    void getBackupListFail();

    void getBackupListError(String errorCode);

    void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo sumInfo);

    /**
     * @param data the data of the cloud-device answer
     */
    void getCloudBackupSuccess(Object data);

    void getCloudBackupFail(String errorCode);
}
