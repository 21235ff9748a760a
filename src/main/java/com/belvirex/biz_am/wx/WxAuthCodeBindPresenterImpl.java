/*
 * Links a WeChat authorization code to the account that is currently signed in. wxAuthCodeBind
 * builds a request map with the header, the code, device details and optionally the app id. It
 * encrypts the JSON through MainServiceRequestBody with a fresh nonce and sends it through AMApiV3
 * wxAuthCodeBind on an io thread. The result is mapped to bindSuccess or to bindFail with a
 * message, delivered on the main thread to the view passed to the constructor.
 */
package com.belvirex.biz_am.wx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.constant.PlatformConstant;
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

public class WxAuthCodeBindPresenterImpl implements WxAuthCodeBindPresenter {
    private static final String TAG = WxAuthCodeBindPresenterImpl.class.getSimpleName();

    /**
     * This view gets every outcome. It is held until the presenter itself is dropped.
     */
    private WxAuthCodeBindView wxAuthCodeBindView;

    public WxAuthCodeBindPresenterImpl(WxAuthCodeBindView wxAuthCodeBindView) {
        this.wxAuthCodeBindView = wxAuthCodeBindView;
    }


    @Override
    public void wxAuthCodeBind(String authCode,String appId) {

        Map map = new HashMap<>();
        // This request uses getV3Header2, while WxLoginPresenterImpl uses getV3Header1 for its
        // login request.
        map.put("header", HeaderHelper.getV3Header2());

        map.put("wx_auth_code",authCode);

        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model",AppUtil.getPhoneModel());
        map.put("system_version",AppUtil.getSystemVersion());
        //渠道
        if(!PlatformConstant.PKG_NAME_ZHI_LIAN.equals(appId)){
            // app_id is left out only when appId equals PKG_NAME_ZHI_LIAN. Any other value,
            // including null, is put in the map.
            map.put("app_id",appId);
        }


        LogUtil.d(TAG,"wxAuthCodeBind");


        // The request is built and sent right away. The returned Observer is not kept, so the call
        // cannot be cancelled from here.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .wxAuthCodeBind(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponse) {
                        // A missing response or an empty code is treated like a transport error
                        // and shows the generic bind failure text.
                        if (baseResponse == null || TextUtils.isEmpty(baseResponse.getError_code())) {
                            wxAuthCodeBindView.bindFail(HttpResultUtilV3.bindFailed());
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code" + baseResponse.getError_code());
                        // Only "0" means success. The three named codes get fixed texts, and every
                        // other code shows the server's message.
                        if ("0".equals(baseResponse.getError_code())) {
                            wxAuthCodeBindView.bindSuccess();
                        } else if ("E_006_039".equals(baseResponse.getError_code())) {
                            // Example: for "E_006_039" the view gets the optFailed() text with
                            // "E_006_039" added to its end. "E_006_042" is handled the same way.
                            wxAuthCodeBindView.bindFail(HttpResultUtilV3.optFailed()+baseResponse.getError_code());
                        } else if ("E_006_041".equals(baseResponse.getError_code())) {
                            // For this code the view gets the bindByOther() text instead of the
                            // server's message.
                            wxAuthCodeBindView.bindFail(HttpResultUtilV3.bindByOther());
                        } else if ("E_006_042".equals(baseResponse.getError_code())) {
                            wxAuthCodeBindView.bindFail(HttpResultUtilV3.optFailed()+baseResponse.getError_code());
                        } else {
                            wxAuthCodeBindView.bindFail(HttpResultUtilV3.requestSuccessShow(baseResponse, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        e.printStackTrace();
                        // Network and parsing errors give the same generic text as a malformed
                        // response.
                        wxAuthCodeBindView.bindFail(HttpResultUtilV3.bindFailed());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "onComplete");
                    }
                });

    }
}
