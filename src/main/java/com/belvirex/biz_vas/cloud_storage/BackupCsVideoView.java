/*
 * Collecting and cancelling each have three outcomes: success, a Fail with no detail, and an Error
 * carrying the server's error code.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Cloud-video collection results.
 */
public interface BackupCsVideoView {

    void backupSucess();

    void backupFail();

    void backupError(String errorCode);

    void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> data);

    void cancelCollectionFail();

    void cancelCollectionError(String errorCode);
}
