/*
 * Sends an encrypted update check to the main service with this package's name, version, phone
 * model, system version and a common header. The work runs on the IO scheduler, and the result is
 * delivered to the view on the main thread. Error code "0" counts as success and hands over the
 * whole response. Any other code, a null response or a request error reports a failure that
 * carries needNextStep back unchanged.
 */
package com.belvirex.biz.app_update;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the newest app version of this package.
 */
public class AppUpdatePresenterImpl {
    private static final String TAG = "AppUpdatePresenterImpl";

    private final AppUpdateView appUpdateView;

    public AppUpdatePresenterImpl(AppUpdateView appUpdateView) {
        this.appUpdateView = appUpdateView;
    }

    public void checkAppUpdate(Context context) {
        // A plain check with no waiting action, so failures come back with needNextStep false.
        checkAppUpdate(context, null, null, null, false);
    }

    /**
     * first, second and third belong to the action that waits for the check; needNextStep comes
     * back with a failure so that action can go on.
     */
    public void checkAppUpdate(Context context, String first, String second, String third, boolean needNextStep) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("package_name", context.getPackageName());
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        // The params map is serialized to JSON with Gson and passed with a newly generated nonce
        // to build the request body.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .checkAppUpdate(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AppUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppUpdateResponse response) {
                        // A null error code is not "0", so it takes the failure branch: error_code
                        // null leads to onAppUpdateFailed(null, needNextStep).
                        if (response != null && "0".equals(response.getError_code())) {
                            appUpdateView.onAppUpdateSuccess(response);
                        } else {
                            // A null response reports an empty code instead of null.
                            appUpdateView.onAppUpdateFailed(response == null ? "" : response.getError_code(), needNextStep);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors land here and report an empty code, the same
                        // code as a null response.
                        LogUtil.e(TAG, "checkAppUpdate onError " + e.getMessage());
                        appUpdateView.onAppUpdateFailed("", needNextStep);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
