/*
 * Runs the Lenovo login. lenovoLogin sends the Lenovo token, phone number and device details as an
 * encrypted JSON body, and a successful reply that carries an auth code goes on to the Ali
 * auth-code login and then to a login-log request. The outcome reaches the LenovoLoginView either
 * as lenovoLoginSuccess, after the credentials are saved through AccountManager, or as
 * lenovoLoginFail with a server error code, an Ali error text or an empty string. Requests run on
 * the io scheduler and callbacks on the main thread.
 */
package com.belvirex.biz_am.lenovo;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.LenovoLoginRespnse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LenovoLoginPresenterImpl implements LenovoLoginPresenter {
    /**
     * Set once in the constructor; every login result is delivered to it.
     */
    private LenovoLoginView lenovoLoginView;
    private static final String TAG = "LenovoLoginPresenterImpl";

    public LenovoLoginPresenterImpl(LenovoLoginView lenovoLoginView) {
        this.lenovoLoginView = lenovoLoginView;
    }

    @Override
    public void lenovoLogin(String lenvoToken, String phoneNo, String pkgName, boolean isTryAgain) {
        // client_id is decrypted from a stored constant on each call; realm is a fixed value and
        // st carries the Lenovo token.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("phone_no", phoneNo);
        map.put("st", lenvoToken);
        map.put("realm", "com.lenovo.ced.smarteye");
        map.put("client_id", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        map.put("package_name", pkgName);
        map.put("phone_brand", AppUtil.getBrand());

        // Each request gets a fresh nonce from HttpAesUtils for createEncryptBody, so the JSON
        // travels encrypted rather than plain.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .lenovoLogin(MainServiceRequestBody.createEncryptBody
                        (HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LenovoLoginRespnse>() {

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "onComplete");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(LenovoLoginRespnse response) {
                        // A null reply, or one without an error_code, is treated as a failure with
                        // an empty reason.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            lenovoLoginView.lenovoLoginFail("");
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            // Success needs a non-empty auth code. The Ali login and the login-log
                            // request are both started, and the log call is not gated on the Ali
                            // outcome.
                            if (!TextUtils.isEmpty(response.getCode())) {
                                //使用阿里授权登录
                                aliAuthCodeLogin(response, phoneNo);
                                //记录登录日志
                                queryIp(response.getUser_id(), response.getToken());
                            } else {
                                lenovoLoginView.lenovoLoginFail("");
                            }
                        } else {
                            // Non-zero codes are passed to the view unchanged and also logged
                            // through Buglys.
                            lenovoLoginView.lenovoLoginFail(response.getError_code());
                            Buglys.LogInString("info","联想登录(l001) ",response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        e.printStackTrace();
                        // Retries once: the repeat call passes isTryAgain false, so at most two
                        // attempts are made and only the last failure reaches the view, with an
                        // empty reason. Every failed attempt is logged.
                        if (isTryAgain) {
                            lenovoLogin(lenvoToken, phoneNo, pkgName, false);
                        } else {
                            lenovoLoginView.lenovoLoginFail("");
                        }
                        Buglys.LogInThrowable("Error","联想登录(l001) ",e);

                    }
                });
    }

    /**
     * 使用阿里授权登录
     * @param response   response
     * @param userName  userName
     */
    private void aliAuthCodeLogin(LenovoLoginRespnse response, String userName) {
        AliAccountHelper.authCodeLogin(response.getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtil.e(TAG, "authCodeLogin success");
                // Ali success alone is not enough: the Lenovo reply must also carry a token and a
                // user id before they are saved and success is reported.
                if (TextUtils.isEmpty(response.getToken())|| TextUtils.isEmpty(response.getUser_id())) {
                    if (lenovoLoginView != null) {
                        lenovoLoginView.lenovoLoginFail("");
                    }
                } else {
                    AccountManager.saveUserIdAndToken(userName, response.getUser_id(), response.getToken(), response.getCode());
                    if (lenovoLoginView != null) {
                        lenovoLoginView.lenovoLoginSuccess();
                    }
                }
            }

            @Override
            public void onLoginFailed(String error) {
                // With isPeelALiLogin set, an Ali failure still counts as a login: the Lenovo
                // credentials are saved and success reported, without the token and user id check
                // made on the success path. The error is logged either way.
                if (CommonManager.isPeelALiLogin) {
                    AccountManager.saveUserIdAndToken(userName, response.getUser_id(), response.getToken(), response.getCode());
                    if (lenovoLoginView != null) {
                        lenovoLoginView.lenovoLoginSuccess();
                    }
                } else if (lenovoLoginView != null) {
                    lenovoLoginView.lenovoLoginFail(error);
                }
                LogUtil.e(TAG, "authCodeLogin error ->" + error);
                Buglys.LogInString("info","阿里授权登录",error);

            }
        });
    }

    /**
     * 获取未过期的服务地址
     */
    private String getServiceUrl() {
        // Returns the cached URL only while expireTime is positive and not yet passed, and only
        // when the URL is non-empty. For example, expireTime 0 or one second ago gives null, and
        // expireTime an hour ahead gives the URL.
        String serviceUrl = SharedPrefsManager.getString("serviceUrl", "");
        if (!TextUtils.isEmpty(serviceUrl)) {
            long currentTimeMillis = System.currentTimeMillis();
            long expireTime = SharedPrefsManager.getLong("expireTime", 0L);
            if (expireTime > 0 && expireTime >= currentTimeMillis) {
                return serviceUrl;
            }
        }
        return null;
    }

    /**
     * 记录登录日志
     */
    private void queryIp(String userId, String token) {
        // These fields go inside a header object in bodyMap, which is encrypted like the login
        // body; the reply is only logged.
        Map<String, Object> map = new HashMap<>();
        map.put("seqno", CommonUtil.getSeqno());
        map.put("user_id", userId);
        map.put("token", token);
        map.put("package_name", CommonManager.sAppId);
        map.put("client_version", AppUtil.getAppVersionName());
        map.put("phone_model", Build.MODEL);
        map.put("language", CommonUtil.getLanguge());


        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("header", map);

        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .queryIp(MainServiceRequestBody.createEncryptBody
                        (HttpAesUtils.getNonce(), new Gson().toJson(bodyMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponseBaseResponseV3) {
                        LogUtil.e(TAG, "onNext--queryIp" + baseResponseBaseResponseV3.getError_code());
                        "0".equalsIgnoreCase(baseResponseBaseResponseV3.getError_code());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                    }
                });
    }
}
