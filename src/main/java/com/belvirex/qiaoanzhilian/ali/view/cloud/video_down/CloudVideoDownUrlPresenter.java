/*
 * Declares fetching a cloud video's download url through the implementation's callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

/**
 * 取阿里设备云存储视频的下载地址。
 */
public interface CloudVideoDownUrlPresenter {
    void getCloudVideoDownUrl(String iotId, String fileName, CloudVideoDownUrlPresenterImpl.GetCloudVideoDownUrlCallBack callBack);
}
