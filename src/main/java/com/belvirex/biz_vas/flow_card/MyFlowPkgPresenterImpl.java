/*
 * Fetches the user's flow-card packages and applies a chosen package, reporting results through
 * the two callback interfaces declared at the end of the class. Both methods put a HeaderHelper
 * "header" map and their fields into a params map, serialize it with Gson, and wrap it with a
 * fresh HttpAesUtils nonce. They then call a VASApiV3 endpoint from RetrofitWrapper on the io
 * scheduler and deliver results on the Android main thread. The class keeps no per-call state, so
 * the two requests are independent of each other.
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
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:流量包相关API调用
 */
public class MyFlowPkgPresenterImpl implements MyFlowPkgPresenter {

    public static String TAG = "MyFlowPkgPresenterImpl";

    //流量卡包获取接口
    @Override
    public void getFcFlowPkg(final GetFlowPkgCallBack callBack) {
        // The fetch takes no user id; its header comes from the argument-less getV3Header2, and
        // the map holds only "header".
        Map<String, Object> params = new HashMap<>();
        Map<String, String> header = HeaderHelper.getV3Header2();
        params.put("header", header);
        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                getFcFlowPkgs(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetFcFlowPkgResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getFcFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(GetFcFlowPkgResponse response) {
                        // A null response, a blank code, a non-zero code or a stream error all end
                        // in the same getFlowPkgFail with no detail. Only "0" hands the whole
                        // response to getFlowPkgSuccess.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (callBack != null) {
                                callBack.getFlowPkgFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG, "getFcFlowPkg onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (callBack != null) {
                                callBack.getFlowPkgSuccess(response);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.getFlowPkgFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getFcFlowPkg onError");
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.getFlowPkgFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getFcFlowPkg onComplete");
                    }
                });
    }

    //使用流量套餐包
    @Override
    public void useFlowPkg(String uid, String pkgId, final UseFlowPkgCallBack callBack) {

        // Sends "pkg_id" with a getV3Header3(uid) header to VASApiV3.useFlowPkg, the same request
        // GetOneUnusedPkgPresenterImpl.useFlowPkg builds, but it reports to UseFlowPkgCallBack.
        Map<String, Object> params = new HashMap<>();

        Map<String, String> header = HeaderHelper.getV3Header3(uid);
        params.put("header", header);

        params.put("pkg_id", pkgId);

        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                useFlowPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "useFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // A null response, a blank code or a stream error reports an empty
                        // message. A non-zero code reports the text
                        // HttpResultUtilV3.requestSuccessShow derives from the response.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (callBack != null) {
                                callBack.useFlowPkgFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "useFlowPkg onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (callBack != null) {
                                callBack.useFlowPkgSuccess();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.useFlowPkgFail(HttpResultUtilV3.requestSuccessShow(response));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "useFlowPkg onError");
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.useFlowPkgFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "queryFlowPkg onComplete");
                    }
                });

    }

    /**
     * Listener for getFcFlowPkg; success receives the full response, so the caller reads the
     * package data from it.
     */
    public interface GetFlowPkgCallBack {

        void getFlowPkgSuccess(GetFcFlowPkgResponse response);

        void getFlowPkgFail();
    }


    /**
     * Listener for useFlowPkg; errorMsg is empty when no server error code was available.
     */
    public interface UseFlowPkgCallBack {

        void useFlowPkgSuccess();

        void useFlowPkgFail(String errorMsg);
    }
}
