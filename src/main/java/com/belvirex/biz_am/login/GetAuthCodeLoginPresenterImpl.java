/*
 * Asks the main service for an authorization code and, when the answer has error_code "0" and a
 * non-empty code, uses it to sign in to the Ali account through AliAccountHelper. The request is
 * the params map serialized to JSON and wrapped in an encrypted body with a fresh nonce. It runs
 * on the io scheduler, and results arrive on the main thread. Every outcome is only logged, and
 * nothing is returned to the caller.
 */
package com.belvirex.biz_am.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取阿里的授权码
 */
public class GetAuthCodeLoginPresenterImpl implements GetAuthCodeLoginPresenter {

    private final static String TAG = "GetAuthCodeLoginPresenterImpl";

    @Override
    public void getAuthCodeAliLogin(String pkgName) {
        // The map carries the V3 header2 header, the decrypted client id as app_key, the phone
        // model and the package name passed in.
        Map params = new HashMap();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("app_key", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("package_name", pkgName);
        // A new nonce is taken for each request, and the body is built from the JSON of the map.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).getAuthCode(
                MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<GetAuthCodeResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.i(TAG, "getAuthCodeAliLogin onSubscribe");
            }

            @Override
            public void onNext(GetAuthCodeResponse getAuthCodeResponse) {
                // A null response or an empty error_code is dropped silently; codes other than "0"
                // are logged and go no further.
                if (getAuthCodeResponse != null && !TextUtils.isEmpty(getAuthCodeResponse.getError_code())) {
                    LogUtil.i(TAG, "getAuthCodeAliLogin onNext error_code=" + getAuthCodeResponse.getError_code());
                    if ("0".equals(getAuthCodeResponse.getError_code())) {
                        // A "0" answer with an empty code starts no Ali login.
                        if (!TextUtils.isEmpty(getAuthCodeResponse.getCode())) {
                            aliAuthCodeLogin(getAuthCodeResponse.getCode());
                        }
                    }
                }
            }

            // Network and parsing failures are logged, with no retry and no report to the caller.
            @Override
            public void onError(Throwable e) {
                LogUtil.i(TAG, "getAuthCodeAliLogin onError");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getAuthCodeAliLogin onComplete");
            }
        });
    }

    /**
     * Both outcomes are only logged. Unlike the login path in LoginModelImpl, no account data is
     * saved here.
     */
    private void aliAuthCodeLogin(String code) {
        AliAccountHelper.authCodeLogin(code, new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginFailed(String errorMsg) {
                LogUtil.e(TAG, "authCodeLogin error ->" + errorMsg);
            }

            @Override
            public void onLoginSuccess() {
                LogUtil.e(TAG, "authCodeLogin success");
            }
        });
    }

}
