/*
 * Contract for moving to the previous or next video of one device, identified by its did string.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

/**
 * 云视频播放页翻到上一个、下一个视频，结果交给 CloudPlayCallback
 */
public interface CloudPlayAdapterInterface {

    void getPreviousCloudVideoUrl(String deviceDid);

    void getNextCloudVideoUrl(String deviceDid);
}
