/*
 * Declares downloading a cloud video to a local path, by file name or by url.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

/**
 * 下载云存储视频到本机。
 */
public interface CloudVideoDownPresenter {
    void cloudVideoDown(String iotId, String fileName, String downloadSavePath);

    void downloadFile(String url, String downloadSavePath);
}
