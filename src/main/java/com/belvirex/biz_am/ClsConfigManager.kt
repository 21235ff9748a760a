/*
 * Loads the client log configuration for ClsEventLogManager. It prefers a copy cached in
 * SharedPrefsManager under LOG_CONFIG, and fetches from the server when that copy is missing or a
 * day old. initialize reads the cache. getConfigFromNet calls getClsConfig, which posts an
 * encrypted request and hands the response to a callback on the main thread. That callback
 * decrypts the monitor and buried fields with terminalId. Only when both decode to JSON objects
 * does it cache them with a timestamp and initialize ClsEventLogManager.
 */
package com.belvirex.biz_am

import android.util.Log

import com.google.gson.Gson
import com.belvirex.androidmysdk.help.cls.ClsEventLogManager
import com.belvirex.androidmysdk.help.cls.ClsEventLogManager.ClientLogConfig
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AESUtil
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object ClsConfigManager {

    private const val TAG = "ClsConfigManager"
    private const val LOG_CONFIG = "log_config"
    private var seqNo: String? = null

    /**
     * Shape of the cached JSON; time is the epoch milliseconds of the successful fetch and drives
     * the one-day expiry check.
     */
    data class ClsConfig(
        var monitor: ClientLogConfig? = null,
        var burned: ClientLogConfig? = null,
        var time: Long
    )

    private val gson by lazy { Gson() }

    /**
     * Created once per process on first use and sent in the request as terminalId; the same value
     * is passed to decryptCBC, so each response is decrypted with the value its request carried.
     */
    private val terminalId by lazy {
        UnQRandomString.getRandomString(30, "visitor_" + System.currentTimeMillis())
    }

    @JvmStatic
    fun initialize() {
        val config = SharedPrefsManager.getString(LOG_CONFIG, "")
        if (config.isNullOrEmpty()) {
            // Until this fetch succeeds, ClsEventLogManager is not initialized by this method, and
            // it stays so if the request fails or either config fails to decode.
            getConfigFromNet()
        } else {
            // Example: a cache stamped 86,400,000 ms (24*3600*1000) or more ago is refetched,
            // while anything younger initializes ClsEventLogManager straight from the cache.
            val clsConfig = gson.fromJson(config, ClsConfig::class.java)
            Log.d(TAG, config)
            // cached config is refreshed once a day
            if (System.currentTimeMillis() - clsConfig.time >= 24 * 3600 * 1000) {
                getConfigFromNet()
            } else {
                val agent = clsConfig.monitor
                val burned = clsConfig.burned
                ClsEventLogManager.initialize(agent, burned)
            }
        }
        // Runs on every path, so on the network path the listener is set before the asynchronous
        // fetch has finished.
        JsonInterceptor.setListener(ImpReport())
    }

    private fun getConfigFromNet() {
        getClsConfig(callback = {
            Log.d(TAG, "code:$terminalId")
            var config: ClientLogConfig? = null
            val burned: ClientLogConfig?
            if (it.buried != null) {
                val decodeStr = AESUtil.decryptCBC(it.buried, terminalId)
                // Output not starting with a brace is treated as a failed decryption and leaves
                // burned null.
                if (decodeStr.startsWith("{")) {
                    burned = gson.fromJson(decodeStr, ClientLogConfig::class.java)
                } else {
                    Log.d(TAG, "decode String:$decodeStr")
                    burned = null
                }
            } else {
                burned = null
            }
            if (it.monitor != null) {
                val decodeStr = AESUtil.decryptCBC(it.monitor, terminalId)
                if (decodeStr.startsWith("{")) {
                    config = gson.fromJson(decodeStr, ClientLogConfig::class.java)
                } else {
                    Log.d(TAG, "decode String:$decodeStr")
                }
            }
            if (config != null && burned != null) {
                SharedPrefsManager.putString(
                    LOG_CONFIG,
                    gson.toJson(ClsConfig(config, burned, System.currentTimeMillis()))
                )
                ClsEventLogManager.initialize(config, burned)
            }
        })
    }

    private fun getClsConfig(callback: (config: ClsConfigResponse) -> Unit) {
        val map: HashMap<String, Any> = HashMap()
        // Requires a header; the !! throws NullPointerException if getV3HeaderService returns
        // null.
        val header = HeaderHelper.getV3HeaderService()!!
        map["header"] = header
        seqNo = header["seqno"] as String?
        map["terminal"] = 2
        map["terminalId"] = terminalId
        // The map is serialized to JSON and wrapped by createEncryptBody with a fresh nonce; the
        // request runs on the io scheduler and onNext, hence the callback, runs on the main
        // thread.
        RetrofitWrapper.getInstance().createMain(AMApiV3::class.java)
            .queryClientLogConfig(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(map)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<ClsConfigResponse> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ClsConfigResponse) {
                    callback.invoke(t)
                }

                // A failed request leaves the cached config and ClsEventLogManager as they were.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }


}
