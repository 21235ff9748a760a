/*
 * Keeps one MQTT client per device-setting entry, connects each one, subscribes its topics,
 * switches to backup hosts when a connect fails, and publishes by server URI.
 * mqttConnectOptionsList, mqttAndroidClientList and mDeviceSettingUrlList are parallel: index i of
 * each describes the same connection, and every path that adds or replaces an entry writes all
 * three at the same index. mSubscribeToTopicedMap records, per server URI, the topics already
 * subscribed, so connect callbacks and publishMessage subscribe only what is missing.
 * myInitDeviceSetting must run first, because the lateinit list is read by connect, subscribe and
 * getter calls. A separate user-share path holds a single client, options and topic in its own
 * fields.
 */
package com.raldatro.lib_mqtt.help

import android.content.Context
import android.os.Handler
import androidx.collection.ArraySet
import com.google.gson.Gson
import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.log.IClsLoggerInterface
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.net.http.okhttp.HostDownloadTask
import com.belvirex.basic.setting.Global
import com.belvirex.basic.setting.HttpDomainPath
import com.belvirex.basic.util.BasicConstants
import com.belvirex.common.AccountManager
import com.belvirex.common.constant.CommonConstant
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

/**
 * All state lives in this object, so every caller shares one set of clients and one subscription
 * record.
 */
object MYSettingHelperImpl {
    internal const val TAG = "mqtt_connect_MYSettingHelperImpl"

    /** 多集群的设备配置地址列表 */
    internal lateinit var mDeviceSettingUrlList: ArrayList<DeviceSettingUrlBean>

    /** 根据 DeviceSettingUrlList.size 初始化的配置项列表 */
    internal var mqttConnectOptionsList = ArrayList<MqttConnectOptions>()

    /** mqttURL 列表,元素和mqttConnectOptionsList一一对应  */
    internal var mqttAndroidClientList = ArrayList<MqttAndroidClient>()

    /** mqttClient 回调接口列表 */
    private var mqttCallbackList = ArrayList<MMqttCallback>()

    // 用于延迟发布消息的 Handler
    var mHandler = Handler()

    /**
     * 用备用地址生成新的 DeviceSettingUrlBean
     */
    private fun createNewDeviceSettingUrlBean(deviceSettingUrlBean: DeviceSettingUrlBean, fullUri: String): DeviceSettingUrlBean {
        // The backup entry is prepended with the scheme, so a backup "host:port" becomes
        // HttpDomainPath.MQTT_SCHEME + "host:port".
        val newServerUri = "${HttpDomainPath.MQTT_SCHEME}$fullUri"

        // The copy keeps the topics and cluster id of the failed entry but passes null as its
        // second argument, so reConnectMqtt builds options from the old bean instead.
        return DeviceSettingUrlBean(newServerUri, null, deviceSettingUrlBean.subscriptionTopics, deviceSettingUrlBean.mongoClusterId)
    }

    private fun createNewMqttAndroidClient(serverUri: String): MqttAndroidClient {
        // The client id is the user id followed by the current millis, e.g. "42" and 1700000000000
        // give "421700000000000".
        val mingleAuth = "${AccountManager.getUserId()}${System.currentTimeMillis()}"
        val newMqttClient = MqttAndroidClient(BasicApplication.getAppContext(), serverUri, mingleAuth)
        val mMqttCallback = MMqttCallback()
        // The callback identifier joins the server URI and client id with "_".
        mMqttCallback.setClientIdentifier("${serverUri}_$mingleAuth")

        newMqttClient.setCallback(mMqttCallback)

        return newMqttClient
    }

    private fun createNewConnectOptions(deviceSettingUrlBean: DeviceSettingUrlBean): MqttConnectOptions? {
        // The options use the given bean's sslSocketFactory, along with the current user id and
        // token.
        return MqttHelp.mqttInit(AccountManager.getUserId(), AccountManager.getToken(), deviceSettingUrlBean.sslSocketFactory)
    }

