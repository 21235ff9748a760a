/*
 * Asks the server for the real-name status of a SIM card. The request holds the card's ICCID and
 * the device ids, and is sent as an encrypted JSON body. The request runs on an IO thread and the
 * reply is sent to the RealNameAuthStatusPresenter view on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 按设备id和流量卡ICCID查询实名状态："0"成功，其它错误码交给页面处理，网络失败单独回调。
 */
public class RealNameAuthStatusPresenterImpl {

    /**
     * The view receives every outcome; this presenter keeps no other state, so repeated calls are
     * independent.
     */
    private final RealNameAuthStatusPresenter mView;

    public RealNameAuthStatusPresenterImpl(RealNameAuthStatusPresenter view) {
        mView = view;
    }

    /**
     * The device id list is serialized as a JSON array under device_id_list; an empty list is sent
     * as it is.
     */
    public void realNameAuthStatus(List<String> deviceIdList, String iccid) {
        Map<String, Object> params = new HashMap<>();
        // Uses the header from getV3Header2, which takes no device id, since the query covers a
        // list of devices.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id_list", deviceIdList);
        params.put("iccid", iccid);
        // The JSON is encrypted with a fresh nonce before sending; subscribeOn and observeOn keep
        // the network off the main thread and the callbacks on it.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .queryCardInfoList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CardInfoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CardInfoListResponse response) {
                        // Only the exact string "0" is success; the full response, with its card
                        // list, goes to the view.
                        if ("0".equals(response.getError_code())) {
                            mView.realNameAuthStatusSuccess(response);
                        } else {
                            // Any other code is passed on unchanged, so the view can branch on
                            // specific server codes.
                            mView.realNameAuthStatusError(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors carry no code and use the separate failure
                        // callback.
                        mView.realNameAuthStatusFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
