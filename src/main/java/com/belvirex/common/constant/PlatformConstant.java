/*
 * Holds application-wide string constants: per-environment application key and secret pairs,
 * third-party package names, and web addresses for agreements, privacy policies, videos and help
 * pages. Extending BasicConstants lets callers read inherited constants through this one class
 * name. All fields get their first value when the class is initialised, in textual order. Most
 * address fields are built at that point by calling AppSecretUtils.decrypt and appending a
 * host-and-path suffix. Fields without final can be reassigned by any code, and later readers then
 * see the new value.
 */
package com.belvirex.common.constant;

import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.basic.util.BasicConstants;

public class PlatformConstant extends BasicConstants {
    /***** 其他平台授权信息 *****/

    public static final String LENOVO_PAY_APP_KEY = "";
    /**
     * A static final field with a literal initializer is a compile-time constant, which the Java
     * compiler copies into every class that reads it, so changing the value requires rebuilding
     * those classes as well.
     */
    public static final String LENOVO_PAY_APP_SECRET = "";

    public static final String LENOVO_REALIMD = "com.lenovo.ced.smarteye";


    /*** 阿里 ***/
    //生产
    public static String ALI_LV_CLIENT_ID = "";

    public final static String ALI_LV_APP_KEY_LIANXIANGHUIYAN = "";
    public final static String ALI_LV_APP_Secret_LENOVO_RELEASE = "";

    public final static String ALI_LV_APP_KEY_DDJK_RELEASE = "";
    public final static String ALI_LV_APP_Secret_DDJK_RELEASE = "";

    public final static String ALI_LV_APP_KEY_ESCANU_RELEASE = "";
    public final static String ALI_LV_APP_Secret_ESCANU_RELEASE = "";

    public final static String ALI_LV_APP_KEY_GOOG_RELEASE = "";
    public final static String ALI_LV_APP_Secret_FINGERTIP_RELEASE = "";

    public final static String ALI_LV_APP_KEY_COWELF_RELEASE = "";
    public final static String ALI_LV_APP_Secret_COWELF_RELEASE = "";

    public final static String ALI_LV_APP_KEY_QAZL_RELEASE = "";
    public final static String ALI_LV_APP_Secret_QAZL_RELEASE="";

    public final static String ALI_LV_APP_KEY_MYJL_RELEASE = "";
    public final static String ALI_LV_APP_Secret_MYJL_RELEASE = "";

    public final static String ALI_LV_APP_KEY_DUYAN_RELEASE = "";
    public final static String ALI_LV_APP_Secret_DUYAN_RELEASE = "";

    /**
     * This key has no matching secret field in this class, and neither does the YIBAN key below,
     * so any code that reads key and secret together has to handle the missing secret.
     */
    public final static String ALI_LV_APP_KEY_F360_RELEASE = "";

    public final static String ALI_LV_APP_KEY_YIBAN_RELEASE = "";

    public final static String ALI_LV_APP_KEY_FINGERTIP_RELEASE = "335371769";


    //测试
    public final static String ALI_LV_APP_KEY_DDJK_TEST = "";
    /**
     * Test entries repeat the release names with a _TEST suffix; GOOG, F360 and YIBAN have a test
     * key but no test secret.
     */
    public final static String ALI_LV_APP_Secret_DDJK_TEST = "";

    public final static String ALI_LV_APP_KEY_ESCANU_TEST = "";
    public final static String ALI_LV_APP_Secret_ESCANU_TEST = "";

    public final static String ALI_LV_APP_KEY_GOOG_TEST = "";

    public final static String ALI_LV_APP_KEY_COWELF_TEST = "";
    public final static String ALI_LV_APP_Secret_COWELF_TEST = "";

    public final static String ALI_LV_APP_KEY_QAZL_TEST = "";
    public final static String ALI_LV_APP_Secret_QAZL_TEST = "";

    public final static String ALI_LV_APP_KEY_MYJL_TEST = "";
    public final static String ALI_LV_APP_Secret_MYJL_TEST = "";

    public final static String ALI_LV_APP_KEY_DUYAN_TEST = "";
    public final static String ALI_LV_APP_Secret_DUYAN_TEST = "";
    public final static String ALI_LV_APP_KEY_F360_TEST = "";

    public final static String ALI_LV_APP_KEY_YIBAN_TEST = "";

    /**
     * This test key holds the same value as the development key below, so the test and development
     * environments use the same key here.
     */
    public final static String ALI_LV_APP_KEY_FINGERTIP_TEST = "335372932";
    public final static String ALI_LV_APP_Secret_FINGERTIP_TEST = "";
    //dev环境
    public final static String ALI_LV_APP_KEY_FINGERTIP_DEV = "335372932";
    /**
     * The FINGERTIP key and secret are the only development entries; no other service has a _DEV
     * field.
     */
    public final static String ALI_LV_APP_Secret_FINGERTIP_DEV = "";

    /***** 第三方平台包名 *****/
    public static String PKG_NAME_MAO_YAN = "com.belvirex.qalink";
    /**
     * Every package-name field in this class is non-final except the one declared final further
     * down, so any code can overwrite these at run time.
     */
    public static String PKG_NAME_GOOGLE = "";
    public static String PKG_NAME_DUODUOJIANKONG = "";
    public static String PKG_NAME_COWELF = "com.belvirex.cowelf";

    /** 侨安智链 */
    public static String QAZL_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/qazl_user_agreement_cn.html";
    /**
     * The address is computed at class initialisation, and the appended suffix starts at the host
     * name with no scheme. If AppSecretUtils.decrypt throws here, class initialisation fails and
     * every later use of this class fails too.
     */
    public static String QAZL_SERVICE_AGREEMENT_EN = AppSecretUtils.decrypt("") + "policy.agreements.example/qazl_user_agreement_en.html";

