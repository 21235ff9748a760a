/*
 * Builds and sends the ad SDK's network calls. It requests bid applications, deliveries and
 * API-sourced ads, and it reports bidding results, material loads, ad sources, impressions, clicks
 * and close taps. Private builders turn MYAdsLoadedBean records into HashMaps. The public methods
 * then serialize those maps with Gson, or pass them straight to MYAdsApi, and send them through
 * RetrofitMYAdsWrapper on RxJava io threads. The Application stored by get() is what every later
 * call passes to the wrapper, so get(application) should run before the network methods. Requests
 * answer through listeners or a CompletableDeferred, while reports only log their outcome.
 */
package com.belvirex.myads.network

import android.annotation.SuppressLint
import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvirex.myads.bean.MYAdsApplyForBean
import com.belvirex.myads.bean.MYAdsApplyResponse
import com.belvirex.myads.bean.MYAdsBaseResponse
import com.belvirex.myads.bean.MYAdsBiddingReportInfo
import com.belvirex.myads.bean.MYAdsDeliveryResponse
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.bean.MYAdsMaterialReportInfo
import com.belvirex.myads.bean.MYAdsRequestResponse
import com.belvirex.myads.bean.MYAdsSourceReportInfo
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.utils.AESUtil
import com.belvirex.myads.utils.MYAdsInitManager
import com.belvirex.myads.utils.MYAdsLogUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CompletableDeferred

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Description: 上报方法
 */
class MYAdsReportImpl {
    /**
     * Holds the lazily created shared instance and the Application that every instance method
     * passes to RetrofitMYAdsWrapper.
     */
    companion object {
        private var mApplication: Application? = null
        private val TAG: String = "xsh"
        private var instance: MYAdsReportImpl? = null
        /**
         * Records the given Application, replacing any earlier one even when it is null, then
         * returns the shared instance; being an operator, it lets callers write
         * MYAdsReportImpl[app].
         */
        operator fun get(application: Application?): MYAdsReportImpl? {
            mApplication = application
            return getInstance()
        }

        /**
         * Builds the instance on first use and returns that same object afterwards; it leaves
         * mApplication unchanged.
         */
        fun getInstance(): MYAdsReportImpl? {
            if (null == instance) {
                instance = MYAdsReportImpl()
            }
            return instance
        }

        /**
         * Replaces the shared instance; passing null makes the next getInstance build a new one.
         */
        fun setInstance(instance: MYAdsReportImpl?) {
            MYAdsReportImpl.instance = instance
        }
    }

