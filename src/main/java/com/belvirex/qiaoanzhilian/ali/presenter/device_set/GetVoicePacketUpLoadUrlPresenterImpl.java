/*
 * Requests the address to which a voice packet can be uploaded and reports the outcome to the view
 * given to the constructor. The request body is a map holding a V3 header built from the token
 * plus the trigger value. Gson turns it into JSON, and MainServiceRequestBody.createEncryptBody
 * wraps it with a fresh nonce from HttpAesUtils. The call runs on the RxJava io scheduler, and its
 * callbacks are observed on the Android main thread, so the view is only touched on the UI thread.
 * On success the view gets the whole response; on failure it gets the server's error code or an
 * empty string.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetVoicePacketUpLoadUrlPresenterImpl implements GetVoicePacketUpLoadUrlPresenter {
    private static final String TAG = GetVoicePacketUpLoadUrlPresenterImpl.class.getSimpleName();
    /**
     * The callbacks call this view without a null check, so the constructor argument must be
     * non-null while a request is in flight.
     */
    private GetVoicePacketUploadUrlView getVoicePacketUploadUrlView;

    public GetVoicePacketUpLoadUrlPresenterImpl(GetVoicePacketUploadUrlView getVoicePacketUploadUrlView) {
        this.getVoicePacketUploadUrlView = getVoicePacketUploadUrlView;
    }

    @Override
    public void getVoicePacketUpLoadUrl(String token, String trigger) {
        // Each call builds its own map and request, so overlapping calls produce independent
        // requests whose results reach the same view in whatever order they arrive.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("header", HeaderHelper.getV3Header3(token));
        requestMap.put("trigger", trigger);
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getVoicePacketUploadUrl(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<VoicePacketUploadUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getVoicePacketUpLoadUrl onSubscribe");
                    }

                    @Override
                    public void onNext(VoicePacketUploadUrlResponse voicePacketUploadUrlResponse) {
                        // A missing response or an empty error code is treated as a failure with
                        // an empty string, the same value onError sends.
                        if (voicePacketUploadUrlResponse == null || TextUtils.isEmpty(voicePacketUploadUrlResponse.getError_code())) {
                            getVoicePacketUploadUrlView.getVoicePacketUpLoadUrlFail("");
                            return;
                        }
                        LogUtil.i(TAG, "getVoicePacketUpLoadUrl onNext error_code=" + voicePacketUploadUrlResponse.getError_code());
                        // Only the exact string "0" counts as success; any other code, for example
                        // "E_000_003", is passed through unchanged to the failure callback.
                        if ("0".equals(voicePacketUploadUrlResponse.getError_code())) {
                            getVoicePacketUploadUrlView.getVoicePacketUpLoadUrlSuccess(voicePacketUploadUrlResponse);
                        } else {
                            getVoicePacketUploadUrlView.getVoicePacketUpLoadUrlFail(voicePacketUploadUrlResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getVoicePacketUpLoadUrl onError");
                        e.printStackTrace();
                        // Network and parsing errors end here, after the stack trace is printed,
                        // and the view cannot tell them apart from a malformed reply.
                        getVoicePacketUploadUrlView.getVoicePacketUpLoadUrlFail("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getVoicePacketUpLoadUrl onComplete");
                    }
                });

    }
}
