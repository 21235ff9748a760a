/*
 * Picks a concrete list wrapper once, at construction, from cloudType, and forwards every
 * previous/next request to it. Without a wrapper, it answers straight through the callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;

/**
 * 按播放类型（Intent 的 cloud_play_type）选出翻看的列表：云视频列表或备份列表；
 * 其他类型没有列表，上一个、下一个都报没有文件
 */
public class CloudPlayerAdapter implements CloudPlayAdapterInterface {

    public static final int TYPE_CLOUD_LIST = 0;
    public static final int TYPE_BACKUP_LIST = 1;

    private final CloudPlayCallback mCallback;
    /**
     * Null for any cloudType other than the two list constants.
     */
    private CloudPlayAdapterInterface mWrapper;

    public CloudPlayerAdapter(Context context, int cloudType, Intent intent, CloudPlayCallback callback) {
        mCallback = callback;
        if (cloudType == TYPE_CLOUD_LIST) {
            mWrapper = new CloudListWrapper(context, intent, callback);
        } else if (cloudType == TYPE_BACKUP_LIST) {
            mWrapper = new CloudBackupListWrapper(context, intent, callback);
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceDid) {
        if (mWrapper == null) {
            // With no list to browse, reports at once that no earlier file exists.
            mCallback.noPreviousFile();
        } else {
            mWrapper.getPreviousCloudVideoUrl(deviceDid);
        }
    }

    @Override
    public void getNextCloudVideoUrl(String deviceDid) {
        if (mWrapper == null) {
            mCallback.noNextFile();
        } else {
            mWrapper.getNextCloudVideoUrl(deviceDid);
        }
    }
}
