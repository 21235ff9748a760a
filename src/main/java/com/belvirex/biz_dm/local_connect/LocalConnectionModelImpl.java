/*
 * Queries a device on the local network with two asynchronous GET requests and reports each
 * outcome through a callback interface. checkWifiSupport reads a support result, saves the
 * returned device id in shared preferences and reports success, non-support or request failure.
 * onGetLocalFeaturesAndProperties requests the device's features and properties, and can retry
 * once on a network failure. No state is shared between the two requests apart from the saved
 * device id.
 */
package com.belvirex.biz_dm.local_connect;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.androidmysdk.ui.local_model.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LocalConnectionModelImpl implements LocalConnectionModel{

    @Override
    public void checkWifiSupport(final boolean flag, final OnSupportCallback onSupportCallback) {
        // The flag plays no part in the request. It only comes back unchanged through
        // onSupportFailed, so the caller can tell which attempt failed.
        String url = BasicConstants.DEVICE_SERVER_DOMAIN_OLD + "/goform/getAPLanP2PSupport";
        OKHttpUtil.getInstance().RequestGetNonSync(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Only transport errors reach this branch. Parse problems and non-success results
                // are reported as onNonSupport instead.
                onSupportCallback.onSupportFailed(flag);
            }

            @Override
            public void onResponse(Call call, Response response){

                try {
                    // string() consumes the body, so the single string read here is reused for
                    // parsing and logging. Example: a body of xx{"result":"successful"}yy is cut
                    // to {"result":"successful"}. With no brace, indexOf returns -1, substring
                    // throws, and the catch reports non-support.
                    String json = response.body().string();
                    // 响应可能带有额外内容，只截取第一个 JSON 对象解析
                    LocalApResult localApResult = new Gson().fromJson(json.substring(json.indexOf("{"), json.indexOf("}")+1), LocalApResult.class);
                    LogUtil.i("leleTest", "checkWifiSupport=" + json);
                    LogUtil.i("leleTest", "checkWifiSupport=" + json.substring(json.indexOf("{"), json.indexOf("}")+1));
                    LogUtil.e("leleTest","checkWifiSupport:"+localApResult.toString());
                    // This match is case-sensitive, unlike the features request, which uses
                    // equalsIgnoreCase.
                    if ("successful".equals(localApResult.getResult())){
                        // Each success overwrites any id stored earlier under this key.
                        SharedPrefsManager.putString("local_deviceID", localApResult.getDevice_id());
                        onSupportCallback.onSupportSuccess(localApResult);
                    }else {
                        onSupportCallback.onNonSupport();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a null body or a missing brace, is reported as
                    // non-support rather than failure.
                    onSupportCallback.onNonSupport();
                }
            }
        });
    }

    @Override
    public void onGetLocalFeaturesAndProperties(final boolean flag, final onGetFeatureCallback onSupportCallback) {
        HashMap<String,String> params = new HashMap<>();
        // The map goes to OKHttpUtil as request parameters for the /get endpoint, asking for the
        // device features command.
        params.put("singleCMD", "get_deviceFeatures");
        String url = BasicConstants.DEVICE_SERVER_DOMAIN_9898+"/get";
        OKHttpUtil.getInstance().RequestGetNonSync(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // When flag is true, one retry is allowed. The retry passes false, so a second
                // failure invokes onGetLocalModeFeaturesFail.
                if (flag){
                    // 失败时再请求一次
                    onGetLocalFeaturesAndProperties(false,onSupportCallback);
                } else {
                    onSupportCallback.onGetLocalModeFeaturesFail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // With a null body, neither callback is invoked.
                    if (response.body() != null) {
                        String json = response.body().string();
                        LogUtil.e("leleTest", "onGetLocalModeFeatures:" + json);
                        LocalModeFeaturesResult furresult = new Gson().fromJson(json, LocalModeFeaturesResult.class);
                        // The match ignores case, so "SUCCESSFUL" also counts as success.
                        if ("successful".equalsIgnoreCase(furresult.getResult())){
                            onSupportCallback.onGetLocalModeFeaturesSuccess(furresult);
                        } else {
                            onSupportCallback.onGetLocalModeFeaturesFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and null fields in the result fall through to the same fail
                    // callback as a non-success result.
                    onSupportCallback.onGetLocalModeFeaturesFail();
                }
            }
        });
    }
}
