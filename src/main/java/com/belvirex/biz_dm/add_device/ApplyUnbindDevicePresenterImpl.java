/*
 * Drives the requests that apply to unbind a device and reports each result to an
 * ApplyUnbindDeviceView. The requests are: a verification code, sent either plainly or with extra
 * JiYan fields; a photo upload URL; the image upload; and the unbind application itself. Each
 * request other than the upload builds a parameter map with a V3 header, serializes it with Gson,
 * and wraps it in an encrypted body with a fresh nonce. It runs on the RxJava io scheduler and
 * delivers its result on the Android main thread. The only state is the view, and the code
 * enforces no order between the calls.
 */
package com.belvirex.biz_dm.add_device;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV2;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ApplyUnbindDevicePresenterImpl implements ApplyUnbindDevicePresenter {

    /**
     * Receives every result callback. It is set once in the constructor and used without a null
     * check, so a null view makes any callback throw.
     */
    private ApplyUnbindDeviceView applyUnbindDeviceView;
    public static String TAG = "ApplyUnbindDevicePresenterImpl";

    public ApplyUnbindDevicePresenterImpl(ApplyUnbindDeviceView applyUnbindDeviceView) {
        this.applyUnbindDeviceView = applyUnbindDeviceView;
    }

    /**
     * Sends the unbind application. A null response or an empty error_code calls applyFail(). A
     * code of "0" calls applySuccess(). Any other code calls applyFail(code, msg). A transport or
     * parse error calls applyFailure().
     */
    @Override
    public void applyUnbindDevice(String deviceId, String contactPhone, String deviceBindPhone, String remark, String photoId, String device_name, String product_key, String verifyCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        // This request and getPhotoUploadUrl use getV3Header2, while both verification-code
        // requests use getV3Header1.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", deviceId);
        params.put("device_bind_phone", deviceBindPhone);
        params.put("contact_phone", contactPhone);
        params.put("photo_object_key", photoId);
        params.put("remark", remark);
        // App version, device model and OS release are attached from AppUtil and android.os.Build,
        // not taken from the caller.
        params.put("app_version", AppUtil.getAppVersionCode());
        params.put("phone_model", android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("verify_code", verifyCode);
        // device_name and product_key are added only when non-empty. Null or "" leaves the key out
        // of the map entirely, unlike the fields above, which are always put.
        if (!TextUtils.isEmpty(device_name)) {
            params.put("device_name", device_name);
        }
        if (!TextUtils.isEmpty(product_key)) {
            params.put("product_key", product_key);
        }
        // The JSON of params is encrypted together with a new nonce for each call. subscribeOn(io)
        // keeps the network work off the UI thread, and observeOn(mainThread) lets onNext and
        // onError touch the view directly.
        RetrofitWrapper.getInstance().createMain(DMApiV2.class).applyDeviceUnbind(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "applyUnbindDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // A response without an error_code is treated as a failure that carries no
                        // code, so the no-argument applyFail() is used.
                        if (newBaseHeader == null || TextUtils.isEmpty(newBaseHeader.getError_code())) {
                            applyUnbindDeviceView.applyFail();
                            return;
                        }
                        LogUtil.i(TAG, "applyUnbindDevice onNext error_code=" + newBaseHeader.getError_code());
                        // The comparison is on the string value. For example, "0" gives success,
                        // and any other value, such as a non-empty numeric code, goes to applyFail
                        // with the server's code and message.
                        if ("0".equals(newBaseHeader.getError_code())) {
                            applyUnbindDeviceView.applySuccess();
                        } else {
                            applyUnbindDeviceView.applyFail(newBaseHeader.getError_code(), newBaseHeader.getError_msg());
                        }
                    }

                    // This path is reached on network or conversion errors rather than server
                    // replies, and it reports through applyFailure, a different view method from
                    // applyFail.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "applyUnbindDevice onError");
                        e.printStackTrace();
                        applyUnbindDeviceView.applyFailure();
                    }

                    // Nothing happens here because every outcome is already reported in onNext or
                    // onError.
                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Requests a verification code for an account. Both a null or empty error_code and a transport
     * error give the view the netErrorTryAgain text. A code of "0" calls
     * getGetVerificationCodeSuccess(). Any other code passes the text built by requestSuccessShow
     * with an empty fallback.
     */
    @Override
    public void getVerificationCode(String account) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        // Exactly one of phone_no or email is sent. Any account that ZhengZeUtil.isMobile rejects
        // is sent as email without further checking.
        if (ZhengZeUtil.isMobile(account)) {
            params.put("phone_no", account);
        } else {
            params.put("email", account);
        }
        RetrofitWrapper.getInstance().
                createMain(DMApiV2.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getVerificationCode onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponseBaseResponseV3) {
                        if (baseResponseBaseResponseV3 == null || TextUtils.isEmpty(baseResponseBaseResponseV3.getError_code())) {
                            applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }
                        LogUtil.i(TAG, "getVerificationCode onNext error_code=" + baseResponseBaseResponseV3.getError_code());
                        if ("0".equals(baseResponseBaseResponseV3.getError_code())) {
                            applyUnbindDeviceView.getGetVerificationCodeSuccess();
                        } else {
                            // The empty string is the fallback argument given to
                            // requestSuccessShow along with the server response.
                            applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(baseResponseBaseResponseV3, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getVerificationCode onError");
                        // The view is notified before the stack trace is printed, so the UI gets
                        // the generic retry message even when e holds the specific cause.
                        applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getVerificationCode onComplete");
                    }
                });
    }

    /**
     * Does the same as getVerificationCode, with the same endpoint, result mapping and view
     * callbacks. It also sends operate=1 and the four JiYan values exactly as passed in. The view
     * therefore cannot tell which of the two methods produced a callback.
     */
    @Override
    public void getVerificationCodeByJiYan(String account, String lotNumber, String captchaOutput, String passToken, String genTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(account)) {
            params.put("phone_no", account);
        } else {
            params.put("email", account);
        }
        // operate is fixed at 1 for this path and is not sent at all by getVerificationCode.
        params.put("operate", 1);
        params.put("lotNumber", lotNumber);
        params.put("captchaOutput", captchaOutput);
        params.put("passToken", passToken);
        params.put("genTime", genTime);
        RetrofitWrapper.getInstance().
                createMain(DMApiV2.class).getVerifyCode(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getVerificationCode onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponseBaseResponseV3) {
                        if (baseResponseBaseResponseV3 == null || TextUtils.isEmpty(baseResponseBaseResponseV3.getError_code())) {
                            applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                            return;
                        }
                        LogUtil.i(TAG, "getVerificationCode onNext error_code=" + baseResponseBaseResponseV3.getError_code());
                        if ("0".equals(baseResponseBaseResponseV3.getError_code())){
                            applyUnbindDeviceView.getGetVerificationCodeSuccess();
                        }else {
                            applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(baseResponseBaseResponseV3, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getVerificationCode onError");
                        applyUnbindDeviceView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getVerificationCode onComplete");
                    }
                });
    }

    /**
     * Asks the server for a photo upload URL. A null response or an empty error_code calls
     * getPhotoUrlFail(). A code of "0" calls getPhotoUrlSuccess with the whole response. Any other
     * code calls getPhotoUrlFail with the response. A transport error calls getPhotoUrlFailure().
     */
    @Override
    public void getPhotoUploadUrl(String deviceId, String photoName, String verifyCode, String contactPhone) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", deviceId);
        params.put("file_name", photoName);
        params.put("app_version", AppUtil.getAppVersionCode());
        params.put("phone_model", android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("verify_code", verifyCode);
        params.put("contact_phone", contactPhone);
        RetrofitWrapper.getInstance().createMain(DMApiV2.class).getPhotoUploadUrl(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetPhotoUrlRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getPhotoUploadUrl onSubscribe");
                    }

                    @Override
                    public void onNext(GetPhotoUrlRsp getPhotoUrlRsp) {
                        if (getPhotoUrlRsp == null || TextUtils.isEmpty(getPhotoUrlRsp.getError_code())) {
                            applyUnbindDeviceView.getPhotoUrlFail();
                            return;
                        }
                        LogUtil.i(TAG, "getPhotoUploadUrl onNext error_code=" + getPhotoUrlRsp.getError_code());
                        if ("0".equals(getPhotoUrlRsp.getError_code())) {
                            // The whole GetPhotoUrlRsp is handed over, so the view extracts
                            // whatever it needs, such as the URL, from it.
                            applyUnbindDeviceView.getPhotoUrlSuccess(getPhotoUrlRsp);
                        } else {
                            applyUnbindDeviceView.getPhotoUrlFail(getPhotoUrlRsp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getPhotoUploadUrl onError");
                        e.printStackTrace();
                        applyUnbindDeviceView.getPhotoUrlFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Uploads the image at the given Uri to url through OKHttpUtil. The outcome is reported
     * through the OkHttp Callback, with no scheduler switch in this method.
     */
    @Override
    public void uploadImage(final Context context, final String url, final Uri imagePath) {
        LogUtil.e("leleTest", "url=" + url + "imagePath=" + imagePath);
        OKHttpUtil.getInstance().upload(context, url, imagePath, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException goes to the same upLoadImgFail callback as a reply that is not a
                // 200.
                applyUnbindDeviceView.upLoadImgFail();
                LogUtil.e("leleTest", "uploadImage fail");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the Response summary text from toString is used, and the body is never
                // read. The response is closed right away so its connection is released, even on
                // the failure branch.
                String res = response.toString();
                response.close();
                // OkHttp's Response.toString includes the status, so a 200 reply contains
                // "code=200" and counts as success. A 403 or 500 contains "code=403" or "code=500"
                // and fails.
                if (!TextUtils.isEmpty(res) && res.contains("code=200")) {
                    applyUnbindDeviceView.upLoadImgSuccess();
                } else {
                    applyUnbindDeviceView.upLoadImgFail();
                }
            }
        });
    }
}
