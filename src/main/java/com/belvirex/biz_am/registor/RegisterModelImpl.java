/*
 * Builds the request Observables for the sign-up flow: checking whether an account exists,
 * requesting a verification code, and registering. Each method puts a HeaderHelper header and the
 * account into a map, using a phone key when ZhengZeUtil.isMobile accepts the account and an email
 * key otherwise. It then serializes the map with Gson, wraps it via
 * MainServiceRequestBody.createEncryptBody with a new HttpAesUtils nonce, and calls the matching
 * AMApiV3 method on the main Retrofit service. Callers subscribe to the returned Observable and
 * choose its threads.
 */
package com.belvirex.biz_am.registor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.EventReportUtils;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegisterModelImpl {
    private static final String TAG = "RegisterModelImpl";

    /**
     * 静态内部类持有单例
     *
     * @return 返回RegisterModelImpl的实例
     */
    public static RegisterModelImpl getInstance() {
        // Holder idiom: InnerLoginModel is initialized on first access, and Java runs class
        // initialization once, so every call returns the same instance.
        return InnerLoginModel.sInstance;
    }

    public Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(String strAccount) {// 0：手机注册，1：邮箱注册
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("header", HeaderHelper.getV3Header1());
        // Mobile numbers send registerMode "0" with phoneNo, and anything else sends "1" with
        // email; this endpoint uses camelCase keys, unlike the snake_case keys in register.
        if (ZhengZeUtil.isMobile(strAccount)) {
            bodyMap.put("registerMode", "0");
            bodyMap.put("phoneNo", strAccount);
        } else {
            bodyMap.put("registerMode", "1");
            bodyMap.put("email", strAccount);
        }
        // A new Gson and a new nonce are made for each call, so no request state is shared between
        // calls.
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).checkAccountRegisterStatus(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyMap)));
    }

    public Observable<BaseResponseV3<BaseResponese>> getAuthCode(String username, String password, String region) {
        LogUtil.d(TAG, "getAuthCode, username = " + username);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(username)) {
            bodyMap.put("phone_no", username);
        } else {
            bodyMap.put("email", username);
        }
        // The device IP from EventReportUtils is sent with each code request.
        bodyMap.put("remoteIp", EventReportUtils.getIPAddress());
        region.equals("1");
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyMap)));
    }

    public Observable<BaseResponseV3<BaseResponese>> getAuthCodeByJiYan(String username, String password, int operate, String lotNumber, String captchaOutput, String passToken, String genTime) {
        LogUtil.d(TAG, "getAuthCode, username = " + username);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(username)) {
            bodyMap.put("phone_no", username);
        } else {
            bodyMap.put("email", username);
        }
        bodyMap.put("remoteIp", EventReportUtils.getIPAddress());
        // Both code-request methods hit the same getVerifyCode endpoint; this one adds operate, as
        // a JSON number, and the four captcha fields exactly as the caller gives them.
        bodyMap.put("operate", operate);
        bodyMap.put("lotNumber", lotNumber);
        bodyMap.put("captchaOutput", captchaOutput);
        bodyMap.put("passToken", passToken);
        bodyMap.put("genTime", genTime);
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyMap)));
    }

    public Observable<BaseResponseV3<BaseResponese>> register(String username, String authCode, String password, String region) {
        LogUtil.d(TAG, "register, username = " + username);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(username)) {
            // register_mode uses the same "0" phone and "1" email values as
            // checkAccountRegisterStatus, but with snake_case keys.
            bodyMap.put("register_mode", "0");
            bodyMap.put("phone_no", username);
        } else {
            bodyMap.put("register_mode", "1");
            bodyMap.put("email", username);
        }
        // The code and password are sent as given; the presenter checks only that the username and
        // password are not empty.
        bodyMap.put("verify_code", authCode);
        bodyMap.put("password", password);
        bodyMap.put("app_version", AppUtil.getAppVersionName());
        bodyMap.put("phone_model", AppUtil.getPhoneModel());
        bodyMap.put("system_version", AppUtil.getSystemVersion());
        // The country is added only when the region passes CommonManager.isSupportOverseasDevice
        // and a non-empty "country_region" is stored in SharedPrefsManager; otherwise the key is
        // left out.
        if (CommonManager.isSupportOverseasDevice(region)) {
            String country_region = SharedPrefsManager.getString("country_region", "");
            if (!TextUtils.isEmpty(country_region)) {
                bodyMap.put("country", country_region);
            }
        }
        return RetrofitWrapper.getInstance().createMain(AMApiV3.class).register(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(bodyMap)));
    }

    private RegisterModelImpl() {
    }

    /**
     * Holds the single instance; the outer constructor is private, so this is where the instance
     * is created.
     */
    public static class InnerLoginModel {
        public static RegisterModelImpl sInstance = new RegisterModelImpl();

        private InnerLoginModel() {
        }
    }
}