    /**
     * Builds the bidding-result payload: the caller's header map under header, one
     * MYAdsBiddingReportInfo per loaded ad under biddingReports, and the send time. Times are sent
     * as strings of the bean's millisecond values and the cost as an Int, e.g. start 1000, end
     * 1250 and cost 250 give "1000", "1250" and 250. An empty list still yields a report with an
     * empty array.
     */
    private fun getAdsBiddingReportData(
        list: List<MYAdsLoadedBean>,
        headerMap: Map<String, Any?>
    ): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = headerMap
        val biddingReports: MutableList<Any> = ArrayList()
        for (ads in list) {
            val info = MYAdsBiddingReportInfo()
            info.segmentRequestId = ads.segmentRequestId
            info.sourceRequestId = ads.sourceRequestId
            info.biddingStartHms = ads.startLoadTime.toString() // 竞价开始时间
            info.biddingEndHms = ads.endLoadTime.toString() // 竞价结束时间
            info.biddingDuration = ads.loadAdsCostTime.toInt() // 竞价耗时
            info.sourceType = ads.adSourceType // 广告源类型
            info.biddingResult = ads.biddingResult // 竞价结果
            // Only a result of 0 carries the price, AES-encrypted from its Double string form, so
            // 1.5 is encrypted as "1.5"; any other result leaves winPrice unset.
            if (ads.biddingResult == 0) {
                info.winPrice = AESUtil.aesEncrypt(
                    ads.price.toString(),
                    "YOUR_AES_KEY_16B"
                ) // 竞价获胜价格
            }
            biddingReports.add(info)
        }
        hashMap["biddingReports"] = biddingReports
        // requestHms is the moment the payload is built, not any bid time.
        hashMap["requestHms"] = System.currentTimeMillis()
        return hashMap
    }

    /**
     * Builds the material-load payload, with one entry per loaded ad under materialReports plus
     * the send time; unlike the bidding report it carries no header.
     */
    private fun getAdsMaterialReportData(list: List<MYAdsLoadedBean>): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        val biddingReports: MutableList<Any> = ArrayList()
        for (ads in list) {
            val info = MYAdsMaterialReportInfo()
            info.segmentRequestId = ads.segmentRequestId
            info.sourceRequestId = ads.sourceRequestId
            info.sourceType = ads.adSourceType
            // 加载状态 0:加载成功,1:加载失败,2:加载无结果
            val loadStatus: Int
            // Status trace: a failed load gives 1 whatever its price; a successful load of source
            // type 5 priced 0 or below gives 2; any other success, such as type 5 at 1.5 or type 1
            // at 0, gives 0.
            if (ads.loadAdsSuccess) {
                loadStatus =
                    if (ads.adSourceType == 5 && ads.price <= 0) 2 else 0
            } else {
                loadStatus = 1
            }
            info.loadStatus = loadStatus
            info.loadHms = ads.startLoadTime // 请求ECPM的时间
            // Fill time, duration and encrypted ECPM are set only for status 0, so failed and
            // empty loads send just their request time.
            if (0 == loadStatus) {
                info.fillHms = ads.endLoadTime // ECPM请求成功时间 失败不用传
                info.loadDuration = ads.loadAdsCostTime // 加载时长 失败时不用传
                info.responseEcpm =
                    AESUtil.aesEncrypt(ads.price.toString(), "YOUR_AES_KEY_16B") // AES加密数据
            }
            biddingReports.add(info)
        }
        hashMap["materialReports"] = biddingReports
        hashMap["requestHms"] = System.currentTimeMillis()
        return hashMap
    }

    /**
     * Builds the ad-source payload: the two request IDs and source type of each loaded ad under
     * sourceReport, plus the send time.
     */
    private fun getAdsSourceReportData(list: List<MYAdsLoadedBean>): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        val sourceReport: MutableList<Any> = ArrayList()
        for (ads in list) {
            val info = MYAdsSourceReportInfo(
                ads.sourceRequestId,
                ads.segmentRequestId,
                ads.adSourceType
            )
            sourceReport.add(info)
        }
        hashMap["sourceReport"] = sourceReport
        hashMap["requestHms"] = System.currentTimeMillis()
        return hashMap
    }

    /**
     * Builds the click map. Source types 1 and 2 also get adId (empty when sourceId is null), sc
     * and the down/up coordinates, and they keep the caller's interactive value. Every other type
     * has interactive forced to 1 and sends no coordinates, e.g. type 3 with interactive 2 is sent
     * as 1. Null request IDs become empty strings, and apiVersion and trackStatus are fixed at 1.
     */
    private fun getClickReportData(
        ads: MYAdsLoadedBean,
        sc: String,
        interactive: Int,
        downX: Int,
        downY: Int,
        upX: Int,
        upY: Int
    ): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        var index = interactive
        if (ads.adSourceType == 1 || ads.adSourceType == 2) {
            hashMap["adId"] = ads.sourceId ?: ""
            hashMap["sc"] = sc
            hashMap["downX"] = downX
            hashMap["downY"] = downY
            hashMap["upX"] = upX
            hashMap["upY"] = upY
        } else {
            index = 1
        }
        hashMap["interactive"] = index
        hashMap["sourceRequestId"] = ads.sourceRequestId ?: ""
        hashMap["segmentRequestId"] = ads.segmentRequestId ?: ""
        hashMap["sourceType"] = ads.adSourceType
        hashMap["apiVersion"] = 1
        hashMap["trackTime"] = System.currentTimeMillis()
        hashMap["trackStatus"] = 1
        return hashMap
    }

    /**
     * 关闭按钮点击
     */
    private fun getCloseAdsData(
        ads: MYAdsLoadedBean,
        sc: String,
        impressDuration: Int
    ): HashMap<String, Any> {
        // Shares the click map's ID, sourceType, apiVersion and trackStatus fields and its adId/sc
        // rule for types 1 and 2; it has no interactive field and adds impressDuration exactly as
        // given.
        val hashMap = HashMap<String, Any>()
        if (ads.adSourceType == 1 || ads.adSourceType == 2) {
            hashMap["adId"] = ads.sourceId ?: ""
            hashMap["sc"] = sc
        }
        hashMap["sourceRequestId"] = ads.sourceRequestId ?: ""
        hashMap["segmentRequestId"] = ads.segmentRequestId ?: ""
        hashMap["sourceType"] = ads.adSourceType
        hashMap["apiVersion"] = 1
        hashMap["trackTime"] = System.currentTimeMillis()
        hashMap["trackStatus"] = 1
        hashMap["impressDuration"] = impressDuration
        return hashMap
    }

    /**
     * 广告展示
     */
    private fun getImpressData(ads: MYAdsLoadedBean, sc: String): HashMap<String, Any> {
        // Carries the same fields as the close map except impressDuration.
        val hashMap = HashMap<String, Any>()
        if (ads.adSourceType == 1 || ads.adSourceType == 2) {
            hashMap["adId"] = ads.sourceId ?: ""
            hashMap["sc"] = sc
        }
        hashMap["sourceRequestId"] = ads.sourceRequestId ?: ""
        hashMap["segmentRequestId"] = ads.segmentRequestId ?: ""
        hashMap["sourceType"] = ads.adSourceType
        hashMap["apiVersion"] = 1
        hashMap["trackTime"] = System.currentTimeMillis()
        hashMap["trackStatus"] = 1
        return hashMap
    }

    /**
     * 申请广告竞价
     */
    @SuppressLint("CheckResult")
    fun getAdsApplyForData(paramJson: String, timeOut: Int, listener: MYAdsBiddingListener?) {
        // Posts paramJson to the apply endpoint on an io thread, using a client built for the
        // configured base URL and timeOut. The result arrives on the main thread: onNext passes
        // the response to applyForSuccess, and any error, a timeout included, calls
        // applyForFailed. The subscription that subscribeWith returns is dropped, so the call
        // cannot be cancelled from here.
        MYAdsLogUtil.d(TAG, " timeOut==> $timeOut")
        // MediaType.parse gives application/json with no charset, so RequestBody.create encodes
        // the string as UTF-8.
        val body = RequestBody.create(MediaType.parse("application/json"), paramJson)
        RetrofitMYAdsWrapper.getInstance(mApplication)
            .getRetrofitNoSignatureVerificationMill(
                mApplication,
                RetrofitMYAdsConfig.getBaseUrl(),
                timeOut
            ).create(
                MYAdsApi::class.java
            ).getAdsApplyFor(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<MYAdsApplyResponse> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(TAG, " getAdsApplyForData onSubscribe")
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(TAG, " getAdsApplyForData onError-->  " + e?.message)
                    listener?.applyForFailed()
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(TAG, " getAdsApplyForData onComplete")
                }

                // Passes the response on without checking its error code, leaving that to the
                // listener.
                override fun onNext(response: MYAdsApplyResponse) {
                    listener?.applyForSuccess(response)
                }
            })
    }

    /**
     * 请求广告投放
     */
    @SuppressLint("CheckResult")
    fun getAdsDeliveryData(paramJson: String, timeOut: Int, listener: MYAdsBiddingListener?) {
        // Follows the same flow as the apply request, against the delivery endpoint, with
        // deliverySuccess and deliveryFailed called on the main thread.
        val body = RequestBody.create(MediaType.parse("application/json"), paramJson)
        RetrofitMYAdsWrapper.getInstance(mApplication)
            .getRetrofitNoSignatureVerificationMill(
                mApplication,
                RetrofitMYAdsConfig.getBaseUrl(),
                timeOut
            )
            .create(MYAdsApi::class.java)
            .delivery(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<MYAdsDeliveryResponse> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getAdsDeliveryData onSubscribe"
                    )
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getAdsDeliveryData onError-->  " + e?.message
                    )
                    listener?.deliveryFailed()
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(
                        TAG,
                        " getAdsDeliveryData onComplete"
                    )
                }

                override fun onNext(response: MYAdsDeliveryResponse) {
                    listener?.deliverySuccess(response)
                }
            })
    }

    /**
     * Requests an API-sourced ad and returns a deferred that completes with a MYAdsLoadedBean once
     * the call succeeds or fails. The response is observed on an io thread, so changes to list and
     * MYAdsInitManager.adsMap, the customFunction call and the deferred's completion all run off
     * the main thread. The bean is filled only when the response names an ad that matches
     * applyForBeanList; otherwise it keeps its default fields, and this code never completes the
     * deferred with null.
     */
    @SuppressLint("CheckResult")
    fun getApiAdsData(
        application: Application?,
        paramJson: String,
        timeOut: Int,
        list: MutableList<MYAdsLoadedBean>,
        applyForBeanList: List<MYAdsApplyForBean>?,
        isOnlyApiBidding: Boolean,
        listener: OnLoadAdsResultCallback
    ): CompletableDeferred<MYAdsLoadedBean?> {
        // The start time is taken before the request is built; load cost is measured from here to
        // onNext.
        val outTimeMillis = System.currentTimeMillis()
        // One bean is created per call and filled only on a matched response; this same object
        // completes the deferred in every outcome.
        val loadedBean = MYAdsLoadedBean()
        val deferred = CompletableDeferred<MYAdsLoadedBean?>()
        val body = RequestBody.create(MediaType.parse("application/json"), paramJson)
        RetrofitMYAdsWrapper.getInstance(application)
            .getRetrofitNoSignatureVerificationMill(
                application,
                RetrofitMYAdsConfig.getBaseUrl(),
                timeOut
            ).create(
                MYAdsApi::class.java
            ).getApiAdsRequest(body)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsRequestResponse> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getApiAdsRequest onSubscribe"
                    )
                }

                // Any failure, a timeout included, completes the deferred with the unfilled bean,
                // calling customFunction first when isOnlyApiBidding is set, so awaiting callers
                // resume either way.
                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getApiAdsRequest onError-->  " + e?.message
                    )
                    MYAdsRequestResponse().error_code = "-1"
                    // 自定义回调
                    if (isOnlyApiBidding) {
                        listener.customFunction()
                    }
                    deferred.complete(loadedBean)
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(
                        TAG,
                        " getApiAdsRequest onComplete"
                    )
                }

                // receivedTime is taken first, so the matching below does not count toward the
                // load cost.
                override fun onNext(response: MYAdsRequestResponse?) {
                    val receivedTime = System.currentTimeMillis()
                    if (response != null) {
                        // Accepts only error_code "0" with data and sureAd present; any other
                        // response falls through to the completion below with the bean unfilled.
                        if (response.error_code == "0" && response.data != null && response.data.sureAd != null) {
                            val sureSourceId = response.data.sureAd.sourceId
                            if (!sureSourceId.isNullOrBlank()) {
                                var applyForBean: MYAdsApplyForBean? = null
                                if (applyForBeanList != null) {
                                    // Takes the first applied-for source with the same sourceId; a
                                    // null list, no match or a blank sourceRequestId leaves the
                                    // bean unfilled and off the list.
                                    for (temp in applyForBeanList) {
                                        if (temp.sourceId == response.data.sureAd.sourceId) {
                                            applyForBean = temp
                                            break
                                        }
                                    }
                                }
                                if (applyForBean != null && !applyForBean.sourceRequestId.isNullOrBlank()) {
                                    loadedBean.apiRequestResponse = response
                                    // A missing adPrice counts as 0.0.
                                    loadedBean.price =
                                        if (null != response.data.adPrice) response.data.adPrice.toDouble() else 0.0
                                    loadedBean.adSourceType = response.data.sureAd.sourceIdType
                                    loadedBean.sourceId = applyForBean.sourceId
                                    loadedBean.sourceRequestId = applyForBean.sourceRequestId
                                    loadedBean.segmentRequestId = applyForBean.segmentRequestId
                                    loadedBean.startLoadTime = outTimeMillis
                                    loadedBean.endLoadTime = receivedTime
                                    // Cost trace: a start of 10,000 and a receipt at 10,420 give
                                    // 420 ms.
                                    loadedBean.loadAdsCostTime =
                                        receivedTime - loadedBean.startLoadTime
                                    loadedBean.loadAdsSuccess = true
                                    loadedBean.posId = applyForBean.sourceId
                                    // Appends the bean to the caller's list and stores it in
                                    // adsMap under its sourceId, replacing any earlier entry with
                                    // that key; both changes happen on an io thread.
                                    list.add(loadedBean)
                                    MYAdsInitManager.adsMap[loadedBean.posId] = loadedBean
                                    MYAdsLogUtil.d(
                                        TAG,
                                        " getApiAdsRequest onNext==》 " + response.data.sureAd.sourceIdType
                                    )
                                }
                            }
                        }
                    }

                    // 自定义回调
                    if (isOnlyApiBidding) {
                        // customFunction runs before the deferred completes, the same order as on
                        // the error path.
                        listener.customFunction()
                    }
                    deferred.complete(loadedBean)
                }
            })
        return deferred
    }

    /**
     * 竞价结果上报
     */
    fun getTrackBiddingAds(list: List<MYAdsLoadedBean>, headerMap: Map<String, Any?>) {
        // Sends the bidding report as JSON. Gson with HTML escaping disabled writes characters
        // such as = and < literally instead of as unicode escapes. Unlike the request methods, it
        // uses the wrapper's own create, with no per-call base URL or timeout, and results are
        // only logged.
        val reportJson = getAdsBiddingReportData(list, headerMap)
        val api = RetrofitMYAdsWrapper.getInstance(mApplication).create(MYAdsApi::class.java)
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val reportBody =
            RequestBody.create(MediaType.parse("application/json"), gson.toJson(reportJson))
        api.getTrackBiddingAds(reportBody).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsBaseResponse<Void?>?> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackBiddingAds onSubscribe"
                    )
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackBiddingAds onError-->  " + e?.message
                    )
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackBiddingAds onComplete"
                    )
                }

                // The body type is Void, so only error_msg is logged.
                override fun onNext(response: MYAdsBaseResponse<Void?>?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " onNext getTrackBiddingAds ==> " + response?.error_msg
                    )
                }
            })
    }

    /**
     * 素材加载结果上报
     */
    fun getTrackMaterialAds(list: MutableList<MYAdsLoadedBean>) {
        // Sends the material report the same way as the bidding report; errors are logged and not
        // retried.
        val reportJson = getAdsMaterialReportData(list)
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val reportBody =
            RequestBody.create(MediaType.parse("application/json"), gson.toJson(reportJson))
        RetrofitMYAdsWrapper.getInstance(mApplication).create(MYAdsApi::class.java)
            .getTrackMaterialAds(reportBody).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsBaseResponse<Void?>?> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackMaterialAds onSubscribe"
                    )
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackMaterialAds onError-->  " + e?.message
                    )
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackMaterialAds onComplete"
                    )
                }

                override fun onNext(response: MYAdsBaseResponse<Void?>?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " onNext getTrackMaterialAds ==> " + response?.error_msg
                    )
                }
            })
    }

    /**
     * 关闭按钮点击
     */
    @SuppressLint("CheckResult")
    fun trackAdsClose(ads: MYAdsLoadedBean, sc: String, impressDuration: Int) {
        // Passes the close-tap map straight to the API method rather than as a Gson-built body;
        // the outcome is only logged.
        val json = getCloseAdsData(ads, sc, impressDuration)
        RetrofitMYAdsWrapper.getInstance(mApplication)
            .create(MYAdsApi::class.java)
            .getTrackManualClose(json)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsBaseResponse<Void?>?> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(TAG, " trackAdsClose onSubscribe")
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(TAG, " trackAdsClose onError-->  " + e?.message)
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(TAG, " trackAdsClose onComplete")
                }

                override fun onNext(response: MYAdsBaseResponse<Void?>?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " onNext trackAdsClose ==> " + response?.error_msg
                    )
                }
            })
    }

    /**
     * 点击上报
     */
    @SuppressLint("CheckResult")
    fun trackClick(
        ads: MYAdsLoadedBean,
        sc: String,
        interactive: Int,
        downX: Int,
        downY: Int,
        upX: Int,
        upY: Int
    ) {
        // The click report follows the same send-and-log flow as the close report, with the map
        // built from the click and its coordinates.
        val json = getClickReportData(ads, sc, interactive, downX, downY, upX, upY)
        RetrofitMYAdsWrapper.getInstance(mApplication)
            .create(MYAdsApi::class.java)
            .getTrackClick(json)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsBaseResponse<Void?>?> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(TAG, " getTrackClick onSubscribe")
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(TAG, " getTrackClick onError-->  " + e?.message)
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(TAG, " getTrackClick onComplete")
                }

                override fun onNext(response: MYAdsBaseResponse<Void?>?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " onNext getTrackClick ==> " + response?.error_msg
                    )
                }
            })
    }

    /**
     * 展示上报
     */
    @SuppressLint("CheckResult")
    fun trackImpress(ads: MYAdsLoadedBean, sc: String) {
        // The impression report follows the same send-and-log flow, with no coordinates or
        // duration.
        val json = getImpressData(ads, sc)
        RetrofitMYAdsWrapper.getInstance(mApplication)
            .create(MYAdsApi::class.java)
            .getTrackImpress(json)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsBaseResponse<Void?>?> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(TAG, " trackImpress onSubscribe")
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(TAG, " trackImpress onError-->  " + e?.message)
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(TAG, " trackImpress onComplete")
                }

                override fun onNext(response: MYAdsBaseResponse<Void?>?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " onNext trackImpress ==> " + response?.error_msg
                    )
                }
            })
    }

    /**
     * 广告源上报
     */
    fun trackSourceReportAds(list: List<MYAdsLoadedBean>) {
        // The source report is serialized with a default Gson, which leaves HTML escaping on,
        // unlike the bidding and material reports.
        val reportJson = getAdsSourceReportData(list)
        RetrofitMYAdsWrapper.getInstance(mApplication).create(MYAdsApi::class.java)
            .getTrackSourceAds(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    Gson().toJson(reportJson)
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : Observer<MYAdsBaseResponse<Void?>?> {
                override fun onSubscribe(d: Disposable?) {
                    MYAdsLogUtil.d(TAG, " getTrackSourceAds onSubscribe")
                }

                override fun onError(e: Throwable?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " getTrackSourceAds onError-->  " + e?.message
                    )
                }

                override fun onComplete() {
                    MYAdsLogUtil.d(TAG, " getTrackSourceAds onComplete")
                }

                override fun onNext(response: MYAdsBaseResponse<Void?>?) {
                    MYAdsLogUtil.d(
                        TAG,
                        " onNext getTrackSourceAds ==> " + response?.error_msg
                    )
                }
            })
    }
}
