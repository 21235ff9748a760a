/*
 * Handles the wait-for-binding step of adding a device. It polls the device's online progress
 * through a delegate presenter, binds the device to the user on the Aliyun IoT cloud either by
 * token or within a time window, and queries the app's own server for the bind result. Every
 * outcome goes to the IWaitForBindingView passed to the constructor, which is also handed to the
 * progress delegate. Time-window binding stores the returned iotId. For an NVR it follows up with
 * a sub-device query, and that query decides through isIpcStatusOrBound whether success is
 * reported.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenter;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenterImpl;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.bean.BaseHeader;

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

import org.json.JSONException;

public class WaitingForBindingPresenter extends BasePresenter<IWaitForBindingView> implements IWaitingForBindingPresenter {

    /**
     * Target of every callback in this presenter. It is kept separately from the BasePresenter
     * generic view.
     */
    private IWaitForBindingView sendMsgToDeviceView;

    /**
     * Built in the constructor with the same view, so progress results go to that view without
     * passing through this class.
     */
    private QueryDeviceAccessProgressPresenter progressPresenter;
    /**
     * Starts empty and is set through setIotid when a time-window bind returns a parseable 200
     * response.
     */
    private String iotid = "";

    //阿里状态
    public boolean isIpcStatusOrBound = false;

    public WaitingForBindingPresenter(IWaitForBindingView presenter) {
        this.sendMsgToDeviceView = presenter;
        progressPresenter = new QueryDeviceAccessProgressPresenterImpl(sendMsgToDeviceView);
    }

    /* 检查设备上线进度 */
    @Override
    public void queryDeviceAccessProgress(String uid, String bindToken) {
        LogUtil.i("queryDeviceAccessProgress uid = " + uid);
        // Both overloads increment this shared static counter before delegating, so it counts
        // every poll attempt whichever form is called.
        DeviceProgressUtil.mOnlineCheckTime++;
        progressPresenter.queryDeviceAccessProgress(uid, bindToken);
    }

    @Override
    public void queryDeviceAccessProgress(String bindToken) {
        LogUtil.i("queryDeviceAccessProgress bindCert = " + bindToken);
        DeviceProgressUtil.mOnlineCheckTime++;
        // Same poll without a uid, identified only by the bind token.
        progressPresenter.queryDeviceAccessProgress(bindToken);
    }

    /**
     * Binds with the device token. Request failure reports -1, and an error code or missing data
     * reports the response code. Success is reported only when the response data contains iotId;
     * otherwise the view gets no callback.
     */
    public void ali_Bind2Server(SendData2DeviceBean bean) {

        LogUtil.d("ali_Bind2Server, pk = " + bean.getPk() + ", dn = " + bean.getDn());

        HashMap<String, Object> request = new HashMap<>();
        // Product key, device name and the token the device reported are sent as the bind
        // parameters.
        request.put("productKey", bean.getPk());
        request.put("deviceName", bean.getDn());
        request.put("token", bean.getToken());
        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/awss/token/user/bind").setScheme(Scheme.HTTPS).setApiVersion("1.0.8").setAuthType("iotAuth")
                .setParams(request).build(), new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("ali_Bind2Server, onFailure");
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(-1);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("ali_Bind2Server, onResponse");

                int ret = response.getCode();
                // The response code and message are copied into both a bean and a header, so the
                // success callback receives them. For example, code 200 gives error_no "200".
                BindDeviceBean baseBean = new BindDeviceBean();
                BaseHeader baseHeader = new BaseHeader();
                baseBean.setError_msg(response.getMessage());
                baseBean.setError_no(ret + "");
                baseHeader.error_no = baseBean.getError_no();
                baseHeader.error_msg = baseBean.getError_msg();

                // A non-200 code or absent data passes the raw code to the view, for example 401.
                // A request failure uses -1 instead.
                if (ret != 200 || response.getData() == null) {
                    sendMsgToDeviceView.ali_deviceBind2ServerFailure(ret);
                    return;
                }

                String data = response.getData().toString();

                if (!TextUtils.isEmpty(data)) {
                    JSONObject iotIdObject = JSON.parseObject(data);
                    if (iotIdObject.containsKey("iotId")) {
                        // The iotId goes only to the view. This path leaves the presenter's iotid
                        // field unchanged.
                        String iotid = iotIdObject.getString("iotId");
                        sendMsgToDeviceView.deviceBind2ServerSuccess(baseBean, baseHeader, true, iotid);
                    }
                }
            }
        });
    }

    public void ali_timeWindowBinding(final String homeId, final String pk, final String dn){

        // Time-window binding identifies the device by product key and device name and attaches it
        // to the given home.
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("homeId", homeId);
        request.put("productKey", pk);
        request.put("deviceName", dn);

        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/awss/time/window/user/bind").setApiVersion("1.0.8").setAuthType("iotAuth")
                .setParams(request).build(), new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request, Exception e) {
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(-1);
                LogUtil.d("time binding callback");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("time binding onResponse" + response.getCode());
                if(response.getCode() ==200) {
                    String responseData = response.getData().toString();
                    LogUtil.d("time binding onResponse data =" + responseData);

                    org.json.JSONObject msg = null;
                    try {
                        // Both iotId and categoryKey must be present. A missing key throws
                        // JSONException, which is caught below, so the view gets no callback.
                        msg = new org.json.JSONObject(responseData);
                        String iotId = msg.getString("iotId");
                        String categoryKey = msg.getString("categoryKey");
                        // Stored before branching so getIotid returns it on the NVR path too,
                        // where success is decided later.
                        setIotid(iotId);
                        // The category check ignores case. A camera succeeds at once, an NVR waits
                        // for the sub-device query, and any other category gets no callback.
                        if(categoryKey.equalsIgnoreCase("Camera")) {
                            sendMsgToDeviceView.ali_deviceBind2ServerSuccess(iotId);
                        } else if(categoryKey.equalsIgnoreCase("NVR")){
                            //查询状态
                            ali_SubdeviceQuery(iotId,pk,dn);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else { //返回失败
                    LogUtil.d("device types that are not supported");
                    // Any code other than 200 is passed to the view as the failure code.
                    sendMsgToDeviceView.ali_deviceBind2ServerFailure(response.getCode());
                }
            }
        });
    }
    public String getIotid() {
        return iotid;
    }

    public void setIotid(String iotid) {
        this.iotid = iotid;
    }

    @Override
    public void queryBindDevice(String bindToken) {
        // Unlike queryBindDevice2, this body is plain JSON, posted directly to the QA service URL.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("bind_token", bindToken);
        String jsonStr = new Gson().toJson(params);
        String url = HttpDomainPath.getApiQaServiceUrl() + "/v2/dm/query_bind_device";
        OKHttpUtil.getInstance().PostNonSync(url, jsonStr, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("onFailure = ");
                sendMsgToDeviceView.queryBindDeviceFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.i("onResponse = " + response);
                // Non-2xx HTTP responses close the response and report failure to the view.
                if (!response.isSuccessful()) {
                    // Closing here releases the connection, because the body is never read on this
                    // path.
                    response.close();
                    sendMsgToDeviceView.queryBindDeviceFailure();
                    return;
                }

                // string() reads the whole body, so it can be read only once. The same text is
                // reused for parsing and logging.
                String body = response.body().string();
                BindDeviceInfo bindInfo = new Gson().fromJson(body, BindDeviceInfo.class);
                // Comparing from the literal keeps a null error code from throwing. A non-zero
                // code is only logged, and the view gets neither success nor failure.
                if ("0".equals(bindInfo.getError_code())) {
                    sendMsgToDeviceView.queryBindDeviceSuccess(bindInfo);
                } else {
                    LogUtil.d("onResponse fail, body = " + body);
                }

            }
        });
    }

    /**
     * Same query as queryBindDevice, but sent as an encrypted body through Retrofit. Results are
     * delivered on the main thread, and errors are printed and reported as a query failure.
     */
    @Override
    public void queryBindDevice2(String bindToken) {
        final Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("bind_token", bindToken);

        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .queryBindDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BindDeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i("onSubscribe");
                    }

                    @Override
                    public void onNext(BindDeviceInfo baseBean) {
                        // Same rule as the plain query: only "0" reaches the view, and other codes
                        // are only logged.
                        if ("0".equals(baseBean.getError_code())) {
                            sendMsgToDeviceView.queryBindDeviceSuccess(baseBean);
                        } else {
                            LogUtil.d("onResponse fail, body = " + baseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        sendMsgToDeviceView.queryBindDeviceFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void ali_SubdeviceQuery(final String iotid, final String pk, final String dn){
        // Reset before sending so a true value from an earlier query cannot trigger success for
        // this device.
        isIpcStatusOrBound = false;
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("iotId", iotid);
        request.put("productKey", pk);
        request.put("deviceName", dn);
        // Asks for the first page of at most 10 sub-devices, with text in the app's current
        // language.
        request.put("pageNo", "1");
        request.put("pageSize", "10");
        request.put("lang", CommonUtil.getAliLanguge());

        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/living/device/subdevice/query").setScheme(Scheme.HTTPS).setApiVersion("1.0.0").setAuthType("iotAuth")
                .setParams(request).build(), new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("ali_SubdeviceQuery, onFailure");
                sendMsgToDeviceView.ali_deviceBind2ServerFailure(-1);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("ali_SubdeviceQuery, onResponse");

                int ret = response.getCode();
                // The integer code is turned into a string, so 200 becomes "200" and matches.
                // Absent data skips all handling.
                if ("200".equals(ret + "") && response.getData() != null) {
                    try {
                        // The data is expected to be an org.json.JSONObject. A different type
                        // throws ClassCastException, which the catch below absorbs.
                        org.json.JSONObject value = (org.json.JSONObject) response.getData();
                        LogUtil.d("ali_SubdeviceQuery, onResponse, Properties = " + value.toString());

                        Gson gson = new Gson();
                        // The JSON is parsed again with Gson to get typed sub-device entries.
                        AliSubdeviceQueryBindBean bean = gson.fromJson(value.toString(), AliSubdeviceQueryBindBean.class);

                        if(bean != null && bean.getData().size() > 0) {
                            for(int i=0; i<bean.getData().size(); i++) {
                                // An entry counts as ready only when bound is 1 and status is 1.
                                // For example, bound 1 with status 0 sets the flag to false.
                                if(bean.getData().get(i).getBound()==0 || bean.getData().get(i).getStatus()!=1) {
                                    isIpcStatusOrBound = false;
                                } else if(bean.getData().get(i).getBound() == 1 && bean.getData().get(i).getStatus() == 1) {
                                    isIpcStatusOrBound = true;
                                }
                            }
                        } else {
                            isIpcStatusOrBound = false;
                        }
                        Log.e("TAG","isIpcStatusOrBound:"+isIpcStatusOrBound);
                        // Only a true flag is reported. A false result produces no failure
                        // callback, so the view hears nothing.
                        if(isIpcStatusOrBound)
                            sendMsgToDeviceView.ali_deviceBind2ServerSuccess(iotid);
                    }catch (Exception e){ e.printStackTrace();}

                }

            }

        });
    }

}
