/*
 * Runs a Wi-Fi provisioning sequence against a device's local HTTP endpoints and reports the
 * outcome through a listener. checkWifiSupport stores the listener in a static field and probes
 * getAPLanP2PSupport. Its reply can change DeviceConstant's server domain. getDeviceUid1 then
 * requests getPlatformID and hands the parsed bean to sendData2Device, which sends the Wi-Fi
 * credentials to setupWifiInfo. Each reporting callback calls the shared listener and then nulls
 * it, so a run reports at most once until checkWifiSupport sets it again. getDeviceInfoCgi is a
 * separate query that reports to its own listener argument.
 */
package com.belvirex.androidmysdk.ui.device_networking;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.ConstantCode;
import com.belvirex.androidmysdk.bean.device_networking.GetDeviceIdBean;
import com.belvirex.androidmysdk.bean.device_networking.NetWorkingDeviceInfo;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.androidmysdk.bean.device_networking.WifiBean;
import com.belvirex.androidmysdk.listener.NetworkConfigurationListener;
import com.belvirex.androidmysdk.network.okhttp.OKHttpUtil;
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant;
import com.belvirex.androidmysdk.ui.main.bean.LocalApResult;
import com.belvirex.androidmysdk.util.AsciiUtil;
import com.belvirex.androidmysdk.util.CommonUtil;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.androidmysdk.util.SharedPrefsManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DistributionPresenter {

    private static final String TAG = "MYSDK" + DistributionPresenter.class.getSimpleName();

    /**
     * Single shared slot for the listener of the run in progress. checkWifiSupport writes it, and
     * the callbacks read, call and clear it. Starting a new run before an old one ends replaces
     * the listener that the old run's callbacks will report to.
     */
    private static NetworkConfigurationListener mNetworkConfigurationListener;

    /**
     * Builds the full URL with getParamUrl, which adds the bean's ssid and key after the map's
     * pairs, and enqueues the GET with the given callback.
     */
    public static void RequestGetNonSync(String url, Map<String, String> params, Callback callback, WifiBean bean) {
        OKHttpUtil.getInstance().RequestGet(getParamUrl(url, params, bean)).enqueue(callback);
    }

    /**
     * 获取设备UID
     */
    public static void getDeviceUid1(WifiBean bean) {
        // The token is computed before the request so the response callback can attach it to the
        // parsed bean.
        String token = AsciiUtil.getToken(bean);
        // LinkedHashMap keeps insertion order when iterated; tutkid and id2_id go out with empty
        // values.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tutkid", "");
        params.put("id2_id", "");
        params.put("ssid_hex", AsciiUtil.convertToAscii(bean.getWifiName()));
        params.put("key_hex", AsciiUtil.convertToAscii(bean.getWifiPwd()));
        params.put("token", token);
        params.put("ssid", bean.getWifiName());
        params.put("key", bean.getWifiPwd());
        params.put("regionid", "0");    //region
        params.put("userid", "admin");
        // The user key is the MD5 of the fixed default password, unlike sendData2Device, which
        // prefers a stored newKeySet.
        params.put("userkey", CommonUtil.md5("admin123"));

        String requestUrl = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getPlatformID";

        LogUtils.i(TAG, "url = " + requestUrl);

        OKHttpUtil.getInstance().RequestGetNonSync(requestUrl, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "配网前先获取设备UID ,error = " + e.getMessage());
                if (mNetworkConfigurationListener != null) {
                    mNetworkConfigurationListener.onFailure(ConstantCode.CGI_NET_ERROR);
                    mNetworkConfigurationListener = null;
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    String res = response.body().string();
                    // Takes the text from the first { to the first } inclusive. For example,
                    // cb({a:1}); yields {a:1}. A nested object is cut at its first }. A body with
                    // no { makes substring throw, and the catch turns that into CGI_NET_ERROR.
                    String subStr=res.substring(res.indexOf("{"),res.indexOf("}")+1);
                    LogUtils.i(TAG, "getDeviceUid1 ,subStr = " + subStr);
                    SendData2DeviceBean sendData2DeviceBean = new Gson().fromJson(subStr, SendData2DeviceBean.class);

                    // A null bean is still passed on. sendData2Device reads it only after its own
                    // request answers, where a null ends in that method's catch and reports
                    // CGI_NET_ERROR.
                    if (sendData2DeviceBean != null) {
                        sendData2DeviceBean.setToken(token);
                    }
                    sendData2Device(bean, sendData2DeviceBean);
                }catch (Exception e){
                    e.printStackTrace();
                    if (mNetworkConfigurationListener != null) {
                        mNetworkConfigurationListener.onFailure(ConstantCode.CGI_NET_ERROR);
                        mNetworkConfigurationListener = null;
                    }
                }

            }
        });
    }

    /**
     * 获取请求URL
     */
    public static String getParamUrl(String url, Map<String, String> params, WifiBean bean) {
        // Joins each pair as key=URL-encoded value with & between pairs, then always appends ssid
        // and key from the bean. For example, {region: C N} with ssid home and key pw gives
        // url?region=C+N&ssid=home&key=pw. An empty map gives url?&ssid=home&key=pw. A null map
        // gives just url? with no ssid or key.
        StringBuilder encodedParams = new StringBuilder();
        if (params != null) {
            int i = 0;
            for (String key : params.keySet()) {
                if (i > 0) {
                    encodedParams.append("&");
                }
                try {
                    encodedParams.append(String.format("%s=%s",
                            key, URLEncoder.encode(params.get(key), "utf-8")));
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
                i++;
            }

            try {
                encodedParams.append("&");
                encodedParams.append(String.format("%s=%s", "ssid", URLEncoder.encode(bean.getWifiName(), "utf-8")));
                encodedParams.append("&");
                encodedParams.append(String.format("%s=%s", "key", URLEncoder.encode(bean.getWifiPwd(), "utf-8")));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        return String.format("%s?%s", url, encodedParams.toString());
    }

    /**
     * 发送Wifi信息给设备
     */
    public static void sendData2Device(WifiBean bean, SendData2DeviceBean send2DeviceBean) {
        // HashMap fixes no order, so the parameter order in the query string built by getParamUrl
        // is not predictable.
        Map<String, String> map = new HashMap();
        map.put("ssid_hex", AsciiUtil.convertToAscii(bean.getWifiName()));
        map.put("key_hex", AsciiUtil.convertToAscii(bean.getWifiPwd()));
        map.put("region", "CN");    //region  国家信息
        map.put("language", CommonUtil.getLanguge());
        // A non-empty password stored under newKeySet becomes the MD5 user key; otherwise admin123
        // is hashed. userid is admin either way.
        String newKeySet = SharedPrefsManager.getString("newKeySet", "");
        if (newKeySet != null && !newKeySet.isEmpty()) {
            map.put("userid", "admin");
            map.put("userkey", CommonUtil.md5(newKeySet));
        } else {
            map.put("userid", "admin");
            map.put("userkey", CommonUtil.md5("admin123"));
        }
        // Goes through this class's RequestGetNonSync, so getParamUrl adds plain ssid and key
        // beside the hex forms put in the map.
        RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setupWifiInfo", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "发送配网信息给设备 , message = " + e.getMessage());
                if (mNetworkConfigurationListener != null) {
                    mNetworkConfigurationListener.onFailure(ConstantCode.CGI_NET_ERROR);
                    mNetworkConfigurationListener = null;
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try{
                    String res = response.body().string();
                    // Same first-brace-to-first-brace cut as getDeviceUid1. The reply is only
                    // logged, not checked, so any body containing a { before a } counts as
                    // success.
                    String subStr=res.substring(res.indexOf("{"),res.indexOf("}")+1);
                    LogUtils.i(TAG, "sendData2Device setupWifiInfo response=" + subStr);
                    if (mNetworkConfigurationListener != null) {
                        // Device ID and key come from the getPlatformID reply bean passed in, not
                        // from this reply.
                        NetWorkingDeviceInfo info = new NetWorkingDeviceInfo();
                        info.setDeviceId(send2DeviceBean.tutkid);
                        info.setDeviceSk(send2DeviceBean.id2_id);
                        mNetworkConfigurationListener.onSuccess(info);
                        mNetworkConfigurationListener = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (mNetworkConfigurationListener != null) {
                        mNetworkConfigurationListener.onFailure(ConstantCode.CGI_NET_ERROR);
                        mNetworkConfigurationListener = null;
                    }
                }


                // Runs after both the success branch and the parse-failure branch, so the stored
                // key serves a single setup reply. A network error goes to onFailure instead and
                // leaves the key in place.
                SharedPrefsManager.remove("newKeySet");
            }
        }, bean);
    }

    /**
     * 检测设备是否支持CGI配网
     */
    public static void checkWifiSupport(WifiBean bean, NetworkConfigurationListener listener) {
        // Must start a provisioning run. It is the only method here that sets the static listener
        // that the later stages report to.
        mNetworkConfigurationListener = listener;
        LogUtils.i(TAG, "bean = " + bean.toString());
        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN_OLD + "/goform/getAPLanP2PSupport", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "检查设备是否支持cgi配网 e = "+e.getMessage());
                if (mNetworkConfigurationListener != null) {
                    mNetworkConfigurationListener.onFailure(ConstantCode.CGI_NET_ERROR);
                    mNetworkConfigurationListener = null;
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try{
                    String res = response.body().string();
                    String subStr=res.substring(res.indexOf("{"),res.indexOf("}")+1);
                    LocalApResult result = new Gson().fromJson(subStr,LocalApResult.class);
                    LogUtils.i(TAG, "result: "+result.getResult()+" ,checkWifiSupport:"+result);
                    // On successful, the reply's rtspAuth is passed to setDEVICE_SERVER_DOMAIN
                    // before getDeviceUid1 and sendData2Device read DEVICE_SERVER_DOMAIN.
                    if ("successful".equals(result.getResult())) {
                        DeviceConstant.setDEVICE_SERVER_DOMAIN(result.getRtspAuth());
                    }
                    // This call comes after the one above, so when versionCompare("9") is true, N
                    // replaces any rtspAuth value just set.
                    if (CommonUtil.versionCompare("9")) {
                        DeviceConstant.setDEVICE_SERVER_DOMAIN("N");
                    }
                    // Reached whatever the result field says; only an exception while reading or
                    // parsing stops the chain.
                    getDeviceUid1(bean);
                }catch (Exception e){
                    e.printStackTrace();
                    if (mNetworkConfigurationListener != null) {
                        mNetworkConfigurationListener.onFailure(ConstantCode.CGI_NET_ERROR);
                        mNetworkConfigurationListener = null;
                    }
                }

            }
        });

    }

    /**
     * 获取设备UID信息
     */
    public static void getDeviceInfoCgi(String ip, NetworkConfigurationListener listener) {
        // Uses the given IP instead of DeviceConstant and always uses the default credentials. It
        // reports only to the listener argument and never touches the static listener.
        Map<String, String> params = new HashMap<>();
        params.put("tutkid", "");
        params.put("id2_id", "");
        params.put("userid", "admin");
        params.put("userkey", CommonUtil.md5("admin123"));
        LogUtils.i(TAG, "map = " + new Gson().toJson(params));
        OKHttpUtil.getInstance().RequestGetNonSync("http://" + ip + "/goform/getPlatformID", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "配网前先获取设备UID ,error = " + e.getMessage());
                if (listener != null) {
                    listener.onFailure(ConstantCode.CGI_NET_ERROR);
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    String result = response.body().string();
                    String subStr=result.substring(result.indexOf("{"),result.indexOf("}")+1);
                    GetDeviceIdBean getDeviceIdBean = new Gson().fromJson(subStr, GetDeviceIdBean.class);
                    if (getDeviceIdBean != null) {
                        NetWorkingDeviceInfo info = new NetWorkingDeviceInfo();
                        info.setDeviceId(getDeviceIdBean.tutkid);
                        info.setDeviceSk(getDeviceIdBean.id2_id);
                        if (listener != null) {
                            listener.onSuccess(info);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ConstantCode.CGI_NET_ERROR);
                    }
                }

            }
        });
    }
}
