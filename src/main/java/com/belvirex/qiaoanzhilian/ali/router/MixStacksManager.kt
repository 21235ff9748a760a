/*
 * Connects a Flutter UI hosted by FlutterBoost to the native Android app. Assigning flutterEngine
 * registers a method channel whose handler answers Flutter requests: download tasks, thumbnail
 * decryption, Base64 and HTTP encryption helpers, backup hosts, network type and cloud playback.
 * Events going from native to Flutter travel on FlutterBoost's event bus under the same event
 * channel name. processFlutter2NativeRouter turns Flutter route requests into native Activity
 * launches. rout2AiCloudVideoPage and rout2MessagePage open Flutter pages with parameter maps
 * built from account and device data. initInMainActivity ties the download listener, which reports
 * download results to Flutter, to the main activity's lifecycle.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.befovy.fijkplayer.FijkPlugin
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.concurrent.ThreadPool
import com.belvirex.basic.data.prefs.EnvironmentConfig
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.net.http.interceptor.HostErrorInterceptor
import com.belvirex.basic.net.http.okhttp.HostDownloadTask
import com.belvirex.basic.setting.GlobalSettingManager
import com.belvirex.basic.setting.HttpDomainPath
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.basic.util.SettingUtil
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_am.tracer.EvenTraceHelper
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.biz_vas.utils.CloudImageLoader
import com.belvirex.common.AccountManager
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.DecryptUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.flutterboost.NativeRouter
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceKnowActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceManagerActivity
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.AddTaskParams
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U84FlutterUtils
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.io.File
import okhttp3.HttpUrl

/**
 * A single process-wide instance, so every field below is shared by all callers. As a
 * DefaultLifecycleObserver it follows whichever activity was last passed to initInMainActivity.
 */
object MixStacksManager : DefaultLifecycleObserver {
    const val TAG = "MixStacksManager"
    /**
     * Used both for the EventChannel registered on the engine and as the key passed to
     * FlutterBoost.sendEventToFlutter.
     */
    private const val EVENT_CHANNEL = "com.qiaoan.event_bus"
    /**
     * The Dart side must use this exact name for its calls to reach the handler in
     * registerFlutterChannel.
     */
    private const val METHOD_CHANNEL = "com.belvirex.belvirex_flutter/native"
    /**
     * Read only for its package name when building the AI cloud page parameters. It is cleared in
     * onDestroy when this activity is the one being destroyed.
     */
    private var activity: AppCompatActivity? = null
    private var newDeviceInfo: NewDeviceInfo? = null

    private var methodChannel: MethodChannel? = null
    /**
     * Holds the sink while Flutter listens on the event channel and is reset to null when the
     * stream is cancelled.
     */
    private var eventSink: EventChannel.EventSink? = null
    var flutterEngine: FlutterEngine? = null
        set(value) {
            // Assigning null only clears the field and touches no channel. A non-null engine gets
            // its plugin and channels set up below.
            field = value
            if (value == null) return
            // A new FijkPlugin is added on every non-null assignment, before the channels are
            // registered.
            value.plugins.add(FijkPlugin())
            val messenger = value.dartExecutor.binaryMessenger
            registerFlutterChannel(messenger)
        }

    // Reports finished and removed downloads to Flutter
    private val downloadFinishedListener by lazy {
        object : DownloadVideoMonitor.FinishedListener {
            override fun onFailure(id: String) {
                val params = mutableMapOf<String, Any>()
                params["type"] = "download"
                params["action"] = "error"
                // Only the first dash is replaced, so a task id "A-B-C" is reported as "A_B-C".
                params["taskId"] = id.replaceFirst("-", "_")
                sendEvent2Flutter(params)
            }

            override fun onRemove(id: String?) {
                // A null id is ignored and no event is sent.
                id ?: return
                val params = mutableMapOf<String, Any>()
                params["type"] = "download"
                params["action"] = "remove"
                params["taskId"] = id.replaceFirst("-", "_")
                sendEvent2Flutter(params)
            }

            override fun onSuccess(id: String) {
                val params = mutableMapOf<String, Any>()
                params["type"] = "download"
                params["action"] = "complete"
                params["taskId"] = id.replaceFirst("-", "_")
                sendEvent2Flutter(params)
            }
        }
    }
    /**
     * Shared Gson used to turn channel argument maps into the argument data classes through a JSON
     * round trip.
     */
    private val gson by lazy { Gson() }

    /**
     * Caches decrypted thumbnail paths by the key built in get_thumbnail_decrypt, so a repeat
     * request is answered without downloading again. It is private and nothing removes entries, so
     * they last for the life of the process.
     */
    private val iconMap by lazy {
        HashMap<String, String>()
    }

