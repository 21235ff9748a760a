/*
 * Lists the string keys under which login, account, device, advertising, app-update, gray-policy
 * and cache-setting values are saved and looked up. Only the string values matter at lookup time,
 * so changing one makes data saved under the old value unreachable.
 */
package com.belvirex.common.constant;

public class CommonModelConstant {
    public static final String TOKEN = "token";
    //登录成功code
    public static final String LOGIN_SUCCES_CODE = "loginSuccesCode";
    //登录成功token
    public static final String LOGIN_TOKEN = "login_token";
    //账号
    public static final String PHONE = "phone";
    //登录成功userid
    public static final String LOGIN_USERID = "login_userid";
    //登录是否绑定微信
    public static final String LOGIN_IS_BIND_WECHAT = "login_is_bind_wechat";
    //userid
    public static final String USER_ID = "user_id";

    public static final String REGION = "region";

    public static final String FIRST_DEVICE_ID = "first_device_id";

    /**
     * The stored key is the short text id2, not the constant's name.
     */
    public static final String DEVICE_ID2 = "id2";

    public static final String UN_OAID_ISNULL = "un_oaid_isnull";

    public static final String FIRST_DEVICE_AGENT_CODE = "first_device_agent_code";

    public static final String ShakeUser = "ShakeUser";

    //无设备
    public static final String NoDevice = "no_device";

    public static final String AI_MESSAGE = "ai_message";

    public static final String BACKGROUNDTIME = "backgroundTime";
    public static final String ADDISPLAY = "adDisplay";

    //广告配置信息
    public static final String ADS_CONFIG_INFO = "ads_config_info";

    public static final String HOT_ADS_SHOW_TIME = "hot_ads_show_time";

    public static final String AD_SWITCH = "ad_switch";

    //广告供应商
    public static final String AD_SUPPLIER = "ad_supplier";

    public static final String MQTT_URL_LiST = "mqtt_url_list";

    public static final String ENABLE_NUM = "enable_num";
    /**
     * Its value ends in 1 while the name does not; lookups use the value four_camera_list1.
     */
    public static final String FOUR_CAMERA_LIST = "four_camera_list1";


    //lenovo联想
    public static final String LENOVO_ID = "lenovo_id";

    public static final String LENOVO_TOKEN = "lenovo_token";


    public static final String APP_UPDATE_DIALOG_SHOW = "App_Update_Dialog_Show";
    public static final String APP_UPDATE_DIALOG_SHOW_STRONG = "App_Update_Dialog_Show_Strong";

    public static final String GRAY_POLICYS = "gray_policys";

    /**
     * Distinct from UN_OAID_ISNULL: the two values differ, so they name separate entries.
     */
    public static final String OAID = "un_self_oaid";

    //缓存设置开关配置
    public static final String CACHE_SETTING_SWITCH = "cache_setting_switch";
    //缓存设置弹框是否显示过
    public static final String CACHE_SETTING_DIALOG_HAD_SHOW = "had_show_cache_setting_dialog";

    public static final String REGISTER_TIME = "register_time";

    /**
     * A separate key from FOUR_CAMERA_LIST, with the shorter value rtc_4_list.
     */
    public static final String RTC_FOUR_CAMERA_LIST = "rtc_4_list";

}
