/*
 * Steps through a shared static list of cloud video entries and asks the URL model for the play
 * URLs of the previous or next entry. The walk starts at the index passed in the launching intent.
 * Each request shows a loading dialog through the callback, and the model's reply is turned into
 * one of the callback's success or failure calls. When a reply lacks index info, or has an empty
 * secondary video list, the wrapper steps once more in the same direction and requests again. So
 * the walk goes on until a playable entry or a list end is reached.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;

import java.util.List;

public class CloudListWrapper implements CloudPlayAdapterInterface {

    private String TAG = "CloudListWrapper";
    private Context mContext;
    /**
     * Index into mCloudList of the entry last requested; it is moved before the request is made,
     * so it stays moved even if the request fails.
     */
    private int mPosition;
    private CloudPlayCallback mCallback;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;

    /**
     * Shared by every instance; it must be set before getNextCloudVideoUrl, which reads its size.
     */
    public static List<CloudVideoData.VideoContent> mCloudList;
    /**
     * Direction of the last step, true for next; the asynchronous success handler reads it to
     * decide which way to skip an unusable entry.
     */
    boolean loadNextVideo = true;

    public CloudListWrapper(Context context, Intent intent, CloudPlayCallback callback) {
        this.mContext = context;
        // Defaults to 0, the first entry, when the intent carries no "position" extra.
        mPosition = intent.getIntExtra("position", 0);
        this.mCallback = callback;
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
    }

    @Override
    public void getPreviousCloudVideoUrl(String deviceDid) {

        Log.i(TAG, "mPosition = "+mPosition);
        // At index 0 there is nothing before, so the position is left unchanged and the callback
        // is told.
        if (mPosition <= 0) {
            mCallback.noPreviousFile();
            return;
        }

        CloudVideoData.VideoContent videoContent = getPreviousCloudVideo();
        if (videoContent == null) {
            mCallback.noPreviousFile();
        } else {
            //显示Loading dialog
            mCallback.showLoadingDialog();

            // 标志向前播放
            loadNextVideo = false;
            // 加载上一个视频的内容
            getCloudVideoUrl(videoContent, deviceDid);
        }
    }

    @Override
    public void getNextCloudVideoUrl(String deviceDid) {

        Log.i(TAG, "mPosition = "+mPosition);
        // Example: with 5 entries, position 4 is the last one and ends here, while position 3
        // moves on to 4.
        if (mPosition >= mCloudList.size() - 1) {
            mCallback.noNextFile();
            return;
        }

        CloudVideoData.VideoContent videoContent = getNextCloudVideo();
        if (videoContent == null) {
            mCallback.noNextFile();
        } else {
            //显示Loading dialog
            mCallback.showLoadingDialog();

            // 标志向后播放
            loadNextVideo = true;
            // 加载下一个视频的内容
            getCloudVideoUrl(videoContent, deviceDid);
        }
    }

    private void getCloudVideoUrl(CloudVideoData.VideoContent videoContent,String deviceDid) {
        // Its callbacks may arrive later, when loadNextVideo holds the direction of the most
        // recent step.
        mCloudVideoMessageModel.getVideoURLByEventId(videoContent, deviceDid,new CloudVideoURLModel.URLCallback() {

            @Override
            public void onGetURLFailed() {
                mCallback.getCloudUrlFail(mContext.getString(R.string.net_error_try_again_later));
            }

            @Override
            public void onGetURLFailedResult(String result) {
                // The E_012_001 code gets its own message; any other result code gets a generic
                // data failure message.
                if ("E_012_001".equalsIgnoreCase(result)) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.E_012_001));
                } else {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.data_get_fail));
                }
            }

            @Override
            public void onGetURLSuccess(EventVideoRsp gunEventInfo) {
                Log.i(TAG,"onGetURLSuccess()");
                EventVideoIndexInfo indexInfo = gunEventInfo.getIndex_info();

                // Skipping goes back through the public getters, which re-check the list ends, so
                // a run of unusable entries stops at the first or last entry with noPreviousFile
                // or noNextFile.
                if (indexInfo == null) {
                    Log.i(TAG,"球机数据为空,加载下一条");
                    if (loadNextVideo) {
                        getNextCloudVideoUrl(deviceDid);
                    }else {
                        getPreviousCloudVideoUrl(deviceDid);
                    }

                    return;
                }

                // An empty video_info list is also skipped; a null one marks a single-camera entry
                // and falls through.
                if (gunEventInfo.getVideo_info() != null) {
                    List<EventGunVideoIndexInfo> gunList = gunEventInfo.getVideo_info();

                    if (gunList == null || gunList.isEmpty()) {
                        Log.i(TAG,"枪机数据为空,加载下一条");
                        if (loadNextVideo) {
                            getNextCloudVideoUrl(deviceDid);
                        }else {
                            getPreviousCloudVideoUrl(deviceDid);
                        }
                        return;
                    }
                }

                if (indexInfo != null) {

                    // Concatenating with "" turns a null play URL into the text "null" instead of
                    // null.
                    String singleCamera = "" + indexInfo.getPlay_url();

                    // Carries the source entry's bucket, date, endpoint and event id, plus the
                    // index play duration, alongside the URLs.
                    BackupCsData backupCsData = new BackupCsData();
                    backupCsData.setSource_bucket_name(videoContent.getBucket_name());
                    backupCsData.setSource_date(videoContent.getDate());
                    backupCsData.setSource_endpoint(videoContent.getEnd_point());
                    backupCsData.setSource_event_id_list(videoContent.getEvent_id());
                    backupCsData.setPlay_duration(indexInfo.getPlay_duration());

                    if (gunEventInfo.getVideo_info() != null) {
                        Log.i(TAG, "走双目播放");
                        List<EventGunVideoIndexInfo> gunList = gunEventInfo.getVideo_info();

                        if (gunList == null || gunList.isEmpty()) {
                            Log.i(TAG, "这里应该是不会进来");
                            ToastUtil.showLong(mContext.getResources().getString(R.string.vas_upload_failed));
                        } else {
                            // One secondary URL uses the three-argument overload; with two or
                            // more, only the first two are passed.
                            if (gunList.size() == 1) {
                                mCallback.getCloudUrlSuccess(singleCamera, backupCsData, "" + gunList.get(0).getPlay_url());
                            } else {
                                mCallback.getCloudUrlSuccess(singleCamera, backupCsData, gunList.get(0).getPlay_url(), gunList.get(1).getPlay_url());
                            }
                        }
                    } else {
                        Log.i(TAG, "走单目播放");
                        // With no video_info, null is passed as the secondary URL.
                        mCallback.getCloudUrlSuccess(singleCamera,backupCsData, null);
                    }
                }
            }

        });
    }

    private CloudVideoData.VideoContent getPreviousCloudVideo() {
        // Decrements before the bounds check, so mPosition ends one lower even when null is
        // returned.
        mPosition = mPosition - 1;
        if (mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        }

        return null;
    }

    private CloudVideoData.VideoContent getNextCloudVideo() {
        // Increments before the bounds check, so mPosition ends one higher even when null is
        // returned.
        mPosition = mPosition + 1;
        if (mPosition >= 0 && mPosition < mCloudList.size()) {
            return mCloudList.get(mPosition);
        }
        return null;
    }

}
