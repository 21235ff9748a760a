/*
 * Sends the value-added-service open request for one device and subscription to the cloud API and
 * reports the outcome through a listener. A single shared instance is handed out by getInstance
 * and held in a nested holder class. Both request methods build a map holding a V2 token header
 * and the subscription id, serialize it to JSON with Gson, wrap it in an encrypted body with a
 * fresh nonce, and run the call on the IO scheduler with results delivered on the Android main
 * thread. vasOpen reports to an OnVasOpenListener, while vasOpenV2 also sends an is_lvcs_move flag
 * and reports to a bind-result callback that treats one error code as a token error.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VasOpenModelImpl implements IVasOpenModel {

    private static final String TAG = "aaa";


    /**
     * Returns the instance created when InnerModel is first loaded, so construction happens on
     * first access and the JVM's class-initialization lock guards it without explicit
     * synchronization.
     */
    public static VasOpenModelImpl getInstance(){
        return VasOpenModelImpl.InnerModel.sInstance;
    }

    public static class InnerModel{
        public static VasOpenModelImpl sInstance = new VasOpenModelImpl();

        private InnerModel(){}
    }

    /**
     * Private, so the holder's field is the only way code outside this class gets an instance.
     */
    private VasOpenModelImpl(){}

    @Override
    public void vasOpen(String deviceUuid, String subscribeId, OnVasOpenListener callback) {
        LogUtil.d(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + deviceUuid);
        // An empty or null subscription id stops here before any network work, with
        // onSubscribeIdError as the only callback.
        if (TextUtils.isEmpty(subscribeId)) {
            callback.onSubscribeIdError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The header is built for the given device with the token auth mode; vasOpenV2 builds it
        // the same way.
        params.put("header", HeaderHelper.getV2Header(deviceUuid, AuthMode.TOKEN.getValue()));
        params.put("subscribe_id", subscribeId);

        LogUtil.i(new Gson().toJson(params));

        // The request runs on the IO scheduler and the observer methods run on the main thread, so
        // listener callbacks can update the UI directly.
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .vasOpen(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> t) {
                        // Error code "0", compared ignoring case, counts as success; any other
                        // code hands the listener the message HttpResultUtil derives from the
                        // response, with an empty string as the fallback argument.
                        if ("0".equalsIgnoreCase(t.getErrorCode())) {
                            callback.onSuccess();
                        } else {
                            callback.onOpenFailureResult(HttpResultUtil.requestSuccessShow(t, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors go to onOpenFailure, while
                        // onOpenFailureResult is used only for responses the server answered with
                        // a non-zero code.
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        callback.onOpenFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });

    }

    /***
     * vas_open接口，结果通过onBindResultCallback回调
     */
    public void vasOpenV2(String deviceId, String subscribeId, boolean isLvcsMove, final ProbationModel.OnBindResultCallback onBindResultCallback) {
        LogUtil.i(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + deviceId);
        // Unlike vasOpen, an empty subscription id returns without calling the callback at all, so
        // a caller waiting on it gets no signal.
        if (TextUtils.isEmpty(subscribeId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId, AuthMode.TOKEN.getValue()));
        params.put("subscribe_id", subscribeId);
        // The flag is sent as the string "Y" or "N", not as a JSON boolean.
        if (isLvcsMove) {
            params.put("is_lvcs_move", "Y");
        } else {
            params.put("is_lvcs_move", "N");
        }
        LogUtil.i(TAG, new Gson().toJson(params));
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .vasOpen(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> t) {
                        LogUtil.i(TAG, "vas_open返回的json:" + new Gson().toJson(t));
                        // Three outcomes: "0" (ignoring case) is success with the localized
                        // bind_success string, "E_000_003" (exact match) goes to onTokenError, and
                        // any other code passes HttpResultUtilV2's message to onBindResultOther.
                        if ("0".equalsIgnoreCase(t.getErrorCode())) {
                            onBindResultCallback.onBindSuccess(BasicApplication.getAppContext().getString(R.string.bind_success));
                        } else if ("E_000_003".equals(t.getErrorCode())){
                            onBindResultCallback.onTokenError();
                        } else {
                            onBindResultCallback.onBindResultOther(HttpResultUtilV2.requestSuccessShow(t, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback is told of the failure before the error message is logged.
                        onBindResultCallback.onBindFailed();
                        LogUtil.i(TAG, "onError -> " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });

    }
}
