/*
 * Runs three asynchronous HTTP calls to the camera's local endpoints through OKHttpUtil: a support
 * probe, a fetch of device features and properties, and an access-point key change. Each method
 * builds a GET request, and its okhttp Callback turns the reply into a call on the caller's
 * listener. Where needed, the body is first trimmed to a JSON object, then parsed with Gson. A
 * reply counts as success only when its result field reads "successful". Transport errors,
 * unparsable bodies and any other result go down the failure path. The support probe also stores
 * the reported device id in shared preferences under local_deviceID.
 */
package com.belvirex.androidmysdk.ui.local_model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.listener.MYLocalModifyPwdCallback;
import com.belvirex.androidmysdk.network.okhttp.OKHttpUtil;
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant;
import com.belvirex.androidmysdk.ui.main.bean.LocalApResult;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.androidmysdk.util.SharedPrefsManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds only the log tag and no per-request state. Each method's outcome reaches the caller
 * through its listener, never as a return value.
 */
public class LocalConnectionModelImpl implements LocalConnectionModel {
    private String TAG = "MYSDK_LocalConnectionModelImpl";
    @Override
    public void checkWifiSupport(final boolean isRetry, final OnSupportCallback onSupportCallback) {

        // isRetry plays no part in the request. A transport failure only hands it back through
        // onSupportFailed.
        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN_OLD + "/goform/getAPLanP2PSupport", new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                onSupportCallback.onSupportFailed(isRetry);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A missing body is treated as the device not supporting the feature rather
                    // than as a transport error, so onSupportFailed is not called here.
                    if (response.body() == null) {
                        onSupportCallback.onNonSupport();
                        return;
                    }
                    // Reading the body consumes it, so it is read once. The brace cut that follows
                    // throws when either brace is missing, because indexOf returns -1. That
                    // exception lands in the catch and becomes onNonSupport.
                    String jsonResult = response.body().string();
                    // the device may wrap the JSON object in extra text
                    jsonResult = jsonResult.substring(jsonResult.indexOf("{"), jsonResult.indexOf("}") + 1);
                    Gson gson = new Gson();
                    LocalApResult result = gson.fromJson(jsonResult, LocalApResult.class);
                    // Only the exact, case-sensitive "successful" counts here. setP2pPassword
                    // instead expects "successful", ignoring case.
                    if (result != null && "successful".equals(result.getResult())) {
                        LogUtils.i(TAG,"checkWifiSupport="+result);
                        // The id is saved before onSupportSuccess runs, so the listener can
                        // already read local_deviceID from SharedPrefsManager.
                        SharedPrefsManager.putString("local_deviceID", result.getDevice_id());
                        onSupportCallback.onSupportSuccess(result);
                    }else {
                        onSupportCallback.onNonSupport();
                    }
                }catch (Exception e){
                    // Parse errors end here, and so does any runtime exception, including one
                    // thrown by the listener's own onSupportSuccess. Each of these triggers
                    // onNonSupport.
                    onSupportCallback.onNonSupport();
                }
            }
        });


    }

    @Override
    public void onGetLocalFeaturesAndProperties(final boolean retryOnFailure, final OnGetFeatureCallback onSupportCallback) {

        // The command name goes in the parameter map that OKHttpUtil sends to the /get endpoint on
        // the 9898 domain.
        HashMap<String, String> map = new HashMap<>();
        map.put("singleCMD", "get_deviceFeatures");
        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN_9898 + "/get", map, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // retry once
                if (retryOnFailure) {
                    // The recursive call passes false, so the request is sent at most twice in all
                    // before onGetLocalModeFeaturesFail is reported.
                    onGetLocalFeaturesAndProperties(false, onSupportCallback);
                } else {
                    onSupportCallback.onGetLocalModeFeaturesFail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        // The body is parsed whole, without the brace trimming the other two calls
                        // apply.
                        String jsonResult = response.body().string();
                        Gson gson = new Gson();

                        LocalModeFeaturesResult mLocalModeFeatureResult = gson.fromJson(jsonResult, LocalModeFeaturesResult.class);
                        // Case is ignored, so "Successful" also passes. On success the listener
                        // receives the whole parsed result, properties included.
                        if (mLocalModeFeatureResult != null && "successful".equalsIgnoreCase(mLocalModeFeatureResult.getResult())) {
                            onSupportCallback.onGetLocalModeFeaturesSuccess(mLocalModeFeatureResult);
                        } else {
                            onSupportCallback.onGetLocalModeFeaturesFail();
                        }

                    }
                } catch (Exception e) {
                    onSupportCallback.onGetLocalModeFeaturesFail();
                }
            }
        });
    }

    @Override
    public void setP2pPassword(final String oldPwd, final String newPwd, final MYLocalModifyPwdCallback localModifyPwdCallback) {


        Map<String,String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either one sends the fixed default
        // key as old_key. newPwd is put in as given.
        params.put("old_key", TextUtils.isEmpty(oldPwd) ? "YOUR_DEFAULT_AP_KEY" : oldPwd);
        params.put("new_key", newPwd);

        // Besides going into the map, newPwd is also passed as its own argument to
        // RequestGetNonSyncJiaMi.
        OKHttpUtil.getInstance().RequestGetNonSyncJiaMi(DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setAPLanP2PAuthkey", params , newPwd, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This listener may be null, unlike in the other two methods, so every path checks
                // it before calling it.
                if(localModifyPwdCallback != null) {
                    localModifyPwdCallback.onSetPasswordFail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null body is not tested here. body().string() then throws a
                    // NullPointerException, which the catch turns into onSetPasswordFail.
                    String jsonResult = response.body().string();

                    jsonResult = jsonResult.substring(jsonResult.indexOf("{"), jsonResult.indexOf("}") + 1);
                    Gson gson = new Gson();
                    LoalSetPwdResult loalSetPwdResult = gson.fromJson(jsonResult, LoalSetPwdResult.class);

                    LogUtils.i(TAG,"LocalSetPwdResult="+loalSetPwdResult);
                    if (loalSetPwdResult != null && "successful".equalsIgnoreCase(loalSetPwdResult.getResult())) {
                        if(localModifyPwdCallback != null) {
                            localModifyPwdCallback.onSetPasswordSuccess();
                        }
                    } else {
                        if(localModifyPwdCallback != null) {
                            localModifyPwdCallback.onSetPasswordFail();
                        }
                    }
                } catch (Exception e) {
                    if(localModifyPwdCallback != null) {
                        localModifyPwdCallback.onSetPasswordFail();
                    }
                }

            }
        });
    }


}
