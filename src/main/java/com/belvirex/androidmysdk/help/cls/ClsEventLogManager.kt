/*
 * Sends event logs from the app to Tencent Cloud CLS through two AsyncProducerClient instances,
 * one for each report type. initialize() stores a ClientLogConfig for each type along with the
 * user and card identifiers. putLog, putLogV5/putLogWithBaseInfo and reportEvent each pick the
 * config for their type, reuse the cached client or build a new one, fill a LogItem with device,
 * app and network fields, and pass it to putLogs under the config's topicId. Network type, carrier
 * and IP come from NetWorkUtil caches, which are refreshed only while the app is in the
 * foreground.
 */
package com.belvirex.androidmysdk.help.cls

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.belvirex.androidmysdk.MYApplication
import com.belvirex.androidmysdk.network.listener.NetWorkUtil
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.LogUtils
import com.tencentcloudapi.cls.android.producer.AsyncProducerClient
import com.tencentcloudapi.cls.android.producer.AsyncProducerConfig
import com.tencentcloudapi.cls.android.producer.common.LogItem
import com.tencentcloudapi.cls.android.scheme.AppUtils

object ClsEventLogManager {

    const val TYPE_MONITOR = 1  //有埋点服务上报
    const val TYPE_BURNED = 2   //无埋点服务上报


    private val gson by lazy {
        Gson()
    }

    /**
     * A data class, so initialize() compares configs by value: an equal config keeps the cached
     * client and a different one drops it. A null endPoint, ak or sk is passed to the client as an
     * empty string.
     */
    data class ClientLogConfig(
        var topicId: String? = null,
        var endPoint: String? = null,
        var ak: String? = null,
        var sk: String? = null
    )

    /**
     * Each stays null until the first report of its type, and initialize() resets it to null when
     * the matching config changes.
     */
    private var monitorClient: AsyncProducerClient? = null
    private var burnedClient: AsyncProducerClient? = null

    /**
     * A null config turns its type off: putLog and putLogWithBaseInfo return without sending, and
     * reportEvent returns when burnedConfig is null.
     */
    private var monitorConfig: ClientLogConfig? = null
    private var burnedConfig: ClientLogConfig? = null

    /** 用户ID   */
    var userId: String = ""

    /**
     * Sent as app_card_id by putLog and putLogWithBaseInfo, and as ut_did by reportEvent.
     */
    var appCardID: String = ""
    /**
     * Used as the default spm_a in reportEvent.
     */
    var appId: String = ""

    /**
     * Event counter for reportEvent, pre-incremented on each event, so the first event sends "0"
     * and the next sends "1". It lives for the whole process and initialize() never resets it.
     */
    private var id: Int = -1


    /**
     * The local IP passed here is read once, when the client is built.
     */
    private fun createClient(config: ClientLogConfig): AsyncProducerClient {
        val clsConfig = AsyncProducerConfig(
            MYApplication.context,
            config.endPoint ?: "",
            config.ak ?: "",
            config.sk ?: "",
            "",
            getLocalMachineIP()
        )
        return AsyncProducerClient(clsConfig)
    }


    @JvmStatic
    fun initialize(
        monitorConfig: ClientLogConfig? = null,
        burnedConfig: ClientLogConfig? = null,
        userId: String? = null,
        appCardID: String? = null,
        appId: String = "qiaoanzhilian"
    ) {
        // With equal configs, for example the same topicId, endPoint, ak and sk, the cached client
        // is kept. A changed or null config clears it, so the next report rebuilds it from the new
        // values.
        if (this.monitorConfig != monitorConfig) monitorClient = null
        if (this.burnedConfig != burnedConfig) burnedClient = null
        this.monitorConfig = monitorConfig
        this.burnedConfig = burnedConfig
        // Null ids become empty strings, so the user_id and app_card_id fields always get a
        // string.
        this.userId = userId ?: ""
        this.appCardID = appCardID ?: ""
        this.appId = appId
    }


