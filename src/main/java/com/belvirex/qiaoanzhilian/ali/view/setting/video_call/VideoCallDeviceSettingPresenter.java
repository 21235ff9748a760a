/*
 * Loads and changes a device's video-call settings and reports each result to a
 * VideoCallDeviceSettingView. Sharing data is fetched in two steps. aliGetShareList asks
 * LinkVisualAPI for the device's share list and stores it in the public fields shareListResponse
 * and aliShareList. Only when that list is non-empty does it call getDeviceShareUserList, which
 * fetches the shared users' details from the v3 cloud API. queryUserVideoDevice lists the user's
 * video devices through the v5 API, and setPushCallAccount sets the call model, account and
 * device. Every Retrofit request sends an encrypted Gson body, runs on the io scheduler and calls
 * back on the main thread, and every view call is guarded by a null check.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.original.api.LinkVisualAPI;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCallDeviceSettingPresenter {
    private static final String TAG = VideoCallDeviceSettingPresenter.class.getSimpleName();

    /**
     * Set only in the constructor. Every callback checks it for null first, so with a null view
     * all results are silently dropped.
     */
    private VideoCallDeviceSettingView mVideoCallDeviceSettingView;

    /**
     * Public, and replaced on every parsed share-list response. It starts as an empty list but
     * becomes null when a response carries no data list.
     */
    public  List<ShareListResponse.ShareInfo> aliShareList = new ArrayList<>();
    /**
     * Null until the first successful parse. If parsing throws, it keeps its previous value.
     */
    public ShareListResponse shareListResponse;



    public VideoCallDeviceSettingPresenter(VideoCallDeviceSettingView videoCallDeviceSettingView){
        mVideoCallDeviceSettingView = videoCallDeviceSettingView;
    }


    /**
     * The view hears back in one of three ways. An empty list goes to aliGetShareListSuccess. A
     * non-empty list never reaches aliGetShareListSuccess: it is handed on to
     * getDeviceShareUserList, whose callbacks answer instead. Every other outcome gives
     * aliGetShareListFail: a request failure, a throwing parse, a null parse result or a null
     * list. For example, a list of two entries ends in getShareDeviceSuccess or one of the
     * getShareDevice failure calls.
     */
    public void aliGetShareList(final String device_id){
        LinkVisualAPI.getInstance().getDeviceShareList(device_id, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                if(mVideoCallDeviceSettingView != null){
                    mVideoCallDeviceSettingView.aliGetShareListFail();
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                try {
                    // response.getData() is turned into a string and parsed with fastjson. If the
                    // data is null, toString throws, and the catch below reports a failure.
                    shareListResponse = JSON.parseObject(response.getData().toString(), ShareListResponse.class);
                    if (shareListResponse != null) {
                        aliShareList = shareListResponse.getData();
                        if (aliShareList != null) {
                            if(aliShareList.size() > 0) {
                                // Shared users exist: fetch their details from the cloud
                                getDeviceShareUserList(device_id);
                            }else{
                                if(mVideoCallDeviceSettingView != null){
                                    mVideoCallDeviceSettingView.aliGetShareListSuccess(aliShareList);
                                }
                            }
                        } else {
                            if(mVideoCallDeviceSettingView != null){
                                mVideoCallDeviceSettingView.aliGetShareListFail();
                            }
                        }
                    } else {
                        if(mVideoCallDeviceSettingView != null){
                            mVideoCallDeviceSettingView.aliGetShareListFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(mVideoCallDeviceSettingView != null){
                        mVideoCallDeviceSettingView.aliGetShareListFail();
                    }
                }
            }
        });
    }


    /**
     * An empty or null id returns at once with no view callback, so a view waiting for the result
     * hears nothing. The request carries only the per-device header.
     */
    public void getDeviceShareUserList(final String eseeid){
        if (TextUtils.isEmpty(eseeid)){
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV3Header3(eseeid));
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .queryDeviceShareUsers(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(paramsMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceShareUsersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getDeviceShareUserList onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceShareUsersResponse data) {
                        // There are four routes. An error_code of "0" with share_info gives
                        // getShareDeviceSuccess(eseeid, info). A "0" with null share_info gives
                        // getShareDeviceFailure. Any other non-empty code gives
                        // getShareDeviceResult. A null reply or an empty code gives
                        // getShareDeviceFailure.
                        if(data != null&& !TextUtils.isEmpty(data.getError_code())){
                            LogUtil.i(TAG, "getDeviceShareUserList onNext error_code="+data.getError_code());
                            if("0".equals(data.getError_code())){
                                if(data.getShare_info()!= null){
                                    if(mVideoCallDeviceSettingView != null){
                                        mVideoCallDeviceSettingView.getShareDeviceSuccess(eseeid, data.getShare_info());
                                    }
                                }else{
                                    if(mVideoCallDeviceSettingView != null){
                                        mVideoCallDeviceSettingView.getShareDeviceFailure();
                                    }
                                }
                            }else{
                                if(mVideoCallDeviceSettingView != null){
                                    // The message text comes from
                                    // HttpResultUtilV3.requestSuccessShow. The raw error code is
                                    // passed along too, so the view can branch on it.
                                    mVideoCallDeviceSettingView.getShareDeviceResult(HttpResultUtilV3.requestSuccessShow(data,""),data.getError_code());
                                }
                            }
                        }else {
                            if(mVideoCallDeviceSettingView != null){
                                mVideoCallDeviceSettingView.getShareDeviceFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getDeviceShareUserList onError");
                        // A transport or HTTP error is reported to the view the same way as an
                        // empty reply.
                        if(mVideoCallDeviceSettingView != null){
                            mVideoCallDeviceSettingView.getShareDeviceFailure();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getDeviceShareUserList onComplete");
                    }
                });
    }



    /**
     * Uses the user-level header from getV3Header2, with no device id, and the v5 API. Only a
     * reply whose error_code equals "0" reaches getUserAllVideoDeviceSuccess. Other codes and
     * errors end with no view callback, so the view gets no failure signal from here.
     */
    public void queryUserVideoDevice(){

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV3Header2());

        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryUserVideoDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(paramsMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<VideoDeviceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoDeviceResponse data) {
                        if("0".equals(data.getError_code())){
                            if(mVideoCallDeviceSettingView != null){
                                mVideoCallDeviceSettingView.getUserAllVideoDeviceSuccess(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * device_id goes only into the header, not into the body as a field of its own. The result
     * reaches the view through the queryDeviceBindInfo callbacks even though this call sets
     * values.
     */
    public void setPushCallAccount(String device_id, String call_model, String call_account, String call_device) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV3Header3(device_id));
        paramsMap.put("call_model", call_model);
        paramsMap.put("call_account", call_account);
        paramsMap.put("call_device", call_device);

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .setPushCallAccount(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(paramsMap)))//设置呼叫类型
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "setPushCallAccoun onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> data) {
                        if(data != null&& !TextUtils.isEmpty(data.getError_code())){
                            Log.e(TAG, "setPushCallAccoun onNext error_code="+ data.getError_code());
                            if("0".equals(data.getError_code())) {
                                if(mVideoCallDeviceSettingView != null){
                                    // The view is given back the call_model argument, not anything
                                    // from the reply, because the reply body is not read.
                                    mVideoCallDeviceSettingView.queryDeviceBindInfoSuccess(call_model);
                                }
                            }else {
                                if(mVideoCallDeviceSettingView != null){
                                    // A server-side refusal carries the server's message and its
                                    // non-empty error code.
                                    mVideoCallDeviceSettingView.queryDeviceBindInfoError(HttpResultUtilV3.requestSuccessShow(data,""),data.getError_code());
                                }
                            }
                        }else {
                            if(mVideoCallDeviceSettingView != null){
                                // A local failure is marked by the set_fail string and an empty
                                // code. This lets the view tell it apart from a code sent by the
                                // server.
                                mVideoCallDeviceSettingView.queryDeviceBindInfoError(BasicApplication.getAppContext().getString(R.string.set_fail),"");
                            }
                        }
                    }

                    // A transport error (or an HTTP error) is shown like an answer with no
                    // error_code, so the view closes its wait.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "setPushCallAccoun onError");
                        e.printStackTrace();
                        if(mVideoCallDeviceSettingView != null){
                            mVideoCallDeviceSettingView.queryDeviceBindInfoError(BasicApplication.getAppContext().getString(R.string.set_fail),"");
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "setPushCallAccoun onComplete");
                    }
                });
    }

}
