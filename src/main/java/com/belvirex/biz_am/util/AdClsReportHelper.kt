/*
 * Builds identifiers, show settings and event reports for Taku ads, and sends the reports through
 * ClsLogger. generateFlowId makes the request_id. getAtShowConfig embeds the device ID and agent
 * code in the show custom extension, and report copies those two values back out of
 * ATAdInfo.showCustomExt into param_1. Each report serializes two string maps to JSON: request
 * identity in param_0, and event timing plus ad details in param_1.
 */
package com.belvirex.biz_am.util

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.common.AccountManager
import com.belvirex.common.util.DateUtil

import kotlin.jvm.JvmStatic

object AdClsReportHelper {

    /**
     * 生成Taku广告ID
     *
     * @param placementId
     * @return
     */
    @JvmStatic
    fun generateFlowId(placementId: String): String {
        // Example: with no user ID and placement P1 the result is "<spmA>_visitor_P1_<millis>", so
        // ids for the same user and placement differ only by the timestamp.
        return ControlFunctionsHelp.getClsLogAppSpmA() + "_" + (AccountManager.getUserId() ?: "visitor") + "_" + placementId + "_" + System.currentTimeMillis()
    }

    /**
     * 获取taku广告展示配置
     *
     * @return
     */
    @JvmStatic
    fun getAtShowConfig(): ATShowConfig {
        // These two keys are the ones report later reads back from showCustomExt.
        val customMap = HashMap<String, String>()
        customMap["ad_uid"] = AccountManager.getFirstDeviceID()
        customMap["ad_agentcode"] = AccountManager.getFirstDeviceAgentCode()
        return ATShowConfig.Builder()
            .showCustomExt(GsonUtils.toJson(customMap))
            .build()
    }

    /**
     * CLS日志上报
     *
     * @param flowId
     * @param placementType
     * @param eventId
     * @param apmB
     * @param placementId
     * @param atAdInfo
     */
    @JvmStatic
    fun report(
        flowId: String,
        placementType: String,
        eventId: String,
        apmB: String,
        placementId: String,
        atAdInfo: ATAdInfo? = null
    ) {
        // 构建param_0
        val param_0 = HashMap<String, String>()
        param_0["request_id"] = flowId
        param_0["sdk_type"] = "0"
        param_0["placement_type"] = placementType
        param_0["settle_type"] = ControlFunctionsHelp.getSettlementType()
        param_0["takuplacement_id"] = placementId
        // 构建param_1
        val param_1 = HashMap<String, String>()
        // The key records which event happened: taku_click writes click_time, and any eventId not
        // listed stores the time under an empty key.
        param_1["${
            when (eventId) {
                "taku_load" -> "load_time"
                "taku_fill" -> "fill_time"
                "taku_impression" -> "impress_time"
                "taku_click" -> "click_time"
                else -> ""
            }
        }"] = DateUtil.getCurrentTime("")
        // With no ad info, param_1 holds only the time entry.
        if (atAdInfo != null) {
            // Maps the ad source type code to the reported value: for example, 1 gives "3" and 2
            // gives "2", while codes outside 0 to 4 give an empty string.
            val network_placement_type = when (atAdInfo.adSourceAdType) {
                0 -> "1"
                1 -> "3"
                2 -> "2"
                3 -> "4"
                4 -> "5"

                else -> ""
            }
            param_1["platformid"] = "${atAdInfo.networkFirmId}"
            param_1["platformplacement_id"] = atAdInfo.networkPlacementId
            param_1["adsource_id"] = atAdInfo.adsourceId
            param_1["ecpm"] = "${atAdInfo.ecpm}"
            param_1["currency"] = atAdInfo.currency
            param_1["takushow_id"] = atAdInfo.showId
            param_1["revenue"] = "${atAdInfo.publisherRevenue}"
            param_1["takuplacement_id"] = atAdInfo.placementId
            param_1["shareplacement_id"] = atAdInfo.sharedPlacementId
            param_1["void_placement_type"] = network_placement_type
            // Skipped when the ad was shown without a custom extension; if parsing yields null,
            // both fields are written as empty strings.
            if (!TextUtils.isEmpty(atAdInfo.showCustomExt)) {
                val customExt: JSONObject? = JSON.parseObject(atAdInfo.showCustomExt)
                param_1["ad_uid"] = customExt?.getString("ad_uid") ?: ""
                param_1["ad_agentcode"] = customExt?.getString("ad_agentcode") ?: ""
            }
        }
        // Both maps are serialized once for this log line and again for the report call.
        LogUtil.d(
            "AdClsReportHelper",
            "eventId=${eventId}, pageId=${apmB}, param_0=${GsonUtils.toJson(param_0)}, param_1=${GsonUtils.toJson(param_1)}"
        )
        ClsLogger.reportEvent(
            false,
            "4",
            eventId,
            apmB,
            GsonUtils.toJson(param_0),
            GsonUtils.toJson(param_1)
        )
    }
}