    /**
     * Builds one LogItem with fixed device and app fields plus the caller's scene and method.
     * error_code, biz_map and trace_id are added only when they are non-null and non-empty.
     */
    private fun createLogEvent(
        segNo: String?,
        scene: String?,
        method: String?,
        errorCode: String?,
        bizMap: Map<String, Any?>? = null,
        traceId: String?,
    ): LogItem {
        // The LogItem time and the timestamp field come from separate currentTimeMillis calls, so
        // they can differ slightly.
        val logItem = LogItem(System.currentTimeMillis())
        logItem.PushBack("seq_no", segNo)  //序列号
        logItem.PushBack("terminal", "Android")  //终端
        // Build.DEVICE is the device's design name, not the name of the operating system.
        logItem.PushBack("os_name", Build.DEVICE) //操作系统
        logItem.PushBack("os_version", Build.VERSION.RELEASE)//系统 版本
        logItem.PushBack("phone_brand", Build.MANUFACTURER) //手机品牌
        logItem.PushBack("phone_model", Build.MODEL)  //手机型号
        logItem.PushBack("user_id", userId)  //APP中的用户编号
        logItem.PushBack("pkg_name", MYApplication.context.packageName) //APP的包名
        logItem.PushBack(
            "software_version",
            AppUtils.getAppVersion(MYApplication.context)
        )  //APP的version name
        logItem.PushBack("app_card_id", appCardID)  //appCardID
        logItem.PushBack("network_model", getNetworkType())  //网络模式
        logItem.PushBack("carrier", getCarrierType()) //运营商
        logItem.PushBack("ip", getLocalMachineIP())  //设备IP
        logItem.PushBack("scene", scene) //场景
        logItem.PushBack("method", method)  //子场景
        logItem.PushBack("timestamp", System.currentTimeMillis().toString())
        errorCode?.let {
            if (it.isNotEmpty())
                logItem.PushBack("error_code", it)
        }
        // The whole map is serialized into one JSON string field, for example mapOf("a" to 1)
        // becomes {"a":1}. An empty map adds no field.
        bizMap?.let {
            if (it.isNotEmpty())
                logItem.PushBack("biz_map", gson.toJson(it))
        }
        traceId?.let {
            if (it.isNotEmpty())
                logItem.PushBack("trace_id", it)
        }
        return logItem
    }


