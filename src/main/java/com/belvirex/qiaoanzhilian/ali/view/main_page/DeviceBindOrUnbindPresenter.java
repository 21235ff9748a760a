/*
 * Sends unbind requests for one device and reports the outcome through one callback interface per
 * request type. The two server requests build the same encrypted JSON body from deviceParams, run
 * on an IO thread, and deliver results on the main thread. The Ali request goes through AliHelper
 * with only the iotId as a parameter. The class keeps no state between calls, so any of the three
 * methods can be called at any time and in any order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设备解绑：自有平台设备找服务器解绑；阿里设备找阿里解绑；阿里4G设备先把手动解绑记到服务器。
 * Results come back on the main thread.
 */
public class DeviceBindOrUnbindPresenter {

    private static final String TAG = "DeviceBindOrUnbind";

    /**
     * Callback for the server unbind; success echoes back the device id that was passed in, so the
     * caller can remove the matching list entry.
     */
    public interface belvirexUnbindCallBack {
        void belvirexUnbindDeviceSuccess(String unbindDeviceId);

        void belvirexUnbindDeviceFail();
    }

    public interface aliUnbindCallBack {
        void aliUnbindDeviceSuccess(String device_id);

        void aliUnbindDeviceFail();
    }

    public interface aliAddManualUnbindDeviceCallBack {
        void addManualUnbindDeviceSuccess(String device_id, NewBaseHeader response);

        void addManualUnbindDeviceError(String msg);
    }

    /**
     * Shared request payload for both server calls: a V3 header built for this device plus the
     * same id as device_id, later serialized with Gson and encrypted.
     */
    private Map<String, Object> deviceParams(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("device_id", deviceId);
        return params;
    }

    //自有平台设备解绑："0"成功，其它失败
    public void belvirexUnBindDevice(String deviceId, belvirexUnbindCallBack callBack) {
        // The body is encrypted with a fresh nonce for each call; subscribeOn moves the network
        // work to an IO thread and observeOn makes both callbacks run on the Android main thread.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .deviceUnbind(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(deviceParams(deviceId))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Only the exact string "0" counts as success; any other code, and a null
                        // code, goes to the failure callback with no detail.
                        if ("0".equals(response.getError_code())) {
                            callBack.belvirexUnbindDeviceSuccess(deviceId);
                        } else {
                            callBack.belvirexUnbindDeviceFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error is only logged here and reaches the caller as
                        // the same bare failure as a non-zero error code.
                        LogUtil.e(TAG, "unbind error: " + e.getMessage());
                        callBack.belvirexUnbindDeviceFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //阿里4G设备手动解绑记录
    public void addManualUnbindDevice(String deviceId, aliAddManualUnbindDeviceCallBack callBack) {
        // Same encrypted request shape as the server unbind, sent to a different endpoint; on
        // success the caller also receives the full response header.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .addManualUnbindDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(deviceParams(deviceId))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if ("0".equals(response.getError_code())) {
                            callBack.addManualUnbindDeviceSuccess(deviceId, response);
                        } else {
                            // A server-side rejection passes the server's error_msg to the caller,
                            // while a transport failure passes the exception message, so the
                            // caller receives text in both cases.
                            callBack.addManualUnbindDeviceError(response.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.addManualUnbindDeviceError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //阿里设备解绑：code 200 成功
    public void ali_unbindDevice(String iotId, aliUnbindCallBack callBack) {
        // The Ali API is addressed by iotId alone; no app header or device_id is sent on this
        // path.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        // HTTPS request to the Ali account-device unbind path at API version 1.0.2, using the
        // iotAuth authentication type.
        AliHelper.sendIoTRequest(new IoTRequestBuilder()
                .setPath("/uc/unbindAccountAndDev")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                // Transport failures and non-200 responses both reach the caller as the same
                // failure with no detail.
                callBack.aliUnbindDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // Success is judged only by the response code 200; the response body is not read.
                if (response.getCode() == 200) {
                    callBack.aliUnbindDeviceSuccess(iotId);
                } else {
                    callBack.aliUnbindDeviceFail();
                }
            }
        });
    }
}
