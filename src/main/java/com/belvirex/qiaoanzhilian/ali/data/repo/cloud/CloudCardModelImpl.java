/*
 * Sends a service code for the logged-in account to a verification endpoint and reports the
 * outcome through the given callback. User ID, phone, token and the code go out as request
 * parameters, and the reply arrives in an OkHttp Callback; nothing here switches threads before
 * the callback methods are invoked. The response JSON is parsed twice: first as a BaseHeader to
 * read error_no, then, on success, as CloudCardData.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.biz_vas.cloud_storage.CloudCardModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CloudCardModelImpl implements CloudCardModel {
    private static final String TAG = "aaa";

    @Override
    public void onVerificationCard(Context context, String code, OnVerificationCallback onVerificationCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", AccountManager.getUserId());
        paramsMap.put("phone", AccountManager.getPhone());
        paramsMap.put("token", AccountManager.getToken());
        paramsMap.put("service_code", code);
        // Only a failed network call reaches onFailure; every HTTP response, whatever its status,
        // goes to onResponse and is judged only by the error_no in its JSON body.
        OKHttpUtil.getInstance().PostNonSync(HttpDomainPath.getApiQaServiceUrl() + "/v1/user/service_code", paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onVerificationCallback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = "";
                // string() consumes the body, so the text is kept in result for both parses below.
                result += response.body().string().trim();
                LogUtil.i(TAG, result);
                Gson gson = new Gson();
                BaseHeader baseHeader = gson.fromJson(result, BaseHeader.class);
                // The constant is compared first, so a null error_no falls through to the last
                // branch. For example, "200" calls onSuccess, "430" calls onTokenError, and "500"
                // calls onResultString with text built by HttpResultUtil.
                if ("200".equals(baseHeader.getError_no())) {
                    CloudCardData cloudCardData = gson.fromJson(result, CloudCardData.class);
                    onVerificationCallback.onSuccess(cloudCardData);
                } else if ("430".equals(baseHeader.getError_no())) {
                    onVerificationCallback.onTokenError();
                } else{
                    onVerificationCallback.onResultString(HttpResultUtil.requestSuccessShow(baseHeader, ""));
                }
            }
        });
    }
}
