/*
 * Deletes selected cloud video events, either regular recordings or backup ones, through the cloud
 * V3 delete endpoint. Both methods build the same payload: a device-specific header, the bucket
 * and endpoint taken from the first item, and an event_id/date pair for every item. The payload is
 * logged, serialised with Gson and sent as an encrypted body on the io scheduler. The outcome is
 * reported to the view on the main thread. The two methods differ only in how they report a
 * non-zero error code.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeleteCloudVideoStoragePresenterImpl implements DeleteCloudVideoStoragePresenter {

    private static final String TAG = DeleteCloudVideoStoragePresenterImpl.class.getSimpleName();

    /**
     * May be null; every callback checks it before use.
     */
    private DeleteCloudVideoStorageView deleteCloudVideoStorageView;

    public DeleteCloudVideoStoragePresenterImpl(DeleteCloudVideoStorageView deleteCloudVideoStorageView) {
        this.deleteCloudVideoStorageView = deleteCloudVideoStorageView;
    }


    @Override
    public void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> items, String device_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(device_id));

        //取第一条的endpoint和bucket_name
        params.put("bucket_name",items.get(0).getBucket_name());
        params.put("endpoint",items.get(0).getEnd_point());

        List<Map<String, Object>> event_params_list = new ArrayList<>();

        // Each item gives one event_list entry, in input order; duplicates are sent as they are.
        for(int i=0;i<items.size();i++){
            Map<String, Object> event_param = new HashMap<>();
            event_param.put("event_id",items.get(i).getEvent_id());
            event_param.put("date",items.get(i).getDate());
            event_params_list.add(event_param);
        }
        params.put("event_list",event_params_list);
        // The JSONObject is built only for the log line; the request body comes from Gson.
        JSONObject jsonObject = new JSONObject(params);
        String logMsg = "deleteCloudVideoStorage=" + jsonObject;
        LogUtil.e("debugTest",logMsg);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .deleteCloudVideoStorage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeleteCloudVideoStorageResponse>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        if (deleteCloudVideoStorageView != null) {
                            deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(DeleteCloudVideoStorageResponse deleteCloudVideoStorageResponse) {
                        // A null response or empty error_code counts as failure; only "0" counts
                        // as success, and the success callback gets the server's per-event result
                        // list.
                        if (deleteCloudVideoStorageResponse != null && !TextUtils.isEmpty(deleteCloudVideoStorageResponse.getError_code())) {
                            LogUtil.i(TAG, "onNext error_code=" + deleteCloudVideoStorageResponse.getError_code());
                            if ("0".equals(deleteCloudVideoStorageResponse.getError_code())) {



                                if (deleteCloudVideoStorageView != null) {
                                    deleteCloudVideoStorageView.deleteCloudVideoStorageSuccess(deleteCloudVideoStorageResponse.getEventResultList());
                                }
                                //请求成功
                            } else {
                                // Any other error code is reported as a generic failure without
                                // the code.
                                if (deleteCloudVideoStorageView != null) {
                                    deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                                }
                            }
                        } else {
                            if (deleteCloudVideoStorageView != null) {
                                deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void deleteBackupCloudVideoStorage(List<GetBackupVideoListResponse.EventImageInfo> items, String device_id) {


        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(device_id));

        //取第一条的endpoint和bucket_name
        params.put("bucket_name",items.get(0).getBucket_name());
        // items must be non-empty; the first item's bucket and endpoint apply to every event in
        // the list.
        params.put("endpoint",items.get(0).getEnd_point());

        List<Map<String, Object>> event_params_list = new ArrayList<>();

        for(int i=0;i<items.size();i++){
            Map<String, Object> event_param = new HashMap<>();
            event_param.put("event_id",items.get(i).getEvent_id());
            event_param.put("date",items.get(i).getDate());
            event_params_list.add(event_param);
        }
        params.put("event_list",event_params_list);
        JSONObject jsonObject = new JSONObject(params);
        String logMsg = "deleteBackupCloudVideoStorage=" + jsonObject;
        LogUtil.e(TAG,logMsg);

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .deleteCloudVideoStorage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeleteCloudVideoStorageResponse>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        if (deleteCloudVideoStorageView != null) {
                            deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(DeleteCloudVideoStorageResponse deleteCloudVideoStorageResponse) {
                        // A null response or empty error_code reports a generic failure; "0"
                        // reports success with the per-event result list.
                        if (deleteCloudVideoStorageResponse != null && !TextUtils.isEmpty(deleteCloudVideoStorageResponse.getError_code())) {
                            LogUtil.i(TAG, "onNext error_code=" + deleteCloudVideoStorageResponse.getError_code());
                            if ("0".equals(deleteCloudVideoStorageResponse.getError_code())) {



                                if (deleteCloudVideoStorageView != null) {
                                    deleteCloudVideoStorageView.deleteCloudVideoStorageSuccess(deleteCloudVideoStorageResponse.getEventResultList());
                                }
                                //请求成功
                            } else {
                                if (deleteCloudVideoStorageView != null) {
                                    // Unlike the regular delete, a non-zero code is passed to
                                    // deleteCloudVideoStorageError so the view can react to the
                                    // specific code.
                                    deleteCloudVideoStorageView.deleteCloudVideoStorageError(deleteCloudVideoStorageResponse.getError_code());
                                }
                            }
                        } else {
                            if (deleteCloudVideoStorageView != null) {
                                deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                            }
                        }
                    }
                });

    }
}
