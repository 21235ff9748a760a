/*
 * Runs one ad request across three ad SDKs (BaiDuLianMeng, GuangDianTong, KuaiShou) and an API
 * source, then shows the best-priced ad that is ready or hands control back through
 * customFunction. initSdks must run before loading, because beans from an SDK whose success flag
 * is still false are skipped. setApiAdsRequest and setHeaderMap supply the API request and the
 * report headers. handleAdsList splits the candidates by adSourceType and loads the first batch in
 * a coroutine under a timeout. Further price-protect groups may then be loaded before
 * showSdkBiddingAds, showNextProtectAds or showResultPriceAds decide. Load results are read from
 * the shared companion adsMap, which persists until clearAdsMap.
 */
package com.belvirex.myads.utils

import android.app.Application
import android.view.ViewGroup

import com.belvirex.myads.baiduads.BaiDuLianMengManager
import com.belvirex.myads.baiduads.BaiduLoadAdsUtil
import com.belvirex.myads.bean.MYAdsApplyForBean
import com.belvirex.myads.bean.MYAdsLoadedBean
import com.belvirex.myads.bean.MYAdsSourceInfoBean
import com.belvirex.myads.callbacklistener.AdsInitCallback
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener
import com.belvirex.myads.callbacklistener.OnLoadAdsResultCallback
import com.belvirex.myads.kuaishouads.KaishouLoadAdsUtil
import com.belvirex.myads.kuaishouads.KaishouManager
import com.belvirex.myads.network.MYAdsReportImpl
import com.belvirex.myads.youlianghuiads.YouLiangHuiLoadAdsUtil
import com.belvirex.myads.youlianghuiads.YouLiangHuiManager

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A single instance is shared through the companion get(). handleAdsList resets the per-request
 * lists and indices, but the stored API request, header map and mApiMaxPrice carry over between
 * requests.
 */
class MYAdsInitManager {

    private val TAG = "xsh"
    /**
     * Price of mAPIList[0] after the last wait in loadAdsList, or 0.0 if no API result arrived.
     * Decisions compare it against SDK prices and protect-group thresholds.
     */
    private var mApiMaxPrice: Double = 0.0
    /**
     * Stays null until setApiAdsRequest runs; while null, neither handleAdsList nor loadAdsList
     * makes an API request.
     */
    private var mApiAdsRequest: String? = null
    /**
     * Used only by adsBiddingReport, which sends nothing while this is null.
     */
    private var mHeaderMap: Map<String, Any>? = null
    private var mApplyForList: List<MYAdsApplyForBean>? = null

    /**
     * Passed to getApiAdsData to be filled; the code here treats element 0 as the highest API bid.
     */
    private val mAPIList = mutableListOf<MYAdsLoadedBean>()
    /**
     * Holds adSourceType 1 and 2 candidates, but only its size is read: it picks the API-only path
     * and drives isOnlyApiList.
     */
    private val mTempAPIList = mutableListOf<MYAdsLoadedBean>()
    /**
     * The first batch loaded in parallel: bidding candidates plus the first protect group, or the
     * whole protect list if it fits.
     */
    private val mSdkBiddingList = mutableListOf<MYAdsLoadedBean>()
    /**
     * Price-protect candidates, sorted by descending price whenever more than one is present, so
     * the first entry of each chunk is that group's highest price.
     */
    private var mPriceProtectList = mutableListOf<MYAdsLoadedBean>()
    private var mPriceProtectGroupList = mutableListOf<List<MYAdsLoadedBean>>()
    /**
     * When 1, adSourceType 4 is treated as price-protect, both when partitioning and in
     * getProtectBean; otherwise it bids with type 5.
     */
    private var mGuaranteeSwitch: Int = 0
    /**
     * Index of the last protect group merged into a batch; -1 means none yet.
     */
    private var mProtectGroupIndex = -1
    /**
     * Group size for protect chunks; handleAdsList never sets it below 3.
     */
    private var mParallelNum = 2

    /**
     * Milliseconds each parallel load waits, also passed to the API request.
     */
    private var mSdkLoadTimeOut: Int = 2000

    companion object {
        /**
         * Shared by every caller of this class and keyed by a string. Methods here read it sorted
         * by price and only clearAdsMap empties it.
         */
        val adsMap by lazy { HashMap<String, MYAdsLoadedBean>() }
        /**
         * These three flags are written only by listener. initSdks skips an SDK whose flag is
         * already true, and load loops skip beans of an SDK whose flag is false.
         */
        var baiduSdkInitSuccess = false
        var youLiangHuiSdkInitSuccess = false
        var kaiShouSdkInitSuccess = false
        private var instance: MYAdsInitManager? = null
        private var mApplication: Application? = null

        private fun getInstance(): MYAdsInitManager? {
            if (instance == null) {
                instance = MYAdsInitManager()
            }
            return instance
        }

        /**
         * Overwrites the stored Application on every call, even with null, then returns the one
         * shared instance.
         */
        fun get(application: Application?): MYAdsInitManager? {
            mApplication = application
            return getInstance()
        }
    }

