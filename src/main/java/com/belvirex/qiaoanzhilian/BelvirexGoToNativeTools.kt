/*
 * Turns belvirex_goto deep links into screen navigation by first fetching the device's details
 * from the server. parser reads the deviceId, picks one of three DeviceDetailCallback objects and
 * hands both to queryDeviceDetail in the companion. That method posts an encrypted request on the
 * IO scheduler, then on the main thread merges the response into a NewDeviceInfo (the cached one
 * from MainPageHelper when present). It then registers a P2P camera and calls the callback's
 * success method. The callbacks route to the player, message list or cloud video screens, and
 * failures surface as a short toast.
 */
package com.belvirex.qiaoanzhilian

import android.content.Context
import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.util.Check
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.GoToNativeTools
import com.belvirex.common.util.GotoNativeUrlParser
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.p2p.P2PManager
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.raldatro.lib_common_data.bean.UserHabitInfoBean
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BelvirexGoToNativeTools : GoToNativeTools() {

    /**
     * Each supported belvirex_goto URL needs a non-empty deviceId. Unknown URLs and missing ids are
     * ignored and no callback runs.
     */
    override fun parser(context: Context?, urlParser: GotoNativeUrlParser) {
        // Matching is on the exact baseUrl string, so any other scheme or path falls through with
        // nothing done.
        when (urlParser.baseUrl) {
            "belvirex_goto://play" -> {
                // The id is checked before any request is built, so a link without deviceId makes
                // no network call.
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, playCallback(context))
                }
            }
            "belvirex_goto://cloud_play_back" -> {
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, cloudPlayBackCallback(context))
                }
            }
            "belvirex_goto://message_list" -> {
                val deviceId = urlParser.getParameter("deviceId")
                if (Check.isNotEmpty(deviceId)) {
                    queryDeviceDetail(deviceId, messageListCallback(context))
                }
            }
        }
    }

    // The player is chosen by the main page from the device type.
    private fun playCallback(context: Context?) = object : NewMainPagePresenter.DeviceDetailCallback {
        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
            // A null context or device ends the flow silently, with no error shown.
            if (context != null && deviceInfo != null) Router.toPlayerActivity(context, deviceInfo)
        }
        override fun onGetDeviceDetailError(errorMsg: String?) = showError(errorMsg)
    }

    /**
     * Same fetch-then-route flow as playback, ending in the message list for the device.
     */
    private fun messageListCallback(context: Context?) = object : NewMainPagePresenter.DeviceDetailCallback {
        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
            if (context != null && deviceInfo != null) Router.toMsgListActivity(context, deviceInfo)
        }
        override fun onGetDeviceDetailError(errorMsg: String?) = showError(errorMsg)
    }

    // AI devices (status 1 or 3) play cloud video in the Flutter page, others in the cloud list.
    private fun cloudPlayBackCallback(context: Context?) = object : NewMainPagePresenter.DeviceDetailCallback {
        override fun getDeviceDetailSuccess(deviceInfo: NewDeviceInfo?) {
            if (context == null || deviceInfo == null) return
            if (deviceInfo.algOpenStatus == 1 || deviceInfo.algOpenStatus == 3) {
                MixStacksManager.rout2AiCloudVideoPage(deviceInfo)
            } else {
                Router.toCloudVideoListActivity(context, deviceInfo)
            }
        }
        override fun onGetDeviceDetailError(errorMsg: String?) = showError(errorMsg)
    }

    /**
     * Null or empty messages, such as a missing error_msg, produce no toast.
     */
    private fun showError(errorMsg: String?) {
        if (Check.isNotEmpty(errorMsg)) ToastUtil.showShort(errorMsg)
    }

    companion object{
        /**
         * Built on first access and shared afterwards; it is typed as the base class, so callers
         * reach it through GoToNativeTools.
         */
        val instance : GoToNativeTools by lazy {
            BelvirexGoToNativeTools()
        }

        @JvmStatic
        fun queryDeviceDetail(deviceId: String?, callback: NewMainPagePresenter.DeviceDetailCallback?) {
            val jsonNode = HashMap<String, Any>()
            // The request JSON holds only {"header": <v3 header for this device>}; the cast
            // expects getV3Header3 to return a map.
            val v3Header3 = HeaderHelper.getV3Header3(deviceId) as Map<String, Any>
            jsonNode["header"] = v3Header3

            val cloudApi = RetrofitWrapper.getInstance().createMain(CloudApiV5::class.java)
            // The JSON is encrypted with a fresh nonce; the call runs on the IO scheduler and
            // results arrive on the main thread, which is where the callbacks start activities and
            // show toasts.
            cloudApi.queryDeviceDetail(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(jsonNode)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : Observer<DeviceDetailResponse> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(response: DeviceDetailResponse?) {
                            // Success needs error_code "0" and at least one data entry; only the
                            // first entry is read, so any further entries are ignored.
                            if (response != null && "0" == response.error_code && response.data != null
                                    && response.data.size > 0) {
                                val dataBean = response.data[0] as DeviceDetailResponse.DataBean
                                //处理数据
                                var deviceBean: NewDeviceInfo? = MainPageHelper.getNewDeviceBeanById(deviceId)
                                if (deviceBean == null) {
                                    deviceBean = NewDeviceInfo(DeviceInfo())
                                }
                                if (deviceBean!!.getcanSwitchWifi()) {
                                    deviceBean!!.setcanSwitchWifi(true)
                                } else {
                                    deviceBean!!.setcanSwitchWifi(false)
                                }

                                //--------------------设备信息--------------------
                                //deviceInfo
                                MainPageHelper.setDeviceInfoData(deviceBean!!.deviceInfo, dataBean.deviceListInfo)

                                //设备标志特征列表
                                if (deviceBean!!.deviceInfo != null) {
                                    val deviceFeaturesMap: MutableMap<String, String> = HashMap()
                                    // Duplicate feature names keep the last value, and the new map
                                    // replaces any features the device had before.
                                    for (entity in dataBean.featureList) {
                                        deviceFeaturesMap[entity.featureName] = entity.featureValue
                                    }
                                    deviceBean!!.deviceInfo.deviceFeatures = deviceFeaturesMap
                                }
                                //门锁上报的设置
                                MainPageHelper.setLockSettings(deviceBean, dataBean.deviceListInfo)
                                //摄像机上报的设置
                                MainPageHelper.setCameraSettings(deviceBean, dataBean.deviceListInfo)

                                //流量卡信息
                                if (deviceBean!!.deviceInfo != null && dataBean.fcPkgInfo != null) {
                                    deviceBean!!.deviceInfo.flow_card_info = dataBean.fcPkgInfo.flowCardInfo
                                    //4G 云卡
                                    deviceBean!!.deviceInfo.cucard_info = dataBean.fcPkgInfo.cuCardInfo
                                }

                                //--------------------设备属性信息--------------------
                                //belvirex device properties
                                if (null != dataBean.deviceSettingsInfo) {

                                    //设置信息
                                    val properties = dataBean.deviceSettingsInfo.properties
                                    val properties1 = BelvirexDeviceProperties()
                                    // Null properties leave onNext here: csInfo, user habits, the
                                    // P2P camera and the callback are all skipped, so the caller
                                    // gets neither success nor error.
                                    if (properties == null) {
                                        return
                                    }

                                    //用户是否 显示 录制间隔设置 项
                                    if (DeviceConfig.GetSupportRecordingIntervalSetting(deviceBean)) {
                                        properties.support_recording_interval = "Y"
                                    } else {
                                        properties.support_recording_interval = "N"
                                    }

                                    // The server properties are converted with the help of a fresh
                                    // BelvirexDeviceProperties object, and the result replaces the
                                    // device's properties.
                                    deviceBean!!.belvirexInfo.properties = MainPageHelper.tranBelvirexDeviceProperties(properties1, properties)

                                    //mifi信息
                                    deviceBean!!.mifiInfo = MainPageHelper.tranMiFiInfo(dataBean.deviceSettingsInfo.mifiInfo)
                                }
                                // Cloud service info is converted even when the settings block was
                                // absent.
                                deviceBean!!.csInfo = MainPageHelper.tranCSProvisionInfo(dataBean.csPkgInfo)

                                //处理用户习惯 数据
                                if (null != dataBean.userHabitsList) {
                                    // Only the first habit entry is passed on; an empty list
                                    // leaves the stored habits untouched.
                                    if (!dataBean.userHabitsList.isEmpty()) {
                                        NewMainPagePresenter.updateUserHabitsList(dataBean.userHabitsList[0] as UserHabitInfoBean)
                                    }
                                }
                                // Camera registration comes before the callback, so routing starts
                                // only after createCamera has returned for this device.
                                P2PManager.getInstance().createCamera(P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceBean!!))
                                callback?.getDeviceDetailSuccess(deviceBean)
                            } else if (response == null || "E_000_003" == response.error_code) {
                                return
                            } else {
                                callback?.onGetDeviceDetailError(response.error_msg)
                            }
                        }

                        override fun onError(e: Throwable) {
                            // Network and parsing failures take the same error path with the
                            // exception message, which the callbacks show only when it is
                            // non-empty.
                            callback?.onGetDeviceDetailError(e.message)
                        }

                        override fun onComplete() {}
                    })
        }
    }
}
