/*
 * Runs password login, one-click registration and a follow-up IP query against the main service,
 * then signs in to Ali with the code the login returns. login checks its inputs, builds a params
 * map, encrypts the password with a key derived from package and user name, and sends the map as
 * encrypted JSON. onNext then takes one of three paths. Overseas packages set the Ali country
 * first. With verification checks off, it goes straight to the Ali auth-code login. Otherwise a
 * first login on the device asks for a verification code. The account is saved only once the Ali
 * step succeeds, or also when it fails while isPeelALiLogin is set.
 */
package com.belvirex.biz_am.login;

import android.os.Build;
import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.security.AesCfbUtils;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.util.CountryUtils;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImpl implements ILoginModel {

    private final static String TAG = "LoginModelImpl";

    private LoginModelImpl() {

    }

    /**
     * Holder idiom: sInstance is created when InnerLoginModel is first loaded, which happens on
     * the first getInstance call.
     */
    public static LoginModelImpl getInstance() {
        return InnerLoginModel.sInstance;
    }

    public static class InnerLoginModel {
        public static LoginModelImpl sInstance = new LoginModelImpl();

        private InnerLoginModel() {
        }
    }

    @Override
    public void login(String userName, String password, String pkgName, OnLoginFinishedListener listener, String verifyCode, Boolean isSetPasswordActivity) {
        LogUtil.d(TAG, "login, userName = " + userName);
        // The user name is checked before the password. Either failure calls its listener method
        // and returns before any request is sent.
        if (TextUtils.isEmpty(userName)) {
            listener.onUsernameError();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            return;
        }
        Map params = new HashMap();
        // Header2 is used only when a verify code is given and the verification feature is on.
        // Example: feature on with verifyCode "1234" gives header2 plus verify_code and
        // double_check "1". Feature off gives header1 and no verify fields, even with a code.
        if (!TextUtils.isEmpty(verifyCode) && ControlFunctionsHelp.INSTANCE.loginCheckVerifyCode()) {
            params.put("header", HeaderHelper.getV3Header2());
        } else {
            params.put("header", HeaderHelper.getV3Header1());
        }
        // A user name that isMobile accepts is sent as phone_no with login_mode "0"; anything else
        // is sent as email with login_mode "1".
        if (ZhengZeUtil.isMobile(userName)) {
            params.put("login_mode", "0");
            params.put("phone_no", userName);
        } else {
            params.put("login_mode", "1");
            params.put("email", userName);
        }
        // The key comes from the package name and the user name, so the same password encrypts to
        // different values for different accounts or packages.
        params.put("password", AesCfbUtils.encrypt(AESUtil.getKey(pkgName, userName), password));
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        params.put("client_id", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        params.put("package_name", pkgName);
        params.put("phone_brand", AppUtil.getBrand());
        // The IMEI and OAID fields are added only when the feature is on and each value is
        // non-empty.
        if (ControlFunctionsHelp.INSTANCE.loginCheckVerifyCode()) {
            if (!TextUtils.isEmpty(verifyCode)) {
                params.put("verify_code", verifyCode);
                params.put("double_check", "1");
            }
            if (!TextUtils.isEmpty(AppUtil.getImei())) {
                params.put("phone_identifier_1", AppUtil.getImei());
            }
            if (!TextUtils.isEmpty(AppUtil.getOaid())) {
                params.put("phone_identifier_2", AppUtil.getOaid());
            }
        }
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).userLogin(
                MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<BaseResponseV3<LoginBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.d(TAG, "onSubscribe");
            }

            // Transport or parsing errors end as onLoginFailure and are also reported to Buglys.
            @Override
            public void onError(Throwable throwable) {
                LogUtil.d(TAG, "onError -> " + throwable.getStackTrace());
                listener.onLoginFailure();
                Buglys.LogInThrowable("Error", "\u767b\u5f55(l001) ", throwable);
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "onComplete");
            }

            @Override
            public void onNext(BaseResponseV3<LoginBean> baseResponse) {
                LogUtil.d(TAG, "onNext" + baseResponse.getError_code());
                if ("0".equalsIgnoreCase(baseResponse.getError_code())) {
                    // A "0" answer with no body is treated as a failure, shown with the message
                    // built from the response.
                    if (baseResponse.getBody() == null) {
                        listener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(baseResponse, ""), baseResponse.getError_code());
                        Buglys.LogInString("info", "\u767b\u5f55(l001) ", "LoginBean\u4e3anull");
                        return;
                    }

                    // A missing Ali code fails the login unless isPeelALiLogin is set. In that
                    // case login goes on, and a failed Ali step is tolerated further down.
                    if (!CommonManager.isPeelALiLogin && TextUtils.isEmpty(baseResponse.getBody().getCode())) {
                        listener.onLoginFailure();
                        return;
                    }

                    // On overseas packages the Ali country is set before the Ali login, and this
                    // path skips both the verification step and queryIp.
                    if (CommonManager.isSupportOverseasDevice(pkgName)) {
                        setCountry(baseResponse.getBody().getCountry(), listener, baseResponse, userName, password);
                    } else {
                        // With checks off, the Ali login and the IP query start together; queryIp
                        // does not wait for the Ali result.
                        if (!ControlFunctionsHelp.INSTANCE.loginCheckVerifyCode()) {
                            aliAuthCodeLogin(listener, baseResponse, userName, password);
                            queryIp(baseResponse.getBody().getUser_id(), baseResponse.getBody().getToken());
                            return;
                        }
//                        0 不用填写
//                        1 需要输入验证码
                        //是否第一次登录1需要多认证
                        int first_login_on_the_device = baseResponse.getBody().getFirst_login_on_the_device();
                        // Example: flag 1 from the normal login screen stores the user id as
                        // "login_userid" and asks the view for a code, and loginCode in
                        // LoginPresenterImpl later sends the login again with it. Flag 1 with
                        // isSetPasswordActivity true skips the code step.
                        if (first_login_on_the_device == 1 && !isSetPasswordActivity) {
                            SharedPrefsManager.putString("login_userid", baseResponse.getBody().getUser_id());
                            listener.onCodeSuccess(first_login_on_the_device);
                        } else {
                            aliAuthCodeLogin(listener, baseResponse, userName, password);
                            queryIp(baseResponse.getBody().getUser_id(), baseResponse.getBody().getToken());
                        }
                    }
                } else if ("E_006_012".equalsIgnoreCase(baseResponse.getError_code())) {
                    // E_006_012 maps to the fixed account-or-password message; every other non-"0"
                    // code shows the server's message through requestSuccessShow.
                    listener.onLoginFailureResult(HttpResultUtilV3.accountOrPasswordError(), baseResponse.getError_code());
                    Buglys.LogInString("info", "\u767b\u5f55(l001) ", baseResponse.getError_code());
                } else {
                    listener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(baseResponse, ""), baseResponse.getError_code());
                    Buglys.LogInString("info", "\u767b\u5f55(l001) ", baseResponse.getError_code());
                }
            }
        });
    }

    /**
     * Maps the country string to an IoTSmart.Country and, in the set callback, starts the Ali
     * login. The callback's boolean is ignored, so login proceeds whether or not the country was
     * set. An exception from mapping or setting ends as onLoginFailure.
     */
    private void setCountry(String country, final OnLoginFinishedListener listener, final BaseResponseV3<LoginBean> baseResponse, String userName, String password) {
        LogUtil.e(TAG, "setCountry =" + country);
        try {
            final IoTSmart.Country country1 = CountryUtils.getCountry(country);
            AliAccountHelper.setCountry(country1, new IoTSmart.ICountrySetCallBack() {
                @Override
                public void onCountrySet(boolean b) {
                    LogUtil.e(TAG, "onCountrySet" + new Gson().toJson(country1));
                    aliAuthCodeLogin(listener, baseResponse, userName, password);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onLoginFailure();
        }
    }

    /**
     * Uses the code from the login body. On success the account is saved and onSuccess fires. On
     * failure with isPeelALiLogin set, the account is still saved and success reported without an
     * Ali session; otherwise the Ali error text goes to the view with an empty code.
     */
    private void aliAuthCodeLogin(OnLoginFinishedListener listener, BaseResponseV3<LoginBean> baseResponse, String userName, String password) {
        AliAccountHelper.authCodeLogin(baseResponse.getBody().getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginFailed(String errorMsg) {
                if (CommonManager.isPeelALiLogin) {
                    //跳过阿里登录，直接保存账号
                    saveData(baseResponse.getBody(), userName, password);
                    listener.onSuccess();
                } else {
                    listener.onLoginFailureResult(errorMsg, "");
                }
                LogUtil.e(TAG, "authCodeLogin error ->" + errorMsg);
                Buglys.LogInString("info", "\u963f\u91cc\u6388\u6743\u767b\u5f55", errorMsg);
            }

            @Override
            public void onLoginSuccess() {
                saveData(baseResponse.getBody(), userName, password);
                listener.onSuccess();
            }
        });
    }

    /**
     * When body is null, the token, id and region stay as empty strings.
     */
    private void saveData(LoginBean body, String userName, String password) {
        String userToken = "";
        String userId = "";
        String userCountryCode = "";
        if (null != body) {
            userToken = body.getUser_token();
            userId = body.getUser_id();
            userCountryCode = body.getRegion();
        }
        AccountManager.saveAccountInfo(userName, password, userToken, userId, false, userCountryCode, body.getCode());
    }

    @Override
    public void registerOneclick(String token, String pkgName, OnRegisterOneclickListener listener) {
        LogUtil.d(TAG, "registerOneclick");
        Map params = new HashMap();
        params.put("header", HeaderHelper.getV3Header1());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("phone_token", token);
        params.put("register_mode", "2");
        params.put("password", "");
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("system_version", AppUtil.getSystemVersion());
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).onClickregister(
                MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<OneClickRegisterResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.d(TAG, "onSubscribe");
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.d(TAG, "onError -> " + throwable.getStackTrace());
                // Network errors map to the retry message with an empty error code.
                listener.onRegisterOneclickFailureResult(HttpResultUtilV3.netErrorTryAgain(), "");
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "onComplete");
            }

            @Override
            public void onNext(OneClickRegisterResponse baseResponse) {
                // On "0" the whole response goes to the listener; other codes pass the server's
                // message and code.
                if ("0".equalsIgnoreCase(baseResponse.getError_code())) {
                    listener.onRegisterOneclickSuccess(baseResponse);
                } else {
                    listener.onRegisterOneclickFailureResult(HttpResultUtilV3.requestSuccessShow(baseResponse, ""), baseResponse.getError_code());
                }
            }
        });
    }


    /**
     * Unlike the other requests, every field here, including user id and token, sits inside the
     * "header" entry of the outer map. The package comes from CommonManager.sAppId and the model
     * from Build.MODEL. The reply is only logged, and no caller is told the outcome.
     */
    private void queryIp(String user_id, String user_token) {
        Map params = new HashMap<>();
        params.put("seqno", CommonUtil.getSeqno());
        params.put("user_id", user_id);
        params.put("token", user_token);
        params.put("package_name", CommonManager.sAppId);
        params.put("client_version", AppUtil.getAppVersionName());
        params.put("phone_model", Build.MODEL);
        params.put("language", CommonUtil.getLanguge());

        Map params1 = new HashMap<>();
        params1.put("header", params);
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).queryIp(
                MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params1))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtil.d(TAG, "onSubscribe");
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.d(TAG, "onError -> " + throwable.getStackTrace());
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "onComplete");
            }

            @Override
            public void onNext(BaseResponseV3<BaseResponese> baseResponse) {
                LogUtil.e(TAG, "onNext--queryIp" + baseResponse.getError_code());
                if ("0".equalsIgnoreCase(baseResponse.getError_code())) {

                }
            }

        });
    }

}