    /**
     * Returns the top API bid, or null when no API result has arrived.
     */
    fun getMaxApiBean() = if (mAPIList.isNotEmpty()) mAPIList[0] else null

    /**
     * For each SDK not yet flagged as initialised, picks the first entry with its platformCode and
     * a non-blank platformAppId and starts that SDK with it. An empty list does nothing, and an
     * SDK with no matching entry stays uninitialised.
     */
    fun initSdks(application: Application, appName: String, wechatAppId: String, list: List<MYAdsSourceInfoBean>) {
        if (list.isEmpty()) return
        if (!baiduSdkInitSuccess) {
            val baiDuBean = list.firstOrNull { it.platformCode == "BaiDuLianMeng" && !it.platformAppId.isNullOrBlank() }
            if (null != baiDuBean) {
                baiDuBean.platformAppId?.apply { initBaiduSdk(application, appName, this, wechatAppId) }
            }
        }
        if (!youLiangHuiSdkInitSuccess) {
            val youLiangHuiBean = list.firstOrNull {
                it.platformCode == "GuangDianTong"
                        && !it.platformAppId.isNullOrBlank()
            }
            if (null != youLiangHuiBean) {
                youLiangHuiBean.platformAppId?.apply { initYouLiangHuiSdk(application, this) }
            }
        }
        if (!kaiShouSdkInitSuccess) {
            val kaiShouBean = list.firstOrNull { it.platformCode == "KuaiShou" && !it.platformAppId.isNullOrBlank() }
            if (null != kaiShouBean) {
                kaiShouBean.platformAppId?.apply { initKaiShouSdk(application, this, appName) }
            }
        }
    }

    /**
     * Builds from adsMap a price-descending list of loaded ads and, within it, the loaded
     * adSourceType 5 ads, and returns if either is empty. When isInterrupt is true, the reference
     * bean is the highest-priced type 5 ad already marked biddingResult 0 by adsBiddingReport.
     * Otherwise it is the top API bid. Each loaded type 5 ad is then reported through its SDK
     * helper. SDK types other than the three known ones are skipped.
     */
    fun allSdkAdsBiddingReport(isInterrupt: Boolean) {
        val sortedAdsList = adsMap.toList().sortedByDescending { it.second.price }
        val sortedBiddingList = sortedAdsList.filter { it.second.adSourceType == 5 && it.second.loadAdsSuccess }
        val sortedLoadSuccessList = sortedAdsList.filter { it.second.loadAdsSuccess }
        if (sortedBiddingList.isEmpty() || sortedLoadSuccessList.isEmpty()) return
        var finalApiBean: MYAdsLoadedBean? = null
        if (isInterrupt) {
            val biddingSuccessBean = sortedBiddingList.firstOrNull { it.second.biddingResult == 0 }
            if (null != biddingSuccessBean) {
                finalApiBean = biddingSuccessBean.second
            }
        } else {
            if (mAPIList.isNotEmpty()) {
                finalApiBean = mAPIList[0]
            }
        }
        sortedBiddingList.forEach {
            val bean = it.second
            if (bean.sdkType == "BaiDuLianMeng") {
                baiduBiddingReport(bean, finalApiBean, sortedLoadSuccessList)
            } else if (bean.sdkType == "GuangDianTong") {
                youLiangHuiReport(bean, finalApiBean, sortedLoadSuccessList)
            } else if (bean.sdkType == "KuaiShou") {
                kaiShouReport(bean, finalApiBean, sortedLoadSuccessList)
            }
        }
    }

    /**
     * Marks showBean as the winner among loaded ads and sends the bidding track report.
     */
    fun adsApiSuccessBiddingReport(showBean: MYAdsLoadedBean) {
        adsBiddingReport(showBean)
    }

    /**
     * Passes the shared listener so the init outcome sets baiduSdkInitSuccess.
     */
    fun initBaiduSdk(application: Application, appName: String, appId: String, wechatAppId: String) {
        val baiDuLianMengManager = BaiDuLianMengManager.getInstance(application, appName, appId, wechatAppId, listener)
        baiDuLianMengManager.init()
    }

    /**
     * Passes the shared listener so the init outcome sets kaiShouSdkInitSuccess.
     */
    fun initKaiShouSdk(application: Application, appId: String, appName: String) {
        val sdkManger = KaishouManager.getInstance(application, appId, appName, listener)
        sdkManger.init()
    }

