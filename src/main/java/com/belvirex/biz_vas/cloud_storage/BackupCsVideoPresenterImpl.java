/*
 * Sends two cloud-video requests for a user and reports each outcome to one view: backupCsVideo
 * asks for videos to be backed up, and deleteBackupCloudVideoStorage asks for one backed-up event
 * to be removed. Each method puts a header built from the uid and its own fields into a map,
 * serializes it with Gson, and wraps it through createEncryptBody with a fresh nonce. The call
 * runs on the io scheduler and the result is delivered on the Android main thread. An error_code
 * of "0" means success and any other non-empty code is passed to the view. A null response, an
 * empty code or a stream error all go to the plain failure callback.
 */
package com.belvirex.biz_vas.cloud_storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BackupCsVideoPresenterImpl implements BackupCsVideoPresenter {

    private static final String TAG = "BackupCsVideoPresenterImpl";

    /**
     * May be null; every callback checks it before use, so results that arrive with no view are
     * only logged.
     */
    private BackupCsVideoView backupCsVideoView;

    public BackupCsVideoPresenterImpl(BackupCsVideoView backupCsVideoView) {
        this.backupCsVideoView = backupCsVideoView;
    }


    /**
     * Takes the uid first and the data second, the reverse order of deleteBackupCloudVideoStorage.
     */
    @Override
    public void backupCsVideo(String uid, BackupCsData backupCsData) {

        Map<String, Object> bodyInfo = new HashMap<>();
        bodyInfo.put("header", HeaderHelper.getV3Header3(uid));
        // Source bucket, endpoint, date and event id list are copied from the data object
        // unchanged, so the request carries whatever these getters return.
        bodyInfo.put("source_bucket_name", backupCsData.getSource_bucket_name());
        bodyInfo.put("source_endpoint", backupCsData.getSource_endpoint());
        bodyInfo.put("source_date", backupCsData.getSource_date());
        bodyInfo.put("source_event_id_list", backupCsData.getSource_event_id_list());

        RetrofitWrapper.getInstance().createMain(VASApiV3.class)
                .backupCsVideo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BackupCsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "backupCsVideo onSubscribe");
                    }

                    @Override
                    public void onNext(BackupCsResponse response) {
                        // A null response and a response with no error code are both treated like
                        // a failed request: backupFail is called with no code.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.backupFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG, "backupCsVideo onNext error_code=" + response.getError_code());
                        // Only the exact string "0" counts as success. Any other code, such as
                        // "1", goes to backupError with that code, so the view can tell server
                        // rejections apart from failures that carry no code.
                        if ("0".equals(response.getError_code())) {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.backupSucess();
                            }
                        } else {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.backupError(response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "backupCsVideo onError");
                        if (backupCsVideoView != null) {
                            backupCsVideoView.backupFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "backupCsVideo onComplete");
                    }
                });
    }

    @Override
    public void deleteBackupCloudVideoStorage(BackupCsData backupCsData, String uid) {

        Map<String, Object> bodyInfo = new HashMap<>();
        bodyInfo.put("header", HeaderHelper.getV3Header3(uid));
        // The bucket name is fixed, while the endpoint, event id and date come from the data
        // object. The source bucket fields used by backupCsVideo play no part here.
        bodyInfo.put("bucket_name", "vendor-video-backup");
        bodyInfo.put("endpoint", backupCsData.getEnd_point());
        // The request field holds a list of events, but this method always sends a one-entry list
        // built from the single event id and date on the data object.
        List<Map<String, String>> infoList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("event_id", backupCsData.getEvent_id());
        map.put("date", backupCsData.getDate());
        infoList.add(map);
        bodyInfo.put("event_list", infoList);

        // Logs the full request body, header included, before it is wrapped for sending.
        LogUtil.e(TAG,"deleteBackupCloudVideoStorage="+new JSONObject(bodyInfo));

        RetrofitWrapper.getInstance().createMain(VASApiV3.class)
                .deleteCloudVideoStorage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeleteCloudVideoStorageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(DeleteCloudVideoStorageResponse response) {
                        // Same rules as the backup result. A null response or empty code calls
                        // cancelCollectionFail, "0" calls cancelCollectionSuccess with the
                        // per-event result list from the response, and any other code goes to
                        // cancelCollectionError.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.cancelCollectionFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.cancelCollectionSuccess(response.getEventResultList());
                            }
                        } else {
                            if (backupCsVideoView != null) {
                                backupCsVideoView.cancelCollectionError(response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the view through the same cancelCollectionFail
                        // used for empty responses, so the view cannot tell the two cases apart.
                        LogUtil.i(TAG, "onError");
                        if (backupCsVideoView != null) {
                            backupCsVideoView.cancelCollectionFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }
}