    /** 明佑金灵 */
    public static String MYJL_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/myjl_user_agreement_cn.html";

    /** 联想慧眼 */
    public static String LXHY_SERVICE_AGREEMENT = "file:///android_asset/lenovo/lenovo_service_agreement.html";

    /**
     * This is a final literal, unlike the package-name fields around it, so it cannot be
     * reassigned and is inlined into callers.
     */
    public static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";

    /** 格睿360 */
    public static String PKG_NAME_F360 = "";
    public static String F360_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/fmr_user_agreement_cn.html";
    /** 众牧 */
    public static String COWELF_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/zhongmou_user_agreement_cn.html";

    /** 智联开开 */
    public static String PKG_NAME_ZHI_LIAN = "";

    /** 依视邦 */
    public static String PKG_NAME_ESCANU = "com.lieju.lws.escanu";
    public static String ESCAN_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/esee_user_agreement_cn.html";
    /** 伊瞰 */
    public static String PKG_NAME_YIBAN = "com.ypfun.yiban";
    public static String YIBAN_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/yiban_user_agreement_cn.html";
    public static String FINGERTIP_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/zjkk_user_agreement_cn.html";//手指

    /** 多多监控 */
    public static String DUODUO_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/ddjk_user_agreement_cn.html";

    /** 乐安服 */
    public static String PKG_NAME_DUYAN = "com.belvirex.leanfu";
    public static String DUYAN_SERVICE_AGREEMENT = AppSecretUtils.decrypt("") + "policy.agreements.example/dy_user_agreement_cn.html";

    /** 侨安智链 */
    public static String QAZL_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/qazl_privacy_policy_cn.html";
    /**
     * QAZL is the only service with English variants, for both its agreement and its privacy
     * policy; the other services have only the _cn-named page.
     */
    public static String QAZL_PRIVACY_AGREEMENT_POLICY_EN = AppSecretUtils.decrypt("") + "policy.agreements.example/qazl_privacy_policy_en.html";

    /** 明佑金灵 */
    public static String MYJL_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/myjl_privacy_policy_cn.html";

    /** 联想慧眼 */
    public static String LXZH_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "privacy.partner.example/products/ae486ba7ff924c91.html";

    /** 格睿360 */
    public static String F360_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/fmr_privacy_policy_cn.html";

    /** 众牧 */
    public static String COWELF_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/zhongmou_privacy_policy_cn.html";

    /** 依视邦 */
    public static String ESCAN_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/esee_privacy_policy_cn.html";

    /** 伊瞰 */
    public static String YIBAN_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/yiban_privacy_policy_cn.html";
    public static String FINGERTIP_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/zjkk_privacy_policy_cn.html";

    /** 多多监控 */
    public static String DUODUO_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/ddjk_privacy_policy_cn.html";

    /** 乐安服 */
    public static String DUYAN_PRIVACY_AGREEMENT_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/dy_privacy_policy_cn.html";

    /** 侨安智链 */
    public static String MAOYAN_TEACHING_VIDEO_DEBUG = AppSecretUtils.decrypt("") + "pay-test.service-portal.example/belvirex_new_offer/video/qiaoan.mp4";

    /**
     * Both video addresses use the test host and carry a _DEBUG suffix; this class has no
     * non-debug video field.
     */
    public static String MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG = AppSecretUtils.decrypt("") + "pay-test.service-portal.example/belvirex_new_offer/video/miaoyan.mp4";
    /**
     * Unlike the address fields around it, this is a bare path starting with a slash and has no
     * host, so a caller has to join it to a base address before loading it.
     */
    public static final String COMMON_PROBLEM_URL = "/commonProblem/index.html";

    /**
     * 离线升级帮助
     */
    public static String OFFLINE_WEB_URL_TEST = AppSecretUtils.decrypt("") + "pay-test.service-portal.example/offlineHelp/index.html";
    /**
     * This field differs from its _TEST counterpart above only in the host name, and the caller
     * chooses which of the two to use. The indicator and normal page pairs below follow the same
     * pattern.
     */
    public static String OFFLINE_WEB_URL = AppSecretUtils.decrypt("") + "pay.service-portal.example/offlineHelp/index.html";

    /**
     * 指示灯
     */
    public static String INDICATOR_WEB_URL_TEST = AppSecretUtils.decrypt("") + "pay-test.service-portal.example/faultLight/index.html";
    public static String INDICATOR_WEB_URL = AppSecretUtils.decrypt("") + "pay.service-portal.example/faultLight/index.html";

    /**
     * This field is final but not a compile-time constant, because its initializer calls a method.
     * It is computed once at class initialisation and cannot be reassigned, unlike the non-final
     * address pairs above.
     */
    public static final String NORMAL_WEB_URL_TEST = AppSecretUtils.decrypt("") + "pay-test.service-portal.example/offlineHelpCommon/index.html";
    public static final String NORMAL_WEB_URL = AppSecretUtils.decrypt("") + "pay.service-portal.example/offlineHelpCommon/index.html";

    //个人信息隐私权限list
    public static String PERSONAL_INFORMATION_LIST_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/personal_list_cn.html";
    //个人信息第三方隐私权限list
    public static String THIRD_PERSONAL_INFORMATION_LIST_POLICY = AppSecretUtils.decrypt("") + "policy.agreements.example/share_personal_cn.html";

    //人脸识别服务协议
    public static String FACIAL_RECOGNITION_PROTOCOL = AppSecretUtils.decrypt("") + "policy.agreements.example/facial_recognition_protocol.html";
}