    /**
     * Walks adsMap from highest price down and returns the first entry that is loaded, has a
     * positive price and can be shown. A BaiDuLianMeng entry counts when baiduSpd reports ready, a
     * GuangDianTong entry when youLiangHuiSpd is valid, and any loaded KuaiShou entry counts.
     * Example: Baidu at 8.0 not ready and KuaiShou at 5.0 loaded gives KuaiShou. Returns null when
     * nothing qualifies.
     */
    fun getMaxPriceBean(): MYAdsLoadedBean? {
        var bean: MYAdsLoadedBean? = null
        val sortedAdsList = adsMap.toList().sortedByDescending { it.second.price }
        for ((_, value) in sortedAdsList) {
            MYAdsLogUtil.d(TAG, " adsList price==> ${value.price}")
            if (!value.loadAdsSuccess || !(value.price > 0.0)) continue
            if (value.sdkType == "BaiDuLianMeng"
                    && null != value.baiduSpd
                    && value.baiduSpd!!.isReady()
            ) {
                bean = value
                break
            }
            if (value.sdkType == "GuangDianTong"
                    && null != value.youLiangHuiSpd
                    && value.youLiangHuiSpd!!.isValid
            ) {
                bean = value
                break
            }
            if (value.sdkType == "KuaiShou") {
                bean = value
                break
            }
        }
        MYAdsLogUtil.d(TAG, " maxPrice==> ${bean?.price}")
        return bean
    }

    /**
     * Sends every entry in adsMap to the material report, whether or not it loaded; returns early
     * when the map is empty.
     */
    fun adsMaterialReport() {
        val sortedAdsList = adsMap.toList()
        if (sortedAdsList.isEmpty()) return
        val loadSuccessList = mutableListOf<MYAdsLoadedBean>()
        for ((_, value) in sortedAdsList) {
            loadSuccessList.add(value)
        }
        if (loadSuccessList.isNotEmpty()) {
            MYAdsReportImpl.get(mApplication)?.getTrackMaterialAds(loadSuccessList)
        }
    }

    /**
     * Forwards the caller's timeout unchanged.
     */
    fun getAdsApplyForData(param: String, biddingApiTime: Int, listener: MYAdsBiddingListener) {
        MYAdsReportImpl.get(mApplication)?.getAdsApplyForData(param, biddingApiTime, listener)
    }

    /**
     * Uses a fixed 2000 ms timeout, unlike getAdsApplyForData.
     */
    fun getDeliveryData(param: String, listener: MYAdsBiddingListener) {
        MYAdsReportImpl.get(mApplication)?.getAdsDeliveryData(param, 2000, listener)
    }

