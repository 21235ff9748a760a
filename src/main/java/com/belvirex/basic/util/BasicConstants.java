/*
 * Shared constants: URL scheme prefixes, app package names, server and web page addresses,
 * teaching video links and protocol pages. Most fields are non-final statics, so any code can
 * reassign them at run time. Several addresses are built during class initialisation by prefixing
 * a host with the result of AppSecretUtils.decrypt. The first use of this class therefore runs the
 * AES helper, and a failed decrypt leaves the prefix empty instead of throwing.
 */
package com.belvirex.basic.util;

/**
 * 获取服务器地址
 */

public class BasicConstants {

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    public static final String HTTPS_SCHEME = "";
    public static final String HTTP_SCHEME = "";


    public static int DEFAULT_EFFECTIVE_TIME = 12;
    public static String KEY_EFFECTIVE_TIME = "effectiveTime";
    /**
     * PKG_NAME_MIAOYAN and PKG_NAME_MAO_YAN hold the same package, as do PKG_NAME_FINGERTIP and
     * PKG_NAME_ZHIJIAN, so a check against either name of a pair matches the same app.
     */
    public static String PKG_NAME_MIAOYAN = "com.belvirex.qalink";
    public static String PKG_NAME_FINGERTIP = "com.belvirex.fingertip";
    public static String PKG_NAME_DUODUOJIANKONG = "";
    public static String PKG_NAME_GOOGLE = "";
    public static String PKG_NAME_MAO_YAN = "com.belvirex.qalink";
    public static String PKG_NAME_DUYAN = "com.belvirex.leanfu";
    public static String PKG_NAME_ZHI_LIAN = "";
    public static String PKG_NAME_ZHIJIAN = "com.belvirex.fingertip";
    public static String PKG_NAME_F360 = "";
    public static String PKG_NAME_ESCANU = "com.lieju.lws.escanu";
    public static String PKG_NAME_YIBAN = "com.ypfun.yiban";
    public static String PKG_NAME_COWELF = "com.belvirex.cowelf";
    /**
     * The only final package name here; the others can be reassigned.
     */
    public static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";

    /**
     * Only the prefix comes from decrypt; host and path are literal.
     */
    public static String OBS_URL = AppSecretUtils.decrypt("") + "cdn-files.iot-service.example/config/downgrade-domain.json";

    /**
     * Test-environment variant of WEB_VERIFICATION_URL below; both use the same decrypted prefix.
     */
    public static String WEB_VERIFICATION_URL_TEST = AppSecretUtils.decrypt("") + "pay-test.cloud-service.example/verify_code/index.html";
    public static String WEB_VERIFICATION_URL = AppSecretUtils.decrypt("") + "pay.cloud-service.example/verify_code/index.html";

    /**
     * Read once by the three DEVICE_SERVER_DOMAIN fields below when the class initialises, so
     * reassigning it later does not change them. It must stay declared above them so its value is
     * set before they are built.
     */
    public static String DEVICE_DOMAIN_HOST = "10.68.68.22";
    public static String DEVICE_SERVER_DOMAIN_NEW = AppSecretUtils.decrypt("") + DEVICE_DOMAIN_HOST;
    public static String DEVICE_SERVER_DOMAIN_OLD = AppSecretUtils.decrypt("") + DEVICE_DOMAIN_HOST;
    /**
     * Same host with port 9898 appended.
     */
    public static String DEVICE_SERVER_DOMAIN_9898 = AppSecretUtils.decrypt("") + DEVICE_DOMAIN_HOST +":9898";

    public static final String SETTING_TEST = "";

    public static final String SETTING_PRD = "";

    public static final String LAUNCH_MAINACTIVITY = "Launch_MainActiviy";

    public static final String GLOBAL_INFO_AES_KEY = "";

    public static final String HOME_PLAYER = "home-player";

    /**
     * Teaching video links; the DEBUG ones point at the test host and the RELEASE one at the
     * production host.
     */
    public static String MAOYAN_TEACHING_VIDEO_DEBUG = "https://pay-test.cloud-service.example/new_offer/video/qiaoan.mp4";
    public static String MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG = "https://pay-test.cloud-service.example/new_offer/video/miaoyan.mp4";
    public static String MAOYAN_TEACHING_VIDEO_RELEASE = "https://pay.cloud-service.example/new_offer/video/miaoyan.mp4";
    public static String FINGERTIP_TEACHING_VIDEO_MIAOYAN_DEBUG = "https://pay-test.cloud-service.example/new_offer/video/zhijian.mp4";
    public static String DUO_DUO_TEACHING_VIDEO_DEBUG = "https://pay-test.cloud-service.example/new_offer/video/duoduojiankong.mp4";
    public static String MAOYAN_TEACHING_VIDEO_LENOVO_DEBUG = "https://pay-test.cloud-service.example/new_offer/video/lenovo.mp4";
    public static String DUYAN_TEACHING_VIDEO_DEBUG = "https://pay-test.cloud-service.example/new_offer/video/duyan.mp4";


    public static final String COWELF_PLACEMENTID = "";
    public static final String DUO_DUO_PLACEMENTID = "";
    public static final String FINGER_TIP_PLACEMENTID = "";
    public static final String LENOVO_PLACEMENTID = "";
    public static final String BELVIREX_PLACEMENTID = "";
    public static final String MIAOYAN_PLACEMENTID = "";
    public static final String DUYAN_PLACEMENTID = "";


    /**
     * Facial recognition protocol pages, one per app variant named in the field suffix.
     */
    public static String FACIAL_RECOGNITION_PROTOCOL = "https://policy.policy-service.example/facial_recognition_protocol.html";

    public static String FACIAL_RECOGNITION_PROTOCOL_DUYAN =
            "https://policy.policy-service.example/facial_recognition_protocol_dy.html";

    public static String FINGER_TIP_FACIAL_RECOGNITION_PROTOCOL =
            "https://policy.policy-service.example/facial_recognition_protocol_zjkk.html";

    public static String FACIAL_RECOGNITION_PROTOCOL_LENOVO =
            "https://policy.policy-service.example/facial_recognition_protocol_huiyan.html";

    public static String FACIAL_RECOGNITION_PROTOCOL_ESCAN =
            "https://policy.policy-service.example/facial_recognition_protocol_ysk.html";

    public static final String KEY_COMMUNICATION_ENC = "communicEnc";

}
