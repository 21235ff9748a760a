/*
 * Tracks the device's default network through a ConnectivityManager callback and relays
 * availability, switch and loss events to one listener set from outside. registerNetWorkChange
 * must run first, because it stores the shared connectivityManager that the callback reads;
 * unRegisterWorkChanged removes the same callback object. Events pass from networkCallback to the
 * internal mListener, which drops the first switch event and forwards the rest. On capability
 * changes and on loss, the public static fields for local IP, network type and carrier are
 * refreshed from the static lookup helpers.
 */
package com.belvirex.androidmysdk.network.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.belvirex.androidmysdk.MYApplication;
import com.belvirex.androidmysdk.bean.Constant;
import com.belvirex.androidmysdk.util.LogUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络变换时间监听
 */
public class NetWorkUtil {
    private static String TAG = LogUtils.getTAGName(NetWorkUtil.class.getSimpleName());

    /**
     * Set true in onAvailable and false in onLost, so it is always true when onAvailable passes it
     * to netChange.
     */
    private static boolean netIsAvailable = false;

    /**
     * 是否第一次启动app初始化网络监听的时候
     */
    private static boolean mIsFirstNetWorkChange = true;
    public static ConnectivityManager connectivityManager;
    public static String localMachineIp = "",  // APP 机器的 IP 地址
            phoneCarrier = "",   // APP 机器的运营商信息
            phoneNetType = "";   // APP 机器的网络类型

    /**
     * Outside listener stored by setNetWorkListener; while it is null, every relayed event is
     * dropped.
     */
    private static NetworkChangeListener mNetworkChangeListener;