    /**
     * Entry point for one ad request. It partitions adsList by adSourceType and merges the first
     * protect chunk into the SDK batch. It then starts the coroutine load, the API-only request or
     * the dismissal. Unlisted adSourceType values are dropped.
     */
    fun handleAdsList(
        adsList: List<MYAdsLoadedBean>, parallelNum: Int, adsLoadTimeOut: Int, guaranteeSwitch: Int,
        listener: OnLoadAdsResultCallback, viewGroup: ViewGroup
    ) {
        // Per-request state is reset here, while adsMap and mApiMaxPrice keep earlier values until
        // overwritten.
        mSdkLoadTimeOut = adsLoadTimeOut
        mGuaranteeSwitch = guaranteeSwitch
        mAPIList.clear()
        mTempAPIList.clear()
        mSdkBiddingList.clear()
        mPriceProtectList.clear()
        mPriceProtectGroupList.clear()
        mProtectGroupIndex = -1
        if (mGuaranteeSwitch == 1) {
            for (bean in adsList) {
                when (bean.adSourceType) {
                    1, 2 -> mTempAPIList.add(bean)
                    4, 6 -> mPriceProtectList.add(bean)
                    5 -> mSdkBiddingList.add(bean)
                }
            }
        } else {
            for (bean in adsList) {
                when (bean.adSourceType) {
                    1, 2 -> mTempAPIList.add(bean)
                    6 -> mPriceProtectList.add(bean)
                    4, 5 -> mSdkBiddingList.add(bean)
                }
            }
        }
        // Sorting descending makes each chunk's first element its highest price, which later
        // threshold checks rely on.
        if (mPriceProtectList.size > 1) {
            mPriceProtectList.sortByDescending { it.price }
        }
        // Example: parallelNum 2 becomes 3, and 5 stays 5.
        mParallelNum = if (parallelNum <= 2) 3 else parallelNum
        if (mPriceProtectList.size > 0) {
            // Example: 7 protect beans with a group size of 3 give chunks of 3, 3 and 1. Chunk 0
            // joins the first batch and mProtectGroupIndex becomes 0.
            if (mPriceProtectList.size > mParallelNum) {
                val groupList = mPriceProtectList.chunked(mParallelNum)
                mPriceProtectGroupList.addAll(groupList)
                if (mPriceProtectGroupList.size > 0 && mPriceProtectGroupList.size > mProtectGroupIndex + 1) {
                    mProtectGroupIndex += 1
                    mSdkBiddingList.addAll(mPriceProtectGroupList[mProtectGroupIndex])
                }
            } else {
                mSdkBiddingList.addAll(mPriceProtectList)
            }
        }
        MYAdsLogUtil.d(
            TAG,
            " mSdkBiddingList.size--> ${mSdkBiddingList.size} mAPIList.size==> ${mAPIList.size} " +
                    "mPriceProtectList.size --> ${mPriceProtectList.size} parallelNum==> $parallelNum" +
                    " mPriceProtectGroupList.size--> ${mPriceProtectGroupList.size}"
        )
        // SDK candidates take priority. Otherwise the stored API request is sent with its final
        // flag set to true, and the API beans themselves are not passed. With no request stored,
        // nothing happens. With no candidates at all, onAdDismissed(null) ends the flow.
        if (mSdkBiddingList.size > 0) {
            loadSdkBiddingAds(mSdkBiddingList, listener, viewGroup)
        } else if (mTempAPIList.size > 0) {
            // Only logs; the API call below still runs with a null application.
            if (null == mApplication) {
                MYAdsLogUtil.d("xsh", " mApplication is null")
            }
            mApiAdsRequest?.apply {
                MYAdsReportImpl.get(mApplication)?.getApiAdsData(
                    mApplication, this, mSdkLoadTimeOut, mAPIList, mApplyForList, true, listener
                )
            }
        } else {
            listener.onAdDismissed(null)
        }
    }

    fun setHeaderMap(map: Map<String, Any>) {
        mHeaderMap = map
    }

    /**
     * True when handleAdsList found API candidates but no SDK candidates, which is when it takes
     * the API-only path.
     */
    fun isOnlyApiList() = mTempAPIList.size > 0 && mSdkBiddingList.size <= 0

    /**
     * Both values persist across requests until replaced.
     */
    fun setApiAdsRequest(param: String, list: List<MYAdsApplyForBean>) {
        mApiAdsRequest = param
        mApplyForList = list
    }

    /**
     * Passes the shared listener so the init outcome sets youLiangHuiSdkInitSuccess.
     */
    fun initYouLiangHuiSdk(application: Application, appId: String) {
        val youLiangHuiManager = YouLiangHuiManager.getInstance(application, appId, listener)
        youLiangHuiManager.init()
    }

    // Records which ad SDKs finished initialising
    val listener: AdsInitCallback by lazy {
        object : AdsInitCallback {
            override fun onInitResult(sdkType: String?, isSuccess: Boolean) {
                when (sdkType) {
                    "BaiDuLianMeng" -> baiduSdkInitSuccess = isSuccess
                    "GuangDianTong" -> youLiangHuiSdkInitSuccess = isSuccess
                    "KuaiShou" -> kaiShouSdkInitSuccess = isSuccess
                }
            }
        }
    }

    /**
     * Launches on the main dispatcher in a new scope created per call and returns at once; the
     * decision happens later inside the coroutine.
     */
    private fun loadSdkBiddingAds(
        adsList: List<MYAdsLoadedBean>, listener: OnLoadAdsResultCallback, container: ViewGroup
    ) {
        CoroutineScope(Dispatchers.Main).start(adsList, listener, container)
    }

    fun CoroutineScope.start(list: List<MYAdsLoadedBean>, listener: OnLoadAdsResultCallback, viewGroup: ViewGroup) {
        launch {
            loadAdsList(list, listener, viewGroup)
        }
    }

