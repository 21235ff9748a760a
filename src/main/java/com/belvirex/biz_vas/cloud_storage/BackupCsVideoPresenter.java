package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.BackupCsData;

/**
 * Collects (backs up) cloud videos and cancels the collection.
 */
public interface BackupCsVideoPresenter {

    void backupCsVideo(String uid, BackupCsData backupCsData);

    void deleteBackupCloudVideoStorage(BackupCsData backupCsData, String uid);
}
