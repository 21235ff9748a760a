/*
 * Handles account recovery: it requests a verification code, either plain or with captcha results,
 * checks an entered code, checks code length on the device, and asks whether an account is
 * registered. Each network method builds a map and uses ZhengZeUtil.isMobile to choose a phone or
 * an email key. It serializes the map with Gson, passes it with the nonce from
 * HttpAesUtils.getNonce() to MainServiceRequestBody.createEncryptBody, and calls an AMApiV3
 * endpoint. Requests run on the io scheduler, and the supplied listener is called on the Android
 * main thread. The class keeps no state between calls except the log tag.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.EventReportUtils;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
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

public class RetrievePasswordModelImpl implements RetrievePasswordModel {

    private static final String TAG = RetrievePasswordModelImpl.class.getSimpleName();

    @Override
    public void onGetIdentifyingCode(String account, String recordFreq, OnIdentifyListener Listener) {

        // A null or empty account ends here with onPhoneIsEmpty, so no request is sent.
        if (TextUtils.isEmpty(account)) {
            Listener.onPhoneIsEmpty();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        // Accounts that ZhengZeUtil.isMobile accepts go under phone_no, and every other value is
        // sent under email.
        if(ZhengZeUtil.isMobile(account)){
            map.put("phone_no",account);
        }else {
            map.put("email",account);
        }
        map.put("remoteIp", EventReportUtils.getIPAddress());
        // recordFreq must not be null, because equals is called on it. Only the exact string "1"
        // adds sliderFlag, so "01" or " 1" sends no flag.
        if(recordFreq.equals("1")){
            map.put("sliderFlag",1);
        }
        // The request starts only on subscribe. subscribeOn runs it on the io pool, and observeOn
        // moves the callbacks to the main thread so listeners can update views.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).
                getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseRequestCodeBean) {
                        // Any response with a non-empty error_code, whether zero or not, goes to
                        // onSuccess with the text from requestSuccessShow. Only a null response or
                        // an empty code gives onFailed.
                        if (null != baseRequestCodeBean && !TextUtils.isEmpty(baseRequestCodeBean.getError_code())) {
                            LogUtil.d(TAG, "onNext, error_code: " + baseRequestCodeBean.getError_code());
                            Listener.onSuccess(HttpResultUtilV3.requestSuccessShow(baseRequestCodeBean, HttpResultUtilV3.toastSuccess()));
                        } else {
                            Listener.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError");
                        // Any error from the request observable also ends in onFailed, the same
                        // callback as an empty error_code, so the listener cannot tell the two
                        // apart.
                        Listener.onFailed();
                        e.getStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Follows the same flow as onGetIdentifyingCode but sends captcha results instead of
     * sliderFlag. recordFreq is sent as operate, and the four captcha values are passed through as
     * given.
     */
    @Override
    public void onGetIdentifyingCodeByJiYan(String account,int recordFreq,String lot_number,String captcha_output,String pass_token,String gen_time, OnIdentifyListener Listener) {

        if (TextUtils.isEmpty(account)) {
            Listener.onPhoneIsEmpty();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        if(ZhengZeUtil.isMobile(account)){
            map.put("phone_no",account);
        }else {
            map.put("email",account);
        }
        map.put("remoteIp", EventReportUtils.getIPAddress());
        map.put("operate",recordFreq);
        map.put("lotNumber",lot_number);
        map.put("captchaOutput",captcha_output);
        map.put("passToken",pass_token);
        map.put("genTime",gen_time);
        // Calls the same getVerifyCode endpoint as the plain request; only the body differs.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).
                getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseRequestCodeBean) {
                        if (null != baseRequestCodeBean && !TextUtils.isEmpty(baseRequestCodeBean.getError_code())) {
                            LogUtil.d(TAG, "onNext, error_code: " + baseRequestCodeBean.getError_code());
                            Listener.onSuccess(HttpResultUtilV3.requestSuccessShow(baseRequestCodeBean, HttpResultUtilV3.toastSuccess()));
                        } else {
                            Listener.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError");
                        Listener.onFailed();
                        e.getStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                });
    }
    /**
     * Unlike the code requests, this method does not check for an empty account, so the request is
     * always sent.
     */
    @Override
    public void onCheckIdentify(String account, String code, OnCheckIdentifyListener Listener) {

        Map<String, Object> body = new HashMap<>();
        body.put("header",HeaderHelper.getV3Header1());
        if(ZhengZeUtil.isMobile(account)){
            body.put("phone_no",account);
        }else {
            body.put("email",account);
        }
        body.put("verify_code", code);

        RetrofitWrapper.getInstance().createMain(AMApiV3.class).checkVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<CheckVerifyCodeResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.i(TAG, "onCheckIdentify onSubscribe");
            }

            @Override
            public void onNext(BaseResponseV3<CheckVerifyCodeResponse> baseRequestCodeBean) {
                if (null != baseRequestCodeBean && !TextUtils.isEmpty(baseRequestCodeBean.getError_code())) {
                    LogUtil.i(TAG, "onCheckIdentify onNext error_code=" + baseRequestCodeBean.getError_code());
                    // Only "0" counts as a valid code. Any other non-empty code goes to
                    // onFailedResult with the text from requestSuccessShow, and a null response or
                    // empty code goes to onFailed.
                    if ("0".equals(baseRequestCodeBean.getError_code())) {
                        Listener.onCheckSuccess();
                    } else {
                        Listener.onFailedResult(HttpResultUtilV3.requestSuccessShow(baseRequestCodeBean,HttpResultUtilV3.verificationCodeError()));
                    }
                } else {
                    Listener.onFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(TAG, "onCheckIdentify onError");
                e.printStackTrace();
                Listener.onFailed();
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "onCheckIdentify onComplete");
            }
        });
    }

    /**
     * Checks the code on the device only, and never sends a request.
     */
    @Override
    public void onNextStep(String phone, String code, OnNextStepListener Listener) {

        if (TextUtils.isEmpty(phone)) {
            Listener.onPhoneIsEmpty();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);

        // The code's length picks the callback. For example, "12345" (5 characters) gives
        // onLessThanIDCode, "123456" gives onSuccess, and "1234567" gives onMoreThanIDCode; a null
        // or empty code counts as too short.
        if (TextUtils.isEmpty(code)) {
            Listener.onLessThanIDCode();
            return;
        } else if (code.length() == 6) {
            map.put("auth_code", code);
            Listener.onSuccess();
        } else if (code.length() > 6) {
            Listener.onMoreThanIDCode();
        } else {
            Listener.onLessThanIDCode();
        }
    }

    /**
     * check account is register or not
     * @param account
     * @param onAccountRegister
     */
    @Override
    public void checkAccountRegisterStatus(String account, OncheckAccountRegister onAccountRegister) {
        Map<String, Object> body = new HashMap<>();
        body.put("header",HeaderHelper.getV3Header1());

        // registerMode is "0" with phoneNo for mobile numbers and "1" with email otherwise. These
        // keys are camel-case, unlike the phone_no key used by the code requests.
        if(ZhengZeUtil.isMobile(account)){
            body.put("registerMode","0");
            body.put("phoneNo",account);
        }else {
            body.put("registerMode","1");
            body.put("email",account);
        }

        RetrofitWrapper.getInstance().createMain(AMApiV3.class).checkAccountRegisterStatus(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponeseBaseResponseV3) {
                        // An empty error_code becomes the networkError message. "0", in any letter
                        // case, calls the success callback, and any other code is passed to the
                        // failure callback as the raw code string.
                        if(TextUtils.isEmpty(baseResponeseBaseResponseV3.getError_code())){
                            onAccountRegister.checkAccountRegisterStatusFailure(HttpResultUtilV3.networkError());
                            return;
                        }
                        if("0".equalsIgnoreCase(baseResponeseBaseResponseV3.getError_code())){
                            onAccountRegister.checkAccountRegisterStatusSuccess();
                            return;
                        }
                        onAccountRegister.checkAccountRegisterStatusFailure(baseResponeseBaseResponseV3.getError_code());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport errors report netErrorTryAgain, a different message from the
                        // one used for an empty error_code.
                        onAccountRegister.checkAccountRegisterStatusFailure(HttpResultUtilV3.netErrorTryAgain());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