    /**
     * Starts the API request, with its final flag false, alongside the SDK loads, then waits for
     * all of them. Afterwards it records the top API price and passes control to
     * showSdkBiddingAds. Results arrive through mAPIList and adsMap, not through the awaited
     * values.
     */
    private suspend fun loadAdsList(
        list: List<MYAdsLoadedBean>, listener: OnLoadAdsResultCallback, viewGroup: ViewGroup
    ) {
        coroutineScope {
            val startLoadTime = System.currentTimeMillis()
            val loadAdsChildList = mutableListOf<CompletableDeferred<MYAdsLoadedBean?>>()
            val reportList = mutableListOf<MYAdsLoadedBean>()
            mApiAdsRequest?.let { request ->
                MYAdsReportImpl.get(mApplication)?.let {
                    loadAdsChildList.add(
                        it.getApiAdsData(mApplication, request, mSdkLoadTimeOut, mAPIList, mApplyForList, false, listener)
                    )
                }
            }
            // Loads only beans whose SDK reported a successful init and which are not already
            // loaded. A bean is also skipped when its load utility's get() returns null.
            for (bean in list) {
                if (bean.sdkType == "BaiDuLianMeng" && baiduSdkInitSuccess && !bean.loadAdsSuccess) {
                    BaiduLoadAdsUtil.get()?.let {
                        loadAdsChildList.add(it.onLoadAds(mApplication, bean, listener))
                        reportList.add(bean)
                    }
                } else if (bean.sdkType == "GuangDianTong" && youLiangHuiSdkInitSuccess && !bean.loadAdsSuccess) {
                    YouLiangHuiLoadAdsUtil.get()?.let {
                        loadAdsChildList.add(it.onLoadAds(mApplication, bean, listener))
                        reportList.add(bean)
                    }
                } else if (bean.sdkType == "KuaiShou" && kaiShouSdkInitSuccess && !bean.loadAdsSuccess) {
                    KaishouLoadAdsUtil.get()?.let {
                        loadAdsChildList.add(it.onLoadAds(mApplication, bean, listener))
                        reportList.add(bean)
                    }
                }
            }
            val startWaitTime = System.currentTimeMillis()
            // On timeout this yields null and the method continues with whatever results have
            // arrived by then.
            withTimeoutOrNull(mSdkLoadTimeOut.toLong()) {
                loadAdsChildList.awaitAll()
            }
            // Reports only the beans for which a load was actually started.
            if (reportList.isNotEmpty()) {
                MYAdsReportImpl.get(mApplication)?.trackSourceReportAds(reportList)
            }
            // time3 includes the setup above and time4 only the wait; both are used for logging.
            val time3 = System.currentTimeMillis() - startLoadTime
            val time4 = System.currentTimeMillis() - startWaitTime
            // mAPIList[0] is taken as the top API bid. If the list stays empty, mApiMaxPrice is
            // reset to 0.
            if (mAPIList.size > 0) {
                mApiMaxPrice = mAPIList[0].price
            } else {
                mApiMaxPrice = 0.0
            }
            MYAdsLogUtil.d(TAG, "  apilist-->  ${mAPIList.size}")
            MYAdsLogUtil.d(
                TAG,
                " loadSdkBiddingAdsList 广告加载总时间-- time3 》 $time3" +
                        " mSdkLoadTimeOut加载等待时间==》 $mSdkLoadTimeOut ==time4==> $time4"
            )
            showSdkBiddingAds(listener, viewGroup)
        }
    }

    /**
     * Loads the remaining protect groups if any exist beyond mProtectGroupIndex; otherwise decides
     * from what is already loaded.
     */
    private suspend fun loadNextAds(listener: OnLoadAdsResultCallback, container: ViewGroup) {
        if (mPriceProtectGroupList.size > 0 && mPriceProtectGroupList.size > mProtectGroupIndex + 1) {
            showNextProtectAds(listener, container)
        } else {
            showResultPriceAds(listener, container)
        }
    }

    /**
     * Returns the first loaded, showable price-protect bean in the given order, which callers pass
     * sorted by descending price. Readiness is checked per SDK as in getMaxPriceBean, without the
     * positive-price check. With mGuaranteeSwitch 1, adSourceType 4 and 6 qualify; otherwise only
     * 6.
     */
    private fun getProtectBean(sortedAdsList: List<Pair<String, MYAdsLoadedBean>>): MYAdsLoadedBean? {
        var protectBean: MYAdsLoadedBean? = null
        if (mGuaranteeSwitch == 1) {
            for ((_, value) in sortedAdsList) {
                if (!value.loadAdsSuccess) continue
                if (value.adSourceType == 6 || value.adSourceType == 4) {
                    if (value.sdkType == "BaiDuLianMeng") {
                        if (null != value.baiduSpd && value.baiduSpd!!.isReady) {
                            protectBean = value
                            break
                        }
                    } else if (value.sdkType == "GuangDianTong"
                        && null != value.youLiangHuiSpd && value.youLiangHuiSpd!!.isValid
                    ) {
                        protectBean = value
                        break
                    } else if (value.sdkType == "KuaiShou") {
                        protectBean = value
                        break
                    }
                }
            }
        } else {
            for ((_, value) in sortedAdsList) {
                if (!value.loadAdsSuccess) continue
                if (value.adSourceType == 6) {
                    if (value.sdkType == "BaiDuLianMeng") {
                        if (null != value.baiduSpd && value.baiduSpd!!.isReady) {
                            protectBean = value
                            break
                        }
                    } else if (value.sdkType == "GuangDianTong"
                        && null != value.youLiangHuiSpd && value.youLiangHuiSpd!!.isValid
                    ) {
                        protectBean = value
                        break
                    } else if (value.sdkType == "KuaiShou") {
                        protectBean = value
                        break
                    }
                }
            }
        }
        return protectBean
    }

