/*
 * Drives the LAN add-device screen: each public method sends one request and reports the result
 * only through callbacks on the view given to the constructor. aliFilterBoundDevice and
 * checkAliDeviceOwner send lists of productKey/deviceName pairs, one to the IoT SDK and one to the
 * main service, while checkBelvirexDeviceOwner asks the same main-service endpoint by device id.
 * getDeviceInfo asks a device at a LAN address for its ids over plain HTTP and stores id2 in
 * shared preferences, and deviceBind2Server binds a device to the logged-in account. Progress
 * queries are handed to a QueryDeviceAccessProgressPresenterImpl that reports to the same view.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.LKDeviceInfo;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV1;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.androidmysdk.bean.device_networking.GetDeviceIdBean;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanSearchPresenter extends BasePresenter<ILanSearchView> implements ILanSearchPresenter {

    public static String TAG = "LanSearchPresenter";
    /**
     * All results go to this field. The class never calls into BasePresenter to reach the view.
     */
    private ILanSearchView lanSearchView;
    /**
     * The constructor passes the view to a QueryDeviceAccessProgressPresenterImpl, so the
     * ILanSearchView type must also be a QueryDeviceAccessProgressView. Progress results therefore
     * reach the same screen.
     */
    private QueryDeviceAccessProgressPresenterImpl progressPresenter;

    public LanSearchPresenter(ILanSearchView view) {
        this.lanSearchView = view;
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(view);
    }

    /**
     * Builds a list with one two-key map per device and sends it to the IoT filter API. On code
     * 200, the JSONArray in the response is turned back into DeviceInfo objects. The view gets
     * both the original list and the returned list. Any other outcome goes to
     * getAliFilterBoundDeviceFail.
     */
    @Override
    public void aliFilterBoundDevice(final List<DeviceInfo> deviceInfoList) {
        final List<Map<String, String>> params = new ArrayList<>();
        // Each element is read as an LKDeviceInfo, so only its productKey and deviceName fields
        // reach the request.
        for (LKDeviceInfo deviceInfo : deviceInfoList) {
            Map<String, String> param = new HashMap<>(2);
            param.put("productKey", deviceInfo.productKey);
            param.put("deviceName", deviceInfo.deviceName);
            params.add(param);
        }

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/awss/enrollee/product/filter")
                .setScheme(Scheme.HTTPS) // 请求协议
                .setApiVersion("1.0.7")   // API版本号
                .setAuthType("iotAuth")     // 认证类型
                .addParam("iotDevices", params)   // 请求参数
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d(TAG, "aliFilterBoundDevice, onFailure");
                e.printStackTrace();
                lanSearchView.getAliFilterBoundDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d(TAG, "aliFilterBoundDevice, onResponse, code = " + response.getCode());
                final Object data = response.getData(); // 获取json类型的应答数据
                // Only code 200 with non-null data is parsed. Every other case drops through to
                // the fail call at the end.
                if (response.getCode() == 200 && data != null) {
                    LogUtil.d(TAG, "aliFilterBoundDevice, onResponse, data = " + data);
                    try {
                        // If data is not a JSONArray, or an element lacks either key, an exception
                        // is thrown. The catch then lets control fall through to the fail call.
                        JSONArray jsonArray = (JSONArray) data;
                        List<DeviceInfo> resultList = new ArrayList<>();
                        if(jsonArray.length() > 0){
                            for (int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                String dname = jsonObject.getString("deviceName");
                                String pkey = jsonObject.getString("productKey");
                                DeviceInfo deviceInfo = new DeviceInfo();
                                deviceInfo.deviceName = dname;
                                deviceInfo.productKey = pkey;
                                resultList.add(deviceInfo);
                            }
                        }
                        // Example: 3 devices are sent and the server returns 1 entry, so the view
                        // gets the list of 3 plus a list of 1. An empty array still counts as
                        // success, with an empty result list. The return stops the fail call below
                        // from also running.
                        lanSearchView.getAliFilterBoundDeviceSuccess(deviceInfoList, resultList);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lanSearchView.getAliFilterBoundDeviceFail();
            }
        });
    }

    /**
     * The lock covers only building the list and subscribing. The response arrives later on the
     * main thread, after the lock is released. Keys here are product_key/device_name, unlike the
     * camelCase keys in aliFilterBoundDevice.
     */
    @Override
    public synchronized void checkAliDeviceOwner(final List<DeviceInfo> dInfoList) {
        List<Map<String, String>> deviceList = new ArrayList<>();
        for (int i = 0; i < dInfoList.size(); i++) {
            Map<String, String> deviceMap = new HashMap<>();
            deviceMap.put("product_key", dInfoList.get(i).productKey);
            deviceMap.put("device_name", dInfoList.get(i).deviceName);
            deviceList.add(deviceMap);
        }

        Map<String, Object> map = new HashMap<>();
        // The header and device list are serialised with Gson and encrypted with a fresh nonce by
        // MainServiceRequestBody.
        map.put("header", HeaderHelper.getV3Header2());
        map.put("alilv_device_list", deviceList);

        // The network work runs on the io scheduler. observeOn makes every view callback below run
        // on the Android main thread.
        RetrofitWrapper.getInstance().createMain(DMApiV3.class)
                .queryDeviceOwner(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceOwnerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "checkAliDeviceOwner onSubscribe");

                    }

                    @Override
                    public void onNext(QueryDeviceOwnerResponse queryDeviceOwnerResponse) {
                        // A null response, or one with an empty error code, is reported as a
                        // failure with an empty code.
                        if (queryDeviceOwnerResponse != null && !TextUtils.isEmpty(queryDeviceOwnerResponse.getError_code())) {
                            LogUtil.i(TAG, "checkAliDeviceOwner onNext error_code=" + queryDeviceOwnerResponse.getError_code());
                            // "0" passes the original list and the alilv owner info to the view.
                            // "E_000_003" goes to checkDeviceOwnerTokenError, which
                            // checkBelvirexDeviceOwner also uses. Any other code is passed to the
                            // view as given.
                            if ("0".equals(queryDeviceOwnerResponse.getError_code())) {
                                lanSearchView.checkALiDeviceOwnerSuccess(dInfoList, queryDeviceOwnerResponse.getAlilv_owner_info());
                            }else if("E_000_003".equals(queryDeviceOwnerResponse.getError_code())){
                                lanSearchView.checkDeviceOwnerTokenError();
                            } else {
                                lanSearchView.checkAliDeviceOwnerFail(queryDeviceOwnerResponse.getError_code());
                            }
                        } else {
                            lanSearchView.checkAliDeviceOwnerFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "checkAliDeviceOwner onError");
                        // A transport error sends the same empty code as a missing error code. The
                        // view cannot tell these two cases apart.
                        lanSearchView.checkAliDeviceOwnerFail("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "checkAliDeviceOwner onComplete");
                    }
                });

    }

    /**
     * Uses the same queryDeviceOwner endpoint as checkAliDeviceOwner, but sends the caller's
     * string as is under device_id_list. On success it returns getOwner_info rather than the alilv
     * owner info.
     */
    @Override
    public void checkBelvirexDeviceOwner(String deviceIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id_list", deviceIds);
        RetrofitWrapper.getInstance().createMain(DMApiV3.class)
                .queryDeviceOwner(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceOwnerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "checkBelvirexDeviceOwner onSubscribe");

                    }

                    @Override
                    public void onNext(QueryDeviceOwnerResponse queryDeviceOwnerResponse) {
                        if (queryDeviceOwnerResponse != null && !TextUtils.isEmpty(queryDeviceOwnerResponse.getError_code())) {
                            LogUtil.i(TAG, "checkBelvirexDeviceOwner onNext error_code=" + queryDeviceOwnerResponse.getError_code());
                            if ("0".equals(queryDeviceOwnerResponse.getError_code())) {
                                lanSearchView.checkBelvirexDeviceOwnerSuccess(queryDeviceOwnerResponse.getOwner_info());
                            }else if("E_000_003".equals(queryDeviceOwnerResponse.getError_code())){
                                lanSearchView.checkDeviceOwnerTokenError();
                            }else {
                                lanSearchView.checkBelvirexDeviceOwnerFail(queryDeviceOwnerResponse.getError_code());
                            }
                        } else {
                            lanSearchView.checkBelvirexDeviceOwnerFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "checkBelvirexDeviceOwner onError");
                        lanSearchView.checkBelvirexDeviceOwnerFail("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "checkDeviceOwner onComplete");
                    }
                });
    }

    /**
     * Sends a GET to the device's own web server at result.IP, with both id params empty, a fixed
     * user id, the MD5 of a fixed key, and the domain as a string. The response text is expected
     * to contain a JSON object.
     */
    @Override
    public void getDeviceInfo(SearchResult result, int domain) {
        Map<String, String> params = new HashMap<>();
        params.put("tutkid", "");
        params.put("id2_id", "");
        params.put("userid", "admin");
        params.put("userkey", CommonUtil.md5("admin123"));
        params.put("devdomin", String.valueOf(domain));
        LogUtil.i("LanSearchPresenter", "map = " + new Gson().toJson(params));
        OKHttpUtil.getInstance().RequestGetNonSync("http://" + result.IP + "/goform/getPlatformID", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure uses getDeviceUidFailure. Parse failures below use
                // getDeviceInfoError instead.
                lanSearchView.getDeviceUidFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The text from the first "{" to the first "}" is cut out, so only a flat
                    // object parses. For example, cb({"a":1}) yields {"a":1}. With no "{",
                    // substring(-1, …) throws and the catch reports an error. If the body starts
                    // with "{" but has no "}", the cut is empty and Gson returns null, which is
                    // also reported as an error.
                    String result = response.body().string();
                    int start = result.indexOf("{");
                    int end = result.indexOf("}");
                    String json = result.substring(start, end + 1);
                    GetDeviceIdBean deviceIdBean = new Gson().fromJson(json, GetDeviceIdBean.class);
                    if (deviceIdBean != null) {
                        Log.i(TAG, "deviceIdBean:" + deviceIdBean.toString());
                        // id2 is saved before the view is told, so it is already stored when
                        // getDeviceInfoSuccess runs.
                        SharedPrefsManager.putString("id2", deviceIdBean.getId2_id());
                        lanSearchView.getDeviceInfoSuccess(deviceIdBean);
                    } else {
                        lanSearchView.getDeviceInfoError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    lanSearchView.getDeviceInfoError();
                }

            }
        });

    }

    /**
     * 设备跟服务器做绑定
     *
     * @param tutkID
     */
    @Override
    public void deviceBind2Server(String tutkID) {

        // Starts from the user_id/token map. device_name is HttpResultUtil.camera() followed by 4
        // random characters from OtherUtil. bound_status is sent as the string "true".
        Map<String, Object> map = getParams();
        map.put("device_id", tutkID);
        map.put("id2", AccountManager.getDeviceId2());
        map.put("device_name", HttpResultUtil.camera() + OtherUtil.getStringRandom(4));
        map.put("bound_status", "true");
        map.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        RetrofitWrapper.getInstance().createMain(DMApiV1.class)
                .deviceBind2Server(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BindDeviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BindDeviceBean baseData) {
                        final BaseHeader baseHeader = new BaseHeader();
                        baseHeader.setError_no(baseData.getError_no());
                        baseHeader.setError_msg(baseData.getError_msg());
                        // If error_no is null, no view callback is made at all.
                        if (baseData.getError_no() != null) {

                            // "200" is success and passes the header. "441" passes the body info
                            // to deviceBind2ServerError. Any other code is turned into a message
                            // by HttpResultUtil.requestSuccessShow.
                            if (baseData.getError_no().equals("200")) {
                                lanSearchView.deviceBind2ServerSuccess(baseHeader);
                            } else if (baseData.getError_no().equals("441")) {
                                BindDeviceBean.BodyInfoBean bodyInfoBean = baseData.getBody_info();
                                lanSearchView.deviceBind2ServerError(bodyInfoBean);
                            } else {
                                String message = HttpResultUtil.requestSuccessShow(baseHeader, "");
                                lanSearchView.deviceBind2ServerFail(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows the generic add-device failure text instead of a
                        // server message.
                        lanSearchView.deviceBind2ServerFail(HttpResultUtil.addDeviceFail());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });

    }

    /**
     * Returns a new map on each call, so callers can add keys without affecting each other.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AccountManager.getUserId());
        params.put("token", AccountManager.getToken());
        return params;
    }

    /**
     * Calls the two-argument overload with an empty device_sk. That overload also sends
     * enable_verify "false" and echoes info back in its error callback.
     */
    @Override
    public void queryDeviceAccessProgress(String info) {
        progressPresenter.queryDeviceAccessProgress(info, "");
    }
}
