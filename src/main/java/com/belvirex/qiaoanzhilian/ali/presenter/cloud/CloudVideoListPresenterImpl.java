/*
 * Presenter for cloud video thumbnails that keeps the paging cursor between calls. The "fresh"
 * call asks for newer events using start_event_id, and the "load more" call asks for older ones
 * using marker. Each success updates these fields before the results reach the view.
 * clearItemsData resets both fields, so the next request counts as a first pull. Each constructor
 * sets only one view: getCloudVideoList reports to the CameraPlayerView, and the other request
 * methods report to the CloudVideoListView. setVasList also decides whether the view shows the
 * 30-day package guide.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;
import com.belvirex.biz_vas.cloud_storage.CloudVideoListPresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;
import java.util.Map;

public class CloudVideoListPresenterImpl implements CloudVideoListPresenter {

    private CloudVideoListView mCloudVideoListView;

    /**
     * Always a CloudVideoListModelImpl, created in both constructors.
     */
    private CloudThumbnailListModel mCloudVideoListModel;

    /**
     * 接口返回的列表最新的event_id
     */
    private String start_event_id = "";
    /**
     * 接口返回的下一页的marker, 是空字符串代表此次拉取为头次拉取
     */
    private String marker = "";

    /**
     * 接口返回的是否有备份视频
     */
    private String support_backup;

    /**
     * Passed unchanged to the model on every fresh and load-more request; -1 until setEventType is
     * called.
     */
    private int eventType = -1;

    public void setEventType(int type) {
        this.eventType = type;
    }

    public int getEventType() {
        return this.eventType;
    }

    public void getQueryInspiritPackage(String device_id){
        // Forwards the package query result or failure straight to the list view.
        mCloudVideoListModel.getQueryInspiritPackage(device_id, new CloudThumbnailListModel.OnQueryInspiritPackageListener() {
            @Override
            public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse result) {
                mCloudVideoListView.onGetQueryInspiritPackageSuccess(result);
            }

            @Override
            public void onGetQueryInspiritPackageFail() {
                mCloudVideoListView.onGetQueryInspiritPackageFail();
            }
        });
    }

    public void getIncentiveEvent(String device_id,String channel_id,String start_time,String end_time){
        // Forwards the incentive event result or failure straight to the list view.
        mCloudVideoListModel.getIncentiveEvent(device_id,channel_id,start_time,end_time, new CloudThumbnailListModel.OnIncentiveEventListener() {
            @Override
            public void onIncentiveEventSuccess(IncentiveEventResponse result) {
                mCloudVideoListView.onIncentiveEventSuccess(result);
            }

            @Override
            public void onIncentiveEventFail() {
                mCloudVideoListView.onIncentiveEventFail();
            }
        });
    }

    public void setSupport_backup(String support_backup){this.support_backup = support_backup;}

    public String getSupport_backup(){return support_backup;}

    public void getCloudVideoList(String bucketName, String endPoint, String deviceId, String startDate, String startTime, String endTime) {
        // Unlike the other requests, these results go to mCameraPlayerView, which only the
        // CameraPlayerView constructor sets.
        mCloudVideoListModel.getCloudVideoList(bucketName, endPoint, deviceId, startDate, startTime, endTime, new CloudThumbnailListModel.OnListCallBack() {
            @Override
            public void onThumbnailListSuccess(CloudThumbnailListRsp body) {
                mCameraPlayerView.onGetDataSuccess(body);
            }

            @Override
            public void onThumbnailListFailed() {
                mCameraPlayerView.onGetDataFailed();
            }

            @Override
            public void onThumbnailListFailedResult(String message) {
                mCameraPlayerView.onGetDataFailedResult(message);
            }

            @Override
            public void onTokenError() {
                mCameraPlayerView.onCameraPlayerViewTokenError();
            }
        });
    }

    @Override
    public void onGetFaceImageList(String bucketName, String endPoint, String deviceId, String startDate, String startTime, String endTime) {
        mCloudVideoListModel.getFaceImageList(bucketName, endPoint, deviceId, startDate, startTime, endTime, new CloudThumbnailListModel.GetFaceImageListListener() {
            @Override
            public void onGetFaceImageListSuccess(CloudFaceImgRsp cloudThumbnailListRsp) {
                // Only the success callback is implemented, and it passes just the image info list
                // to the view.
                mCloudVideoListView.onGetFaceImageSuccess(cloudThumbnailListRsp.getImage_info());
            }
        });
    }

    @Override
    public void onGetFreshCloudVideoList(String deviceId, String startDate, String endDate) {
        // "1" with the stored start_event_id and an empty marker requests entries newer than the
        // last known event.
        mCloudVideoListModel.getFreshThumbnailList("1", start_event_id, "", deviceId, startDate, endDate, eventType, new CloudThumbnailListModel.OnFreshCallback() {
            @Override
            public void onFreshThumbnailListSuccess(List<Object> thumbnailInfoItems, String marker, String start_event_id, EventImageInfo timeAlbum, List<EventImageInfo> eventImageList) {

                // An empty stored marker means no page has loaded yet, so the time album is shown
                // only on a first pull.
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker)) {
                    mCloudVideoListView.onGetTimeAlum(timeAlbum);
                }
                // The returned marker is adopted only while no start_event_id is stored yet, so
                // later refreshes do not move the paging cursor for older items.
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.start_event_id)) {
                    if (!TextUtils.isEmpty(marker))
                        CloudVideoListPresenterImpl.this.marker = marker;
                }

                // An empty returned start_event_id keeps the previous one, so the next refresh
                // still starts from the newest event seen.
                if (!TextUtils.isEmpty(start_event_id))
                    CloudVideoListPresenterImpl.this.start_event_id = start_event_id;

                // The view receives the values returned by this call, not the stored fields.
                mCloudVideoListView.onGetFreshDataSuccess(thumbnailInfoItems, marker, start_event_id, eventImageList);
            }

            @Override
            public void onFreshThumbnailListFailed() {
                mCloudVideoListView.onGetFreshDataFailed();
            }

            @Override
            public void onFreshThumbnailListFailedResult(String message) {
                mCloudVideoListView.onFailedResult(message);
            }

            @Override
            public void onTokenError() {
                mCloudVideoListView.onTokenError();
            }
        });
    }

    @Override
    public void onGetLoadMoreCloudVideoList(String deviceId, String startDate, String endDate) {

        // "0" with the stored marker requests the next older page; an empty marker fetches the
        // first page.
        mCloudVideoListModel.getLoadMoreThumbnailList("0", "", marker, deviceId, startDate, endDate, eventType, new CloudThumbnailListModel.OnLoadMoreCallback() {
            @Override
            public void onLoadThumbnailListSuccess(List<Object> thumbnailInfoItems, String marker, String start_event_id, String support_backup, EventImageInfo eventImageIno, List<EventImageInfo> eventImageList) {
                // For example, on the first page (stored marker "") a response with start_event_id
                // "e9" and marker "m2" stores both, the view gets the items and then the time
                // album, and the next call sends "m2".
                if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker)) {
                    if (!TextUtils.isEmpty(start_event_id)) {
                        CloudVideoListPresenterImpl.this.start_event_id = start_event_id;

                        CloudVideoListPresenterImpl.this.support_backup = support_backup;

                        CloudVideoListPresenterImpl.this.marker = marker;

                        mCloudVideoListView.onGetLoadMoreDataSuccess(thumbnailInfoItems, marker, start_event_id, eventImageList);

                        mCloudVideoListView.onGetTimeAlum(eventImageIno);
                    } else {
                        CloudVideoListPresenterImpl.this.support_backup = support_backup;
                        CloudVideoListPresenterImpl.this.marker = marker;
                        mCloudVideoListView.onGetLoadMoreDataSuccess(thumbnailInfoItems, marker, start_event_id, eventImageList);
                    }

                } else {
                    // On later pages marker is always overwritten, even with an empty value, which
                    // makes the next load-more behave like a first pull.
                    CloudVideoListPresenterImpl.this.support_backup = support_backup;
                    CloudVideoListPresenterImpl.this.marker = marker;
                    mCloudVideoListView.onGetLoadMoreDataSuccess(thumbnailInfoItems, marker, start_event_id, eventImageList);
                }

            }

            @Override
            public void onLoadThumbnailListFailed() {
                mCloudVideoListView.onGetLoadMoreDataFailed();
            }

            @Override
            public void onLoadThumbnailListFailedResult(String message) {
                mCloudVideoListView.onFailedResult(message);
            }

            @Override
            public void onTokenError() {
                mCloudVideoListView.onTokenError();
            }
        });
    }

    @Override
    public void clearItemsData() {
        // Both cursors go back to "" before the model drops its items, so the next fresh or
        // load-more request is treated as a first pull.
        this.start_event_id = "";
        this.marker = "";
        mCloudVideoListModel.clearItemData();
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    public void generateTimeAlbum(String url, String eventId) {
        mCloudVideoListModel.generateTimeAlbum(url, eventId, new CloudThumbnailListModel.OnTimeAlbumCallBack() {
            @Override
            public void generateTimeAlbumResult(String fileUrl, EventImageInfo eventImageIno) {
                mCloudVideoListView.generateTimeAlbumResult(fileUrl,eventImageIno);
            }

            @Override
            public void generateTimeAlbumFail() {
                mCloudVideoListView.generateTimeAlbumFail();
            }
        });
    }


    public void setLists(Map<String, List<CloudVideoData.VideoContent>> map) {
        // Passes the grouped video map to the model only when a model exists.
        if (null != mCloudVideoListModel)
            mCloudVideoListModel.setLists(map);
    }


    private CameraPlayerView mCameraPlayerView;

    /**
     * Used by the player screen: only mCameraPlayerView is set here, so getCloudVideoList is the
     * method meant for this instance.
     */
    public CloudVideoListPresenterImpl(CameraPlayerView cameraPlayerView) {
        this.mCameraPlayerView = cameraPlayerView;
        mCloudVideoListModel = new CloudVideoListModelImpl();
    }

    /**
     * Used by the list screen: only mCloudVideoListView is set here.
     */
    public CloudVideoListPresenterImpl(CloudVideoListView cloudVideoListView) {
        this.mCloudVideoListView = cloudVideoListView;
        mCloudVideoListModel = new CloudVideoListModelImpl();
    }

    public String getStart_event_id() {
        return start_event_id;
    }

    public void setStart_event_id(String start_event_id) {
        this.start_event_id = start_event_id;
    }

    private VasProvisionRspToVasList vasList;

    public VasProvisionRspToVasList getVasList() {
        return vasList;
    }

    /**
     * Stores the provision list and calls on30DaysComboGuide exactly once, with true or false.
     */
    public void setVasList(VasProvisionRspToVasList vasList) {
        this.vasList = vasList;
        CsProvInfoBean csProvInfoBean = null;
        if (vasList!=null && vasList.getBody_info()!=null && vasList.getBody_info().getCs_prov_info()!=null){
            // Only the first cs_prov_info entry is checked.
            csProvInfoBean = vasList.getBody_info().getCs_prov_info().get(0);
        }
        if(csProvInfoBean!=null){
            // Only RENEW, VERSION_LOW, OPENING and OPEN can show the guide; any other value
            // reports false.
            switch (csProvInfoBean.getCs_buy_guide()){
                case "RENEW":
                case "VERSION_LOW":
                case "OPENING":
                case "OPEN":
                    if (csProvInfoBean.getVas_pkg_id()!=null) {
                        float vas_pkg_id;
                        try {
                            // An unparseable package id becomes 0, which is not 1013, so the guide
                            // is shown; "1013" or "1013.0" both parse to 1013 and fall through to
                            // false.
                            vas_pkg_id = Float.parseFloat(csProvInfoBean.getVas_pkg_id());
                        }catch (Exception e){
                            vas_pkg_id = 0;
                        }
                        if (vas_pkg_id != 1013) {
                            mCloudVideoListView.on30DaysComboGuide(true);
                            // Returning early stops the false call below from cancelling the true
                            // just sent.
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        mCloudVideoListView.on30DaysComboGuide(false);
    }
}
