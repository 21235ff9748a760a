/*
 * Fetches and applies service packages, and enables services for a user, through five independent
 * requests, each reporting its outcome to the shared GetOneUnusedPkgCallBack. Every method follows
 * the same path. It puts a HeaderHelper "header" map and its request fields into one params map,
 * serializes the map with Gson, and wraps the JSON with a fresh HttpAesUtils nonce via
 * MainServiceRequestBody.createEncryptBody. It then calls a VASApiV3 or VasApiV2 endpoint created
 * by RetrofitWrapper. Requests are subscribed on the RxJava io scheduler and observed on the
 * Android main thread, so every callback runs on the main thread. Each method calls only its own
 * group of callback methods, and no state is shared between calls apart from the static TAG.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:服务相关API调用
 */
public class GetOneUnusedPkgPresenterImpl {

    /**
     * Log tag for every log line in this class; it is public and not final, so other code can
     * reassign it.
     */
    public static String TAG = "GetOneUnusedPkgPresenterImpl";

    //领取流量卡服务包
    public void getOneUnusedPkg(String uid, String iccId, GetOneUnusedPkgCallBack callBack) {

        // Asks for one unused package for the user. The result goes to getOneUnusedPkgSuccess with
        // a type flag, or to getOneUnusedPkgFail on a blank or non-zero error code or a stream
        // error. A Map is used so that Gson emits a single JSON object with "header" and an
        // optional "iccId".
        Map<String, Object> params = new HashMap<>();
        // This request uses the V2 header built from uid; the other uid-based requests in this
        // class use getV3Header3.
        Map<String, String> header = HeaderHelper.getV2Header(uid);
        params.put("header", header);
        // iccId is optional. A null or empty value leaves the key out of the request. The literal
        // strings "NULL" and "null" are sent as "iccId":"". Any other value, e.g. "ABC123", is
        // sent unchanged.
        if (!TextUtils.isEmpty(iccId)) {
            if (iccId.equals("NULL") || iccId.equals("null")) {
                params.put("iccId", "");
            } else {
                params.put("iccId", iccId);
            }
        }
        // The body wraps the Gson JSON of params with a nonce fetched for this call, and the
        // Observer below handles the response on the main thread.
        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                getOneUnusedPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetOneUnusedPkgResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is only logged and is not stored anywhere in this class.
                        LogUtil.i(TAG, "getOneUnusedPkg onSubscribe");
                    }

