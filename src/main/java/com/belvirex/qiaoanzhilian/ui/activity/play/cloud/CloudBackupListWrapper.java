/*
 * Walks a shared static list of backup cloud events forwards and backwards from a starting index,
 * and fetches the playback URL of the event it lands on. The constructor reads the start index
 * from the intent. The private next/previous helpers move the shared mPosition. The public
 * navigation methods show a loading dialog and then call getCloudVideoUrl, which reports one or
 * two video URLs, or a failure text, to the CloudPlayCallback. Other code must fill
 * mCloudBackupList before navigating, otherwise moving forward does nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.ExtUtilsKt;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

public class CloudBackupListWrapper implements CloudPlayAdapterInterface {

    /**
     * Static, so every instance reads the same list; while it is null, getNextCloudVideoUrl
     * returns without any callback.
     */
    public static List<GetBackupVideoListResponse.EventImageInfo> mCloudBackupList;
    private Context mContext;
    private CloudPlayCallback mCallback;
    /**
     * Index of the event being played; it defaults to 0 when the intent has no "position" extra.
     */
    private int mPosition;
    private CloudVideoURLModelImpl cloudVideoURLModel;

    public CloudBackupListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mCallback = callback;
        this.mPosition = intent.getIntExtra("position", 0);
        cloudVideoURLModel = new CloudVideoURLModelImpl();
    }

    /**
     * The request is asynchronous, and every outcome goes back through mCallback on the
     * URLCallback methods below.
     */
    private void getCloudVideoUrl(GetBackupVideoListResponse.EventImageInfo eventImageInfo, String uid) {
        cloudVideoURLModel.getVideoURLByEventId(eventImageInfo, uid, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp videoRsp) {
                // The string concatenation always yields a String; a null play_url becomes the
                // text "null".
                String mCurrentCloudUrl = "" + videoRsp.getIndex_info().getPlay_url();
                BackupCsData backupCsData = ExtUtilsKt.convert2BackupCsData(eventImageInfo, "");

                if (videoRsp.getVideo_info() != null) {
                    List<EventGunVideoIndexInfo> videoInfos = videoRsp.getVideo_info();
                    // An empty video_info list ends with the fail callback, which shows its text.
                    if (videoInfos == null || videoInfos.isEmpty()) {
                        mCallback.getCloudUrlFail(mContext.getResources().getString(R.string.vas_upload_failed));
                        return;
                    }
                    Log.i("CloudBackupListWrapper", "video_info = " + videoInfos.size());
                    // With one entry, its duration is copied into backupCsData and its URL is
                    // passed alone; with two or more entries, only indices 0 and 1 are passed to
                    // the four-argument overload and no duration is set (three entries leave index
                    // 2 unused).
                    if (videoInfos.size() == 1) {
                        backupCsData.setPlay_duration(videoInfos.get(0).getPlay_duration());
                        mCallback.getCloudUrlSuccess(mCurrentCloudUrl, backupCsData, "" + videoInfos.get(0).getPlay_url());
                    } else {
                        mCallback.getCloudUrlSuccess(mCurrentCloudUrl, backupCsData, videoInfos.get(0).getPlay_url(), videoInfos.get(1).getPlay_url());
                    }
                } else {
                    // With no video_info at all, the extra URL argument is an empty string.
                    mCallback.getCloudUrlSuccess(mCurrentCloudUrl, backupCsData, "");
                }
            }

            @Override
            public void onGetURLFailed() {
                // Plain request failures, with no server code, get the generic retry text.
                mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
            }

            @Override
            public void onGetURLFailedResult(String serverCode) {
                // The first code is matched ignoring case, the second exactly. Every code but the
                // token error, which goes to login, ends with the fail callback.
                if ("E_008_041".equalsIgnoreCase(serverCode)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.no_flow_cloud_storage_stop));
                } else if ("E_000_003".equals(serverCode)) {
                    Router.tokenErrorToLogin(mContext);
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
                }
            }
        });
    }

    /**
     * mPosition is incremented before the range check, so a miss still moves the index; for
     * example 4 in a list of 5 becomes 5 and returns null.
     */
    private GetBackupVideoListResponse.EventImageInfo getNextBackupCloudVideo() {
        if (mCloudBackupList == null) {
            return null;
        }
        mPosition = mPosition + 1;
        if (mPosition >= 0 && mPosition < mCloudBackupList.size()) {
            return mCloudBackupList.get(mPosition);
        }
        return null;
    }


    /**
     * Mirrors the next helper: it decrements first and then range-checks, leaving mPosition at the
     * new value even when it returns null.
     */
    private GetBackupVideoListResponse.EventImageInfo getPreviousBackupCloudVideo() {
        if (mCloudBackupList == null) {
            return null;
        }
        mPosition = mPosition - 1;
        if (mPosition >= 0 && mPosition < mCloudBackupList.size()) {
            return mCloudBackupList.get(mPosition);
        }
        return null;
    }


    @Override
    public void getNextCloudVideoUrl(String uid) {
        if (mCloudBackupList == null) {
            return;
        }
        // The index is at the last item (for example 4 of 5), so noNextFile fires without moving
        // mPosition.
        if (mPosition >= mCloudBackupList.size() - 1) {
            mCallback.noNextFile();
            return;
        }

        GetBackupVideoListResponse.EventImageInfo info = getNextBackupCloudVideo();
        if (info == null) {
            mCallback.noNextFile();
            return;
        }

        // The dialog is shown before the asynchronous lookup starts, so it covers the whole wait
        // for the URL.
        mCallback.showLoadingDialog();
        getCloudVideoUrl(info, uid);
    }



    @Override
    public void getPreviousCloudVideoUrl(String uid) {
        // This check reads only mPosition; a null list is caught inside
        // getPreviousBackupCloudVideo, which returns null before decrementing, and the null result
        // below then fires noPreviousFile.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
            return;
        }

        GetBackupVideoListResponse.EventImageInfo previousBackupCloudVideo = getPreviousBackupCloudVideo();
        if (previousBackupCloudVideo == null) {
            mCallback.noPreviousFile();
            return;
        }

        mCallback.showLoadingDialog();
        getCloudVideoUrl(previousBackupCloudVideo, uid);
    }
}
