/*
 * Sends an account-deletion request and reports its outcome to a LogoutAccountView. logoffAccount
 * puts the verify code, a V3 header map from HeaderHelper.getV3Header2() and app and device
 * details into one map, serializes it with Gson, and posts it through AMApiV3.logoffAccount. The
 * call runs on the io scheduler, and the anonymous Observer runs on the Android main thread, where
 * it turns the reply into logOutSuccess, logOutFail or logOutError.
 */
package com.belvirex.biz_am.logout;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.login.callback.LogoutAccountView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LogoffAccountPresenterImpl implements LogOutAccountPresenter {
    private static final String TAG = LogoffAccountPresenterImpl.class.getSimpleName();

    /**
     * Receives every result of logoffAccount; set once in the constructor and read from the
     * main-thread callbacks.
     */
    private LogoutAccountView logoutAccountView;

    public LogoffAccountPresenterImpl(LogoutAccountView logoutAccountView) {
        this.logoutAccountView = logoutAccountView;
    }

    @Override
    public void logoffAccount(String verifyCode) {
        // Gson writes the nested header map as a nested JSON object, e.g.
        // {"header":{...},"verify_code":"123456","app_version":...}, with no fixed key order since
        // this is a HashMap.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headerMap = HeaderHelper.getV3Header2();
        params.put("header", (Object) headerMap);
        params.put("verify_code", verifyCode);
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        // The JSON string and a nonce from HttpAesUtils.getNonce() become the request body;
        // subscribeOn moves the call off the main thread and observeOn brings the callbacks back
        // so the view may update UI.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).logoffAccount(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                        new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        // Any error the Observable signals reaches the view as logOutError, the
                        // same call a null or code-less reply gets; the throwable is also passed
                        // to Buglys.
                        logoutAccountView.logOutError();
                        e.printStackTrace();
                        Buglys.LogInThrowable("Error", "注销账号 ", e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // Without an error_code the reply is neither success nor a server refusal,
                        // so it is handled like a network error.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            logoutAccountView.logOutError();
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());
                        // Exact, case-sensitive match: only "0" is success; any other code, e.g.
                        // "E_1", goes to logOutFail with that code and the text requestSuccessShow
                        // builds from the reply.
                        if ("0".equals(response.getError_code())) {
                            logoutAccountView.logOutSuccess();
                        } else {
                            logoutAccountView.logOutFail(response.getError_code(), HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }
                });
    }
}
