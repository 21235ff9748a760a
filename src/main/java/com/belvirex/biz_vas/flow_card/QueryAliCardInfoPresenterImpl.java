/*
 * Queries card information for a device and pushes the result to a QueryAliCardInfoView supplied
 * at construction. queryAliCardInfo sends only a getV3Header3(deviceId) header, wrapped with a
 * fresh nonce, to VASApiV3.queryAliCardInfo. The request runs on the io scheduler, and the view is
 * notified on the Android main thread.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:查询用户开通的阿里流量卡信息
 */
public class QueryAliCardInfoPresenterImpl implements QueryAliCardInfoPresenter {

    private static final String TAG = "QueryAliCardInfoPresenterImpl";
    /**
     * Public and settable, possibly null. Each callback reads it when the response arrives, so a
     * view cleared in the meantime just drops the result.
     */
    public QueryAliCardInfoView queryAliCardInfoView;

    public QueryAliCardInfoPresenterImpl(QueryAliCardInfoView queryAliCardInfoView) {
        this.queryAliCardInfoView = queryAliCardInfoView;
    }

    @Override
    public void queryAliCardInfo(String deviceId) {

        Map<String, Object> params = new HashMap<>();
        // The request body holds only the header; the device is identified solely through
        // getV3Header3(deviceId).
        Map<String, String> header = HeaderHelper.getV3Header3(deviceId);
        params.put("header",header);

        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                queryAliCardInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryAliCardInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "queryAliCardInfo onSubscribe");
                    }

                    @Override
                    public void onNext(QueryAliCardInfoResponse response) {
                        // queryAliCardFail gets an empty string when no code is available, as with
                        // a null response, a blank error_code or a stream error. Otherwise it gets
                        // the server's error_code: a response with error_code "5" reports "5",
                        // while only "0" reaches queryAliCardSuccess with the full response.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (queryAliCardInfoView != null) {
                                queryAliCardInfoView.queryAliCardFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "queryAliCardInfo onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (queryAliCardInfoView != null) {
                                queryAliCardInfoView.queryAliCardSuccess(response);
                            }
                        } else {
                            if (queryAliCardInfoView != null) {
                                queryAliCardInfoView.queryAliCardFail(response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "queryAliCardInfo onError");
                        e.printStackTrace();
                        if (queryAliCardInfoView != null) {
                            queryAliCardInfoView.queryAliCardFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "queryAliCardInfo onComplete");
                    }
                });

    }
}