    data class VideoResult(val urls: String, val path: String)



    /**
     * Target of the Gson round trip in the "download" call. Every field is nullable, so missing
     * keys surface as nulls that downloadCloudVideo rejects.
     */
    data class DownloadArgument(
        val cloudPlayUrl: String?,
        val eventId: String?,
        val date: String?,
        val bucketName: String?,
        val endPoint: String?,
        val isTimeAlbum: Boolean?,
        val deviceId: String?,
        val devicePwd: String?,
        val imageUrl: String?,
        val gun1CloudPlayUrl: String?,
        val gun2CloudPlayUrl: String?
    ) {
        /**
         * Gson instantiates through this no-arg constructor, so an absent isTimeAlbum keeps the
         * false set here instead of becoming null.
         */
        constructor() : this(
            null, null, null,
            null, null, false, null,
            null, null, null, null
        )
    }

    /**
     * gun2CloudPlayUrl has no default, so there is no no-arg constructor. Gson then builds the
     * object without running a constructor, and absent keys end up null despite the declared
     * defaults.
     */
    data class PlayArgument(
        val deviceId: String? = null,
        val eventId: String? = null,
        val cloudPlayUrl: String? = null,
        val gun1CloudPlayUrl: String? = null,
        val gun2CloudPlayUrl: String?
    )

