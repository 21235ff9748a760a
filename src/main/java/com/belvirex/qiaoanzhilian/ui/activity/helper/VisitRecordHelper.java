/*
 * Reports a device operation to the cloud API as a fire-and-forget request. uploadRecord builds a
 * JSON body holding a V2 header for the device id, the current time in epoch milliseconds and the
 * operation type. It sends the body on the IO scheduler and logs the reply's error code, or the
 * failure message, on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VisitRecordHelper {
    public static String TAG = "VisitRecordHelper";

    public static void uploadRecord(String deviceId, String operationType) {

        List<String> headerList = new ArrayList<>();
        headerList.add(deviceId);
        CloudApiV2 cloudApi = RetrofitWrapper.getInstance().createMain(CloudApiV2.class);
        Map<String, Object> paramsMap1 = new HashMap<>();

        // The header helper takes a list, so the single device id is wrapped in one.
        paramsMap1.put("header", HeaderHelper.getV2Header(headerList));
        paramsMap1.put("operationTime",System.currentTimeMillis());
        paramsMap1.put("operationType",operationType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap1));
        // The returned subscription is discarded, so nothing here cancels the request once it is
        // sent.
        cloudApi.uploadOperationRecord(body)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((NewBaseHeader newBaseHeader) -> {

                    LogUtil.i(TAG, "上传访问记录结果：" + newBaseHeader.error_code);

                }, throwable -> {

                    LogUtil.e(TAG, "上传访问记录错误：" + throwable.getMessage());
                });
    }

}
