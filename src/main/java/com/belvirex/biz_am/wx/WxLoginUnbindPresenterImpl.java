/*
 * Removes the WeChat login link from the signed-in account. wxLoginUnbind sends only the header
 * and device details, encrypted through MainServiceRequestBody with a fresh nonce, through AMApiV3
 * wxLoginUnbind on an io thread. It reports unbindSuccess or unBindFail on the main thread to the
 * view passed to the constructor.
 */
package com.belvirex.biz_am.wx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxLoginUnbindView;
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

public class WxLoginUnbindPresenterImpl implements WxLoginUnbindPresenter {
    private static final String TAG = WxLoginUnbindPresenterImpl.class.getSimpleName();
    /**
     * This view gets every result of the unbind request.
     */
    private WxLoginUnbindView wxLoginUnbindView;


    public WxLoginUnbindPresenterImpl(WxLoginUnbindView wxLoginUnbindView) {
        this.wxLoginUnbindView = wxLoginUnbindView;
    }


    /**
     * The method takes no arguments. The account is identified only by what getV3Header2 puts in
     * the header.
     */
    @Override
    public void wxLoginUnbind() {
        Map map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());

        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model",AppUtil.getPhoneModel());
        map.put("system_version",AppUtil.getSystemVersion());


        // The request goes out right away. The Observer is not kept, so it cannot be cancelled
        // here.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .wxLoginUnbind(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponse) {
                        // A missing response or an empty code shows the generic unbind failure
                        // text.
                        if (baseResponse == null || TextUtils.isEmpty(baseResponse.getError_code())) {
                            wxLoginUnbindView.unBindFail(HttpResultUtilV3.unbindFailed());
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + baseResponse.getError_code());
                        // Both "0" and "E_006_043" are reported to the view as success.
                        if ("0".equals(baseResponse.getError_code())) {
                            wxLoginUnbindView.unbindSuccess();
                        } else if ("E_006_043".equals(baseResponse.getError_code())) {
                            wxLoginUnbindView.unbindSuccess();
                        } else {
                            // Any other code shows the server's message.
                            wxLoginUnbindView.unBindFail(HttpResultUtilV3.requestSuccessShow(baseResponse, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        e.printStackTrace();
                        // Network and parsing errors give the same generic text as a malformed
                        // response.
                        wxLoginUnbindView.unBindFail(HttpResultUtilV3.unbindFailed());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "onComplete");
                    }
                });

    }
}
