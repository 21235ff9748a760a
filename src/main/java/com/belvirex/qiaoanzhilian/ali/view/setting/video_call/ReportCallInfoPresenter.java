/*
 * Sends one call-status report for a device to the v3 cloud API and only logs what happens.
 * reportCallInfo puts a per-device header, the device id, status, key number and message id into a
 * map. Gson turns the map into JSON, and MainServiceRequestBody.createEncryptBody wraps that JSON
 * with a nonce from HttpAesUtils. The request runs on the RxJava io scheduler, and its callbacks
 * arrive on the Android main thread. Nothing is returned and no state is kept between calls.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReportCallInfoPresenter {
    private static final String TAG = ReportCallInfoPresenter.class.getSimpleName();
    /**
     * Nothing comes back to the caller, and the Disposable handed to onSubscribe is not stored. So
     * the request cannot be cancelled, and its outcome is known only from the log. The request
     * starts as soon as subscribeWith runs.
     */
    public void  reportCallInfo(String device_id, int status, int key_no, String bind_message_id) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV3Header3(device_id));
        paramsMap.put("device_id", device_id);
        paramsMap.put("status", status);
        paramsMap.put("key_no", key_no);
        // The bind_message_id argument is sent under the JSON key "message_id". It sits beside the
        // header, which is built from the same device_id.
        paramsMap.put("message_id", bind_message_id);

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .reportCallInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(paramsMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "reportCallInfo onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader data) {
                        // A null reply or an empty error_code passes with no log line. Otherwise
                        // the code is logged, and "0" is the value compared against as success.
                        if(data != null&& !TextUtils.isEmpty(data.getError_code())){
                            Log.e(TAG, "reportCallInfo onNext error_code="+ data.getError_code());
                            if("0".equals(data.getError_code())) {

                            }else {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "reportCallInfo onError");
                        // A failure is only logged: there is no retry and no callback to the
                        // caller.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "reportCallInfo onComplete");
                    }
                });
    }
}