    /**
     * If the top API price beats the highest price in adsMap, customFunction is called. Otherwise,
     * when the protect list was chunked and another group remains, it shows at once if a protect
     * ad is ready. It also shows if the best ready SDK price or the API price reaches the next
     * group's first, highest price. Example: ready SDK at 6.0 against a next-group head of 5.0
     * shows now, and against 7.0 it loads more. In every other case it picks from what is loaded.
     */
    private suspend fun showSdkBiddingAds(
        listener: OnLoadAdsResultCallback, container: ViewGroup
    ) {
        val sortedAdsList = adsMap.toList().sortedByDescending { it.second.price }
        if (sortedAdsList.isNotEmpty() && mApiMaxPrice > sortedAdsList[0].second.price) {
            listener.customFunction()
        } else {
            if (mPriceProtectList.size > mParallelNum) {
                if (mPriceProtectGroupList.size > mProtectGroupIndex + 1) {
                    if (null != getProtectBean(sortedAdsList)) {
                        showResultPriceAds(listener, container)
                    } else {
                        val maxPriceSdkBean = getMaxPriceBean()
                        val protectList = mPriceProtectGroupList[mProtectGroupIndex + 1]
                        MYAdsLogUtil.d(TAG, " protectList.size--> ${protectList.size}")
                        if (null != maxPriceSdkBean) {
                            if (maxPriceSdkBean.price >= protectList[0].price || mApiMaxPrice >= protectList[0].price) {
                                showResultPriceAds(listener, container)
                            } else {
                                loadNextAds(listener, container)
                            }
                        } else {
                            // With no ready SDK ad, an API price at or above the next group's head
                            // is enough to hand off instead of loading more.
                            if (mApiMaxPrice >= protectList[0].price) {
                                listener.customFunction()
                            } else {
                                loadNextAds(listener, container)
                            }
                        }
                    }
                } else {
                    showResultPriceAds(listener, container)
                }
            } else {
                showResultPriceAds(listener, container)
            }
        }
        // Logs every adsMap entry after the decision.
        val sortedList = adsMap.toList()
        for ((_, value) in sortedList) {
            MYAdsLogUtil.d(
                TAG,
                "sdktype--> ${value.sdkType} value--> ${value.loadAdsSuccess} " +
                        "price==> ${value.price} adsourceType==> ${value.adSourceType}"
            )
        }
    }

    /**
     * Shows the best ready SDK ad unless the API price is strictly higher or nothing is ready, in
     * which case customFunction is called. Ties go to the SDK: API 5.0 against SDK 5.0 shows the
     * SDK ad.
     */
    private fun showResultPriceAds(listener: OnLoadAdsResultCallback, container: ViewGroup) {
        val bean = getMaxPriceBean()
        if (null != bean) {
            if (mApiMaxPrice > bean.price) {
                listener.customFunction()
            } else {
                showResultAds(bean, container)
            }
        } else {
            listener.customFunction()
        }
    }

    /**
     * A price of exactly 0.0 returns without showing or reporting. For a known SDK type, the ad is
     * shown and then marked as winner by adsBiddingReport. That mark is what lets
     * allSdkAdsBiddingReport(true) find this bean as the winner, so the order matters. An unknown
     * sdkType shows nothing but still runs the final report.
     */
    fun showResultAds(bean: MYAdsLoadedBean, viewGroup: ViewGroup) {
        if (bean.price == 0.0) return
        when (bean.sdkType) {
            "BaiDuLianMeng" -> {
                BaiduLoadAdsUtil.get()?.showAds(bean.posId, viewGroup)
                adsBiddingReport(bean)
                MYAdsLogUtil.d(TAG, " final show baidu==> ${bean.price} posId--> ${bean.posId}")
            }
            "KuaiShou" -> {
                KaishouLoadAdsUtil.get()?.showAds(bean.posId, viewGroup)
                adsBiddingReport(bean)
                MYAdsLogUtil.d(TAG, " final show kaishou==> ${bean.price} posId--> ${bean.posId}")
            }
            "GuangDianTong" -> {
                YouLiangHuiLoadAdsUtil.get()?.showAds(bean.posId, viewGroup)
                adsBiddingReport(bean)
                MYAdsLogUtil.d(TAG, " final show youlianghui==> ${bean.price} posId--> ${bean.posId}")
            }
        }
        allSdkAdsBiddingReport(true)
    }

