/*
 * Fetches ad-page data from the cloud V3 API and caches it locally. One call builds a parameter
 * map describing the app and device, serialises it with Gson and sends it as an encrypted body.
 * The response is handled on the main thread, and the URL and image list go into shared
 * preferences only when the server reports success. Nothing is passed back to the caller, so other
 * code reads the result from the stored keys.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.ad;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.GetAdsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAdsPresenterImpl {

    private static final String TAG = GetAdsPresenterImpl.class.getSimpleName();

    /**
     * 获取广告页信息
     * @param package_name
     * @param dimension
     * @param phone_model_list
     */
    public void getAds(String package_name,String dimension, List<String> phone_model_list) {



        // The map becomes the JSON request payload; the header comes from HeaderHelper and the
        // device model is read from Build.MODEL, so the caller supplies only package name,
        // dimension and model list.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model",Build.MODEL);
        params.put("package_name",package_name);
        params.put("system_version",AppUtil.getSystemVersion());
        params.put("dimension",dimension);
        params.put("device_model_list",phone_model_list);

        // The request runs on the RxJava io scheduler and its callbacks are delivered on the
        // Android main thread.
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .getAds(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetAdsResponse>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"getAds onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so cached ad data from an earlier success
                        // stays as it was.
                        LogUtil.i(TAG,"getAds onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"getAds onSubscribe");
                    }

                    @Override
                    public void onNext(GetAdsResponse response) {

                        // A null response or an empty error_code is ignored; only the code "0"
                        // counts as success.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG,"getAds onNext error_code="+response.getError_code());
                            if ("0".equals(response.getError_code())) {
                               //请求成功,存储数据
                                SharedPrefsManager.putString("ad_url", response.getUrl());

                                // The image list is stored only when it has at least one entry, so
                                // an empty or missing list leaves any earlier "ad_image_url_list"
                                // in place, while "ad_url" is written on every success.
                                if(response.getImage_list()!=null && response.getImage_list().size()>0){
                                    SharedPrefsManager.setDataList("ad_image_url_list", response.getImage_list());
                                }

                            }
                        }
                    }
                });
    }

}
