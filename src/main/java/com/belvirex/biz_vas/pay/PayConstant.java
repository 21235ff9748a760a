/*
 * Supplies payment callback addresses, app URL schemes and a few mutable payment values, and picks
 * test or production variants through the static flag sForTesting. Most address constants are
 * built once, at class load, by joining the output of AppSecretUtils.decrypt to a host and path.
 * Each environment getter reads sForTesting at call time and returns the TEST constant when it is
 * true. Because of this, setEnvConfig only affects getter calls made after it, and the constants
 * themselves never change. setWeChatCycle and getpositionid also write shared static fields.
 */
package com.belvirex.biz_vas.pay;

import android.text.TextUtils;

import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.CommonConstant;

/**
 * 功能描述：支付相关常量
 */

public class PayConstant {


    /**
     * 支付宝、微信支付地址
     */
    public static final String ALI_PAY = AppSecretUtils.decrypt("") + "mclient.alipay.com/";

    /**
     * Constants come in TEST and production pairs, and the getters below choose between the
     * members of a pair.
     */
    public static final String ALI_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "pay-test.vendorcloud.example/pay_result.html";

    public static final String ALI_PAY_RESULT = AppSecretUtils.decrypt("") + "pay.vendorcloud.example/pay_result.html";

    /**
     * These are app schemes used as plain literals, with no decrypt prefix.
     */
    public static final String WEI_XIN_PAY = "weixin://wap/pay?";
    public static final String WEI_XIN_PAY_CYCLE = "weixin://dl/business/";
    public static final String WEI_XIN_ORDER_PAGE = AppSecretUtils.decrypt("") + "wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?";

    public static final String CYCLE_PAT_SCHEME_WEIXIN = "example.vendorapp.weixin.payresult://";
    public static final String CYCLE_PAT_SCHEME = "";

    //流量卡阿里云计算部署地址
    public static final String LTFC_ALI_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "ltfc-test.vendorcloud.example/pay_result.html?";

    //流量卡阿里云计算部署地址
    public static final String LTFC_ALI_PAY_RESULT = AppSecretUtils.decrypt("") + "ltfc.vendorcloud.example/pay_result.html?";

    //阿里云智能计算部署地址
    public static final String ALI_CLOUD_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "pay-test.vendorcloud.example/aliyuncs/pay_result.html?";

    //阿里云智能计算部署地址
    public static final String ALI_CLOUD_PAY_RESULT = AppSecretUtils.decrypt("") + "pay.vendorcloud.example/aliyuncs/pay_result.html?";

    //FC计算服务测试地址
    public static final String ALI_FC_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "fc-test.vendorcloud.example/alifc_ct/pay_result.html?";

    //FC计算服务地址
    public static final String ALI_FC_PAY_RESULT = AppSecretUtils.decrypt("") + "fc.vendorcloud.example/alifc_ct/pay_result.html?";

    //测试地址
    public static final String YI_YUAN_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "ltfc-test.vendorcloud.example/yiyuanfc_ct/pay_result.html";

    //正式地址
    public static final String YI_YUAN_PAY_RESULT = AppSecretUtils.decrypt("") + "";

    //提醒电话测试地址
    public static final String PHONE_REMINDER_RESULT_TEST = AppSecretUtils.decrypt("") + "pay-test.vendorcloud.example/voicecall/pay_result.html";

    //提醒电话地址
    public static final String PHONE_REMINDER_RESULT = AppSecretUtils.decrypt("") + "pay.vendorcloud.example/voicecall/pay_result.html";

    //测试地址
    public static final String HUAHAI_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "test-sim.simpartner.example/boss-wx/";

    //正式地址（与测试地址相同）
    public static final String HUAHAI_PAY_RESULT = AppSecretUtils.decrypt("") + "test-sim.simpartner.example/boss-wx/";

    //天翼测试地址
    public static final String TIANYI_PAY_RESULT_TEST = AppSecretUtils.decrypt("") + "ltfc-test.vendorcloud.example/tianyifc_ct/pay_result.html";

    //天翼地址
    public static final String TIANYI_PAY_RESULT = AppSecretUtils.decrypt("") + "";

    /**
     * Unlike the surrounding constants this field is not final, so other code can reassign it at
     * runtime.
     */
    public static String WECHATCYCLE_URL= AppSecretUtils.decrypt("")+"payapp.weixin.qq.com/papay/readentrustwebtemplate?";

    //回调页面地址
    public static final String LTFC_ALI_PAY_RESULT_LENOVO = AppSecretUtils.decrypt("") + "vas.partnerapp.example/pay_result_partner.html?";