    /**
     * 根据 DeviceSettingUrlList 生成对应多条 mqtt ，并加载mqtt的连接参数配置项
     */
    private fun initMqtt(deviceSettingUrlList: List<DeviceSettingUrlBean>) {
        // The last call's clients are closed first: left connected, each still hears its topics
        // and hands every answer to the app once more.
        mqttDestroy()
        // Clearing comes after mqttDestroy, because mqttDestroy walks the old client list to
        // disconnect it.
        mqttConnectOptionsList.clear()
        mqttAndroidClientList.clear()
        mqttCallbackList.clear()

        val userId = AccountManager.getUserId()
        val token = AccountManager.getToken()
        val keptBeans = ArrayList<DeviceSettingUrlBean>()
        for (deviceSettingUrlBean in deviceSettingUrlList) {
            val mingleAuth: String = userId + System.currentTimeMillis()
            val connectOptions = MqttHelp.mqttInit(userId, token, deviceSettingUrlBean.sslSocketFactory)
            val mqttClient = MqttAndroidClient(BasicApplication.getAppContext(), deviceSettingUrlBean.serverUri, mingleAuth)
            val mMqttCallback = MMqttCallback()

            mMqttCallback.setClientIdentifier("${deviceSettingUrlBean.serverUri}_$mingleAuth")

            mqttClient.setCallback(mMqttCallback)

            // A bean whose options come back null is dropped together with its client and
            // callback, keeping the lists aligned; e.g. three beans with the middle one failing
            // leave lists of size 2 holding beans 0 and 2.
            if (null != connectOptions) {
                mqttConnectOptionsList.add(connectOptions)
                mqttAndroidClientList.add(mqttClient)
                mqttCallbackList.add(mMqttCallback)
                keptBeans.add(deviceSettingUrlBean)
            }
        }
        // Replacing the list with keptBeans makes mDeviceSettingUrlList[i] match
        // mqttAndroidClientList[i] again.
        mDeviceSettingUrlList = keptBeans
    }

    /**
     * The user-share path holds exactly one client, its options and one topic, independent of the
     * cluster lists.
     */
    private var userShareMqttClient: MqttAndroidClient? = null
    private var userShareMqttConnectOptions: MqttConnectOptions? = null
    private var userShareSubscriptionTopic: String = ""
    private lateinit var userShareDeviceSettingUrlList: List<DeviceSettingUrlBean>
    private fun initUserShareMqtt(context: Context?, deviceSettingUrlList: List<DeviceSettingUrlBean>) {
        val userId = AccountManager.getUserId()
        val token = AccountManager.getToken()
        // Each iteration overwrites the share fields, so only the last bean in the list is kept;
        // first() throws NoSuchElementException if that bean has no topics.
        for (deviceSettingUrlBean in deviceSettingUrlList) {
            LogUtil.i("deviceSettingUrlBean url is :${deviceSettingUrlBean.serverUri}")
            val mingleAuth: String = userId + System.currentTimeMillis()
            val connectOptions = MqttHelp.mqttInit(userId, token, deviceSettingUrlBean.sslSocketFactory)
            val mqttClient = MqttAndroidClient(context, deviceSettingUrlBean.serverUri, mingleAuth)

            userShareMqttConnectOptions = connectOptions
            userShareMqttClient = mqttClient
            userShareSubscriptionTopic = deviceSettingUrlBean.subscriptionTopics.first()

            val mMqttCallback = MMqttCallback()
            mMqttCallback.setClientIdentifier("${deviceSettingUrlBean.serverUri}_$mingleAuth")

            // The callback is set on the client only; it is not added to mqttCallbackList.
            mqttClient.setCallback(mMqttCallback)
        }
    }

    /**
     * 初始化多集群并连接mqtt
     */
    fun myInitDeviceSetting(deviceSettingUrlList: ArrayList<DeviceSettingUrlBean>) {
        LogUtil.i(TAG, "初始化多集群")
        // initMqtt immediately replaces this assignment with the filtered list of beans that
        // produced options.
        mDeviceSettingUrlList = deviceSettingUrlList
        initMqtt(deviceSettingUrlList)
        // Connecting needs the lists built by initMqtt, so it comes second.
        connectMqtt()
    }

