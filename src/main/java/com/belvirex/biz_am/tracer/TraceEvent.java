/*
 * Builds one analytics event with a fluent API and sends it when trace is called. traceType
 * decides where trace sends it: Umeng through MobclickAgent, the separate traceSelf path, or both.
 * The Umeng path also forwards selected event ids to ClsLogger, grouped by page. Attributes and
 * label are set by the builder methods and read only when trace runs.
 */
package com.belvirex.biz_am.tracer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.common.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TraceEvent {
    /**
     * Only 0, 1 and 2 lead anywhere in trace. Any other value makes trace do nothing.
     */
    private final int traceType;
    private String label;

    private final String eventId;
    private Long duration;

    /**
     * The map stays null until addAttribute or attribute sets it. ensureAttribute creates it
     * lazily.
     */
    private Map<String, Object> attributes;

    public TraceEvent(int traceType, String eventId) {
        this.traceType = traceType;
        this.eventId = eventId;
    }

    private void ensureAttribute() {
        if (null == attributes) attributes = new HashMap<>();
    }

    public TraceEvent addAttribute(String key, Object value) {
        ensureAttribute();
        attributes.put(key, value);
        return this;
    }

    /**
     * This stores the caller's map itself, so a later addAttribute writes into that same map.
     * Passing null makes the next addAttribute start a new map.
     */
    public TraceEvent attribute(Map<String, Object> attribute){
        attributes = attribute;
        return this;
    }

    public TraceEvent duration(long duration) {
        this.duration = duration;
        return this;
    }

    public TraceEvent label(String label) {
        this.label = label;
        return this;
    }

    // 1: UM, 0: self, 2: UM and self
    public void trace() {
        if (traceType == 1) {
            traceUM();
        } else if (traceType == 0) {
            traceSelf();
        } else if (traceType == 2) {
            traceUM();
            traceSelf();
        }
    }


    /**
     * TODO 自建埋点
     */
    private void traceSelf() {
    }

        /**
         * Only the listed event ids are sent. The first argument is "0" for the cloud pay ids and
         * "2" for every other id, and the third names the page group. Any other eventId is skipped
         * here.
         */
        private void reportClsLog(){
        // Switching on a String throws NullPointerException when eventId is null.
        switch (eventId){
            // cls 推送云存页面的停留时间和访问页面
            case "time_cloud_pay_page":
            case "cloud_pay_visit":
                ClsLogger.reportEvent("0",eventId,"cloud_pay",new Gson().toJson(attributes));
                break;
            // cls 推送新闻页面点击
            case "news_banner_click":
                ClsLogger.reportEvent("2",eventId,"news_list",new Gson().toJson(attributes));
                break;
            // cls推送回放新消息点击
            case "cloud_replay_new_banner_click":
                ClsLogger.reportEvent("2",eventId,"cloud_replay",new Gson().toJson(attributes));
                break;
            // cls 推送新消息
            case "card_replay_new_banner_click":
                ClsLogger.reportEvent("2",eventId,"card_replay",new Gson().toJson(attributes));
                break;
            // cls 推送首页Banner
            case "home_banner_click":
            // cls 点击首页续费部分
            case "home_renew_click":
            // cls 点击首页云存部分
            case "home_cloud_click":
            // cls 点击更多云存部分
            case "More_Cloud_click":
            // cls 点击首页 Vip更新
            case "home_upgrade_click":
                //cls 推送首页点击
                if(attributes!=null && !attributes.isEmpty()){
                    ClsLogger.reportEvent("2",eventId,"home",new Gson().toJson(attributes));
                }else{
                    ClsLogger.reportEvent("2",eventId,"home");
                }
                break;
            // cls 推送直播B
            case "live_cloud_new_banner_click":
            // cls 云存tab点击
            case "live_cloud_tab_click":
            // 月卡券点击弹框关闭按钮
            case "activation_popup_close":
            // 月卡券点击类型
            case "activation_popup_type_click":
                // As with the home group, the attributes go out as JSON only when there are some.
                // Otherwise the shorter overload is used.
                if(attributes!=null && !attributes.isEmpty()){
                    ClsLogger.reportEvent("2",eventId,"live_cloud",new Gson().toJson(attributes));
                }else{
                    ClsLogger.reportEvent("2",eventId,"live_cloud");
                }
                break;
            // cls 设备列表引导开通点击
            case "devices_setting_cloud_click":
                // This id never sends attributes, even when some are set.
                ClsLogger.reportEvent("2",eventId,"devices_setting");
                break;
        }

    }


    /**
     * UM埋点
     */
    private void traceUM() {
        // Example: with no attributes and the label "x", onEvent(eventId, "x") is used. With no
        // attributes and no label, the plain onEvent is used. With attributes present,
        // onEventObject is used and the label is ignored.
        if (attributes == null || attributes.isEmpty()) {
            if (!TextUtils.isEmpty(label)) {
                reportClsLog();
                MobclickAgent.onEvent(AppUtil.getApplication(), eventId, label);
                return;
            }
            MobclickAgent.onEvent(AppUtil.getApplication(), eventId);
        } else MobclickAgent.onEventObject(AppUtil.getApplication(), eventId, attributes);
        // Each branch calls reportClsLog once. The labelled branch calls it before its early
        // return.
        reportClsLog();
    }
}
