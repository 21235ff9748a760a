/*
 * Resolves the play address of one cloud event video through one encrypted request, whichever
 * listing the event came from. The three getVideoURLByEventId overloads and the time album entry
 * point each pull event id, bucket, end point, date and flag out of their own bean and pass them
 * to getVideoURL. getVideoURL builds the request and turns the reply into exactly one of three
 * callback outcomes, delivered on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Play address of one cloud event video (get_event_video): the event is named by its id and
 * the bucket and end point it is stored in. The thumbnail list, the grouped list, the backup
 * list and the time album each carry those fields in their own bean.
 */
public class CloudVideoURLModelImpl implements CloudVideoURLModel {

    public void getVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo info, String deviceId, URLCallback callback) {
        getVideoURL(deviceId, info.getEvent_id(), info.getBucket_name(), info.getEnd_point(), info.getDate(), info.getFlag(), callback);
    }

    public void getVideoURLByEventId(CloudVideoData.VideoContent content, String deviceId, URLCallback callback) {
        getVideoURL(deviceId, content.getEvent_id(), content.getBucket_name(), content.getEnd_point(), content.getDate(), content.getFlag(), callback);
    }

    public void getVideoURLByEventId(GetBackupVideoListResponse.EventImageInfo info, String deviceId, URLCallback callback) {
        getVideoURL(deviceId, info.getEvent_id(), info.getBucket_name(), info.getEnd_point(), info.getDate(), info.getFlag(), callback);
    }

    /**
     * 时间影集视频：与事件视频同一接口，影集的缩略图就是它的事件。
     */
    public void getTimeAlumVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo info, String deviceId, URLCallback callback) {
        getVideoURLByEventId(info, deviceId, callback);
    }

    /**
     * The fields go into a map together with a v2 header built for the device. Gson serializes the
     * map to JSON, which is sent as an encrypted body with a fresh nonce from HttpAesUtils. The
     * request runs on the io scheduler, and every callback below runs on the Android main thread.
     */
    private void getVideoURL(String deviceId, String eventId, String bucketName, String endPoint, String date, String flag,
                             URLCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("event_id", eventId);
        map.put("bucket_name", bucketName);
        map.put("end_point", endPoint);
        map.put("date", date);
        map.put("flag", flag);

        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .getEventVideo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<EventVideoRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EventVideoRsp rsp) {
                        // Success needs both error_code "0" and a non-null index_info. A reply
                        // with "0" but no index_info skips the result branch and falls through to
                        // onGetURLFailed.
                        if (rsp != null && "0".equals(rsp.getError_code()) && rsp.getIndex_info() != null) {
                            callback.onGetURLSuccess(rsp);
                        } else if (rsp != null && rsp.getError_code() != null && !"0".equals(rsp.getError_code())) {
                            // Only a non-null error_code other than "0" reaches here. The text
                            // handed to the caller comes from HttpResultUtilV2.requestSuccessShow,
                            // with an empty default.
                            callback.onGetURLFailedResult(HttpResultUtilV2.requestSuccessShow(rsp, ""));
                        } else {
                            callback.onGetURLFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and decoding errors end the same way as a null or unusable
                        // reply, so the caller cannot tell these cases apart.
                        callback.onGetURLFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
