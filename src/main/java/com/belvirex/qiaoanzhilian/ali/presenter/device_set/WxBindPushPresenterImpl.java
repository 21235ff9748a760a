/*
 * Handles linking a device to a WeChat public account for pushes through three independent
 * requests: applying for authorization, which yields a device id and a QR ticket; querying the
 * current binding; and unbinding. Each request sends a body holding only a V3 header built from
 * the token. Gson serializes it, and it is encrypted with a fresh nonce. Each request runs on the
 * io scheduler and is observed on the main thread. Every view call is guarded by a null check, so
 * with a null view the results are simply dropped. Apply and unbind failures carry no detail; a
 * query failure carries the server's error code or null.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.wx.callback.WxPubBindPushView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.ApplyWxPubAuthResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WxBindPushPresenterImpl implements WxBindPushPresenter {
    private static final String TAG = WxBindPushPresenterImpl.class.getSimpleName();
    /**
     * Shared by all three requests; it is checked for null at every use, so passing null is
     * allowed but silences all results.
     */
    private WxPubBindPushView wxPubBindPushView;

    public WxBindPushPresenterImpl(WxPubBindPushView wxPubBindPushView) {
        this.wxPubBindPushView = wxPubBindPushView;
    }

    @Override
    public void applyWxPubAuth(String token) {
        // Only the header is sent, so which binding is being authorized follows entirely from the
        // token.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("header", HeaderHelper.getV3Header3(token));
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .applyWxPubAuth(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ApplyWxPubAuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "applyWxPubAuth onSubscribe");
                    }

                    @Override
                    public void onNext(ApplyWxPubAuthResponse applyWxPubAuthResponse) {
                        // A null response or an empty error code gives the same argument-less
                        // failure as a transport error.
                        if (applyWxPubAuthResponse == null || TextUtils.isEmpty(applyWxPubAuthResponse.getError_code())) {
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.applyWxPubBindAuthFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG, "applyWxPubAuth onNext error_code=" + applyWxPubAuthResponse.getError_code());
                        // Only the exact code "0" is a success; it hands the view the WeChat
                        // device id and the QR ticket from the response.
                        if ("0".equals(applyWxPubAuthResponse.getError_code())) {
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.applyWxPubBindAuthSuccess(applyWxPubAuthResponse.getWxpub_deviceid(), applyWxPubAuthResponse.getQrticket());
                            }
                            LogUtil.e("demoTest","ApplyWxPubAuthResponse="+applyWxPubAuthResponse.getWxpub_deviceid());
                        } else {
                            // Any non-"0" code is reported without its value, so the view cannot
                            // tell one server error from another.
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.applyWxPubBindAuthFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "applyWxPubAuth onError");
                        if (wxPubBindPushView != null) {
                            wxPubBindPushView.applyWxPubBindAuthFail();
                        }
                        // The stack trace is printed after the view is told, so view handling
                        // happens before the trace is written.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "applyWxPubAuth onComplete");
                    }
                });
    }

    @Override
    public void queryWxPubBindInfo(String token) {
        // The request body is built the same way as in applyWxPubAuth, differing only in the
        // endpoint called and the response type.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("header", HeaderHelper.getV3Header3(token));
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .queryWxPubBindInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryWxPublicBindInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "queryWxPubBindInfo onSubscribe");
                    }

                    @Override
                    public void onNext(QueryWxPublicBindInfoResponse queryWxPublicBindInfoResponse) {
                        if (queryWxPublicBindInfoResponse == null || TextUtils.isEmpty(queryWxPublicBindInfoResponse.getError_code())) {
                            // A null response or empty error code is reported as a failure
                            // with no error code.
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.queryWxBindInfoFail(null);
                            }
                            return;
                        }
                        LogUtil.i(TAG, "queryWxPubBindInfo onNext error_code=" + queryWxPublicBindInfoResponse.getError_code());
                        // On "0" the whole response goes to the view, which reads the binding
                        // details from it.
                        if ("0".equals(queryWxPublicBindInfoResponse.getError_code())) {
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.queryWxBindInfoSuccess(queryWxPublicBindInfoResponse);
                            }
                        } else {
                            if (wxPubBindPushView != null) {
                                // The server's code is passed here, while malformed replies and
                                // errors pass null, so a non-null argument always means the server
                                // answered with a code.
                                wxPubBindPushView.queryWxBindInfoFail(queryWxPublicBindInfoResponse.getError_code());
                            }
                        }
                    }

                    // Errors are logged and reported to the view as a failure with no error code.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "queryWxPubBindInfo onError");
                        if (wxPubBindPushView != null) {
                            wxPubBindPushView.queryWxBindInfoFail(null);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "queryWxPubBindInfo onComplete");
                    }
                });
    }

    @Override
    public void wxDeviceUnbind(String token) {
        // The body again holds only the token header, so the device to unbind is identified by
        // that token.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("header", HeaderHelper.getV3Header3(token));
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .wxDeviceUnBind(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "wxDeviceUnbind onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> wxDeviceUnbindResponse) {
                        // Only the error code of the wrapped response is read; the BaseResponese
                        // payload is never inspected.
                        if (wxDeviceUnbindResponse == null || TextUtils.isEmpty(wxDeviceUnbindResponse.getError_code())) {
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.wxDeviceUnbindFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG, "wxDeviceUnbind onNext error_code=" + wxDeviceUnbindResponse.getError_code());
                        // "0" means the unbind succeeded; every other outcome, including transport
                        // errors in onError, ends in the argument-less wxDeviceUnbindFail.
                        if ("0".equals(wxDeviceUnbindResponse.getError_code())) {
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.wxDeviceUnbindSuccess();
                            }
                        } else {
                            if (wxPubBindPushView != null) {
                                wxPubBindPushView.wxDeviceUnbindFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "wxDeviceUnbind onError");
                        if (wxPubBindPushView != null) {
                            wxPubBindPushView.wxDeviceUnbindFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "wxDeviceUnbind onComplete");
                    }
                });
    }
}