    //微信支付，点击跳转的参照页面
    public static String referer = "";

    //微信支付状态码
    public static int mStatus = -1;

    /**
     * This returns one fixed constant, with no test or production switch.
     */
    public static String getLtfcAliPayResultLenovo() {
         return  LTFC_ALI_PAY_RESULT_LENOVO;
    }

    /**
     * This is the only writer of sForTesting, so it decides the result of every environment getter
     * called afterwards.
     */
    public static void setEnvConfig(boolean isTest) {
        PayConstant.sForTesting = isTest;

    }

    /**
     * This defaults to false, so getters return production values until setEnvConfig(true) is
     * called.
     */
    private static boolean sForTesting = false;

    /**
     * 根据环境PAY回调地址
     */
    public static String getAliPayResult() {
        if (sForTesting) {
            return ALI_PAY_RESULT_TEST;
        }

        return ALI_PAY_RESULT;
    }

    /**
     * 根据环境流量卡阿里云计算服务回调地址
     */
    public static String getAliLtfcPlayResult() {
        if (sForTesting) {
            return ALI_FC_PAY_RESULT_TEST;
        }
        return ALI_FC_PAY_RESULT;
    }

    /**
     * 根据环境阿里云计算服务回调地址
     */
    public static String getAliCloudPlayResult() {
        if (sForTesting) {
            return ALI_CLOUD_PAY_RESULT_TEST;
        }
        return ALI_CLOUD_PAY_RESULT;
    }

    public static String getYiYuanPayResult() {
        if (sForTesting) {
            return YI_YUAN_PAY_RESULT_TEST;
        }

        return YI_YUAN_PAY_RESULT;
    }

    public static String getLtfcAliPayResult() {
        if (sForTesting) {
            return LTFC_ALI_PAY_RESULT_TEST;
        }

        return LTFC_ALI_PAY_RESULT;
    }

    /**
     * 根据环境提醒电话服务回调地址
     */
    public static String getPhoneReminderResult() {
        if (sForTesting) {
            return PHONE_REMINDER_RESULT_TEST;
        }
        return PHONE_REMINDER_RESULT;
    }

    /**
     * 根据环境回调地址
     */
    public static String getHuahaiPayResult() {
        if (sForTesting) {
            return HUAHAI_PAY_RESULT_TEST;
        }
        return HUAHAI_PAY_RESULT;
    }

    /**
     * 根据环境天翼回调地址
     */
    public static String getTianYiPayResult() {
        if (sForTesting) {
            return TIANYI_PAY_RESULT_TEST;
        }

        return TIANYI_PAY_RESULT;
    }

    /**
     * The choice is delegated to the ANNOUNCEMENT_JSON pair held in CommonConstant.
     */
    public static String getAnnouncementJson() {

        if(sForTesting){
            return CommonConstant.ANNOUNCEMENT_JSON_TEST;
        }else {
            return CommonConstant.ANNOUNCEMENT_JSON;
        }

    }


    /**
     * Status and referer change together only when refe is non-empty; for example,
     * setWeChatCycle(1, "") leaves both the earlier mStatus and the earlier referer in place.
     */
    public static void setWeChatCycle(int status,String refe){
        if(!TextUtils.isEmpty(refe)){
            mStatus=status;
            referer = refe;
        }
    }

    public static String positionid = "";

    public static String QA_ADS_ID = "";

    public static String QA_ADS_ID_TEST = "";

    public static String  LENOVO_ADS_ID= "";

    /**
     * positionid is first overwritten from the QA_ADS_ID pair according to sForTesting. When
     * CommonManager's app-variant check passes, the method returns the variant's own id instead,
     * but positionid has still been updated.
     */
    public static String getpositionid() {
        if(sForTesting){
            positionid = QA_ADS_ID_TEST;

        }else {
            positionid = QA_ADS_ID;
        }
        if(CommonManager.isLenovoApp()){
            return LENOVO_ADS_ID;
        }
        return positionid;
    }

    /**
     * This chooses among four literals by app variant and sForTesting; for example, a non-variant
     * build with sForTesting false gets the production cloud API host.
     */
    public static String getLocalUrl(){
        String url = "";
        if(CommonManager.isLenovoApp()){
            url = sForTesting ? "https://cloudapi-test.vendorcloud.example" : "";
        }else {
            url = sForTesting ? "https://dubbotest.vendorcloud.example" : "https://cloudapi.vendorcloud.example";
        }
        return url;
    }

}