    /**
     * Loads the protect groups after the first, one group at a time, with the same filters,
     * timeout and source report as loadAdsList. It stops as soon as a protect ad is ready, or as
     * soon as the best ready SDK price or the API price reaches the next group's head.
     * mProtectGroupIndex is not advanced here.
     */
    private suspend fun showNextProtectAds(listener: OnLoadAdsResultCallback, container: ViewGroup) {
        MYAdsLogUtil.d(TAG, " mProtectGroupIndex==> $mProtectGroupIndex")
        val tempProtectGroupList = mPriceProtectGroupList.drop(1)
        var isOver = false
        var i = 0
        // i is incremented before use, so tempProtectGroupList[i] below is the group after the
        // current one. Example: with groups [g1, g2], the first pass compares against g2[0].
        for (protectGroup in tempProtectGroupList) {
            i++
            val startLoadSdkTime = System.currentTimeMillis()
            val loadAdsChildList = mutableListOf<CompletableDeferred<MYAdsLoadedBean?>>()

            val reportList = mutableListOf<MYAdsLoadedBean>()
            for (bean in protectGroup) {
                if (bean.sdkType == "BaiDuLianMeng" && baiduSdkInitSuccess && !bean.loadAdsSuccess) {
                    BaiduLoadAdsUtil.get()?.let {
                        loadAdsChildList.add(it.onLoadAds(mApplication, bean, listener))
                        reportList.add(bean)
                    }
                } else if (bean.sdkType == "GuangDianTong" && youLiangHuiSdkInitSuccess && !bean.loadAdsSuccess) {
                    YouLiangHuiLoadAdsUtil.get()?.let {
                        loadAdsChildList.add(it.onLoadAds(mApplication, bean, listener))
                        reportList.add(bean)
                    }
                } else if (bean.sdkType == "KuaiShou" && kaiShouSdkInitSuccess && !bean.loadAdsSuccess) {
                    KaishouLoadAdsUtil.get()?.let {
                        loadAdsChildList.add(it.onLoadAds(mApplication, bean, listener))
                        reportList.add(bean)
                    }
                }
            }
            withTimeoutOrNull(mSdkLoadTimeOut.toLong()) {
                loadAdsChildList.awaitAll()
            }
            if (reportList.isNotEmpty()) {
                MYAdsReportImpl.get(mApplication)?.trackSourceReportAds(reportList)
                MYAdsLogUtil.d(TAG, " showNextProtectAds 广告源上报 reportList.size ==> ${reportList.size}")
            }
            val time = System.currentTimeMillis() - startLoadSdkTime
            MYAdsLogUtil.d(TAG, " loadSdkBiddingAdsList 保价广告加载总时间2--》 $time")
            val protectBean = getProtectBean(adsMap.toList().sortedByDescending { it.second.price })
            if (null != protectBean) {
                showResultPriceAds(listener, container)
                isOver = true
                break
            } else {
                // The API price only counts here when a ready SDK bean exists, because the null
                // check guards the whole price condition.
                if (tempProtectGroupList.size > i) {
                    val priceBean = getMaxPriceBean()
                    if (null != priceBean && (priceBean.price >= tempProtectGroupList[i][0].price
                                || mApiMaxPrice >= tempProtectGroupList[i][0].price)
                    ) {
                        showResultPriceAds(listener, container)
                        isOver = true
                        break
                    } else {
                        if (null != priceBean) {
                            MYAdsLogUtil.d(TAG, " null != maxPriceBean 下一轮循环=====")
                        } else {
                            MYAdsLogUtil.d(TAG, "  null == maxPriceBean 下一轮循环===== ")
                        }
                    }
                }
            }
        }
        // Reached when all groups are exhausted without a decision. The best ready SDK ad is
        // offered to showResultPriceAds, which can still defer to a higher API price; otherwise
        // customFunction is called.
        if (!isOver) {
            MYAdsLogUtil.d(TAG, "  已跳出循环 执行 customFunction===== ")
            if (getMaxPriceBean() != null) {
                showResultPriceAds(listener, container)
                MYAdsLogUtil.d(TAG, "  已跳出循环 执行 customFunction===== 11111111111111111")
            } else {
                listener.customFunction()
            }
        }
    }

