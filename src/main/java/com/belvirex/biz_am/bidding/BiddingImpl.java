/*
 * Builds the JSON bodies for ad bidding and delivery requests and sends the related tracking
 * calls. The constructor measures the screen once into mWidth, mHeight and mDensity. getData then
 * combines those values with account, device, network and trace values into a nested map, which
 * request, getApiAdsRequestData and getDeliveryParam wrap with a header from HeaderHelper and
 * serialize with Gson. request posts that body and reports the outcome to the MYAdsBiddingListener
 * given at construction, while the getTrack* methods and getiFLYTEK send fire-and-forget calls
 * whose results are only logged. The static helpers for network type, addresses, identifiers and
 * AES/Base64 need only a Context or plain arguments and share no instance state.
 */
package com.belvirex.biz_am.bidding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.anythink.core.api.ATSDK;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener;
import com.belvirex.myads.utils.AESUtil;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.AdsSourceInfoBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingImpl {
    private static final String TAG = "BiddingImpl";
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String DEFAULT_VALUE = "0";
    private static final String KEY_ALGORITHM = "AES";
    /**
     * Character count that getSecretKey pads a key up to before building the AES key.
     */
    public static final int SECRET_KEY_LENGTH = 32;
    /**
     * Codes returned by getNetworkState and sent as networkType; NETWORN_MOBILE means a connected
     * mobile network whose generation the switch did not recognize.
     */
    public static final int NETWORN_NONE = 0;
    public static final int NETWORN_WIFI = 1;
    public static final int NETWORN_2G = 4;
    public static final int NETWORN_3G = 5;
    public static final int NETWORN_4G = 6;
    public static final int NETWORN_5G = 7;
    public static final int NETWORN_MOBILE = 10;
    private Context mContext;
    /**
     * Receives requestSuccess or requestFailed from request; being public, it can be replaced
     * after construction and later responses go to the new listener.
     */
    public MYAdsBiddingListener mBiddingPresenter;
    /**
     * Screen size in pixels, set once by initWidthHeight with the shorter side in mWidth; it is
     * not refreshed on rotation, so every later getData call reuses these values.
     */
    public int mWidth;
    public int mHeight;
    /**
     * Logical density truncated to an int, so for example 2.75 is stored as 2.
     */
    public int mDensity;

    public BiddingImpl(Context context, MYAdsBiddingListener mBiddingPresenter) {
        this.mContext = context;
        this.mBiddingPresenter = mBiddingPresenter;
        // Must run after mContext is assigned, because it reads the window manager through that
        // context.
        initWidthHeight();
    }

    public static String base64Encode(byte[] bytes) {
        // Flag 2 is Base64.NO_WRAP, so the result is a single line with no line breaks.
        return Base64.encodeToString(bytes, 2);
    }

    public static String encrypt(String secretKey, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the key is the raw bytes of secretKey in the platform
            // default charset, so it must be 16, 24 or 32 bytes long or init throws and the method
            // returns null.
            cipher.init(1, new SecretKeySpec(secretKey.getBytes(), "AES"));
            byte[] encryptedBytes = cipher.doFinal(text.getBytes());
            byte[] arr;
            // Both branches give the same URL-safe alphabet with no '=' padding and no line
            // breaks; the java.util encoder exists only from API 26, hence the platform Base64
            // fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                arr = java.util.Base64.getUrlEncoder().withoutPadding().encode(encryptedBytes);
            } else {
                arr = Base64.encode(encryptedBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            }

            return new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a wrong key length or a null argument, ends here as a null
            // result rather than an exception reaching the caller.
            return null;
        }
    }

    private boolean getAdsStatus() {
        // Defaults to true when the preference was never written; getData sends the inverse of
        // this as recommendClosed.
        return SharedPrefsManager.getBoolean("is_show_ad", true);
    }

    /**
     * Reads the kernel's per-boot random identifier file and joins its lines with no separator; an
     * IOException leaves the result null, which getData then sends as bootMark.
     */
    public static String getBoot() {
        String value = null;
        File file = new File("/proc/sys/kernel/random/boot_id");

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuffer sb = new StringBuffer();

            String tempString;
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
            }

            reader.close();
            value = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Maps the operator name to 1, 2 or 3 when it exactly equals one of three fixed strings, and
     * to 0 when it is empty or matches none; getData repeats the same mapping inline instead of
     * calling this method.
     */
    public static int getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = telephonyManager.getNetworkOperatorName();
        int carrier = 0;
        if (!TextUtils.isEmpty(carrierName)) {
            if (carrierName.equals("中国移动")) {
                carrier = 1;
            } else if (carrierName.equals("中国联通")) {
                carrier = 2;
            } else if (carrierName.equals("中国电信")) {
                carrier = 3;
            }
        }

        return carrier;
    }

    /**
     * Returns a JSON object string holding user_id when AccountManager has a non-empty id,
     * otherwise an empty string; getData sends it as ext.
     */
    private String getExtStr() {
        String userId = AccountManager.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            JSONObject object = new JSONObject();

            try {
                object.put("user_id", userId);
                return object.toString();
            } catch (JSONException e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getIPAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while (en.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) en.nextElement();
                Enumeration inet = nif.getInetAddresses();

                while (inet.hasMoreElements()) {
                    InetAddress ip = (InetAddress) inet.nextElement();
                    // A colon only appears in textual IPv6 addresses, so this keeps the first
                    // non-loopback IPv4 address in enumeration order; null is returned when none
                    // exists or enumeration throws.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // From API 30 on no device id is requested at all; on earlier levels any exception from
        // getDeviceId, such as a missing permission, also turns into null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return null;
        } else {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                @SuppressLint({"MissingPermission", "HardwareIds"}) String deviceId = manager.getDeviceId();
                return deviceId;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Reads the MAC reported for the current Wi-Fi connection; getData only logs this value and
     * sends getLocalMacAddress as mac instead.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * Classifies the current connection into one of the NETWORN_* codes, returning NETWORN_NONE
     * when there is no connectivity service, no active network, or the active network is
     * unavailable.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return NETWORN_NONE;
        } else {
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                State state;
                // Wi-Fi is checked first, so a device with both Wi-Fi and mobile up reports
                // NETWORN_WIFI; a CONNECTING state counts the same as CONNECTED.
                if (wifiInfo != null) {
                    state = wifiInfo.getState();
                    if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                        return NETWORN_WIFI;
                    }
                }

                wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo != null) {
                    state = wifiInfo.getState();
                    String strSubTypeName = wifiInfo.getSubtypeName();
                    if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                        // The generation comes from the active network's subtype, while the
                        // fallback below compares the mobile network's subtype name; for example
                        // LTE yields NETWORN_4G (6) and NR yields NETWORN_5G (7).
                        switch (activeNetInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return NETWORN_2G;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return NETWORN_3G;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return NETWORN_4G;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                return NETWORN_5G;
                            default:
                                // Unlisted subtypes named TD-SCDMA, WCDMA or CDMA2000, compared
                                // ignoring case, still count as NETWORN_3G (5); any other name
                                // gives NETWORN_MOBILE (10).
                                if (!strSubTypeName.equalsIgnoreCase("TD-SCDMA") && !strSubTypeName.equalsIgnoreCase("WCDMA") && !strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                    return NETWORN_MOBILE;
                                }

                                return NETWORN_3G;
                        }
                    } else {
                        // Reached when the mobile network is neither connected nor connecting,
                        // after Wi-Fi was already ruled out.
                        return NETWORN_NONE;
                    }
                } else {
                    return NETWORN_NONE;
                }
            } else {
                return NETWORN_NONE;
            }
        }
    }

    /**
     * Same decision tree as getNetworkState but returning text labels; every case that
     * getNetworkState maps to NETWORN_NONE or NETWORN_MOBILE becomes "UNKNOWN" here, so an
     * unrecognized connected mobile network reads the same as no network.
     */
    public static String getNetworkStateOppo(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return "UNKNOWN";
        } else {
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                State state;
                if (wifiInfo != null) {
                    state = wifiInfo.getState();
                    if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                        return "WIFI";
                    }
                }

                wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo != null) {
                    state = wifiInfo.getState();
                    String strSubTypeName = wifiInfo.getSubtypeName();
                    if (state != null && (state == State.CONNECTED || state == State.CONNECTING)) {
                        switch (activeNetInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return "2G";
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return "3G";
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return "4G";
                            case TelephonyManager.NETWORK_TYPE_NR:
                                return "5G";
                            default:
                                if (!strSubTypeName.equalsIgnoreCase("TD-SCDMA") && !strSubTypeName.equalsIgnoreCase("WCDMA") && !strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                    return "UNKNOWN";
                                }

                                return "3G";
                        }
                    } else {
                        return "UNKNOWN";
                    }
                } else {
                    return "UNKNOWN";
                }
            } else {
                return "UNKNOWN";
            }
        }
    }

    /**
     * Pads the key with "0" up to 32 characters before taking its UTF-8 bytes; for example "abc"
     * becomes "abc" followed by 29 zeros, giving a 32-byte AES-256 key, while a key already 32 or
     * more characters long is used as is.
     */
    public static SecretKeySpec getSecretKey(String originKey) {
        originKey = toMakeKey(originKey, SECRET_KEY_LENGTH, "0");
        return new SecretKeySpec(originKey.getBytes(CHARSET_UTF8), "AES");
    }

    /**
     * Reads the last access time of the /data/data directory as a trace value; below API 26
     * nothing is read and the result is null, and an IOException also yields null.
     */
    public static String getUpdate() {
        String value = null;
        File file = new File("/data/data");

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BasicFileAttributes fa = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                // Both parts are full totals of the same instant, not a split into seconds and a
                // fraction; an access time of 5.25 seconds gives "5.5250000000".
                value = fa.lastAccessTime().to(TimeUnit.SECONDS) + "." + fa.lastAccessTime().to(TimeUnit.NANOSECONDS);
            }

            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initWidthHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        this.mWidth = dm.widthPixels;
        this.mHeight = dm.heightPixels;
        // Always store the shorter side as width
        if (dm.widthPixels > dm.heightPixels) {
            this.mHeight = dm.widthPixels;
            this.mWidth = dm.heightPixels;
        }

        this.mDensity = (int) dm.density;
    }

    /**
     * Right-pads key with copies of defaultValue until it reaches length characters; longer keys
     * are returned unchanged rather than cut, and a null key throws.
     */
    private static String toMakeKey(String key, int length, String defaultValue) {
        int strLen = key.length();
        if (strLen < length) {
            StringBuilder builder = new StringBuilder();
            builder.append(key);

            for (int i = 0; i < length - strLen; ++i) {
                builder.append(defaultValue);
            }

            key = builder.toString();
        }

        return key;
    }

    /**
     * Serializes the header, one adId entry per delivered ad source, and the current time in
     * milliseconds as requestHms.
     */
    public String getAdsApplyParam(List<MYAdsDeliveryResponse.AdSourceInfo> sourceInfos, String segmentId) {
        Map<String, Object> params = new HashMap();
        params.put("header", HeaderHelper.getV3Header2());
        List<Object> adIds = new ArrayList();

        // Each source becomes one AdsSourceInfoBean carrying its source id and the same segmentId;
        // an empty list produces an empty adId array.
        for (int i = 0; i < sourceInfos.size(); ++i) {
            AdsSourceInfoBean bean = new AdsSourceInfoBean();
            bean.setSourceId(sourceInfos.get(i).getAdSourceId());
            bean.setSegmentId(segmentId);
            adIds.add(bean);
        }

        params.put("adId", adIds);
        params.put("requestHms", System.currentTimeMillis());
        return new Gson().toJson(params);
    }

    /**
     * Builds the same JSON that request posts, but returns it as a string instead of sending it;
     * getData runs again on each call, so device and network values reflect the moment of the
     * call.
     */
    public String getApiAdsRequestData(String requestPayload) {
        Map<String, Object> params = new HashMap();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("data", this.getData());
        params.put("requestPayload", requestPayload);
        return new Gson().toJson(params);
    }

    /**
     * Assembles the request data map from the stored screen size, the ad-display preference,
     * account, device, network and trace values; each call reads all of these sources again.
     */
    public Map<String, Object> getData() {
        Boolean status = this.getAdsStatus();
        TelephonyManager telephonyManager = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = telephonyManager.getNetworkOperatorName();
        // Same three-way operator mapping as getCarrier: 1, 2 or 3 for an exact match, 0
        // otherwise.
        int carrier = 0;
        if (!TextUtils.isEmpty(carrierName)) {
            if (carrierName.equals("中国移动")) {
                carrier = 1;
            } else if (carrierName.equals("中国联通")) {
                carrier = 2;
            } else if (carrierName.equals("中国电信")) {
                carrier = 3;
            }
        }

        Log.e(TAG, "carrierName:" + carrierName + "  carrier:" + carrier + "  getMacAddress():" + getMacAddress(this.mContext) + "  getImei(mContext):" + getImei(this.mContext) + "  getID():" + this.getID());
        Map<String, Object> data = new HashMap();
        data.put("apiVersion", 2);
        data.put("ext", this.getExtStr());
        Map<String, Object> positionInfo = new HashMap();
        positionInfo.put("positionType", 5);
        // positionInfo takes its size from the stored shorter screen side rather than the full
        // screen, which goes separately into deviceInfo.
        positionInfo.put("width", this.mWidth);
        positionInfo.put("height", this.mWidth - 100);
        positionInfo.put("positionId", PayConstant.getpositionid());
        data.put("positionInfo", positionInfo);
        Map<String, Object> deviceInfo = new HashMap();
        deviceInfo.put("deviceType", 0);
        deviceInfo.put("platform", 1);
        deviceInfo.put("brand", EventReportUtils.getBrand());
        deviceInfo.put("model", EventReportUtils.getModel());
        deviceInfo.put("screenWidth", this.mWidth);
        deviceInfo.put("screenHeight", this.mHeight);
        deviceInfo.put("density", this.mDensity);
        deviceInfo.put("osVersion", AppUtil.getSystemVersion());
        data.put("deviceInfo", deviceInfo);
        Map<String, Object> networkInfo = new HashMap();
        networkInfo.put("carrier", carrier);
        // Sent as the numeric NETWORN_* code, not the text form from getNetworkStateOppo.
        networkInfo.put("networkType", getNetworkState(this.mContext));
        networkInfo.put("ip", getIPAddress());
        // The mac field uses the first hardware address from the interface list, not the Wi-Fi
        // value that is only logged above.
        networkInfo.put("mac", this.getLocalMacAddress());
        data.put("networkInfo", networkInfo);
        Map<String, Object> traceInfo = new HashMap();
        // imei can be null from API 30 on, and bootMark or updateMark when their sources cannot be
        // read; Gson as created here leaves out map entries whose value is null, so such keys are
        // absent from the JSON.
        traceInfo.put("imei", getImei(this.mContext));
        traceInfo.put("oaid", this.getID());
        traceInfo.put("ssaid", "");
        traceInfo.put("vaid", "");
        traceInfo.put("aaid", "");
        traceInfo.put("bootMark", getBoot());
        traceInfo.put("updateMark", getUpdate());
        data.put("traceInfo", traceInfo);
        // true only when the is_show_ad preference has been stored as false.
        data.put("recommendClosed", !status);
        data.put("adClientSdkVersion", ATSDK.getSDKVersionName());
        data.put("cityCode", 440300);
        data.put("stayDuration", 0);
        data.put("numberOfHotStarts", 0);
        return data;
    }

    /**
     * Like getApiAdsRequestData but without requestPayload: only the header and the freshly built
     * data map.
     */
    public String getDeliveryParam() {
        Map<String, Object> params = new HashMap();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("data", this.getData());
        return new Gson().toJson(params);
    }

    /**
     * Prefers the OAID stored by AccountManager and falls back to the system android_id setting
     * when that is null or empty.
     */
    public String getID() {
        String oaId = AccountManager.getOaId();
        if (TextUtils.isEmpty(oaId)) {
            oaId = Settings.System.getString(this.mContext.getContentResolver(), "android_id");
        }

        return oaId;
    }

    /**
     * Returns the hardware address of the first interface that has one, as uppercase hex pairs
     * joined by colons; an empty string comes back when there are no interfaces, none has an
     * address, or a SocketException occurs.
     */
    public String getLocalMacAddress() {
        try {
            if (NetworkInterface.getNetworkInterfaces() != null) {
                Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

                while (iterator.hasNext()) {
                    NetworkInterface nif = (NetworkInterface) iterator.next();
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder res1 = new StringBuilder();
                        int length = macBytes.length;

                        for (int i = 0; i < length; ++i) {
                            byte b = macBytes[i];
                            // %02X on a byte prints its unsigned value, so bytes 0x0A and 0xFF
                            // become "0A:FF:" before the trailing colon is removed, giving
                            // "0A:FF".
                            res1.append(String.format("%02X:", b));
                        }

                        // A non-null but empty address array leaves the builder empty, and this
                        // first matching interface then returns an empty string.
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }

                        return res1.toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reports a click with its interaction type and the source and segment request ids; apiVersion
     * and trackStatus are fixed at 1 for every tracking call in this class.
     */
    public void getTrackClick(String sourceId, String segmentId, int interactive, String sourceRequestId, String segmentRequestId, int sourceType) {
        Map<String, Object> params = new HashMap();
        params.put("sc", segmentId);
        params.put("adId", sourceId);
        params.put("interactive", interactive);
        params.put("sourceRequestId", sourceRequestId);
        params.put("segmentRequestId", segmentRequestId);
        params.put("sourceType", sourceType);
        params.put("apiVersion", 1);
        params.put("trackTime", System.currentTimeMillis());
        params.put("trackStatus", 1);
        // Subscribed and observed on the io scheduler and the returned observer is discarded, so
        // the caller gets no result or error and nothing here can cancel the call; outcomes are
        // only logged.
        RetrofitWrapper.getInstance().createAd(AMApiV3.class).getTrackClick(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new Observer<NewBaseHeader>() {
            public void onComplete() {
                Log.e(BiddingImpl.TAG, "getTrackClick onComplete");
            }

            public void onError(Throwable e) {
                Log.e(BiddingImpl.TAG, "getTrackClick onError");
                e.printStackTrace();
            }

            public void onSubscribe(Disposable d) {
                Log.e(BiddingImpl.TAG, "getTrackClick onSubscribe");
            }

            public void onNext(NewBaseHeader response) {
                Log.e(BiddingImpl.TAG, "getTrackClick onNext  code:" + response.error_code + "  msg:" + response.getError_msg());
            }
        });
    }

    /**
     * Reports an impression with the same fields as the click call, minus interactive and plus an
     * optional encrypted winPrice.
     */
    public void getTrackImpress(String sourceId, String segmentId, String sourceRequestId, String segmentRequestId, int sourceType, String winPrice) {
        Map<String, Object> params = new HashMap();
        params.put("sc", segmentId);
        params.put("adId", sourceId);
        params.put("sourceRequestId", sourceRequestId);
        params.put("segmentRequestId", segmentRequestId);
        params.put("sourceType", sourceType);
        params.put("apiVersion", 1);
        params.put("trackTime", System.currentTimeMillis());
        params.put("trackStatus", 1);
        // winPrice is only encrypted and added when non-empty; otherwise the key is absent from
        // the request.
        if (!TextUtils.isEmpty(winPrice)) {
            String token = AESUtil.aesEncrypt(winPrice, "YOUR_AES_KEY_16B");
            params.put("winPrice", token);
        }

        Log.e(TAG, "BasicApplication.getAppContext():" + BasicApplication.getAppContext());
        RetrofitWrapper.getInstance().createAd(AMApiV3.class).getTrackImpress(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new Observer<NewBaseHeader>() {
            public void onComplete() {
                Log.e(BiddingImpl.TAG, "getTrackImpress onComplete");
            }

            public void onError(Throwable e) {
                Log.e(BiddingImpl.TAG, "getTrackImpress onError");
                e.printStackTrace();
            }

            public void onSubscribe(Disposable d) {
                Log.e(BiddingImpl.TAG, "getTrackImpress onSubscribe");
            }

            public void onNext(NewBaseHeader response) {
                Log.e(BiddingImpl.TAG, "getTrackImpress onNext  code:" + response.error_code + "  msg:" + response.getError_msg());
            }
        });
    }

    /**
     * Reports a manual close together with how long the ad was shown, passed in as
     * impressDuration.
     */
    public void getTrackManualClose(String sourceId, String segmentId, int impressDuration, String sourceRequestId, String segmentRequestId, int sourceType) {
        Map<String, Object> params = new HashMap();
        params.put("sc", segmentId);
        params.put("adId", sourceId);
        params.put("impressDuration", impressDuration);
        params.put("sourceRequestId", sourceRequestId);
        params.put("segmentRequestId", segmentRequestId);
        params.put("sourceType", sourceType);
        params.put("apiVersion", 1);
        params.put("trackTime", System.currentTimeMillis());
        params.put("trackStatus", 1);
        RetrofitWrapper.getInstance().createAd(AMApiV3.class).getTrackManualClose(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new Observer<NewBaseHeader>() {
            public void onComplete() {
                Log.e(BiddingImpl.TAG, "getTrackManualClose onComplete");
            }

            public void onError(Throwable e) {
                Log.e(BiddingImpl.TAG, "getTrackManualClose onError");
                e.printStackTrace();
            }

            public void onSubscribe(Disposable d) {
                Log.e(BiddingImpl.TAG, "getTrackManualClose onSubscribe");
            }

            public void onNext(NewBaseHeader response) {
                Log.e(BiddingImpl.TAG, "getTrackManualClose onNext  code:" + response.error_code + "  msg:" + response.getError_msg());
            }
        });
    }

    /**
     * Reports playback with progress always fixed at 50, whatever the actual playback position is.
     */
    public void getTrackPlay(String sourceId, String segmentId, String sourceRequestId, String segmentRequestId, int sourceType) {
        Map<String, Object> params = new HashMap();
        params.put("sc", segmentId);
        params.put("adId", sourceId);
        params.put("progress", 50);
        params.put("sourceRequestId", sourceRequestId);
        params.put("segmentRequestId", segmentRequestId);
        params.put("sourceType", sourceType);
        params.put("apiVersion", 1);
        params.put("trackTime", System.currentTimeMillis());
        params.put("trackStatus", 1);
        RetrofitWrapper.getInstance().createAd(AMApiV3.class).getTrackPlay(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new Observer<NewBaseHeader>() {
            public void onComplete() {
                Log.e(BiddingImpl.TAG, "getTrackPlay onComplete");
            }

            public void onError(Throwable e) {
                Log.e(BiddingImpl.TAG, "getTrackPlay onError");
                e.printStackTrace();
            }

            public void onSubscribe(Disposable d) {
                Log.e(BiddingImpl.TAG, "getTrackPlay onSubscribe");
            }

            public void onNext(NewBaseHeader response) {
                Log.e(BiddingImpl.TAG, "getTrackPlay onNext  code:" + response.error_code + "  msg:" + response.getError_msg());
            }
        });
    }

    /**
     * Sends the given url through AMApiV3.getiFLYTEK as a Completable, so there is no response
     * body; only completion or error is logged.
     */
    public void getiFLYTEK(String url) {
        RetrofitWrapper.getInstance().createAd(AMApiV3.class).getiFLYTEK(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(new CompletableObserver() {
            public void onComplete() {
                Log.e(BiddingImpl.TAG, "getiFLYTEK onComplete");
            }

            public void onError(Throwable e) {
                Log.e(BiddingImpl.TAG, "getiFLYTEK onError");
                e.printStackTrace();
            }

            public void onSubscribe(Disposable d) {
                Log.e(BiddingImpl.TAG, "getiFLYTEK onSubscribe");
            }
        });
    }

    /**
     * Posts the header, a freshly built data map and the caller's payload as a JSON body, then
     * reports success or failure to mBiddingPresenter.
     */
    public void request(String requestPayload) {
        Map<String, Object> params = new HashMap();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("data", this.getData());
        params.put("requestPayload", requestPayload);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (new Gson()).toJson(params));
        // Observed on the main thread, so the listener callbacks always run on the UI thread even
        // though the request itself runs on io.
        RetrofitWrapper.getInstance().createAd(AMApiV3.class).request(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<MYAdsRequestResponse>() {
            public void onComplete() {
                Log.e(BiddingImpl.TAG, "request onComplete");
            }

            public void onError(Throwable e) {
                Log.e(BiddingImpl.TAG, "request onError");
                e.printStackTrace();
                // Network or parse errors count as a failed request, so the listener gets exactly
                // one outcome for each call whether the request fails or answers.
                BiddingImpl.this.mBiddingPresenter.requestFailed();
            }

            public void onSubscribe(Disposable d) {
                Log.e(BiddingImpl.TAG, "request onSubscribe");
            }

            public void onNext(MYAdsRequestResponse response) {
                // Success requires a non-null response whose error_code is exactly "0"; a missing
                // or any other code, such as "1", goes to requestFailed.
                if (response != null && !TextUtils.isEmpty(response.getError_code()) && "0".equals(response.getError_code())) {
                    BiddingImpl.this.mBiddingPresenter.requestSuccess(response);
                } else {
                    BiddingImpl.this.mBiddingPresenter.requestFailed();
                }

            }
        });
    }
}
