/*
 * Refresh and load-more each deliver the built list items, the next marker, a start event id and
 * the raw events. The other callbacks report time-album generation, face images, incentive
 * packages and incentive events. The two list results share a signature but arrive through
 * separate methods, so the view can tell which request answered.
 */
package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;

/**
 * Cloud video list page.
 */
public interface CloudVideoListView {

    void onGetFreshDataSuccess(List<Object> items, String marker, String startEventId, List<CloudThumbnailListRsp.EventImageInfo> eventImageList);

    void onGetFreshDataFailed();

    void onGetLoadMoreDataSuccess(List<Object> items, String marker, String startEventId, List<CloudThumbnailListRsp.EventImageInfo> eventImageList);

    void onGetLoadMoreDataFailed();

    void onFailedResult(String message);

    void onTokenError();

    /**
     * Delivers an album event with no file URL, unlike generateTimeAlbumResult, which carries
     * both.
     */
    void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo);

    void generateTimeAlbumResult(String fileUrl, CloudThumbnailListRsp.EventImageInfo eventImageInfo);

    void generateTimeAlbumFail();

    void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoList);

    void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response);

    void onGetQueryInspiritPackageFail();

    void onIncentiveEventSuccess(IncentiveEventResponse response);

    void onIncentiveEventFail();

    /**
     * Shows or hides the 30-day package buy guide.
     */
    void on30DaysComboGuide(boolean show);
}