    @JvmStatic
    fun initInMainActivity(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The listener is one lazy instance, so this register and the unregister in onDestroy
        // refer to the same object.
        DownloadVideoMonitor.registerFinishListener(downloadFinishedListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        DownloadVideoMonitor.unRegisterFinishListener(downloadFinishedListener)
        activity?.lifecycle?.removeObserver(this)
        // The identity check keeps an older activity's destroy from clearing a newer activity
        // stored by a later initInMainActivity.
        if (activity === owner) activity = null
    }

    /**
     * Does nothing until an engine has been assigned and methodChannel exists.
     */
    private fun callFlutterMethodByChannel(method: String, arguments: Any?) {
        methodChannel?.invokeMethod(method, arguments)
    }

    /**
     * baseUrl is the main service URL with a trailing slash. Both Flutter page routes below start
     * from this map.
     */
    private fun createBaseParams() = mutableMapOf<String, Any>(
        "baseUrl" to HttpDomainPath.getApiQaServiceUrl() + "/"
    )

    private fun registerFlutterChannel(messenger: BinaryMessenger) {
        // methodChannel is replaced each time an engine is set, so the handler follows the most
        // recently assigned engine.
        methodChannel = MethodChannel(messenger, METHOD_CHANNEL)
        EventChannel(messenger, EVENT_CHANNEL).setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null
            }
        })
        // In the download and playback branches, -1 marks a missing or empty field and -2 means
        // the arguments could not be converted. Other branches reply with data.
        methodChannel?.setMethodCallHandler { call, result ->
            LogUtil.i(TAG, "call method name: ${call.method} and argument:${call.arguments}")
            when (call.method) {
                "download" -> {
                    val argument = call.arguments ?: return@setMethodCallHandler
                    try {
                        // The map from Dart is serialized to JSON and parsed back to get a typed
                        // DownloadArgument.
                        val json = gson.toJson(argument)
                        val downloadArgument = gson.fromJson(json, DownloadArgument::class.java)
                        // The task id is deviceId followed directly by eventId: "dev1" and "ev9"
                        // give "dev1ev9", and a null deviceId adds the text "null". The callback
                        // receives both the argument and the result.
                        DownloadVideoMonitor.checkTaskIfDownloading(
                            downloadArgument.deviceId + downloadArgument.eventId,
                            DownloadTaskCallback(downloadArgument, result)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure while converting or checking the task replies -2.
                        result.success(-2)
                    }

                }
                "get_download_status" -> {
                    // Replies -1 when taskId is missing, otherwise 1 while that task is
                    // downloading and 0 when it is not.
                    val taskId = (call.arguments as MutableMap<String, Any>?)?.get("taskId") as String?
                    if (taskId == null) {
                        result.success(-1)
                        return@setMethodCallHandler
                    }
                    DownloadVideoMonitor.checkTaskIfDownloading(taskId) {
                        result.success(
                            if (it) {
                                1
                            } else {
                                0
                            }
                        )
                    }
                }
                "get_pms_banner" -> {
                    val deviceId = (call.arguments as MutableMap<String, Any>?)?.get("deviceId") as String?
                    getBannerData(deviceId)
                }

                "get_thumbnail_decrypt" -> {
                    val thumbnailUrl = (call.arguments as MutableMap<String, Any>?)?.get("thumbnail_url") as String?
                    val id = (call.arguments as MutableMap<String, Any>?)?.get("deviceId") as String?
                    val password = (call.arguments as MutableMap<String, Any>?)?.get("devicePwd") as String?
                    val time = CloudImageLoader.getTimeString(thumbnailUrl)
                    // The key joins device id, password, a fixed word and the time read from the
                    // URL with "&", e.g. "d1&pw&Belvirex&T". It serves both as the cache key and
                    // as the input hashed for decryption.
                    val key = id + "&" + password + "&Belvirex&" + time
                    if (iconMap.containsKey(key)) {
                        result.success(iconMap[key])
                    } else {
                        // Glide's future.get() blocks, so the download and decryption run on a
                        // single-thread pool instead of the platform thread.
                        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute {
                            val future = Glide.with(BasicApplication.getAppContext()).asFile()
                                .load(thumbnailUrl)
                                .submit()
                            try {
                                val file: File = future.get()
                                val decryptUtil = DecryptUtil()
                                // The MD5 text of the key and its first 16 characters are the two
                                // values handed to decryptData. The file's own path is what
                                // Flutter receives afterwards.
                                val decrypt = decryptUtil.md5(key)!!
                                val substring = decrypt.substring(0, 16)
                                decryptUtil.decryptData(file.absolutePath, decrypt, substring)
                                // The cache write and the reply both happen on the UI thread,
                                // where the handler also reads iconMap.
                                UiThreadUtil.runOnUiThread {
                                    iconMap[key]= file.absolutePath
                                    result.success(file.absolutePath)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                UiThreadUtil.runOnUiThread {
                                    // Any failure in the download or decryption replies null.
                                    result.success(null)
                                }
                            }
                        }
                    }
                }

                "base64_encode" -> {
                    val data = call.arguments<ByteArray>()
                    // URL_SAFE swaps + and / for - and _ but keeps padding and line wrapping,
                    // because NO_PADDING and NO_WRAP are not set.
                    val encodeToString = Base64.encodeToString(data, Base64.URL_SAFE)
                    result.success(encodeToString)
                }
                "base64_decode" -> {
                    val data = call.arguments as? String
                    // Decoding uses the same URL-safe alphabet, so it accepts what base64_encode
                    // produced. The reply is the raw byte array.
                    val decode = Base64.decode(data, Base64.URL_SAFE)
                    val len = decode.size
                    LogUtil.e("加密后的数据长度为 " + len)
                    result.success(decode)
                }

                "get_is_http_encrypt" -> {
                    // Replies with the boolean kept in the global settings.
                    val isHttpEncrypt = GlobalSettingManager.get().isHttpEncrypt()
                    result.success(isHttpEncrypt)
                    Log.d(TAG, "flutter获取加密开关=${GlobalSettingManager.get().isHttpEncrypt()}")
                }
                "get_http_encrypt_params" -> {
                    // The reply is a JSON string holding selfPublicKey, ssKey and nonce from
                    // HttpAesUtils, not a map.
                    val map = mutableMapOf<String, Any>()
                    val publicKeyStr = HttpAesUtils.getPublicKeyStr()
                    map["selfPublicKey"] = publicKeyStr
                    val ssKeyString = HttpAesUtils.getSsKeyString()
                    map["ssKey"] = ssKeyString
                    val nonce = HttpAesUtils.getNonce()
                    map["nonce"] = nonce
                    result.success(Gson().toJson(map))
                }
                "get_main_server_domain" -> {
                    result.success(HttpDomainPath.getApiQaServiceUrl())
                    Log.d(TAG, "flutter 调用获取主服务域名=${HttpDomainPath.getApiQaServiceUrl()}")
                }
                "get_backup_hosts_from_url" -> {
                    // Matching is a substring test of the host against each configured URL string,
                    // with the main service checked first. A host found in neither yields the JSON
                    // "[]".
                    val url = (call.arguments as MutableMap<String, Any>?)?.get("url") as String?
                    var list: List<String> = ArrayList()
                    if (!url.isNullOrEmpty()) {
                        // HttpUrl.get parses the full URL and throws on one it cannot parse.
                        val host = HttpUrl.get(url).host()
                        if (HttpDomainPath.getApiQaServiceUrl().contains(host)) {
                            list = HttpDomainPath.getMainServiceBackupList()
                        } else if (HttpDomainPath.getApiAdCenterUrl().contains(host)) {
                            list = HttpDomainPath.getAdBackupList()
                        }
                        // The host tag is queued for HostDownloadTask whenever a URL is given,
                        // even when neither list matched.
                        HostDownloadTask.getInstance().addHostTagAndExecute(SettingUtil.getHostTag(HttpUrl.get(url).host()))
                    }
                    val json = Gson().toJson(list)
                    result.success(json)
                    Log.d(TAG, "flutter获取${url}备用域名=$json")
                }
                "switch_host_from_host" -> {
                    val newHostName = (call.arguments as MutableMap<String, Any>?)?.get("newHostName") as String?
                    val originHostName =
                        (call.arguments as MutableMap<String, Any>?)?.get("originHostName") as String?
                    HostErrorInterceptor.update2GlobalSetting(newHostName, originHostName, "flutter")
                    HostDownloadTask.getInstance()
                        .removeHostTag(SettingUtil.getHostTag(originHostName))
                    Log.d(TAG, "flutter设置域名${originHostName} 为新域名=$newHostName")
                }
                "get_network_status" -> {
                    val networkType = getNetworkType()
                    result.success(networkType)
                }
                "encrypt_request_data" -> {
                    // Unlike get_http_encrypt_params, this reply carries no ssKey. The same nonce
                    // is sent in the JSON and used to encrypt, and the ciphertext goes under
                    // "params" as URL-safe Base64.
                    val map = mutableMapOf<String, Any>()
                    val publicKeyStr = HttpAesUtils.getPublicKeyStr()
                    map["selfPublicKey"] = publicKeyStr
                    val nonce = HttpAesUtils.getNonce()
                    map["nonce"] = nonce
                    val data = call.arguments as? String
                    val encrypt = HttpAesUtils.encrypt(data, nonce)
                    val base64String = Base64.encodeToString(encrypt, Base64.URL_SAFE)
                    map["params"] = base64String
                    result.success(Gson().toJson(map))
                    Log.d(TAG, "flutter 调用加密方法，data=${call.arguments}")
                }
                "decrypt_response_data" -> {
                    // Reverses encrypt_request_data's encoding: respData is URL-safe Base64
                    // decoded, then decrypted with the nonce Flutter passes back.
                    val nonce = (call.arguments as MutableMap<String, Any>?)?.get("nonce") as String?
                    val respData = (call.arguments as MutableMap<String, Any>?)?.get("respData") as String?
                    val decrypt = HttpAesUtils.decrypt(Base64.decode(respData, Base64.URL_SAFE), nonce)
                    Log.d(TAG, "flutter 调用解密方法，解密结果=$decrypt")
                    result.success(decrypt)
                }

                "enable_screen_change" -> {
                    val currentActivity = FlutterBoost.instance().currentActivity()
                    if (currentActivity is BelvirexFlutterBoostActivity) {
                        // A null argument counts as false. The reply is true even when the current
                        // page is not a BelvirexFlutterBoostActivity.
                        currentActivity.setEnableScreenChange((call.arguments as Boolean?) == true)
                    }
                    result.success(true)
                }

                "open_album"->{
                    val currentActivity = FlutterBoost.instance().currentActivity()
                    // Opens the album from the page currently on top of the FlutterBoost stack.
                    PopupwindowHelper.toAlbum(currentActivity)
                }

                "cls_push"->{
                    try {
                        // Each of the four fields is cast to a non-null type, so a missing or
                        // mistyped field throws and the report is dropped without a reply.
                        val scenc = (call.arguments as MutableMap<String, Any>?)?.get("scenc") as String
                        val spm_b = (call.arguments as MutableMap<String, Any>?)?.get("spm_b") as String
                        val eventId = (call.arguments as MutableMap<String, Any>?)?.get("eventId") as String
                        val param = (call.arguments as MutableMap<String, Any>?)?.get("param") as HashMap<String, Any>
                        ClsLogger.reportEvent(scenc,eventId,spm_b,Gson().toJson(param))
                    }catch (e:Exception){}
                }
                "play_enc_cloud_time_photo" -> {
                    val argument = call.arguments ?: return@setMethodCallHandler
                    try {
                        val json = gson.toJson(argument)
                        // Same JSON round trip as "download". The reply comes from
                        // playCloudTimePhoto or the callback it creates.
                        val playArgument = gson.fromJson(json, PlayArgument::class.java)
                        playCloudTimePhoto(playArgument, result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.success(-2)
                    }

                }
                "play_enc_cloud" -> {
                    val argument = call.arguments ?: return@setMethodCallHandler
                    try {
                        val json = gson.toJson(argument)
                        val playArgument = gson.fromJson(json, PlayArgument::class.java)
                        playCloudVideoDes(playArgument, result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.success(-2)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Checks the required fields in order and replies -1 at the first null or empty one.
     * devicePwd, imageUrl and the two gun URLs are optional, and a null devicePwd becomes "".
     * After queuing, it replies 0, which means the task was added.
     */
    internal fun downloadCloudVideo(argument: DownloadArgument, result: MethodChannel.Result) {
        val cloudPlayUrl = argument.cloudPlayUrl
        if (cloudPlayUrl == null || cloudPlayUrl.isEmpty()) {
            result.success(-1)
            return
        }
        val eventId = argument.eventId
        if (eventId == null || eventId.isEmpty()) {
            result.success(-1)
            return
        }
        val date = argument.date
        if (date == null || date.isEmpty()) {
            result.success(-1)
            return
        }
        val bucketName = argument.bucketName
        if (bucketName == null || bucketName.isEmpty()) {
            result.success(-1)
            return
        }
        val endPoint = argument.endPoint
        if (endPoint == null || endPoint.isEmpty()) {
            result.success(-1)
            return
        }
        val timeAlbum = argument.isTimeAlbum
        // isTimeAlbum is only checked for null, since false is a valid value.
        if (timeAlbum == null) {
            result.success(-1)
            return
        }
        val deviceId = argument.deviceId
        if (deviceId == null || deviceId.isEmpty()) {
            result.success(-1)
            return
        }
        val devicePwd = argument.devicePwd
        val imageUrl = argument.imageUrl
        val gun1CloudPlayUrl = argument.gun1CloudPlayUrl
        val gun2CloudPlayUrl = argument.gun2CloudPlayUrl
        val params = AddTaskParams(eventId, bucketName, endPoint, date, imageUrl)
        DownloadVideoMonitor.addDownloadTask(
            deviceId, devicePwd ?: "", params,
            cloudPlayUrl, timeAlbum, gun1CloudPlayUrl, gun2CloudPlayUrl
        )
        result.success(0)
    }

    /**
     * The password comes from the locally known device info for deviceId, not from the arguments.
     * Only URLs containing "_enc.mp4" are handed to XUtil: "x_enc.mp4" is downloaded, while
     * "x.mp4" gets -1.
     */
    private fun playCloudTimePhoto(argument: PlayArgument?, result: MethodChannel.Result) {
        Log.d(TAG, "playCloudTimePhoto")
        if(argument == null) return
        val deviceId = argument.deviceId
        if (deviceId == null || deviceId.isEmpty()) {
            result.success(-1)
            return
        }
        val password = MainPageHelper.getDeviceInfoById(deviceId).devicePasswd
        if (password == null || password.isEmpty()) {
            result.success(-1)
            return
        }
        val cloudPlayUrl = argument.cloudPlayUrl
        if (cloudPlayUrl == null || cloudPlayUrl.isEmpty()) {
            result.success(-1)
            return
        }
        if (cloudPlayUrl.contains("_enc.mp4")) {
            XUtil.downloadEncryptVideo(
                cloudPlayUrl,
                deviceId,
                password,
                PlayCloudTimePhotoCallback(cloudPlayUrl, result, deviceId, argument)
            )
        } else {
            result.success(-1)
        }
    }
    /**
     * Runs the same three checks as playCloudTimePhoto, but passes any URL to
     * M3U84FlutterUtils.isEncrypt, whose callback holds the result and both gun URLs. 0 is replied
     * right after that check starts.
     */
    private fun playCloudVideoDes(argument: PlayArgument?, result: MethodChannel.Result) {
        Log.d(TAG, "playCloudVideoDes")
        if(argument == null) return
        val deviceId = argument.deviceId
        if (deviceId == null || deviceId.isEmpty()) {
            result.success(-1)
            return
        }
        val password = MainPageHelper.getDeviceInfoById(deviceId).devicePasswd
        if (password == null || password.isEmpty()) {
            result.success(-1)
            return
        }
        val cloudPlayUrl = argument.cloudPlayUrl
        if (cloudPlayUrl == null || cloudPlayUrl.isEmpty()) {
            result.success(-1)
            return
        }
        val gun1CloudPlayUrl = argument.gun1CloudPlayUrl
        val gun2CloudPlayUrl = argument.gun2CloudPlayUrl
        M3U84FlutterUtils.isEncrypt(
            cloudPlayUrl,
            PlayCloudVideoDesCallback(result, deviceId, password, cloudPlayUrl, gun1CloudPlayUrl, gun2CloudPlayUrl, argument)
        )
        result.success(0)
    }

    /**
     * Earlier observers are removed first, so repeated requests do not stack observers on the same
     * LiveData. The new observer wraps a BannerDetailCallback built from the view model and device
     * id.
     */
    private fun getBannerData(deviceId: String?) {
        val currentActivity = FlutterBoost.instance().currentActivity()
        // Both casts assume the current Flutter page is a BelvirexFlutterBoostActivity. The view
        // model is scoped to that activity.
        val activity = currentActivity as ViewModelStoreOwner
        val cloudViewModel = ViewModelProvider(activity).get(CloudViewModel::class.java)
        val lifecycleOwner = FlutterBoost.instance().currentActivity() as BelvirexFlutterBoostActivity
        cloudViewModel.bannerDetailLiveData.removeObservers(lifecycleOwner)
        cloudViewModel.bannerDetailLiveData.observe(lifecycleOwner, BannerDetailObserver(BannerDetailCallback(cloudViewModel, deviceId)))
        cloudViewModel.getBannerDetails(6, null, deviceId)
    }

    // 1: no network, 3: Wi-Fi, 2: mobile, 0: other
    fun getNetworkType(): Int {
        if (!NetworkUtil.isAvailable()) {
            return 1
        } else {
            val manager =
                AppUtil.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val wifiNetworkInfo = manager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected) {
                return 3
            }
            val mobileNetworkInfo = manager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected) {
                return 2
            }
        }

        return 0
    }

    @JvmOverloads
    @JvmStatic
    fun rout2AiCloudVideoPage(newDeviceInfo: NewDeviceInfo, data: MessageData? = null) {
        // Null when initInMainActivity has not run, which selects the second bucket name below.
        val packageName = activity?.packageName
        val baseParams = createBaseParams()
        baseParams["token"] = AccountManager.getToken()
        baseParams["userId"] = AccountManager.getUserId()
        baseParams["deviceId"] = newDeviceInfo.uId
        baseParams["devicePwd"] = newDeviceInfo.devicePasswd
        baseParams["algOpenStatus"] = newDeviceInfo.realAlgOpenStatus
        baseParams["deviceName"] = newDeviceInfo.nickName
        baseParams["msgPushEnable"] = newDeviceInfo.msgPushEnable
        baseParams["isShared"] = !newDeviceInfo.selfDevice()
        baseParams["csVasType"] = newDeviceInfo.vasType

        // Headers are folded into a JSON-style object string by dropping the closing brace and
        // appending. With A=1 then B=2 it grows from {"A": "1"} to {"A": "1", "B": "2"}. With no
        // headers the key is absent.
        for (entry in EnvironmentConfig.getHeaders()) {
            val item = "\"" + entry.first + "\": \"" + entry.second + "\""
            val previous = baseParams["httpHeaders"] as String?
            baseParams["httpHeaders"] = if (previous == null) "{" + item + "}" else previous.dropLast(1) + ", " + item + "}"
        }
        baseParams["csDisplay"] = newDeviceInfo.csDisplay
        baseParams["supportNewCloud"] = NewDeviceConfig.showNewFace(newDeviceInfo)
        // True only for the user's own device that is not a binocular-lens type.
        baseParams["isDevSupportTimeAlbum"] =
            newDeviceInfo.selfDevice() && !DeviceConfig.BinocularLensType(newDeviceInfo)

        // The collect bucket name depends on the app's package name.
        if ("com.belvirex.smarteye.lenovo" == packageName) {
            baseParams["collect_bucket_name"] = "huiyan-video-backup"
        } else {
            baseParams["collect_bucket_name"] = "qiaoan-video-backup"
        }
        // Event fields are added only when the page is opened for a specific message.
        data?.let {
            baseParams["event_id"] = it.event_id
            baseParams["event_date"] = it.event_date
            baseParams["bucket_name"] = it.bucket_name
            baseParams["end_point"] = it.end_point
            baseParams["event_file_url"] = it.imageUrl
            baseParams["eid"] = it.eid
            baseParams["mark"] = it.mark
        }
        baseParams["appTag"] = ControlFunctionsHelp.getAppTag()
        EvenTraceHelper.setCloudFromPage("云回放")
        baseParams["videoCount"] = DeviceConfig.getPlayerDeviceVideoCount(newDeviceInfo)
        // The map minus operator builds a copy without token and devicePwd for the log; baseParams
        // itself still carries both to Flutter.
        LogUtil.e("rout2AiCloudVideoPage:${baseParams - "token" - "devicePwd"}")
        NativeRouter.openFlutterPage("ai_cloud", baseParams)
    }

    @JvmStatic
    fun rout2MessagePage(newDeviceInfo: NewDeviceInfo) {
        // Uses the same device and header parameters as the AI cloud page, without the message,
        // bucket and video count fields, and opens "ai_message".
        val baseParams = createBaseParams()
        baseParams["token"] = AccountManager.getToken()
        baseParams["userId"] = AccountManager.getUserId()
        baseParams["deviceId"] = newDeviceInfo.uId
        baseParams["devicePwd"] = newDeviceInfo.devicePasswd
        baseParams["algOpenStatus"] = newDeviceInfo.realAlgOpenStatus
        baseParams["deviceName"] = newDeviceInfo.nickName
        baseParams["msgPushEnable"] = newDeviceInfo.msgPushEnable
        baseParams["csVasType"] = newDeviceInfo.vasType
        baseParams["isShared"] = !newDeviceInfo.selfDevice()
        baseParams["csDisplay"] = newDeviceInfo.csDisplay
        baseParams["supportNewCloud"] = NewDeviceConfig.showNewFace(newDeviceInfo)
        baseParams["isDevSupportTimeAlbum"] = newDeviceInfo.selfDevice() && !DeviceConfig.BinocularLensType(newDeviceInfo)
        for (entry in EnvironmentConfig.getHeaders()) {
            val item = "\"" + entry.first + "\": \"" + entry.second + "\""
            val previous = baseParams["httpHeaders"] as String?
            baseParams["httpHeaders"] = if (previous == null) "{" + item + "}" else previous.dropLast(1) + ", " + item + "}"
        }
        baseParams["appTag"] = ControlFunctionsHelp.getAppTag()
        // The timestamp makes the tag differ on each call.
        baseParams["tag"] = "message" + System.currentTimeMillis()
        LogUtil.e("rout2MessagePage:${baseParams - "token" - "devicePwd"}")
        NativeRouter.openFlutterPage("ai_message", baseParams)
    }

    @JvmStatic
    fun processFlutter2NativeRouter(option: FlutterBoostRouteOptions)
    {
        LogUtil.i(TAG, "option pageName:${option.pageName()} argument:${option.arguments()}")
        val arguments = option.arguments()
        when(option.pageName()){
            "message_detail" -> {
                if(option.arguments() == null) return
                // index and uid are cast to non-null types, so a missing value throws here.
                val index = arguments?.get("index") as Int
                val fromGsonList = arguments?.get("messageList")
                val deviceId = arguments?.get("uid") as String
                // The list arrives as plain maps. A JSON round trip with a TypeToken turns it into
                // DeviceWarnMsg objects.
                val realList: List<DeviceWarnMsg> = gson.fromJson(
                    gson.toJson(fromGsonList),
                    object: TypeToken<List<DeviceWarnMsg?>?>() {}.type)

                val messageDatas = ArrayList<MessageData>(realList.size)
                for (deviceWarnMsg in realList) {
                    val messageData = MessageListActivity.createMessageData(deviceWarnMsg)
                    MessageListActivity.setMessageAction(messageData, deviceWarnMsg)
                    messageDatas.add(messageData)
                }
                if(messageDatas.isEmpty()) return
                // An index outside the list ends the route, e.g. 3 for a list of 3 items.
                if(index<0 || index >= messageDatas.size) return
                val messageData = messageDatas[index]
                val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                // After updateReadStatus, status is also set to 1 on the in-memory item that is
                // handed to the viewer.
                MessageManager.updateReadStatus(deviceId, messageData)
                messageData.status = 1
                // The intent starts from FlutterBoost's current activity, the page that made the
                // request.
                val intent = Intent(FlutterBoost.instance().currentActivity(), ThumbnailViewActivity::class.java)
                intent.putExtra("DEVICE_INFO", deviceInfo)
                intent.putExtra("MessageData", messageData)
                // Both wrapper lists receive the whole converted list, while the intent carries
                // only the chosen item and its position.
                MessageListWrapper.mMsgList = messageDatas
                MessagePictureBelvirexWrapper.mMsgList = messageDatas
                intent.putExtra("position", index)
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }
            "open_h5" -> {
                if(option.arguments() == null) return
                val url = arguments?.get("url") as String? ?:return
                val deviceId = arguments?.get("deviceId") as String? ?:return
                // An "index" value of 1 sends a banner click. Any other value, or none, opens the
                // cloud purchase flow.
                val sign = arguments?.get("index") as Int?
                if(sign == null || sign != 1)
                {
                    toBuyCloudActivity(deviceId, url)
                    // The purchase screen opens before this check, so a missing "button" only
                    // skips the tracking event.
                    val button = arguments?.get("button") as String? ?:return
                    EventTracer.typeUmeng().eventId("cloud_replay_new_banner_click").addAttribute("button_status", button).trace()
                }else {
                    val activity = FlutterBoost.instance().currentActivity();
                    BannerHelp.clickBannerEvent(activity, activity.resources.getString(R.string.ai_analysis),url, "cloud_banner", "cloud_banner_id", 1,deviceId)
                }
            }
            "to_download_list" -> {
                if(option.arguments() == null) return
                val taskId = arguments?.get("taskId") as String? ?:return
                // The download list opens either way; page_key is added only while the task is
                // still downloading.
                DownloadVideoMonitor.checkTaskIfDownloading(taskId){
                    val context = FlutterBoost.instance().currentActivity()
                    val intent = Intent(context, LocalVideoActivity::class.java)
                    if(it){
                        intent.putExtra("page_key", "to_loading_page")
                    }
                    context.startActivity(intent)
                }
            }
            "to_know_face_select_list" -> {
                if(option.arguments() == null) return
                val deviceId = arguments?.get("deviceId") as String? ?:return
                val context = FlutterBoost.instance().currentActivity()
                val intent = Intent(context, FaceKnowActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                context.startActivity(intent)
            }
            "to_collect_list" -> {
                if(option.arguments() == null) return
                val deviceId = arguments?.get("deviceId") as String? ?:return
                // An unknown device ends the route, since the list activity is given the device
                // info.
                val deviceInfoById = MainPageHelper.getDeviceInfoById(deviceId) ?:return
                val context = FlutterBoost.instance().currentActivity()
                val intent = Intent(context, BackupCloudVideoListActivity::class.java)
                intent.putExtra("DEVICE_INFO", deviceInfoById)
                intent.putExtra("from_flutter", true)
                context.startActivity(intent)
            }
            "to_know_face_manager" -> {
                if(option.arguments() == null) return
                val deviceId = arguments?.get("deviceId") as String? ?:return
                val context = FlutterBoost.instance().currentActivity()
                val intent = Intent(context, FaceManagerActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                context.startActivity(intent)
            }
        }
    }

    // 封装一个发送事件到Flutter的方法
    @JvmStatic
    fun sendEvent2Flutter(params: Map<String, Any?>) {
        // Goes through FlutterBoost's own event bus keyed by EVENT_CHANNEL, not through eventSink.
        FlutterBoost.instance().sendEventToFlutter(EVENT_CHANNEL, params)
    }

    @JvmStatic
    fun sendFaceData(faceId: Long) {
        // This and the next three senders differ mainly in their "type" value; only this one adds
        // an id.
        val params = mutableMapOf<String, Any>()
        params["id"] = faceId
        params["type"] = "face_selected"
        sendEvent2Flutter(params)
    }

    @JvmStatic
    fun refreshAddOrDeleteFace() {
        val params = mutableMapOf<String, Any>()
        params["type"] = "face_refresh"
        sendEvent2Flutter(params)
    }

    @JvmStatic
    fun refreshFaceMsg() {
        val params = mutableMapOf<String, Any>()
        params["type"] = "message_refresh"
        sendEvent2Flutter(params)
    }

    @JvmStatic
    fun refreshFlutterVideo(){
        val params = mutableMapOf<String, Any>()
        params["type"] = "video_favorite_refresh"
        sendEvent2Flutter(params)
    }

    @JvmStatic
    fun updateEventAccurate(deviceId: String,message: MessageData){
        // Unlike the other senders, this one uses type "notification" and puts the specific action
        // under "action".
        val params = mutableMapOf<String, Any>()
        params["action"] = "event_accurate_update"
        params["device_id"] = deviceId
        params["type"] = "notification"
        params["event_id"] = message.event_id
        params["event_accurate"] = message.event_accurate
        sendEvent2Flutter(params)
    }

    private fun toBuyCloudActivity(deviceId:String?, url:String?) {
        // Nothing happens for an unknown device or an empty csDisplay. OLD_CS devices, matched
        // case-insensitively, get CloudCardActivity with page_type "2". Other devices get
        // csBuyGuide set to "OPEN" on the device info before Router opens the purchase page.
        val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)?:return
        val csDisplay = deviceInfo.csDisplay
        val context = FlutterBoost.instance().currentActivity()
        if (!TextUtils.isEmpty(csDisplay)) {
            if ("OLD_CS".equals(deviceInfo.csType, ignoreCase = true)) {
                val intent = Intent(context, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2") // 进入CloudCardActivity界面
                bundle.putSerializable("DEVICE_INFO", deviceInfo)
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                deviceInfo.csBuyGuide = "OPEN"
                Router.toBuyCloudActivity(context, deviceInfo, false)
            }
        }
    }
}