    /**
     * For a winner (biddingResult 0), reports itself as the winner and passes the next
     * lower-priced loaded ad as the third argument, or null if it is the last or only one.
     * Example: loaded prices [9, 7, 4] with 9 winning passes the 7.0 bean. A winner missing from
     * loadList is not reported. A loser is reported against finalApiBean.
     */
    private fun kaiShouReport(bean: MYAdsLoadedBean, finalApiBean: MYAdsLoadedBean?, loadList: List<Pair<String, MYAdsLoadedBean>>) {
        if (bean.biddingResult == 0) {
            if (loadList.size > 1) {
                val index = loadList.indexOfFirst { it.second.sourceId == bean.sourceId }
                if (index >= 0) {
                    if (loadList.size > index + 1) {
                        KaishouLoadAdsUtil.get()?.reportBiddingResult(bean, bean, loadList[index + 1].second)
                    } else {
                        KaishouLoadAdsUtil.get()?.reportBiddingResult(bean, bean, null)
                    }
                }
            } else {
                KaishouLoadAdsUtil.get()?.reportBiddingResult(bean, bean, null)
            }
        } else {
            KaishouLoadAdsUtil.get()?.reportBiddingResult(bean, finalApiBean, null)
        }
    }

    /**
     * Same decision as kaiShouReport, sent through YouLiangHuiLoadAdsUtil.
     */
    private fun youLiangHuiReport(bean: MYAdsLoadedBean, finalApiBean: MYAdsLoadedBean?, loadList: List<Pair<String, MYAdsLoadedBean>>) {
        if (bean.biddingResult == 0) {
            if (loadList.size > 1) {
                val index = loadList.indexOfFirst { it.second.sourceId == bean.sourceId }
                if (index >= 0) {
                    if (loadList.size > index + 1) {
                        YouLiangHuiLoadAdsUtil.get()?.reportBiddingResult(bean, bean, loadList[index + 1].second)
                    } else {
                        YouLiangHuiLoadAdsUtil.get()?.reportBiddingResult(bean, bean, null)
                    }
                }
            } else {
                YouLiangHuiLoadAdsUtil.get()?.reportBiddingResult(bean, bean, null)
            }
        } else {
            YouLiangHuiLoadAdsUtil.get()?.reportBiddingResult(bean, finalApiBean, null)
        }
    }

    /**
     * Same decision as kaiShouReport, sent through BaiduLoadAdsUtil.
     */
    private fun baiduBiddingReport(bean: MYAdsLoadedBean, finalApiBean: MYAdsLoadedBean?, loadList: List<Pair<String, MYAdsLoadedBean>>) {
        if (bean.biddingResult == 0) {
            if (loadList.size > 1) {
                val index = loadList.indexOfFirst { it.second.sourceId == bean.sourceId }
                if (index >= 0) {
                    if (loadList.size > index + 1) {
                        BaiduLoadAdsUtil.get()?.reportBiddingResult(bean, bean, loadList[index + 1].second)
                    } else {
                        BaiduLoadAdsUtil.get()?.reportBiddingResult(bean, bean, null)
                    }
                }
            } else {
                BaiduLoadAdsUtil.get()?.reportBiddingResult(bean, bean, null)
            }
        } else {
            BaiduLoadAdsUtil.get()?.reportBiddingResult(bean, finalApiBean, null)
        }
    }

    /**
     * Sets biddingResult on every loaded, positively priced adsMap entry. The entry with the
     * winner's sourceId gets 0. The others get 1 when the winner's adSourceType is 5 or 2, and 2
     * otherwise. Example: a type 6 winner leaves the others at 2. Entries that did not load keep
     * their previous value. The track report is sent only when mHeaderMap is set.
     */
    private fun adsBiddingReport(bean: MYAdsLoadedBean) {
        val loadSuccessList = mutableListOf<MYAdsLoadedBean>()
        val sortedAdsList = adsMap.toList()
        if (sortedAdsList.isEmpty()) return

        for ((_, value) in sortedAdsList) {
            if (value.loadAdsSuccess && value.price > 0.0) {
                loadSuccessList.add(value)
            }
        }
        var biddingResult = 2
        if (bean.adSourceType == 5 || bean.adSourceType == 2) {
            biddingResult = 1
        }
        for (value in loadSuccessList) {
            if (bean.sourceId == value.sourceId) {
                value.biddingResult = 0
            } else {
                value.biddingResult = biddingResult
            }
        }
        if (loadSuccessList.isNotEmpty() && null != mHeaderMap) {
            MYAdsReportImpl.get(mApplication)?.getTrackBiddingAds(loadSuccessList, mHeaderMap!!)
        }
    }

    /**
     * Entries otherwise outlive the request, and getMaxPriceBean and the report methods will keep
     * considering them.
     */
    fun clearAdsMap() {
        adsMap.clear()
    }

}
