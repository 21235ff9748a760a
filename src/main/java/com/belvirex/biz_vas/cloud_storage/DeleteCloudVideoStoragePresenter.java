/*
 * Declares how cloud recordings of a device are removed. One method takes items from the cloud
 * video list, the other takes items from the backup video list, and each also takes the device id.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/**
 * Deletes cloud videos, or collected (backed-up) ones.
 */
public interface DeleteCloudVideoStoragePresenter {

    void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> items, String device_id);

    void deleteBackupCloudVideoStorage(List<GetBackupVideoListResponse.EventImageInfo> items, String device_id);
}
