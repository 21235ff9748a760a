/*
 * Sends a device's new alias to the main service and reports the outcome through
 * NicknameChangedCallback. The request JSON holds a V3 header for the device and the alias. Gson
 * serialises it, and it is wrapped in an encrypted body with a fresh nonce. The call runs on the
 * io scheduler, and results arrive on the Android main thread, so callbacks may touch the UI.
 */
package com.belvirex.biz_dm.nick_name;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NicknameChangedPresenterImpl implements NicknameChangedPresenter {

    private static final String TAG = "NicknameChangedPresente";

    /**
     * onFailed gets the server's error code. It gets an empty string when there is no code: a null
     * response, an empty code, or a transport error.
     */
    public interface NicknameChangedCallback {
        void onSuccess();

        void onFailed(String error_code);
    }

    @Override
    public void notifyNicknameChanged(String deviceId, final String nickName, final NicknameChangedCallback callback) {
        // An Object map lets the header object and the alias string go into one JSON object,
        // shaped {"header":{...},"alias_name":"..."}.
        final Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("alias_name", nickName);

        //加密请求体
        RetrofitWrapper.getInstance().createMain(DMApiV3.class).
                modifyDeviceNickname(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // A missing response or an empty error code counts as failure with an
                        // empty code, because there is no status to check.
                        if (newBaseHeader == null || TextUtils.isEmpty(newBaseHeader.getError_code())) {
                            callback.onFailed("");
                        } else {
                            LogUtil.i(TAG, "notifyNicknameChanged onNext error_code=" + newBaseHeader.getError_code());
                            // Only "0" means success. Any other non-empty code is passed to
                            // onFailed unchanged.
                            if ("0".equals(newBaseHeader.getError_code())) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed(newBaseHeader.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The throwable is only printed. Callers see the same empty code as for an
                        // empty response.
                        callback.onFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
