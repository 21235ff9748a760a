/*
 * Sends the device screen-setting requests to the cloud and reports each outcome to the
 * ScreenSettingView given to the constructor, which is the presenter's only state.
 * applyPhotoUploadUrl and queryDeviceScreenImage build a JSON map holding a V3 header for the
 * device and encrypt it into a request body with a fresh nonce. They run on the IO scheduler and
 * deliver results on the main thread, where only error_code "0" counts as success. uploadImage
 * sends a local file to a given URL through OkHttp and judges success by the HTTP status.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ScreenSettingPresenter {

    private static final String TAG = "ScreenSettingPresenter";

    /**
     * Set once in the constructor. It is also read inside callbacks that arrive after the request
     * has finished.
     */
    private ScreenSettingView mScreenSettingView;

    public ScreenSettingPresenter(ScreenSettingView screenSettingView) {
        this.mScreenSettingView = screenSettingView;
    }

    /**
     * v3-申请图片上传链接
     *
     *  file_name
     */
    public void applyPhotoUploadUrl(final String device_id , final String file_name) {
        Map<String, Object> map = new HashMap<>();
        // The JSON sent is this map serialized by Gson: a "header" built for the device plus the
        // requested "file_name".
        map.put("header", HeaderHelper.getV3Header3(device_id));
        map.put("file_name",file_name);
        String json = new Gson().toJson(map);
        // Each call draws a new nonce, so two requests never share one body.
        MainServiceRequestBody body = MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), json);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .applyPhotoUploadUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetPhotoUrlRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"applyPhotoUploadUrl onSubscribe");
                    }

                    @Override
                    public void onNext(GetPhotoUrlRsp response) {

                        // A null reply or an empty error_code goes to the no-argument
                        // getPhotoUrlFail. A reply that carries a code goes to the overload that
                        // receives the response.
                        if(response == null || TextUtils.isEmpty(response.getError_code())) {
                            mScreenSettingView.getPhotoUrlFail();
                            return;
                        }

                        LogUtil.i(TAG,"applyPhotoUploadUrl onNext error_code=" + response.getError_code());
                        // The constant-first equals keeps a null code from throwing. A code such
                        // as "1001" lands in getPhotoUrlFail(response).
                        if ("0".equals(response.getError_code())) {
                            mScreenSettingView.getPhotoUrlSuccess(response);
                        } else {
                            mScreenSettingView.getPhotoUrlFail(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"applyPhotoUploadUrl onError");
                        if(mScreenSettingView!=null){
                            // A transport error is reported the same way as an empty reply, with
                            // no response object.
                            mScreenSettingView.getPhotoUrlFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"applyPhotoUploadUrl onComplete");
                    }
                });
    }



    /**
     * v3-查询设备当前显示
     * device_id
     * isAddpicture
     */
    public void queryDeviceScreenImage(final String device_id, final boolean isAddpicture) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));
        String json = new Gson().toJson(map);
        MainServiceRequestBody body = MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), json);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .queryDeviceScreenImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceScreenImageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"queryDeviceScreenImage onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceScreenImageResponse response) {

                        if(response == null || TextUtils.isEmpty(response.getError_code())) {
                            if(mScreenSettingView != null) {
                                // An empty reply becomes the localized set_fail message with an
                                // empty code, the same pair onError reports.
                                mScreenSettingView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            return;
                        }

                        LogUtil.i(TAG,"queryDeviceScreenImage onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            if(mScreenSettingView != null) {
                                mScreenSettingView.shareSuccess(response, isAddpicture);
                            }
                        } else {
                            if(mScreenSettingView != null) {
                                // For a nonzero code, HttpResultUtilV3 builds the message text
                                // with "" as its fallback, and the code itself is forwarded so the
                                // view can tell failures apart.
                                mScreenSettingView.shareError(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is reported like an empty response, with the
                        // generic set_fail text and an empty code.
                        LogUtil.i(TAG,"queryDeviceScreenImage onError");
                        if(mScreenSettingView != null) {
                            mScreenSettingView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"queryDeviceScreenImage onComplete");
                    }
                });
    }


    /**
     * Unlike the two calls above, this upload sends no JSON and no encrypted body. OKHttpUtil
     * sends the file at path to url.
     */
    public void uploadImage(String url,String path) {
        Log.e("leleTest", "url=" + url + "imagePath=" + path);
        OKHttpUtil.getInstance().upload(url, path, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mScreenSettingView.upLoadImgFail();
                LogUtil.e("leleTest","uploadImage fail");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success is read from OkHttp's Response.toString(), which includes
                // "code=<status>". Only 200 passes; a 201 or 204 reply is reported as a failure.
                String responeResult = response.toString();
                // Closing before the branch releases the response on both outcomes. The body
                // itself is never read.
                response.close();
                Log.e(TAG,"responeResult:" + responeResult);
                if(TextUtils.isEmpty(responeResult) || !responeResult.contains("code=200")) {
                    mScreenSettingView.upLoadImgFail();
                    return;
                }
                mScreenSettingView.upLoadImgSuccess();
            }
        });
    }

}
