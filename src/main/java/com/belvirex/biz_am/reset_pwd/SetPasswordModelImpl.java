/*
 * Sends a password reset for an account identified by a phone number or email plus a verification
 * code, both read from the launching Intent. onSetPassword checks its inputs, builds a request
 * map, turns it into JSON with Gson and wraps it with MainServiceRequestBody.createEncryptBody
 * using a fresh nonce. It then sends the body through the AMApiV3 resetPassword call. The call
 * runs on an io thread and reports back on the Android main thread through OnSetPasswordListener.
 * A successful reset also removes the stored login token, phone and user id and clears the saved
 * password.
 */
package com.belvirex.biz_am.reset_pwd;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordModelImpl implements SetPasswordModel {
    private static final String TAG = SetPasswordModelImpl.class.getSimpleName();



    /**
     * Invalid input is reported synchronously and returns before any request is built. Otherwise
     * the listener is called later from onNext or onError.
     */
    @Override
    public void onSetPassword(String password, boolean isRegister, Intent data,
                              final OnSetPasswordListener onSetPasswordListener) {
        // The map is raw because it mixes the header object returned by HeaderHelper with plain
        // string fields.
        Map map = new HashMap<>();
        // A null Intent cannot supply the phone or code, so the listener gets the generic
        // no-argument failure.
        if(data==null){
            onSetPasswordListener.onFailed();
            return;
        }
        String phone = data.getStringExtra("phone");

        String authCode = data.getStringExtra("auth_code");
        // Both extras are required. An empty or missing one is a failure, not a prompt to the
        // user.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(authCode)) {
            onSetPasswordListener.onFailed();
            return;
        }

        // This runs after the extras check, so a missing phone or code is reported before an empty
        // password.
        if (TextUtils.isEmpty(password)) {
            onSetPasswordListener.onPleaseInputPassword();
            return;
        }

        map.put("header", HeaderHelper.getV3Header1());

        // Example: a value accepted by ZhengZeUtil.isMobile with isRegister false gives
        // register_mode "0" and phone_no. Any value it rejects is sent as email with mode "1",
        // whatever isRegister is.
        if (ZhengZeUtil.isMobile(phone)) {
            if(isRegister){
                map.put("register_mode","2");
            }else{
                map.put("register_mode","0");
            }
            map.put("phone_no", phone);
        } else {
            map.put("register_mode","1");
            map.put("email", phone);
        }
        map.put("verify_code", authCode);

        map.put("password", password);

        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        // The device identifiers are optional, and the keys are left out when the values are
        // empty.
        if (!TextUtils.isEmpty(AppUtil.getImei())) {
            map.put("phone_identifier_1", AppUtil.getImei());
        }
        if (!TextUtils.isEmpty(AppUtil.getOaid())) {
            map.put("phone_identifier_2", AppUtil.getOaid());
        }

        // The map is serialized once, just before the call. Later changes to the map do not affect
        // the request.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .resetPassword(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSetPassword onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponse) {
                        // A missing response, or one without an error code, counts as a generic
                        // failure.
                        if (baseResponse == null || TextUtils.isEmpty(baseResponse.getError_code())) {
                            onSetPasswordListener.onFailed();
                            return;
                        }
                        LogUtil.i(TAG, "onSetPassword onNext error_code="+baseResponse.getError_code());
                        String error_code = baseResponse.getError_code();
                        if ("0".equals(error_code)) {
                            // The listener is told about success before the login state is
                            // cleared.
                            onSetPasswordListener.onSuccess(HttpResultUtilV3.requestSuccessShow(baseResponse, HttpResultUtilV3.setSuccess()));
                            //remove login state
                            SharedPrefsManager.remove("login_token");
                            SharedPrefsManager.remove("phone");
                            AccountManager.clearPwd();
                            SharedPrefsManager.remove("login_userid");
                        } else {
                            // For any non-zero code, the server's message goes to the listener and
                            // is also logged through Buglys with the code's error message.
                            onSetPasswordListener.onFailed(HttpResultUtilV3.requestSuccessShow(baseResponse, ""));
                            Buglys.LogInString("info", "重置密码",baseResponse.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors give the generic failure, and the Throwable
                        // is logged through Buglys.
                        LogUtil.i(TAG, "onSetPassword onError");
                        e.printStackTrace();
                        onSetPasswordListener.onFailed();

                        Buglys.LogInThrowable("Error", "重置密码",e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onSetPassword onComplete");
                    }
                });

    }
}
