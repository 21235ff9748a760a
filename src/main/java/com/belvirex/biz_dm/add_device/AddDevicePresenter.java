/*
 * Obtains a device UID through two chained HTTP GETs. First, checkWifiSupport asks the old device
 * server domain for its RTSP-auth setting and stores it in DeviceConstant. Then getDeviceUid1
 * sends the Wi-Fi credentials, token, region and domain, and parses the reply into a
 * SendData2DeviceBean. Every outcome goes to addDeviceView. A network failure in either request,
 * or any error while handling the first reply, calls getDeviceUidFailure(isAP). A null or
 * unreadable reply to the second request calls getDeviceUidError.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.androidmysdk.util.AsciiUtil;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.common.wifi.WifiBean;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddDevicePresenter extends BasePresenter<IAddDeviceView> implements IAddDevicePresenter {

    /**
     * Receives every result this class produces; it is set once in the constructor.
     */
    private IAddDeviceView addDeviceView;

    public AddDevicePresenter(IAddDeviceView view) {
        this.addDeviceView = view;
    }

    @Override
    public void getDeviceUid(final boolean isAP, final WifiBean wifiBean, final String token, final int devdomain) {
        LogUtil.i("doGetUid", "doGetUid getDeviceUid");
        checkWifiSupport(isAP, wifiBean, token, devdomain);
    }

    public void checkWifiSupport(final boolean isAP, final WifiBean wifiBean, final String token, final int devdomain){
        OKHttpUtil.getInstance().RequestGetNonSync(BasicConstants.DEVICE_SERVER_DOMAIN_OLD + "/goform/getAPLanP2PSupport", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 在这里处理失败情况
                LogUtil.i("checkWifiSupport", "doGetUid getDeviceUid-onFailure");
                addDeviceView.getDeviceUidFailure(isAP);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String responseBody= null;
                try {
                    responseBody = response.body().string();
                    // Keeps only the text from the first '{' through the first '}'. For example,
                    // 'x{"result":"successful"}y' yields the JSON object. A reply without braces
                    // makes substring throw, which lands in the catch below.
                    String subResult = responseBody.substring(responseBody.indexOf("{"), responseBody.indexOf("}") + 1);
                    Gson gson = new Gson();
                    LocalApResult result = gson.fromJson(subResult, LocalApResult.class);
                    LogUtil.e("leleTest", "checkWifiSupport:"+result.toString());
                    LogUtil.i("leleTest", "result: "+result.getResult());
                    if ("successful".equals(result.getResult())) {
                        // The RTSP auth value is stored only on a "successful" result; otherwise
                        // the earlier DeviceConstant value stays.
                        DeviceConstant.setRtspAuth(result.getRtspAuth());
                    }
                    // When VersionCompareUtil.compare returns true for the system version against
                    // "9", this forces "N", even after a successful result.
                    if (VersionCompareUtil.compare(AppUtil.getSystemVersion(), "9")) {
                        DeviceConstant.setRtspAuth("N");
                    }
                    // The UID request runs whatever result the check returned, using a fixed
                    // password whose MD5 becomes userkey. Only an exception stops it, including
                    // one thrown while building that request.
                    getDeviceUid1(isAP, wifiBean, token, "admin123", devdomain);
                } catch (Exception e) {
                    e.printStackTrace();
                    addDeviceView.getDeviceUidFailure(isAP);
                }
            }
        });
    }

    public void getDeviceUid1(final boolean isAP, final WifiBean wifiBean, final String token, final String passwd, final int devdomain) {
        // LinkedHashMap iterates in insertion order, so the parameters come out in the order they
        // are put here.
        LinkedHashMap<String, String> getidmap = new LinkedHashMap<String, String>();
        getidmap.put("tutkid", "");
        getidmap.put("id2_id", "");
        // The SSID and password are sent twice: raw, and after AsciiUtil.convertToAscii in the
        // _hex parameters.
        getidmap.put("ssid_hex", AsciiUtil.convertToAscii(wifiBean.getSsid()));
        getidmap.put("key_hex", AsciiUtil.convertToAscii(wifiBean.getPwd()));
        getidmap.put("token", token);
        getidmap.put("ssid", wifiBean.getSsid());
        getidmap.put("key", wifiBean.getPwd());
        LogUtil.e("TAG", "IoTSmart.getShortRegionId():"+IoTSmart.getShortRegionId());
        // A null or empty short region id is sent as "0", so regionid is never empty.
        if(TextUtils.isEmpty(IoTSmart.getShortRegionId())){
            getidmap.put("regionid", "0");
        }else{
            getidmap.put("regionid", IoTSmart.getShortRegionId());
        }
        getidmap.put("userid", "admin");
        // Only the MD5 of passwd is sent, as userkey.
        getidmap.put("userkey", CommonUtil.md5(passwd));
        getidmap.put("devdomin", String.valueOf(devdomain));
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getPlatformID";
        LogUtil.i("AddDevicePresenter", "url = " +url);
        OKHttpUtil.getInstance().RequestGetNonSync(url, getidmap, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // 在这里处理失败情况
                LogUtil.i("doGetUid", "doGetUid getDeviceUid-onFailure");
                addDeviceView.getDeviceUidFailure(isAP);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.i("doGetUid", "doGetUid getDeviceUid-onResponse");
                String responseBody= null;
                try {
                    responseBody = response.body().string();
                    String subResult = responseBody.substring(responseBody.indexOf("{"), responseBody.indexOf("}") + 1);
                    LogUtil.i("doGetUid", "doGetUid getDeviceUid response="+subResult);
                    Gson gson = new Gson();
                    SendData2DeviceBean deviceBean = gson.fromJson(subResult, SendData2DeviceBean.class);
                    // A null bean and any exception below both report getDeviceUidError, which,
                    // unlike the network-failure path, receives no isAP.
                    if (null != deviceBean) {
                        // Copies the request's token onto the bean before the view receives it.
                        deviceBean.setToken(token);
                        handleGetUidSuccess(deviceBean);
                    }else{
                        addDeviceView.getDeviceUidError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    addDeviceView.getDeviceUidError();
                }
            }
        });
    }
    /**
     * 获取设备UID成功
     *
     */
    private void handleGetUidSuccess(SendData2DeviceBean sendData2DeviceBean) {
        addDeviceView.getDeviceUidSuccess(sendData2DeviceBean);
    }
}