    /**
     * An unknown type or a missing config returns silently. Exceptions from building or sending
     * are printed and not rethrown, and the empty putLogs callback ignores the send result.
     */
    fun putLog(
        type: Int,
        segNo: String,
        scene: String,
        method: String,
        errorCode: String?,
        bizMap: Map<String, Any?>? = null,
        traceId: String?,
    ) {
        val clientLogConfig = when (type) {
            TYPE_MONITOR -> monitorConfig
            TYPE_BURNED -> burnedConfig
            else -> null
        }
        if (clientLogConfig == null)
            return
        // Each type's client is built on first use and then cached. A later initialize() with a
        // changed config drops the cached client, so it is rebuilt with the new endpoint and keys.
        val client = when (type) {
            TYPE_MONITOR -> monitorClient ?: createClient(clientLogConfig).apply {
                monitorClient = this
            }
            TYPE_BURNED -> burnedClient ?: createClient(clientLogConfig).apply {
                burnedClient = this
            }
            else -> null
        }
        if (client == null)
            return
        try {
            val item = createLogEvent(segNo, scene, method, errorCode, bizMap, traceId)
            val logItems = arrayListOf(item)
            // A null topicId is sent as an empty string.
            client.putLogs(clientLogConfig.topicId ?: "", logItems) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the details of one HTTP request into log keys, with scene always set to http_req. Each
     * null argument leaves its key out, and errorInfo is stored under device_list. For example,
     * method="GET" and timeSpend="120" give scene, method and resp_time plus the base fields.
     */
    fun putLogV5(
        type: Int,
        traceId: String?,
        method: String?,
        errorCode: String?,
        errorInfo: String?,
        timeSpend: String?,
        seqNo: String?
    ) {
        val mapInfo = mutableMapOf<String, String>()
        mapInfo["scene"] = "http_req"
        traceId?.let {
            mapInfo["X-Trace-Id"] = traceId
        }
        method?.let {
            mapInfo["method"] = it
        }
        errorCode?.let {
            mapInfo["error_code"] = it
        }
        errorInfo?.let {
            mapInfo["device_list"] = it
        }
        timeSpend?.let {
            mapInfo["resp_time"] = it
        }
        seqNo?.let {
            mapInfo["seqno"] = it
        }
        putLogWithBaseInfo(type, mapInfo)
    }

    /**
     * Picks the config and client the same way putLog does, but the caller's map supplies the
     * event fields instead of seq_no, scene and method.
     */
    fun putLogWithBaseInfo(
        type: Int,
        mapInfo: Map<String, String>?
    ) {
        val clientLogConfig = when (type) {
            TYPE_MONITOR -> monitorConfig
            TYPE_BURNED -> burnedConfig
            else -> null
        }
        if (clientLogConfig == null)
            return
        val client = when (type) {
            TYPE_MONITOR -> monitorClient ?: createClient(clientLogConfig).apply {
                monitorClient = this
            }
            TYPE_BURNED -> burnedClient ?: createClient(clientLogConfig).apply {
                burnedClient = this
            }
            else -> null
        }
        if (client == null)
            return
        try {
            val logItem = createLogWithBase(mapInfo)
            client.putLogs(clientLogConfig.topicId ?: "", arrayListOf(logItem)) {}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The caller's entries are pushed first and the base fields after them. If mapInfo already
     * holds a base key such as terminal, PushBack is called for both values in that order.
     */
    private fun createLogWithBase(
        mapInfo: Map<String, String>?
    ): LogItem {
        val logItem = LogItem(System.currentTimeMillis())
        mapInfo?.let {
            if (it.isNotEmpty()) {
                mapInfo.forEach { info ->
                    logItem.PushBack(info.key, info.value)
                }
            }
        }
        logItem.PushBack("terminal", "Android")  //终端
        logItem.PushBack("os_name", Build.DEVICE) //操作系统
        logItem.PushBack("os_version", Build.VERSION.RELEASE)//系统 版本
        logItem.PushBack("phone_brand", Build.MANUFACTURER) //手机品牌
        logItem.PushBack("phone_model", Build.MODEL)  //手机型号
        logItem.PushBack("user_id", userId)  //APP中的用户编号
        logItem.PushBack(
            "pkg_name",
            AppUtils.getPackageName(MYApplication.context)
        ) //APP的包名
        logItem.PushBack(
            "software_version",
            AppUtils.getAppVersion(MYApplication.context)
        )  //APP的version name
        logItem.PushBack("app_card_id", appCardID)  //appCardID
        logItem.PushBack("network_model", getNetworkType())  //网络模式
        logItem.PushBack("carrier", getCarrierType()) //运营商
        logItem.PushBack("ip", getLocalMachineIP())  //设备IP
        logItem.PushBack("timestamp", System.currentTimeMillis().toString())
        return logItem
    }

    /**
     * Sends a tracking event only through the burned client. spm_a defaults to the appId at the
     * time of the call, because default arguments are evaluated on each call.
     */
    internal fun reportEvent(
        isH5: Boolean = false,
        event_type: String,
        event_id: String,
        spm_b: String,
        param_0: String = "",
        param_1: String = "",
        spm_a: String = appId
    ) {
        // With no burned config the event is dropped, and initialize() is called again with the
        // current monitorConfig, userId, appCardID and appId, so they are kept.
        val clientLogConfig = burnedConfig
        if (clientLogConfig == null) {
            initialize(monitorConfig, burnedConfig, userId, appCardID, appId)
            return
        }
        // Shares burnedClient with the TYPE_BURNED path of putLog and putLogWithBaseInfo, so a
        // client built by either one is reused here.
        if (burnedClient == null)
            burnedClient = createClient(clientLogConfig)
        val client = burnedClient ?: return

        try {
            val logItem = LogItem(System.currentTimeMillis())
            logItem.PushBack("id", (++id).toString())
            logItem.PushBack("seq_no", CommonUtil.getSeqno())
            logItem.PushBack("event_type", event_type)
            logItem.PushBack("event_id", event_id)
            // The same appCardID that the other methods send as app_card_id.
            logItem.PushBack("ut_did", appCardID)
            if (isH5) {
                logItem.PushBack("terminal", "H5")
            } else
                logItem.PushBack("terminal", "Android")  //终端
            logItem.PushBack("timestamp", System.currentTimeMillis().toString())
            logItem.PushBack("pkg_name", MYApplication.context.packageName)  //APP的包名
            logItem.PushBack(
                "version",
                AppUtils.getAppVersion(MYApplication.context)
            )//APP的version name
            logItem.PushBack("user_id", userId)  //APP中的用户编号
            logItem.PushBack("network_model", getNetworkType())  //网络模式
            logItem.PushBack("phone_model", Build.MODEL)  //手机型号
            logItem.PushBack("carrier", getCarrierType()) //运营商
            logItem.PushBack("ip", getLocalMachineIP())  //设备IP
            logItem.PushBack("spm_a", spm_a) //spm_a 代表应用
            logItem.PushBack("spm_b", spm_b) //spm_b 代表页面
            // TextUtils.isEmpty treats an empty string as absent, so params left at their defaults
            // are omitted.
            if (!TextUtils.isEmpty(param_0)) logItem.PushBack("param_0", param_0)
            if (!TextUtils.isEmpty(param_1)) logItem.PushBack("param_1", param_1)
            val logItems = arrayListOf(logItem)
            // The only send in this object whose result is logged, at debug level under TAG.
            client.putLogs(clientLogConfig.topicId ?: "", logItems) {
                LogUtils.d(TAG, "report event result:${it}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces both ids without touching configs or clients. Null becomes empty, so calling it
     * with no arguments clears both ids.
     */
    @JvmStatic
    fun updateData(
        userId: String? = null,
        appCardID: String? = null
    ) {
        this.userId = userId ?: ""
        this.appCardID = appCardID ?: ""
    }

    //获取网络状态
    private fun getNetworkType(): String {
        // Returns the NetWorkUtil cache when it holds a value. Otherwise it refreshes the cache
        // only while the app is in the foreground, ignores any errors, and returns whatever the
        // cache then holds. In the background an empty cache is returned as it is.
        var netWorkType = NetWorkUtil.phoneNetType
        if (!netWorkType.isNullOrEmpty()) return netWorkType
        if (MYApplication.appInForeground) {
            try {
                NetWorkUtil.phoneNetType = NetWorkUtil.getNetworkType()
            } catch (e: Exception) {
            }
            netWorkType = NetWorkUtil.phoneNetType
        }
        return netWorkType
    }

    //获取运营商信息
    private fun getCarrierType(): String {
        // Follows the same pattern as getNetworkType, using the carrier cache and the carrierType
        // lookup.
        var carrierType = NetWorkUtil.phoneCarrier
        if (!carrierType.isNullOrEmpty()) return carrierType
        if (MYApplication.appInForeground) {
            try {
                NetWorkUtil.phoneCarrier = NetWorkUtil.carrierType(MYApplication.context)
            } catch (e: Exception) {
            }
            carrierType = NetWorkUtil.phoneCarrier
        }
        return carrierType
    }

    private fun getLocalMachineIP(): String {
        // Follows the same pattern for the local IP. createClient also calls this, so a client
        // built while the app is in the background can receive the still-empty cache.
        var localMachineIP = NetWorkUtil.localMachineIp
        if (!localMachineIP.isNullOrEmpty()) return localMachineIP
        if (MYApplication.appInForeground) {
            try {
                NetWorkUtil.localMachineIp = NetWorkUtil.getLocalMachineIP()
            } catch (e: Exception) {
            }
            localMachineIP = NetWorkUtil.localMachineIp
        }
        return localMachineIP
    }

    /**
     * The log tag used by reportEvent's send callback.
     */
    const val TAG = "CLS"

}
