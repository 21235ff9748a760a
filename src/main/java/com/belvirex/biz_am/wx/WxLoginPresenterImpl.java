/*
 * Signs in with a WeChat authorization code in two steps. wxAuthCodeLogin sends the code, device
 * details, client id and package name to the server, encrypted through MainServiceRequestBody with
 * a fresh nonce. A successful reply carries a user name, token, user id and a code. The code is
 * passed to AliAccountHelper.authCodeLogin, and the account is saved through AccountManager only
 * after that second step succeeds, or after it fails while CommonManager.isPeelALiLogin is set.
 * All outcomes go to the WxAuthCodeLoginView passed to the constructor.
 */
package com.belvirex.biz_am.wx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.wx.callback.WxAuthCodeLoginView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WxLoginPresenterImpl implements WxLoginPresenter {
    private static final String TAG = WxLoginPresenterImpl.class.getSimpleName();

    /**
     * This view gets success, failure, the error case and the no-bound-user case.
     */
    private WxAuthCodeLoginView wxLoginView;

    public WxLoginPresenterImpl(WxAuthCodeLoginView wxLoginView) {
        this.wxLoginView = wxLoginView;
    }

    /**
     * This is the second step and runs only after the server's reply passed every check in onNext.
     * The success callback and the flag-allowed failure path save the same account values and then
     * report success.
     */
    private void aliAuthCodeLogin(WxAuthCodeLoginResponse wxLoginResponse) {
        AliAccountHelper.authCodeLogin(wxLoginResponse.getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                // The fields come straight from the server reply, with true for the boolean
                // argument and empty strings in the other two slots.
                AccountManager.saveAccountInfo(
                        wxLoginResponse.getUser_name(),
                        "",
                        wxLoginResponse.getToken(),
                        wxLoginResponse.getUser_id(),
                        true,
                        "",
                        wxLoginResponse.getCode());

                wxLoginView.wxLoginSuccess();
            }

            @Override
            public void onLoginFailed(String msg) {
                // When isPeelALiLogin is set, a failed authCodeLogin still saves the account and
                // reports success. Otherwise the helper's message is passed to the view.
                if (CommonManager.isPeelALiLogin) {
                    AccountManager.saveAccountInfo(
                            wxLoginResponse.getUser_name(),
                            "",
                            wxLoginResponse.getToken(),
                            wxLoginResponse.getUser_id(),
                            true,
                            "",
                            wxLoginResponse.getCode());

                    wxLoginView.wxLoginSuccess();
                } else {
                    wxLoginView.wxLoginFail(msg);
                }
            }
        });
    }

    /**
     * The request is sent on an io thread, and every callback to the view runs on the main thread.
     */
    @Override
    public void wxAuthCodeLogin(String authCode, String appId) {
        Map map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        map.put("wx_auth_code", authCode);
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        //渠道
        if (!PlatformConstant.PKG_NAME_ZHI_LIAN.equals(appId)) {
            map.put("app_id", appId);
        }
        // The client id constant is passed through AppSecretUtils.decrypt before it is sent.
        // package_name always carries appId, even when app_id is left out.
        map.put("client_id", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        map.put("package_name", appId);

        // The request is sent as soon as this method runs and is not kept for cancelling.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .wxAuthCodeLogin(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<WxAuthCodeLoginResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<WxAuthCodeLoginResponse> baseResponse) {
                        // A missing response or an empty code is shown as the generic login
                        // failure.
                        if (baseResponse == null || TextUtils.isEmpty(baseResponse.getError_code())) {
                            wxLoginView.wxLoginFail(HttpResultUtilV3.loginFailed());
                            return;
                        }
                        LogUtil.i(TAG, "onNext error_code=" + baseResponse.getError_code());

                        if ("0".equals(baseResponse.getError_code())) {
                            WxAuthCodeLoginResponse wxLoginResponse = baseResponse.getBody();
                            // Even with code "0", the login stops here unless all four fields are
                            // present and non-empty, because the next step and the saved account
                            // need them.
                            if (wxLoginResponse == null || TextUtils.isEmpty(wxLoginResponse.getUser_name()) || TextUtils.isEmpty(wxLoginResponse.getToken()) || TextUtils.isEmpty(wxLoginResponse.getUser_id()) || TextUtils.isEmpty(wxLoginResponse.getCode())) {
                                wxLoginView.wxLoginFail(HttpResultUtilV3.loginFailed());
                                return;
                            }
                            aliAuthCodeLogin(wxLoginResponse);
                        } else if ("E_006_039".equals(baseResponse.getError_code())) {
                            // The optFailed() text with the code added to its end, as in the bind
                            // presenter.
                            wxLoginView.wxLoginFail(HttpResultUtilV3.optFailed() + baseResponse.getError_code());
                        } else if ("E_006_040".equals(baseResponse.getError_code())) {
                            // The server reports no account linked to this WeChat code. The
                            // original authCode is passed to the view so the flow can go on to
                            // binding.
                            wxLoginView.wxNoBindUser(authCode);
                        } else {
                            // Any other code shows the server's own message.
                            wxLoginView.wxLoginFail(HttpResultUtilV3.requestSuccessShow(baseResponse, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        // Transport errors use a separate callback that takes no message.
                        wxLoginView.wxLoginRrror();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });


    }
}