    /**
     * Registered as the default-network callback, so it reports only the network the system
     * currently uses by default.
     */
    private static ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        /**
         * 网络变化后的回调
         * @param network
         */
        @Override
        public void onAvailable(Network network) {
            netIsAvailable = true;
            if (mListener != null)
                mListener.netAvailable();

            // Reads connectivityManager, which is only set by registerNetWorkChange, so this
            // callback depends on that registration having happened.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // Only Wi-Fi or cellular transports trigger netChange; any other transport gets
                // just the netAvailable call above.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    LogUtils.i(TAG, "切换到 Wi-Fi");
                    if (mListener != null)
                        mListener.netChange(netIsAvailable);
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    LogUtils.i(TAG, "切换到移动网络");
                    if (mListener != null)
                        mListener.netChange(netIsAvailable);
                }
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Refreshes the cached IP, type and carrier without notifying any listener.
            workOnNetChange();
        }

        @Override
        public void onLost(Network network) {
            LogUtils.e(TAG, "网络不可用");
            netIsAvailable = false;
            if (mListener != null)
                mListener.netLost();
            // The listener is told of the loss before the cached fields are refreshed, so it still
            // sees the old values.
            workOnNetChange();
        }

    };

    /**
     * 网络状态改变监听
     */
    private static NetworkChangeListener mListener = new NetworkChangeListener() {
        @Override
        public void netAvailable() {
            if (mNetworkChangeListener != null)
                mNetworkChangeListener.netAvailable();
        }

        @Override
        public void netChange(boolean isConnected) {
            LogUtils.i(TAG, "网络是否发生变化 mIsFirstNetWorkChange = " + mIsFirstNetWorkChange);
            // The first switch event is swallowed. Registering a default-network callback reports
            // the current network at once, so the first event is the startup state rather than a
            // real switch.
            if (mIsFirstNetWorkChange) {
                mIsFirstNetWorkChange = false;
                return;
            }
            LogUtils.i(TAG, "网络是否发生变化 isConnected = " + isConnected);

            // A reconnection while the app is in the background sets the global flag
            // Constant.TUTK_DISCONNECT_ALL_DEVICE, and the event is still forwarded.
            if(isConnected && !MYApplication.Companion.getAppInForeground())
                Constant.TUTK_DISCONNECT_ALL_DEVICE = true;
            if (mNetworkChangeListener != null)
                mNetworkChangeListener.netChange(isConnected);
        }

        @Override
        public void netLost() {
            if (mNetworkChangeListener != null)
                mNetworkChangeListener.netLost();
        }
    };

    // 获取当前网络类型
    @SuppressLint("ServiceCast")
    public static String getNetworkType() {
        String type = "UNKNOWN";
        ConnectivityManager manager = (ConnectivityManager) MYApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi entry returns "UNKNOWN" at once without checking mobile. A present but
        // disconnected Wi-Fi entry falls through to the mobile check.
        if (wifiNetInfo != null) {
            if (wifiNetInfo.isConnected()) {
                type = "WIFI";
                return type;
            }
        } else {
            return  type;
        }

        NetworkInfo mobileNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetInfo != null) {
            if (mobileNetInfo.isConnected()) {
                // Any connected mobile network is reported as "4G", whatever its actual
                // generation.
                type = "4G";
            }
        } else {
            return  type;
        }
        return type;
    }


    // 获取本机 IPv4 地址（跳过 127.0.0.1 和链路本地地址）
    public static String getLocalMachineIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                // Down interfaces are skipped. The first qualifying address on an up interface
                // wins, so the result depends on the order of the interface enumeration.
                if (!ni.isUp()) continue;

                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();

                    // Link-local addresses such as fe80:: ones are skipped here; an IPv6 address
                    // such as ::1 is rejected later by isIPAddress.
                    if (!addr.isLinkLocalAddress() &&
                            addr.getHostAddress() != null) {
                        String ip = addr.getHostAddress();
                        // 只接受合法的 IPv4 格式
                        if (ip.equals("127.0.0.1") || !isIPAddress(ip)) continue;
                        return ip;
                    }
                }
            }
        } catch (SocketException ignored) {}
        // An empty string means there was no qualifying address or the enumeration threw a
        // SocketException.
        return "";
    }
    // 判断是否为合法的 IPv4 地址
    private static boolean isIPAddress(String ip) {
        if (ip == null || ip.isEmpty()) return false;
        try {
            // Because split drops trailing empty parts, "1.2.3." gives 3 parts and is rejected.
            String[] parts = ip.split("\\.");
            if (parts.length != 4) return false;
            for (String part : parts) {
                int num = Integer.parseInt(part);
                if (num < 0 || num > 255) return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    // 获取运营商信息
    public static String carrierType(Context context) {
        String carriersName = "noSim";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than ready, including absent or locked, yields "noSim".
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return carriersName;
        }
        String numeric = telephonyManager.getSimOperator();
        // Fixed operator codes map to fixed names. An unlisted code is returned as "其他(code)",
        // with the code inside the parentheses.
        if ("46001".equals(numeric) || "46006".equals(numeric) || "46009".equals(numeric)) {
            carriersName = "中国联通";
        } else if ("46000".equals(numeric) || "46002".equals(numeric) || "46004".equals(numeric) || "46007".equals(numeric)) {
            carriersName = "中国移动";
        } else if ("46003".equals(numeric) || "46005".equals(numeric) || "46011".equals(numeric)) {
            carriersName = "中国电信";
        } else {
            carriersName = "其他(" + numeric + ")";
        }
        return carriersName;
    }


    public static void setNetWorkListener(NetworkChangeListener listener) {
        mNetworkChangeListener = listener;
    }

    /**
     * 网络状态改变入口发起点
     */
    public static void registerNetWorkChange(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registering twice with the same callback object is not guarded against here.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static void unRegisterWorkChanged(){
        // Does nothing if registerNetWorkChange never ran.
        if(connectivityManager!=null)
            connectivityManager.unregisterNetworkCallback(networkCallback);
    }


    /**
     * 网络变化后的相关获取
     */
    private static void workOnNetChange() {
        // Each lookup has its own try, so one failure keeps that field's previous value and does
        // not stop the others.
        try {
            localMachineIp = NetWorkUtil.getLocalMachineIP();
        }catch (Exception e){

        }
        try {
            phoneNetType = NetWorkUtil.getNetworkType();
        }catch (Exception e){

        }
        try {
            phoneCarrier = NetWorkUtil.carrierType(MYApplication.getContext());
        }catch (Exception e){

        }
        LogUtils.i(TAG, "监听");
    }

}
