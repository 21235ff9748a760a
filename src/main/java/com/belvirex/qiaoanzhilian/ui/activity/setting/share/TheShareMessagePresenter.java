/*
 * Sends the two share push-notice requests for one device and reports each outcome to a
 * TheShareMessageView. Each method puts a header built from the device id into a map, with the
 * open flag added for the setter. It turns the map into JSON with Gson, wraps that in an encrypted
 * body with a fresh nonce, and posts it through the CloudApiV2 service. The request runs on the IO
 * scheduler and the observer runs on the Android main thread, so the view's callbacks can touch
 * widgets directly. A server error code other than "0" and a transport error both end in the same
 * Fail callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.bean.v2.QueryBeSharePushNoticeRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TheShareMessagePresenter{
    /**
     * Set once by the constructor; every outcome of both requests is delivered to this view.
     */
    public TheShareMessageView mTheShareMessageView;
    private static final String TAG = "TheShareMessagePresenter";

    public TheShareMessagePresenter(TheShareMessageView view) {
        mTheShareMessageView = view;
    }
    /**
     * 获取当前分享消息推送设置
     *
     */
    public void queryBeSharePushNotice(String device_id){
        // The query body carries only the header, and the device id travels inside it.
        Map<String , Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV2.class)
                .queryBeSharePushNotice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryBeSharePushNoticeRespone>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i("onSubscribe");
                    }

                    @Override
                    public void onNext(QueryBeSharePushNoticeRespone body) {
                        // "0".equals is null-safe, so a missing error code counts as failure and
                        // the data flag is never read.
                        if ("0".equals(body.getError_code())) {
                            mTheShareMessageView.queryBeSharePushNoticeSucess(body.isData());
                        } else {
                            LogUtil.d("onResponse fail, body = " + body);
                            mTheShareMessageView.queryBeSharePushNoticeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mTheShareMessageView.queryBeSharePushNoticeFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置分享消息推送
     *
     */
    public void beSharePushNotice(String device_id , int open){
        Map<String , Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));
        // Sent as a JSON number; the settings activity passes 1 to turn pushing on and 0 to turn
        // it off.
        map.put("open", open);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV2.class)
                .beSharePushNotice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i("onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader body) {
                        // Success carries no payload, so the caller keeps the value it asked for
                        // and applies it itself.
                        if ("0".equals(body.getError_code())) {
                            mTheShareMessageView.beSharePushNoticeSuccess();
                        } else {
                            LogUtil.d("onResponse fail, body = " + body);
                            mTheShareMessageView.beSharePushNoticeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or decoding errors arrive here instead of onNext, so the view
                        // gets exactly one Fail call for either kind of failure.
                        e.printStackTrace();
                        mTheShareMessageView.beSharePushNoticeFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
