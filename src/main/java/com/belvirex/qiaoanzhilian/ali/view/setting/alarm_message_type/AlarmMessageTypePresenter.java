/*
 * Sends a push alarm type (warn_type) for a given uid to the cloud and reports the outcome to an
 * IAlarmTypeView. setWarnTypePush puts a V3 header for the uid and the warn_type into a map,
 * serializes it with Gson, and wraps it in an encrypted request body built with a nonce from
 * HttpAesUtils. It then posts that body through CloudApiV3.setPushWarnType. The network work runs
 * on the io scheduler and the callbacks run on the main thread. An error_code of "0" counts as
 * success. Any other code, a null or codeless response, or a transport error goes to shareError.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.alarm_message_type;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AlarmMessageTypePresenter {
    /**
     * JOOAN服务器推送
     */
    public static final String BELVIREX = "BELVIREX";

    /**
     * 阿里推送
     */
    public static final String ALILV = "ALILV";

    private static final String TAG = "AlarmMessageTypePresenter";

    /**
     * May be null. Every callback checks it first, so with a null view the result is only logged.
     */
    private IAlarmTypeView mIAlarmTypeView;

    public AlarmMessageTypePresenter(IAlarmTypeView view) {
        this.mIAlarmTypeView = view;
    }


    /**
     * warn_type is final because the anonymous observer captures it. On success it is handed back
     * to the view so the view knows which type took effect.
     */
    public void setWarnTypePush(final String warn_type, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(uid));
        map.put("warn_type", warn_type);
        // subscribeOn(io) keeps the request off the UI thread. observeOn(mainThread) makes it safe
        // for onNext and onError to touch the view.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .setPushWarnType(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "setWarnTypePush onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "setWarnTypePush onNext error_code=" + response.getError_code());
                            String errorCode = response.getError_code();
                            // Example: error_code "0" calls shareSuccess(warn_type). A code such
                            // as "1001" calls shareError with the message from HttpResultUtilV3
                            // and "1001" as the code.
                            if ("0".equals(errorCode)) {
                                if (mIAlarmTypeView != null) {
                                    mIAlarmTypeView.shareSuccess(warn_type);
                                }
                            } else {
                                if (mIAlarmTypeView != null) {
                                    mIAlarmTypeView.shareError(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                                }
                            }
                        } else {
                            // A null response or an empty error_code is treated like a transport
                            // failure: a generic set_fail message with an empty code.
                            if (mIAlarmTypeView != null) {
                                mIAlarmTypeView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "setWarnTypePush onError");
                        if (mIAlarmTypeView != null) {
                            mIAlarmTypeView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs here, because the view was already told the result in onNext
                        // or onError.
                        LogUtil.d(TAG, "setWarnTypePush onComplete");
                    }
                });
    }

}