    /**
     * 初始化共享设备的配置
     */
    fun initUserShareDeviceSetting(context: Context, deviceSettingUrlList: List<DeviceSettingUrlBean>) {
        // The share fields are filled before connectUserShareMqtt reads them.
        initUserShareMqtt(context, deviceSettingUrlList)
        this.userShareDeviceSettingUrlList = deviceSettingUrlList
        connectUserShareMqtt()
    }

    /**
     * 连接共享设备的配置
     */
    fun connectUserShareMqtt() {
        // userShareMqttDestroy empties the topic, so after it this returns early until
        // initUserShareDeviceSetting runs again.
        if (userShareMqttClient == null || userShareMqttConnectOptions == null || userShareSubscriptionTopic.isEmpty()) {
            LogUtil.i(TAG, "connectUserShareMqtt invalid value")
            return
        }
        LogUtil.i(TAG, "connectUserShareMqtt ")
        val mqttClient = userShareMqttClient
        val options = userShareMqttConnectOptions
        val subscriptionTopic = userShareSubscriptionTopic
        if (mqttClient != null) {
            MqttHelp.mqttConnect(
                mqttClient, options,
                object : MqttHelp.MqttConnectListener {
                    override fun connectFail(token: IMqttToken?, exception: Throwable?) {
                    }

                    override fun connectSuccess() {
                        LogUtil.i(TAG, "connectUserShareMqtt  mqttConnect success ${userShareSubscriptionTopic}")
                        // Subscribes the topic captured before connecting, while the log line
                        // prints whatever the field holds when the callback runs.
                        subscribeToUserShareTopic(arrayListOf(subscriptionTopic), mqttClient)
                    }

                }
            )
        }
    }

    /** 指定mqttclient */
    private fun connectMqtt(mMqttClient: MqttAndroidClient) {
        // Reconnects only the entry whose client equals mMqttClient, then stops; a client not in
        // the list is ignored. subscribeToTopic calls this when its client is disconnected.
        val size = mqttConnectOptionsList.size
        for (i in 0 until size) {
            val mqttClient = mqttAndroidClientList[i]
            if (mMqttClient != mqttClient) {
                continue
            }
            val options = mqttConnectOptionsList[i]
            val deviceSettingUrlBean = mDeviceSettingUrlList[i]
            val subscriptionTopics = deviceSettingUrlBean.subscriptionTopics
            val clusterId = deviceSettingUrlBean.mongoClusterId
            val newSubscriptionTopics = ArrayList<String>()
            MqttHelp.mqttConnect(
                mqttClient, options,
                object : MqttHelp.MqttConnectListener {
                    override fun connectFail(token: IMqttToken?, exception: Throwable?) {
                    }

                    override fun connectSuccess() {
                        // A client replaced while it was connecting closes instead.
                        if (!mqttAndroidClientList.contains(mqttClient)) {
                            MqttHelp.disconnect(mqttClient)
                            return
                        }
                        val serverURI = mqttClient.serverURI
                        // Only topics missing from the record for this URI are subscribed; e.g. a
                        // record of {a} and topics [a, b] subscribe just [b].
                        val mSubscribeToTopicedList =
                            mSubscribeToTopicedMap[serverURI] ?: ArrayList()
                        for (topicItem in subscriptionTopics) {
                            if (!mSubscribeToTopicedList.contains(topicItem)) {
                                newSubscriptionTopics.add(topicItem)
                            }
                        }
                        if (newSubscriptionTopics.isNotEmpty()) {
                            subscribeToTopic(newSubscriptionTopics, mqttClient)
                        } else {
                            LogUtil.i(TAG, "重复主题，不订阅")
                        }
                    }

                }
            )
            break
        }
    }

