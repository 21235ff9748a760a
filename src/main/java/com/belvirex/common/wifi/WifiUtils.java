/*
 * Connects the device to a Wi-Fi network by SSID and WPA2 passphrase on Android 10 and later. It
 * first adds a network suggestion, then requests a Wi-Fi network for that exact SSID through
 * ConnectivityManager. Once the network is available, it binds the whole process to it and reports
 * success or failure through the caller's callback. A lazily created singleton holds the
 * ConnectivityManager and the active NetworkCallback, so disconnectWife can later unregister that
 * request and unbind the process. disconnectWife does nothing until connectWifiAfterQ has
 * registered a request.
 */
package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class WifiUtils {
    /**
     * Created on the first getInstance call and returned to every caller after that.
     */
    private static WifiUtils single;
    /**
     * Set by connectWifiAfterQ and reused by disconnectWife; it stays null until a connect runs on
     * Android 10 or later.
     */
    private ConnectivityManager connectivityManager;
    /**
     * The request currently registered with the system. It is replaced on each connect and cleared
     * on disconnect, so this field tracks at most one outstanding request.
     */
    public ConnectivityManager.NetworkCallback mNetworkCallback;

    public static final String TAG = "WifiUtil";

    private WifiUtils() {
    }

    public static WifiUtils getInstance() {
        if (single == null) {
            single = new WifiUtils();
        }
        return single;
    }

    /**
     * android 10 以上
     */
    public void connectWifiAfterQ(String ssid, String pwd, Context context, WifiSwitchUtil.WiFiNetworkCallback callback) {
        // Below Android 10 nothing happens, and the callback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stored in the field so the network callback and disconnectWife can reach the same
            // manager later.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            WifiNetworkSuggestion suggestion = new WifiNetworkSuggestion.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(pwd)
                    .setIsAppInteractionRequired(true) // 连接后请求用户交互
                    .build();

            List<WifiNetworkSuggestion> suggestionsList = new ArrayList<>();
            suggestionsList.add(suggestion);


            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // The returned status code decides below whether the network request is made at all.
            int status = wifiManager.addNetworkSuggestions(suggestionsList);
            Log.i(TAG, "status = " + status);
            // The code also continues when suggestions are disallowed or already added. Any other
            // status skips the request, and callback then gets no call.
            if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
                    || status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED
                    || status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {


                // The specifier pins the request to this SSID and passphrase, the same values
                // given to the suggestion.
                NetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                        .setSsid(ssid)
                        .setWpa2Passphrase(pwd)
                        .build();

                // Removing NET_CAPABILITY_INTERNET lets the request match a Wi-Fi network that
                // offers no internet access.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(specifier)
                        .build();


                // Define a listener that responds to network events.
                if (mNetworkCallback != null) {
                    // Drops the earlier request first, so its callback stops firing and only the
                    // newest request stays active.
                    connectivityManager.unregisterNetworkCallback(mNetworkCallback);
                }
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        super.onAvailable(network);

                        Log.i(TAG, "连上了");
                        callback.onConnSuccess();
                        // Binding runs after onConnSuccess returns, so traffic started inside that
                        // callback is not yet routed over this network; it stays routed here until
                        // disconnectWife passes null.
                        connectivityManager.bindProcessToNetwork(network);
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        Log.i(TAG, "失败了");
                        // Runs when the system cannot satisfy the request; the process binding is
                        // left as it was.
                        callback.onConnFail();
                    }
                };

                // Only starts the request; success or failure arrives later on the callback.
                connectivityManager.requestNetwork(request, mNetworkCallback);
            }
        }
    }


    /**
     * android 10 以上
     * Disconnects from Wi-Fi.
     * 断开并释放请求
     */
    public void disconnectWife() {
        // Returns quietly when no connect has registered a request.
        if (connectivityManager == null || mNetworkCallback == null) {
            return;
        }
        Log.e(TAG, "主动断开连接");
        connectivityManager.unregisterNetworkCallback(mNetworkCallback);
        // Cleared so a later connect does not try to unregister it a second time.
        mNetworkCallback = null;
        // Passing null returns the process to default network routing.
        connectivityManager.bindProcessToNetwork(null);
    }
}
