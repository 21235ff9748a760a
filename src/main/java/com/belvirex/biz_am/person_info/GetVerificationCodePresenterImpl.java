/*
 * Asks the server, through AMApiV3.getVerifyCode, to send a verification code and tells a
 * GetVerificationCodeView whether that worked. Each of the three request methods builds a params
 * map with a V3 header from HeaderHelper.getV3Header1() and the device IP from
 * EventReportUtils.getIPAddress(), then adds its own target: email, phone_no, or phone_no with
 * captcha fields. The map is serialized with Gson and posted with a nonce; the call runs on the io
 * scheduler and the Observer on the main thread. All three Observers read replies the same way:
 * "0" calls getGetVerificationCodeSuccess, while errors, empty replies and other codes call
 * getGetVerificationCodeFail with a message.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.EventReportUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetVerificationCodePresenterImpl implements GetVerificationCodePresenter {
    private static final String TAG = GetVerificationCodePresenterImpl.class.getSimpleName();

    /**
     * Target of every success and failure callback; set in the constructor and read on the main
     * thread.
     */
    private GetVerificationCodeView getVerificationCodeView;

    public GetVerificationCodePresenterImpl(GetVerificationCodeView getVerificationCodeView) {
        this.getVerificationCodeView = getVerificationCodeView;
    }

    @Override
    public void getVerificationCodeByEmail(String email, String type) {
        // For email the body carries header, email and remoteIp only; no phone_no key is sent.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headerMap = HeaderHelper.getV3Header1();
        params.put("header", (Object) headerMap);
        params.put("email", email);
        params.put("remoteIp", EventReportUtils.getIPAddress());
        Observable<BaseResponseV3<BaseResponese>> observable;
        // A null type throws NullPointerException here, before any request is built or any view
        // callback runs.
        if (type.equals("1")) {
            observable = RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                    new Gson().toJson(params)));
        }else
        {
            observable = RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                    new Gson().toJson(params)));
        }
        // io() keeps the network call off the main thread and mainThread() delivers the callbacks
        // where the view can update UI; the Disposable is only logged and not stored.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        // Any error the Observable signals becomes the generic retry text from
                        // HttpResultUtilV3.netErrorTryAgain(); the throwable itself only goes to
                        // the stack trace output.
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // A null reply or one without error_code gets the same retry text as a
                        // network error, since it carries no server verdict.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());
                        // Only the exact string "0" counts as sent; e.g. "00" or "0 " fall to the
                        // else branch, where requestSuccessShow(response, "") builds the text to
                        // show from the reply.
                        if ("0".equals(response.getError_code())) {//验证码发送成功
                            getVerificationCodeView.getGetVerificationCodeSuccess();
                        } else {//失败，给出提示信息
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }
                });
    }

    @Override
    public void getVerificationCodeByPhone(String phone, String type) {
        // Same flow as the email method, but the target goes under phone_no, e.g.
        // {"header":{...},"phone_no":"<phone>","remoteIp":"..."}.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headerMap = HeaderHelper.getV3Header1();
        params.put("header", (Object) headerMap);
        params.put("phone_no", phone);
        params.put("remoteIp", EventReportUtils.getIPAddress());
        Observable<BaseResponseV3<BaseResponese>> observable;
        // As with email, a null type throws here before the request is built.
        if (type.equals("1")) {
            observable = RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                    new Gson().toJson(params)));
        }else
        {
            observable = RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
                    new Gson().toJson(params)));
        }
        // Reply handling below matches the email method callback for callback, so the mapping of
        // codes to view calls is kept in step across all three methods.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {//验证码发送成功
                            getVerificationCodeView.getGetVerificationCodeSuccess();
                        } else {//失败，给出提示信息
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }
                });
    }

    @Override
    public void getVerificationCodeByJiYan(String phone, String lotNumber, String captchaOutput, String passToken, String genTime) {
        // Takes no type argument and goes straight to getVerifyCode; the captcha values travel in
        // the same body as the phone number.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headerMap = HeaderHelper.getV3Header1();
        params.put("header", (Object) headerMap);
        params.put("phone_no", phone);
        params.put("remoteIp", EventReportUtils.getIPAddress());
        // operate is an Integer, so Gson writes it as the JSON number 1, not the string "1";
        // genTime is a String and is written quoted, e.g. "genTime":"123".
        params.put("operate", 1);
        // The four captcha values are passed through unchanged; an empty string is sent as is.
        params.put("lotNumber", lotNumber);
        params.put("captchaOutput", captchaOutput);
        params.put("passToken", passToken);
        params.put("genTime", genTime);
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),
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
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // An empty error_code ("") is treated like a missing one, so the view gets
                        // the retry text rather than a server message.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {//验证码发送成功
                            getVerificationCodeView.getGetVerificationCodeSuccess();
                        } else {//失败，给出提示信息
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }
                });
    }
}
