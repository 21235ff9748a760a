/*
 * Logs network changes once registered as a ConnectivityManager callback. When a network becomes
 * available it asks the held ConnectivityManager for that network's capabilities and logs whether
 * it uses Wi-Fi or cellular. Capability updates are logged only when internet access is present,
 * and a lost network is logged as an error.
 */
package com.belvirex.androidmysdk.listener.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.belvirex.androidmysdk.util.LogUtils

class MyNetworkCallback(private var mConnectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback() {
    private val TAG = LogUtils.getTAGName(MyNetworkCallback::class.simpleName)

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // 网络可用时的回调
        LogUtils.d("NetworkCallback", "Network is available")
        // getNetworkCapabilities can return null when the network is already gone, and then only
        // the availability line is logged.
        var networkCapabilities = mConnectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities != null) {
            // Wi-Fi is checked first, so a network with both transports is logged as Wi-Fi; one
            // with neither transport logs nothing here.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogUtils.i(TAG, "切换到Wi-Fi")
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LogUtils.i(TAG, "切换到移动网络")
            }
        }

    }

    /**
     * This runs on every capability update of a network that has internet access, not only on a
     * transport switch.
     */
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, capabilities)
        // 网络能力发生变化时的回调
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            LogUtils.d(TAG, "网络能力发生变化,例如从 Wi-Fi 切换到移动网络")
        }

    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // 网络断开时的回调
        LogUtils.e(TAG, "网络断开")
    }

}