                    @Override
                    public void onNext(GetOneUnusedPkgResponse response) {
                        // A null response or a blank error_code is treated as failure before any
                        // other field is read, so the checks below can call getError_code()
                        // without a null test.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (callBack != null) {
                                callBack.getOneUnusedPkgFail();
                            }
                            return;
                        }
                        // Only the exact string "0" counts as success; every other code reaches
                        // getOneUnusedPkgFail with no detail passed on.
                        if ("0".equals(response.getError_code())) {
                            LogUtil.i(TAG, "getOneUnusedPkg onNext error_code=" + response.getError_code());
                            // pkg_info is turned back into JSON with fastjson so it can be parsed
                            // again into whichever concrete bean pkg_type selects.
                            String json = JSON.toJSONString(response.getPkg_info());
                            LogUtil.d(TAG, "json:" + json);
                            // A missing pkg_info serializes to null or "null". The method then
                            // returns without calling either callback. The same happens when
                            // pkg_type matches none of "vas", "fc" or "comm_fc" below.
                            if (json == null || json.equals("null")) {
                                return;
                            }
                            //1为流量套餐,2为流量卡
                            if (response.getPkg_type().equals("vas")) {
                                // pkg_type "vas" is parsed as VasPkgInfo and reported with flag
                                // "1"; the fcUserPkgInfo argument is passed as null.
                                GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo = JSON.parseObject(json, GetOneUnusedPkgResponse.VasPkgInfo.class);
                                if (callBack != null) {
                                    callBack.getOneUnusedPkgSuccess(null, vasPkgInfo, "1");
                                }
                            } else if (response.getPkg_type().equals("fc")) {//流量卡类型
                                // An "fc" package is classified by a substring test on the whole
                                // JSON text. If "vas_type" appears anywhere, for example as a key,
                                // it is parsed as VasPkgInfo; otherwise it is parsed as
                                // FcUserPkgInfo. Both are reported with flag "2" and the other
                                // bean argument set to null.
                                if (json.contains("vas_type")) {//vas增值服务
                                    LogUtil.d(TAG, "object--vas_type");
                                    GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo = JSON.parseObject(json, GetOneUnusedPkgResponse.VasPkgInfo.class);
                                    LogUtil.d(TAG, "vas_pkg_id:" + vasPkgInfo.getVas_pkg_id());

                                    if (callBack != null) {
                                        callBack.getOneUnusedPkgSuccess(null, vasPkgInfo, "2");
                                    }

                                } else {//fc流量卡service_type
                                    GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo = JSON.parseObject(json, GetOneUnusedPkgResponse.FcUserPkgInfo.class);
                                    LogUtil.d(TAG, "fcUserPkgInfo1:" + fcUserPkgInfo.toString() + "  " + fcUserPkgInfo.getPkg_id());

                                    if (callBack != null) {
                                        callBack.getOneUnusedPkgSuccess(fcUserPkgInfo, null, "2");
                                    }
                                }
                            } else if (response.getPkg_type().equals("comm_fc")) {
                                //普通流量卡类型 vas
                                GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo = JSON.parseObject(json, GetOneUnusedPkgResponse.VasPkgInfo.class);
                                // "comm_fc" is always read as VasPkgInfo with flag "2". Flag "2"
                                // alone therefore does not show which bean argument is non-null;
                                // the caller must check the arguments.
                                LogUtil.d(TAG, "vas_pkg_id:" + vasPkgInfo.getVas_pkg_id());

                                if (callBack != null) {
                                    callBack.getOneUnusedPkgSuccess(null, vasPkgInfo, "2");
                                }

                            }
                        } else {
                            if (callBack != null) {
                                callBack.getOneUnusedPkgFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error signalled by the request stream ends here and is reported as a
                        // plain failure with no detail.
                        LogUtil.i(TAG, "getOneUnusedPkg onError");
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.getOneUnusedPkgFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getOneUnusedPkg onComplete");
                    }
                });

    }

    //使用流量卡服务包
    public void useFlowCardPkg(String uid, String subscriberId, GetOneUnusedPkgCallBack callBack) {

        // Redeems the subscription given by subscriberId, sent as "subscribe_id", through
        // VasApiV2.useFlowCardSecretPkg with a getV3Header3(uid) header.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> header = HeaderHelper.getV3Header3(uid);
        params.put("header", header);
        params.put("subscribe_id", subscriberId);

        RetrofitWrapper.getInstance().createMain(VasApiV2.class).
                useFlowCardSecretPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "useFlowCardPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // A null response or a blank code reports empty strings for both code and
                        // text, as a stream error does. Only a server rejection carries its
                        // error_code and the text HttpResultUtilV2.requestSuccessShow derives from
                        // the response.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (callBack != null) {
                                callBack.flowCardSecretPkgUseFail("","");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "useFlowCardPkg onNext error_code=" + response.getError_code());
                        // Success is the exact string "0"; flowCardSecretPkgUseSuccess carries no
                        // data.
                        if ("0".equals(response.getError_code())) {
                            if (callBack != null) {
                                callBack.flowCardSecretPkgUseSuccess();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.flowCardSecretPkgUseFail(response.getError_code(),HttpResultUtilV2.requestSuccessShow(response,""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "useFlowCardPkg onError");
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.flowCardSecretPkgUseFail("","");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "useFlowCardPkg onComplete");
                    }
                });

    }

    /**
     * Builds the same request shape as useFlowCardPkg but sends it to
     * VASApiV3.aliCloudStorageEnable. A non-zero code yields the message from
     * HttpResultUtilV3.requestSuccessShow, while a blank code or stream error yields an empty
     * message.
     */
    public void aliCloudStoragePkgEnable(String uid, String subscriberId, GetOneUnusedPkgCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> header = HeaderHelper.getV3Header3(uid);
        params.put("header", header);
        params.put("subscribe_id", subscriberId);

        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                aliCloudStorageEnable(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (callBack != null) {
                                callBack.aliCloudStoragePkgEnableFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (callBack != null) {
                                callBack.aliCloudStoragePkgEnableSuccess();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.aliCloudStoragePkgEnableFail(HttpResultUtilV3.requestSuccessShow(response,""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onError");
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.aliCloudStoragePkgEnableFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aliCloudStoragePkgEnable onComplete");
                    }
                });
    }

    /**
     * One listener for every request in this class. An implementer must supply all methods even if
     * it uses one request, while each request method calls only its own group. In
     * getOneUnusedPkgSuccess, the bean that does not match the parsed type is passed as null.
     */
    public interface GetOneUnusedPkgCallBack {

        void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo, String flag);

        void getOneUnusedPkgFail();

        void flowCardSecretPkgUseSuccess();

        void flowCardSecretPkgUseFail(String errorCode,String errorText);

        void aliCloudStoragePkgEnableSuccess();

        void aliCloudStoragePkgEnableFail(String errorMsg);

        //增值服务开通(免费开通)
        void onBindSuccess(String errorMsg);

        /**
         * Only vasOpenV2 calls this, and only for stream errors. A non-zero server code that is
         * not the token code goes to onBindResultOther instead.
         */
        void onBindFailed();

        void onBindResultOther(String errorMsg);

        /**
         * Called by vasOpenV2 when the server returns error code "E_000_003".
         */
        void onTokenError();

        void useFlowPkgSuccess();

        /**
         * errorMsg is empty when no server error code was available, as with a null response, a
         * blank code or a stream error.
         */
        void useFlowPkgFail(String errorMsg);
    }

    //使用一个自由流量卡套餐包
    public void useFlowPkg(String uid, String pkgId, final GetOneUnusedPkgCallBack callBack) {

        // Applies the package pkgId, sent as "pkg_id", via VASApiV3.useFlowPkg with a
        // getV3Header3(uid) header. The result goes to useFlowPkgSuccess or useFlowPkgFail, whose
        // message comes from HttpResultUtilV3.requestSuccessShow for a non-zero code.
        Map<String, Object> params = new HashMap<>();

        Map<String, String> header = HeaderHelper.getV3Header3(uid);
        params.put("header", header);

        params.put("pkg_id", pkgId);

        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                useFlowPkg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "useFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Blank or missing codes fail with an empty message before the code is
                        // logged or compared.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (callBack != null) {
                                callBack.useFlowPkgFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "useFlowPkg onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if (callBack != null) {
                                callBack.useFlowPkgSuccess();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.useFlowPkgFail(HttpResultUtilV3.requestSuccessShow(response));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "useFlowPkg onError");
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.useFlowPkgFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "queryFlowPkg onComplete");
                    }
                });

    }

    //增值服务开通(免费开通)
    public void vasOpenV2(final String deviceId, String subscriberId, boolean isLvcsMove, final GetOneUnusedPkgCallBack callBack) {
        // The ids are logged first. An empty subscriberId then ends the call silently: no request
        // is sent and no callback fires.
        LogUtil.i(TAG, "vasOpen, subscribeId = " + subscriberId + ", deviceId = " + deviceId);

        if (TextUtils.isEmpty(subscriberId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // The header is built from deviceId with a second argument "0", unlike the single-argument
        // uid headers used by the other methods here.
        Map<String, String> header = HeaderHelper.getV2Header(deviceId,"0");
        params.put("header", header);
        params.put("subscribe_id", subscriberId);
        // is_lvcs_move is sent as the string "Y" or "N", not as a JSON boolean.
        if (isLvcsMove) {
            params.put("is_lvcs_move", "Y");
        } else {
            params.put("is_lvcs_move", "N");
        }

        LogUtil.i(TAG, new Gson().toJson(params));
        RetrofitWrapper.getInstance().createMain(VASApiV3.class).
                vasOpen(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> response) {
                        LogUtil.i(TAG, "vas_open返回的json:" + new Gson().toJson(response));
                        // Codes map to three callbacks. "0" calls onBindSuccess with an empty
                        // message, and "E_000_003" calls onTokenError. Any other code, including a
                        // null one, calls onBindResultOther with the text from
                        // HttpResultUtilV2.requestSuccessShow.
                        if ("0".equalsIgnoreCase(response.getErrorCode())) { //开通成功
                            callBack.onBindSuccess("");
                        } else if ("E_000_003".equals(response.getErrorCode())) {
                            //token校验失败
                            callBack.onTokenError();
                        } else {
                            callBack.onBindResultOther(HttpResultUtilV2.requestSuccessShow(response,""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors call onBindFailed before the error message is logged.
                        callBack.onBindFailed();
                        LogUtil.i(TAG, "onError -> " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

}
