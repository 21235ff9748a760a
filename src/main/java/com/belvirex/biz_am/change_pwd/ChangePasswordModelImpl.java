/*
 * Checks a phone and password pair locally, then sends an encrypted modify-password request and
 * reports the result through the listener. Checks run in a fixed order: empty phone, then empty
 * passwords, then length bounds. The first failing check calls one listener method, and no request
 * is sent. The request runs on the io scheduler and results are observed on the Android main
 * thread, so every listener callback after the request runs there. A success response clears the
 * stored login token, phone, user id and password.
 */
package com.belvirex.biz_am.change_pwd;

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
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordModelImpl implements ChangePasswordModel{

    private static final String TAG = ChangePasswordModelImpl.class.getSimpleName();

    @Override
    public void onChangePassword(String phone, String oldPwd, String newPwd, onChangePasswordListener listener) {

        if (TextUtils.isEmpty(phone)) {
            listener.onPhoneIsEmpty();
            return;
        }

        // If either password is empty, control goes to the else branch, which reports
        // onPasswordIsEmpty.
        if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd)){

            // The old password is accepted from 6 characters, the new one from 8, and both are
            // capped at 20. For example, old "abc123" (6) with new "abcd1234" (8) passes, while a
            // 7-character or a 21-character new password fails. Both bound checks report the same
            // callback.
            if (oldPwd.length() < 6 || newPwd.length() < 8) {
                listener.onPasswordLengthError();
                return;
            }
            if (oldPwd.length() > 20 || newPwd.length() > 20) {
                listener.onPasswordLengthError();
                return;
            }

            // The map is serialized to JSON and then encrypted with a fresh nonce by
            // createEncryptBody; the common header map is nested under the "header" key.
            Map<String,Object> v3Params = new HashMap();

            v3Params.put("header",HeaderHelper.getV3Header2());
            v3Params.put("old_password",oldPwd);
            v3Params.put("password",newPwd);
            v3Params.put("app_version",AppUtil.getAppVersionName());
            v3Params.put("phone_model",AppUtil.getPhoneModel());
            v3Params.put("system_version",AppUtil.getSystemVersion());

            RetrofitWrapper.getInstance().createMain(AMApiV3.class).modifyPassword(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(v3Params)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, "onChangePassword onComplete");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i(TAG, "onChangePassword onError");
                            // Transport or parse failures report an empty message, unlike server
                            // error codes, which carry text from requestSuccessShow.
                            listener.onChangeFailed("");
                            e.printStackTrace();
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            LogUtil.i(TAG, "onChangePassword onSubscribe");
                        }

                        @Override
                        public void onNext(BaseResponseV3<BaseResponese> onResponse) {
                            // A null response or a missing error_code is treated as a failure with
                            // an empty message.
                            if (onResponse != null && !TextUtils.isEmpty(onResponse.getError_code())) {
                                LogUtil.i(TAG, "onChangePassword onNext error_code=" + onResponse.getError_code());
                                if ("0".equals(onResponse.getError_code())) {
                                    // The listener is notified before the stored credentials are
                                    // removed, so code it runs synchronously still sees the old
                                    // login data.
                                    listener.onChangeSuccess(HttpResultUtilV3.changePwdSuccess());
                                    // 清除登录信息
                                    SharedPrefsManager.remove("login_token");
                                    SharedPrefsManager.remove("phone");
                                    AccountManager.clearPwd();
                                    SharedPrefsManager.remove("login_userid");
                                }else {
                                    // Only this code is routed to onTokenError; every other
                                    // non-zero code goes to onChangeFailed.
                                    if ("E_000_003".equals(onResponse.getError_code())) {
                                        listener.onTokenError();
                                    } else {
                                        listener.onChangeFailed(HttpResultUtilV3.requestSuccessShow(onResponse ,""));
                                    }
                                }
                            } else {
                                listener.onChangeFailed("");
                            }
                        }
                    });
        }else {
            listener.onPasswordIsEmpty();
            return;
        }

    }
}