    /** 主回路连接 */
    private fun connectMqtt() {
        // Starts a connect for every index; the options list size bounds the loop, relying on the
        // three lists having the same length.
        val size = mqttConnectOptionsList.size
        for (i in 0 until size) {
            val mqttClient = mqttAndroidClientList[i]
            val options = mqttConnectOptionsList[i]
            val deviceSettingUrlBean = mDeviceSettingUrlList[i]
            val subscriptionTopics = deviceSettingUrlBean.subscriptionTopics
            val clusterId = deviceSettingUrlBean.mongoClusterId
            MqttHelp.mqttConnect(
                mqttClient, options,
                object : MqttHelp.MqttConnectListener {
                    override fun connectFail(token: IMqttToken?, exception: Throwable?) {
                        // Backup failover runs only when Global.getAppConnEnv() returns "prd"; in
                        // any other environment a failed connect ends here.
                        if (Global.getAppConnEnv() != "prd") {
                            return
                        }

                        /*****mqtt 连接域名失败时 重连相同deviceSettingUrlBean下的所有备用host */
                        var mqttBackupList: List<String>? = null
                        var hostTag = "0"  // 使用字符串类型
                        // The cluster id picks the backup list and host tag; any id outside "0" to
                        // "3" leaves the list null, so the check below returns.
                        when (clusterId) {
                            "0" -> {
                                mqttBackupList = HttpDomainPath.getMqttBackupList_0()
                                hostTag = "0"
                            }

                            "1" -> {
                                mqttBackupList = HttpDomainPath.getMqttBackupList_1()
                                hostTag = "1"
                            }

                            "2" -> {
                                mqttBackupList = HttpDomainPath.getMqttBackupList_2()
                                hostTag = "2"
                            }

                            "3" -> {
                                mqttBackupList = HttpDomainPath.getMqttBackupList_3()
                                hostTag = "3"
                            }

                            else -> {
                                hostTag = ""
                            }
                        }
                        if (mqttBackupList.isNullOrEmpty()) {
                            LogUtil.i(TAG, "没有备用域名")
                            return
                        }

                        // The tag is registered with HostDownloadTask before trying backups from
                        // index 0.
                        HostDownloadTask.getInstance().addHostTagAndExecute(hostTag)
                        reConnectMqtt(deviceSettingUrlBean, mqttBackupList, 0, hostTag)
                    }

                    override fun connectSuccess() {
                        // A client replaced while it was connecting closes instead.
                        if (!mqttAndroidClientList.contains(mqttClient)) {
                            MqttHelp.disconnect(mqttClient)
                            return
                        }
                        val newSubscriptionTopics = ArrayList<String>()
                        val serverURI = mqttClient.serverURI
                        val mSubscribeToTopicedList =
                            mSubscribeToTopicedMap[serverURI] ?: ArrayList()

                        for (topicItem in subscriptionTopics) {
                            if (!mSubscribeToTopicedList.contains(topicItem)) {
                                newSubscriptionTopics.add(topicItem)
                            }
                        }
                        if (newSubscriptionTopics.isNotEmpty()) {
                            LogUtil.d(
                                TAG,
                                "ssl连接成功 ，serverUri = $serverURI ,主题集群 newSubscriptionTopics = ${
                                    Gson().toJson(
                                        newSubscriptionTopics
                                    )
                                }"
                            )
                            subscribeToTopic(newSubscriptionTopics, mqttClient)
                        } else {
                            LogUtil.i(TAG, "重复主题，不订阅")
                        }

                        // Maps the cluster id to the same tag as connectFail does, so a later
                        // successful primary connect removes a tag that an earlier failure added.
                        var hostTag = "0"  // 使用字符串类型
                        when (clusterId) {
                            "0" -> {
                                hostTag = "0"
                            }

                            "1" -> {
                                hostTag = "1"
                            }

                            "2" -> {
                                hostTag = "2"
                            }

                            "3" -> {
                                hostTag = "3"
                            }

                            else -> {
                                hostTag = ""
                            }
                        }
                        // 主域名连接成功时，尝试移除（如果存在）
                        if (hostTag.isNotEmpty()) {
                            HostDownloadTask.getInstance().removeHostTag(hostTag)
                        }
                    }

                }
            )
        }
    }

    /**
     * mqtt 连接域名失败时 重连相同deviceSettingUrlBean下的所有备用host
     */
    internal fun reConnectMqtt(
        deviceSettingUrlBean: DeviceSettingUrlBean,
        fullUriList: List<String>,
        reConnectIndex: Int,
        clusterIdTag: String
    ) {
        // Walks fullUriList one host per call; an index past the end ends the chain.
        if (reConnectIndex >= fullUriList.size) {
            return
        }
        val tempFullUri = fullUriList[reConnectIndex]
        val serverUri = deviceSettingUrlBean.serverUri
        // 跳过与当前地址相同的备用host
        if (serverUri.contains(tempFullUri)) {
            if (reConnectIndex + 1 < fullUriList.size) {
                reConnectMqtt(deviceSettingUrlBean, fullUriList, reConnectIndex + 1, clusterIdTag)
            }
            return
        }
        val deviceSettingUrlBeanNew =
            createNewDeviceSettingUrlBean(deviceSettingUrlBean, tempFullUri)
        val newServerUri = deviceSettingUrlBeanNew.serverUri

        // Each attempt gets a fresh client with its own id and callback.
        val myMqttClient = createNewMqttAndroidClient(newServerUri)

        // Options come from the original bean because the new bean carries null in place of its
        // socket factory.
        val options = createNewConnectOptions(deviceSettingUrlBean)
        val subscriptionTopics = deviceSettingUrlBean.subscriptionTopics
        val clusterId = deviceSettingUrlBeanNew.mongoClusterId
        val newSubscriptionTopics = ArrayList<String>()

        LogUtil.d(
            TAG,
            "mqtt 连接失败后尝试切换host重连，${deviceSettingUrlBean.serverUri} switch to ${tempFullUri}"
        )
        MqttHelp.mqttConnect(
            myMqttClient, options,
            object : MqttHelp.MqttConnectListener {
                // On failure the next backup is tried; after the last one no further attempt is
                // made.
                override fun connectFail(token: IMqttToken?, exception: Throwable?) {
                    //超出备用域名的上限，不进行递归
                    if (reConnectIndex + 1 < fullUriList.size) {
                        reConnectMqtt(
                            deviceSettingUrlBean,
                            fullUriList,
                            reConnectIndex + 1,
                            clusterIdTag
                        )
                        return
                    }
                }

                override fun connectSuccess() {
                    val serverURI = myMqttClient.serverURI
                    val mSubscribeToTopicedList =
                        mSubscribeToTopicedMap[serverURI] ?: ArrayList()
                    // Same filter as in connectMqtt: topics already recorded for the new URI are
                    // not subscribed again.
                    for (topicItem in subscriptionTopics) {
                        if (!mSubscribeToTopicedList.contains(topicItem)) {
                            newSubscriptionTopics.add(topicItem)
                        }
                    }
                    if (newSubscriptionTopics.isNotEmpty()) {
                        subscribeToTopic(newSubscriptionTopics, myMqttClient)
                    } else {
                        LogUtil.i(TAG, "重复主题，不订阅")
                    }

                    /* 备用域名,更新原本保存的  */
                    HttpDomainPath.addMqttUrl(clusterId, tempFullUri)
                    // The working host is saved for the cluster in memory through HttpDomainPath
                    // and persisted under the cluster id.
                    SharedPrefsManager.putString(clusterId, tempFullUri)
                    //记录有效期截止时间
                    val intValue: Int = SharedPrefsManager.getInt(
                        BasicConstants.KEY_EFFECTIVE_TIME,
                        BasicConstants.DEFAULT_EFFECTIVE_TIME
                    )
                    // Expiry is now plus the configured hours in milliseconds; e.g. 24 hours adds
                    // 24 * 60 * 60 * 1000 = 86,400,000 ms.
                    val timeStamp = System.currentTimeMillis() + intValue * 60 * 60 * 1000
                    SharedPrefsManager.putLong(
                        CommonConstant.KEY_URL_EXPIRE_TIME + clusterId,
                        timeStamp
                    )

                    //埋点
                    val clsApplication = BasicApplication.getAppContext()
                    // The switch event is logged only if the app context implements
                    // IClsLoggerInterface.
                    if (clsApplication is IClsLoggerInterface) {
                        clsApplication.log(
                            1,
                            "",
                            "switch_domain",
                            "origin: ${deviceSettingUrlBean.serverUri}, switch to: $tempFullUri"
                        )
                    }

                    //更新list集合
                    val index = mDeviceSettingUrlList.indexOf(deviceSettingUrlBean)

                    // The new client, options and bean are written at the same index so the three
                    // lists stay aligned.
                    if (index != -1 && options != null) {
                        mqttAndroidClientList.set(index, myMqttClient)
                        mqttConnectOptionsList.set(index, options)
                        mDeviceSettingUrlList.set(index, deviceSettingUrlBeanNew)
                    }

                    LogUtil.d(
                        TAG,
                        "mqtt 切换host重连成功，${deviceSettingUrlBean.serverUri} switch to ${tempFullUri}"
                    )
                    // Removes the tag that connectMqtt added before this failover began.
                    HostDownloadTask.getInstance().removeHostTag(clusterIdTag)
                }
            }
        )
    }

    /** 每个客户端订阅到的mqtt主题 */
    internal val mSubscribeToTopicedMap = HashMap<String, ArraySet<String>>()

    /** 对指定客户端 [mqttClient] 订阅主题 [topicList],规避重复订阅 */
    internal fun subscribeToTopic(topicList: List<String>, mqttClient: MqttAndroidClient) {
        // A disconnected client is reconnected instead, and that connect's success callback
        // subscribes the missing topics.
        if (mqttIsConnect(mqttClient)) {
            val serverURI = mqttClient.serverURI
            // The record for serverURI is merged with topicList, keeping earlier entries. It is
            // written only in the success callback, so a failed subscribe leaves the old record.
            val subscribedTopics = ArraySet<String>()
            LogUtil.d(TAG, "开始订阅主题集合 :$serverURI")
            // Topics are subscribed one by one through MqttHelp, and the record is updated inside
            // the success callback.
            MqttHelp.subscribeToTopicIndividually(topicList, mqttClient) {
                mSubscribeToTopicedMap[serverURI]?.let { subscribedTopics.addAll(it) }
                subscribedTopics.addAll(topicList)
                mSubscribeToTopicedMap[serverURI] = subscribedTopics
                LogUtil.i(TAG, "主题集合订阅成功 mSubscribeToTopicedMap = ${Gson().toJson(mSubscribeToTopicedMap)}")
            }
        } else {
            LogUtil.e(TAG, "mqtt 需要重新连接 ${mqttIsConnect(mqttClient)}")
            connectMqtt(mqttClient)
        }
    }

    /**
     * The share topic is not written to mSubscribeToTopicedMap, so the filtering used on the
     * cluster path does not apply here.
     */
    internal fun subscribeToUserShareTopic(topicList: List<String>, mqttClient: MqttAndroidClient) {
        if (mqttIsConnect(mqttClient)) {
            MqttHelp.subscribeToTopic(topicList, mqttClient) {
                LogUtil.i(TAG, "subscribeToUserShareTopic 设备分享的mqtt")
            }
        } else {
            LogUtil.i(TAG, "mqtt 需要重新连接 ${mqttIsConnect(mqttClient)}")
            // This reconnects the stored share client, which may differ from the mqttClient passed
            // in.
            connectUserShareMqtt()
        }
    }

    /** 对 [serverUri] 对应的客户端订阅单个主题 */
    fun addSubscribeToTopic(subscriptionTopic: String, serverUri: String) {
        // Wraps the single topic in a list so it can go through subscribeToTopic and its record
        // keeping.
        val subscriptionTopicList = ArrayList<String>()
        subscriptionTopicList.add(subscriptionTopic)
        LogUtil.i(TAG, "mqttAndroidClientList = ${this.mqttAndroidClientList.size} ,serverUri = $serverUri")
        for (mqttItem in this.mqttAndroidClientList) {
            LogUtil.i(TAG, "订阅单个主题：${mqttItem.serverURI}")
            // Only the first client whose URI matches exactly is used; if none matches, nothing is
            // subscribed.
            if (mqttItem.serverURI == serverUri) {
                //执行mqtt订阅主题(主题，客户端)
                subscribeToTopic(subscriptionTopicList, mqttItem)
                break
            }
        }
    }

    /**
     * Subscribes every topic of the matching bean on its client again, without filtering out
     * topics already in the record.
     */
    fun addSubscribeToTopics(serverUri: String) {
        if (!this::mDeviceSettingUrlList.isInitialized) {
            return
        }
        for (deviceSettingUrlBean in this.mDeviceSettingUrlList) {
            if (deviceSettingUrlBean.serverUri == serverUri) {
                for (mqttItem in this.mqttAndroidClientList) {
                    if (mqttItem.serverURI == serverUri) {
                        LogUtil.i(TAG, "重新订阅该客户端下所有主题 serverUri = $serverUri ,subscriptionTopics = ${deviceSettingUrlBean.subscriptionTopics}")
                        val subscriptionTopics = deviceSettingUrlBean.subscriptionTopics
                        subscribeToTopic(subscriptionTopics, mqttItem)
                        // Returns after the first matching bean and client pair.
                        return
                    }
                }
            }
        }
    }

    //获取组合域名
    fun getSaveDeviceSettingUrlList(): ArrayList<DeviceSettingUrlBean> {
        // Returns the live list, so changes the caller makes show up in the parallel-list state;
        // it throws if myInitDeviceSetting never ran.
        return mDeviceSettingUrlList
    }

    /**
     * Any exception from isConnected is treated as not connected.
     */
    private fun mqttIsConnect(myMqttClient: MqttAndroidClient): Boolean {
        return try {
            myMqttClient.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** mqtt主动断开所有的连接和订阅 */
    fun mqttDestroy() {
        LogUtil.i(TAG, "mqtt主动断开所有的连接和订阅")
        // Only connected clients are disconnected; the lists keep their clients, so later
        // publishes find them but skip them as not connected.
        for (mqttClientItem in mqttAndroidClientList) {
            if (mqttIsConnect(mqttClientItem)) {
                MqttHelp.disconnect(mqttClientItem)
            }
        }
        // Clearing the record makes the next connect subscribe every topic again.
        unsubscribe()
    }

    fun userShareMqttDestroy() {
        val mclient = userShareMqttClient ?: return
        MqttHelp.disconnect(mclient)
        // Clearing the topic makes connectUserShareMqtt return early until
        // initUserShareDeviceSetting runs again.
        userShareSubscriptionTopic = ""
    }

    /** 清空已订阅主题的记录 */
    fun unsubscribe() {
        mSubscribeToTopicedMap.clear()
    }

    /** 按集群发布消息 */
    fun publishMessage(msg: String, publishTopic: String, serverUri: String) {
        /**需要订阅的主题 */
        val primitivePublishTopic = publishTopic.split("/").last()
        // The topic to subscribe is MqttHelp.subscriptionTopic plus the last path segment of
        // publishTopic; e.g. "a/b/dev1" gives MqttHelp.subscriptionTopic + "dev1".
        val subscribeTopic = MqttHelp.subscriptionTopic + primitivePublishTopic
        val mSubscribeToTopicedList =
            mSubscribeToTopicedMap[serverUri] ?: ArrayList()

        // 发布前的延迟时间，默认不延迟
        var publishDelay: Long = 0
        if (!mSubscribeToTopicedList.contains(subscribeTopic)) {
            // When that topic is not yet recorded for the URI, it is subscribed first and the
            // publish is delayed by 1000 ms; the delay is fixed and does not wait for the
            // subscribe callback.
            publishDelay = 1000
            //主动订阅主题（网络请求）
            LogUtil.i(
                TAG,
                "重新订阅该主题 ，subscribeTopic = $subscribeTopic ,mSubscribeToTopicedList = ${
                    Gson().toJson(
                        mSubscribeToTopicedList
                    )
                }"
            )
            addSubscribeToTopic(subscribeTopic, serverUri)
        }
        // The publish goes to the first client whose URI matches and is dropped if that client is
        // not connected when the delay ends.
        mHandler.postDelayed(Runnable {
            for (mqttItem in mqttAndroidClientList) {
                if (mqttItem.serverURI != serverUri) {
                    continue
                }
                if (mqttIsConnect(mqttItem)) {
                    LogUtil.d(TAG, "开始发布消息：${serverUri}")
                    MqttHelp.publishMessage(mqttItem, msg, publishTopic)
                }
                break
            }
        }, publishDelay)
    }
}
