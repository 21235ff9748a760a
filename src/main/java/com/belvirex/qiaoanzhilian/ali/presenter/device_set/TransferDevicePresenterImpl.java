/*
 * Asks the server to transfer the device bound to the caller's token to another user, and reports
 * the result through a callback passed with each call rather than a stored view. The body holds a
 * V3 header, the target user, a fixed data_transfer flag, and the app version, phone model and
 * system version read from AppUtil. Gson serializes it, and it is encrypted with a fresh nonce.
 * The request runs on the io scheduler and is observed on the main thread. There are three
 * outcomes: success, a token error for code E_000_003, or failure with a message derived from the
 * response.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TransferDevicePresenterImpl implements TransferDevicePresenter {

    public static final String TAG = TransferDevicePresenterImpl.class.getSimpleName();

    @Override
    public void transferDevice(String toUserToken, String token, TransferDeviceCallback callback) {
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("header", HeaderHelper.getV3Header3(token));
        dataMap.put("to_user", toUserToken);
        // This flag is always sent as "Y"; no parameter of the method changes it.
        dataMap.put("data_transfer", "Y");
        dataMap.put("app_version", AppUtil.getAppVersionName());
        dataMap.put("phone_model", AppUtil.getPhoneModel());
        dataMap.put("system_version", AppUtil.getSystemVersion());
        RetrofitWrapper.getInstance().createMain(DMApiV3.class)
                .transferDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(dataMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "transferDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader dealerControllerResponse) {

                        LogUtil.i("transferDevice", "onNext");
                        // A null response or an empty error code gives transferDeviceFail(""), the
                        // same result as a transport error.
                        if (dealerControllerResponse == null || TextUtils.isEmpty(dealerControllerResponse.getError_code())) {
                            callback.transferDeviceFail("");
                            return;
                        }

                        // The comparison ignores case, so "0" and the token-error code match in
                        // any letter case.
                        if ("0".equalsIgnoreCase(dealerControllerResponse.getError_code())) {
                            callback.transferDeviceSuccess();
                        } else if ("E_000_003".equalsIgnoreCase(dealerControllerResponse.getError_code())) {
                            callback.transferDeviceTokenError();
                        } else {
                            // The failure text is whatever HttpResultUtilV3.requestSuccessShow
                            // derives from the response, not necessarily the raw error code.
                            callback.transferDeviceFail(HttpResultUtilV3.requestSuccessShow(dealerControllerResponse));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other callbacks, this one does not log; it only reports an
                        // empty failure string.
                        callback.transferDeviceFail("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "transferDevice onComplete");
                    }
                });
    }


    /**
     * Methods run on the main thread; each onNext or onError invokes exactly one of the three.
     */
    public interface TransferDeviceCallback {
        void transferDeviceSuccess();

        void transferDeviceFail(String errorCode);

        void transferDeviceTokenError();
    }
}
