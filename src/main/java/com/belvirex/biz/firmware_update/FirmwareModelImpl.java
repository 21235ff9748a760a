/*
 * Posts an encrypted request for the upgrade tasks of the given devices and sorts the answer into
 * one of four callbacks. The body is the JSON of a header, the device list and the version,
 * wrapped by MainServiceRequestBody with a nonce. The call runs on an IO thread and the callbacks
 * run on the Android main thread. An error answer or a transport failure goes to onFirmFailed;
 * otherwise the number of tasks picks onNoFirmware, onFirmSuccess or onFirmSuccessMore.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Firmware upgrade tasks from the main server.
 */
public class FirmwareModelImpl implements FirmwareUpdateModel {
    private static final String TAG = "FirmwareModelImpl";

    @Override
    public void getFirmwareData(List<String> deviceIds, String version, final OnFirmwareCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A fresh V3 header is built for each request; the three keys are sent exactly as written
        // here.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_list", deviceIds);
        params.put("device_version", version);
        RetrofitWrapper.getInstance().createMain(DMApiV3.class)
                .queryUpgradeTask(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FirmwareUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FirmwareUpdateResponse response) {
                        // Only error_code "0" counts as success; a null answer or any other code,
                        // a missing one included, is a failure.
                        if (response == null || !"0".equals(response.getError_code())) {
                            callback.onFirmFailed();
                        } else if (response.getUpgrade_task() == null || response.getUpgrade_task().isEmpty()) {
                            callback.onNoFirmware();
                        } else if (response.getUpgrade_task().size() == 1) {
                            callback.onFirmSuccess(response);
                        } else {
                            callback.onFirmSuccessMore(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors arrive here; the message is logged and the caller sees
                        // the same failure as for an error code.
                        LogUtil.e(TAG, "getFirmwareData onError " + e.getMessage());
                        callback.onFirmFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
