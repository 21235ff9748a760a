/*
 * Reports to the cloud playback screen a list end, a loading state, the play URLs found for an
 * entry, or an error message.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;

/**
 * 云视频播放,上一个,下一个回调
 */

public interface CloudPlayCallback {

    void noPreviousFile();
    void noNextFile();
    void showLoadingDialog();


    void getCloudUrlSuccess(String singleCamera, CloudVideoInfoData cloudVideoInfoData);


    void getCloudUrlSuccess(String singleUrl, String storageDeviceArray);

    /**
     * CloudListWrapper passes null as firstUrl for a single-camera entry.
     */
    void getCloudUrlSuccess(String singleUrl, BackupCsData backupCsData, String firstUrl);

    void getCloudUrlSuccess(String singleUrl, BackupCsData backupCsData, String firstUrl, String secondUrl);

    void getCloudUrlFail(String errorMsg);
}
