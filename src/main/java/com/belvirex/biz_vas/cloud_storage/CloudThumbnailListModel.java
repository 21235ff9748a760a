/*
 * Fetches a device's cloud events and builds the list items, reporting each request through its
 * own callback interface. The fresh and load-more queries take the same paging arguments plus an
 * event type. Both return built items, the next marker and a start event id, and hand over a
 * time-album event separately from the raw events. setLists takes a map of string keys to video
 * content lists held outside the model.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;
import java.util.Map;

/**
 * Cloud event images of a device, grouped by time slot for the list.
 */
public interface CloudThumbnailListModel {

    void setLists(Map<String, List<CloudVideoData.VideoContent>> lists);

    /**
     * Every paging value, including start_time and page_size, is passed as a string; the callback
     * receives the raw page response.
     */
    void getCloudVideoList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, OnListCallBack listCallBack);

    void getFaceImageList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, GetFaceImageListListener getFaceImageListListener);

    /**
     * Same arguments as getCloudVideoList plus eventType; answers with built list items instead of
     * the raw response.
     */
    void getFreshThumbnailList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, int eventType, OnFreshCallback callback);

    /**
     * Like getFreshThumbnailList, but its callback also receives the page's support_backup value.
     */
    void getLoadMoreThumbnailList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, int eventType, OnLoadMoreCallback callback);

    void generateTimeAlbum(String time, String deviceId, OnTimeAlbumCallBack callBack);

    void getIncentiveEvent(String devId, String takuTransId, String trackTime, String eventTime, OnIncentiveEventListener callBack);

    void getQueryInspiritPackage(String devId, OnQueryInspiritPackageListener callBack);

    void clearItemData();

    interface OnListCallBack {

        void onThumbnailListSuccess(CloudThumbnailListRsp body);

        void onThumbnailListFailed();

        void onThumbnailListFailedResult(String message);

        void onTokenError();
    }

    /**
     * Has no failure callback, so a failed face-image request reports nothing through this
     * listener.
     */
    interface GetFaceImageListListener {

        void onGetFaceImageListSuccess(CloudFaceImgRsp rsp);
    }

    interface OnFreshCallback {

        /**
         * Besides the built items, returns the raw events and, as a separate argument, a
         * time-album event.
         */
        void onFreshThumbnailListSuccess(List<Object> thumbnailInfoItems, String marker, String start_event_id, EventImageInfo timeAlbum, List<EventImageInfo> eventImageList);

        void onFreshThumbnailListFailed();

        void onFreshThumbnailListFailedResult(String message);

        void onTokenError();
    }

    interface OnLoadMoreCallback {

        /**
         * support_backup arrives as a string, and only on this load-more path.
         */
        void onLoadThumbnailListSuccess(List<Object> thumbnailInfoItems, String marker, String start_event_id, String support_backup, EventImageInfo timeAlbum, List<EventImageInfo> eventImageList);

        void onLoadThumbnailListFailed();

        void onLoadThumbnailListFailedResult(String message);

        void onTokenError();
    }

    interface OnTimeAlbumCallBack {

        /**
         * The file URL and the album event come together; failure carries no reason.
         */
        void generateTimeAlbumResult(String fileUrl, EventImageInfo eventImageInfo);

        void generateTimeAlbumFail();
    }

    /**
     * Success hands over the whole response; failure carries no detail.
     */
    interface OnIncentiveEventListener {

        void onIncentiveEventSuccess(IncentiveEventResponse result);

        void onIncentiveEventFail();
    }

    interface OnQueryInspiritPackageListener {

        void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse result);

        void onGetQueryInspiritPackageFail();
    }
}
