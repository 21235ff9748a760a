/*
 * Collects app-wide constants so every caller shares one literal: string keys and flag texts,
 * integer request, result and status codes, timeouts, and fractional size ratios. There are no
 * methods and nothing is computed at run time. Every field is static and, apart from the two
 * prefix strings, final with a constant initializer, so Java copies these values into the code
 * that reads them; after changing one, rebuild every module that uses it or the old value stays in
 * place.
 */
package com.belvirex.common.constant;

public class UIConstant {
    public static final String OnRefresh = "OnRefresh";
    public static final String SUBSCRIBE_ID = "subscribe_id";

    public static final String AUTH_CODE = "auth_code";//接口返回的二维码鉴权码
    public static final String TOKEN = "token";
    public static final String UID = "uid";
    public static final String USER_ID = "user_id";
    public static final String POSITION = "position";
    public static final String DEV_UID = "dev_uid";
    public static final String AD_IMAGE_URL_LIST = "ad_image_url_list";
    public static final String AD_URL = "ad_url";
    public static final String DEV_VERSION = "dev_version";
    //设备列表请求超时的key
    public static final String DeviceListRequestTimeout = "DeviceListRequestTimeout";
    /**
     * The stored text is "DeviceBean", not a form of the constant name, so a search for the key's
     * text must use that value; the same holds for NAS_STORAGE_CONFIG, SAMBA_LIST_BEAN and
     * NVR_IOTID.
     */
    public static final String DEVICE_INFO = "DeviceBean";
    public static final String NAS_STORAGE_CONFIG = "NasStorageConfig";
    public static final String SAMBA_LIST_BEAN = "SambaListBean";
    public static final String NVR_IOTID = "NvrIotid";
    public static final String BLUE_STATE = "blueState";
    public static final String IS_BACKGROUND = "is_background";
    public static final String GUIDE_ACTION = "guideAction";
    public static final String LOCK_DEVICE_ID = "lockDeviceId";
    public static final String LAST_LIVE_DEVIE_ID = "last_live_device_id";

    public static final String STR_NULL = "";
    public static final String STR_MISDOWNING = "mIsDowning";
    public static final String STR_UPDATEINFO = "updateInfo";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String IncorrectPasswordAudio = "IncorrectPasswordAudio";
    /**
     * Holds the same text that Boolean.toString(true) gives, so a flag compared with equals
     * against it matches only that exact lowercase form; "True" would not match.
     */
    public static final String TRUE = "true";
    public static final String STR_NICKNAME = "nick_name";
    public static final String LAST_GET_DEVICE_LIST_TIME = "last_get_device_list_time";
    public static final String IS_SHOW_AD = "is_show_ad";
    public static final String IS_FORCE_REFRESH_DEVICE_LIST = "is_force_refresh_device_list";

    public static final String CS_TYPE = "cs_type";
    /*MQTT连接超时时间*/
    public static final int MQTT_CONNECT_TIME_OUT = 20000;
    public static final String SC_SUPPORT_INFO="cs_support_info";
    /**
     * DIALOG_LOADING_TIME_OUT and STARTSHOW_TIMEOUT both equal 5000 but are separate constants, so
     * either can change without moving the other.
     */
    public static final int DIALOG_LOADING_TIME_OUT = 5000;
    public static final int STARTSHOW_TIMEOUT = 5000;
    /**
     * 25 * 1000 folds to 25000 at compile time; the B1H variant below uses 30 * 1000 = 30000, 5000
     * more, and changing this default does not change that one.
     */
    public static final int PLAYER_DIALOG_LOADING_TIME_OUT = 25 * 1000;
    //B1H延长播放器超时时间
    public static final int PLAYER_DIALOG_LOADING_TIME_OUT_B1H = 30 * 1000;
    /**
     * SETTING_LOADING_TIME_OUT has the same 20000 as MQTT_CONNECT_TIME_OUT, while
     * MQTT_LOADING_TIME_OUT and API_LOADING_TIME_OUT are half that, 10000; each is independent, so
     * related values must be kept in step by hand.
     */
    public static final int SETTING_LOADING_TIME_OUT = 20000;
    public static final int MQTT_LOADING_TIME_OUT = 10000;
    public static final int API_LOADING_TIME_OUT = 10000;

    public static final String BIND_DEVICE_ID="bind_device_id";
    public static final String BINDMQTT="bindMqtt";

    public static final String CAMERA_PERMISSIONS = "CAMERA_PERMISSIONS";

    public static final String AUDIO_PERMISSIONS="AUDIO_PERMISSIONS";

    public static final String READ_CONTACTS="READ_CONTACTS";

    public static final String READ_AND_WRITH="READ_AND_WRITH";

    public static final String BLUETOOTH_CONNECT="BLUETOOTH_CONNECT";

    public static final String ACTIVITY_STOP = "activity_stop";
    public static final String COUNT = "count";
    public static final String ACTIVITY_STR = "activity";
    public static final String ACTIVITY_TYPE = "activity_type";
    /**
     * Android手机标识
     */
    public static final String PHONE_OS_TYPE = "Android";
    /**
     * TYPE 跳转页面类型
     *
     */
    public static final String TYPE = "type";
    /**
     * 视频备份按键是否被勾选
     *       true 备份被勾选
     *       false 备份未被勾选
     */
    public static final String BACKUP_CLOUD_VIDEO_LIST="BackupCloudVideo";
    /**
     * 标题
     * */
    public static final String TITLE_TV="title_tv";

    public static final String RESULT="result";
    public static final String NODE="node";
    public static final String REGISTER_IS_READ_AGREE_PROTOCAL = "register_is_agree_protocal";
    public static final String IS_BIND_DEVICE = "isBindDevice";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String IS_TOUCH_CALL="isOnTouchCall";
    public static final String ISUSING="isUsing";
    public static final String IS_TIME_ALUM="isTimeAlum";

    public static final String AUTO_TRY_WIFI="auto_try_wifi";
    public static final String INPUT_TYPE="inputType";
    public static final String WIFI="wifi";
    public static final String GOTO_AP="gotoAp";

    public static final String CAN_SWITCHWIFI="canSwitchWifi";

    public static final String SET_PLAN_TIME="set_plan_time";
    public static final String STARTTIME="starttime";
    public static final String STOPTIME="stoptime";
    public static final String TIME_SLOT_TYPE="time_slot_type";
    /**
     * The request and result codes here are 120, 121, 122, 123, 126, 127 and 124, all different,
     * so a handler that switches on them can tell each apart; a new code must avoid these seven
     * values, and 125 is the only free number between 120 and 127.
     */
    public final static int REQUESTCODE_SETTIME=120;
    public final static int RESULTCODE_SETTIME=121;
    public final static int REQUESTCODE_SET_TIME=122;
    public final static int RESULTCODE_SET_TIME=123;
    public final static int REQUESTCODE_SET_TIME_SECOND=126;
    public final static int RESULTCODE_SET_TIME_SECOND=127;
    public final static int REQUESTCODE_SETTIME_SECOND=124;
    public static final String PRESET_CRUISE="PRESET_CRUISE";
    public static final String PRESET_POSITION_LIST="preset_position_list";
    public static final String PRESET_POSITION_LIST_SECOND="preset_position_list_second";
    public static final String PRESET_MULTIPLE_MOTORS_TYPE="preset-multiple-motors-type";
    public static final String PRESET_MULTIPLE_MOTORS_DOUBLE_TYPE="preset-multiple-motors-double-type";
    public static final String IGNORE_BLE="IGNORE_BLE";

    public static final String VAS_PACKAGE_INFO="VasPackageInfo";
    public static final String FLOW_PKG_INFO="FcUserPkgInfo";

    public static final String AP_SSID="ap_ssid";//wifi名称
    public static final String AP_WIFI_PWD="ap_wifi_pwd";//wifi密码
    public static final String CONNECT_WIFI_INFO="connect_wifi_info";//wifi信息

    public static final String ALI_IS_SET_TIMEZONE="ali_is_set_timezone";
    public final static int CONNECT_TIME_OUT=3;

    public static final String PKG_TYPE="pkg_type";

    /**
     * Status codes 0, 1, 2, 4, 5 here and ANNOUNCEMENT_SUCCESS = 6 further down are all distinct
     * and 3 is unused, so an int result compared against any of them cannot match two; keep new
     * codes out of this set.
     */
    public static final int SUPPORT_SUCCESS=0;
    public static final int NO_SUPPORT=1;
    public static final int SUPPORT_FAIL=2;
    public static final int GET_LOCAL_MODE_FEATURE_SUCCESS = 4;
    public static final int GET_LOCAL_MODE_FEATURE_FAIL = 5;
    public static final String LOCAL_MODE_FEATURES_RESULT = "LocalModeFeaturesResult";
    public static final String DEVICE_MODEL = "device_model";
    public static final String DEVICE_MODEL_LIST = "device_model_list";

    public static final String RED_PKG="red_pkg";
    public static final String AP_CONNECT_IS_SHOW_PROMPT = "ap_connect_is_show_prompt";

    /**
     * The four pan-tilt directions take consecutive codes 501 to 504, and none of these equals any
     * other int constant in this class.
     */
    public static final int PTZ_CONTROL_LEFT=501;
    public static final int PTZ_CONTROL_RIGHT=502;
    public static final int PTZ_CONTROL_TOP=503;
    public static final int PTZ_CONTROL_BOTTOM=504;

    public static final String OVEREXPOSURE="OVEREXPOSURE";
    public static final String GUN_OVEREXPOSURE="GUN_OVEREXPOSURE";

    public static final String IS_SHOW_CLAIM_TRAFFIC_DIALOG="is_show_claim_traffic_dialog";
    public static final String IS_SHOW_WHISTLING_NOISE_DIALOG="is_show_whistling_noise_dialog";

    public static final String IS_SHOW_LENOVO_ADD_DIALOG="is_show_lenovo_add_dialog";

    public static final String PLATFORM_TYPE="platformType";

    /**
     * The Chinese characters for year, month and day, kept as literal text to join after numbers;
     * for example 5 + STR_DAY gives the string 5日.
     */
    public static final String STR_YEAR="年";
    public static final String STR_MONTH="月";
    public static final String STR_DAY="日";

    public static final String SAMBA_NAME="samba_name";

    public static final String STR_URL="url";
    public static final String COUNTRY_REGION="country_region";
    /**
     * FRESH_1 and LOAD_0 are the strings "1" and "0", not ints, so they compare with equals
     * against string values and need Integer.parseInt to be used as numbers.
     */
    public static final String FRESH_1="1";
    public static final String NOUSING="noUsing";

    //三体云台模组化相机
    public static final double CAMERA_THREE_WIDTH_OLD=0.60;
    /**
     * Both the old pair (0.60 by 0.83) and the current pair (0.735 by 0.95) are ratios below 1, so
     * multiplying a size by them shrinks it; for a 1000-unit width the current width ratio gives
     * 735 and the old one gives 600.
     */
    public static final double CAMERA_THREE_HEIGHT_OLD=0.83;

    public static final double CAMERA_THREE_WIDTH=0.735;
    public static final double CAMERA_THREE_HEIGHT=0.95;

    /**
     * Kept as the string "50" rather than an int, so it goes straight into string parameters;
     * Integer.parseInt gives 50 where a number is needed.
     */
    public static final String CLOUD_FRESH_SIZE="50";

    public static final String CLOUD_VIDEO_LIST="CloudVideoList";

    public static final String EVENT_IMAGE_INFO = "EventImageInfo";
    public static final String EVENT_IMAGE_INFO_BACK_UP = "EventImageInfoBackUp";
    public static final String CLOUD_LIST="cloud_list";
    public static final String PHONE = "phone";

    public static final String CLOUD_VIDEO_TIME = "cloudVideoTime";
    public static final String LOAD_0="0";
    public static final String STR_GANG = "-";

    /**
     * These two prefixes are not final, so an assignment anywhere changes the value every later
     * reader sees. They do not overlap: "JAA-1" starts with "JAA-" but not with "JA-", because its
     * third character is A rather than a hyphen.
     */
    public static String START_WITH_JAA = "JAA-";
    public static String START_WITH_JA = "JA-";
    public static final String PASSWORD_OLD = "password_old";
    public static final String PASSWORD_NEW = "password_new";

    public static final String DEVICE_SETTING_ENTITY = "DEVICE_SETTING_ENTITY";

    public static final String CLOUD_BACKUP_LIST="cloud_backup_list";

    public static final String STR_DEVICE_MAIN = "DeviceMain";
    public static final String CLOUD_PLAY_TYPE = "cloud_play_type";
    public static final String DEVICE_SHARE_INFO = "DeviceShareInfo";
    public static final String IS_FORMAT_SD="IsFormatSD";

    public static final String SD_ERROR_REMIND="sd_error_remind";
    public static final String isOneAndTwoMode="isOneAndTwoMode";

    public static final String isOneAndTwoModeAli="isOneAndTwoModeAli";

    public static final String ADD_TYPE="add_type";
    public static final String ALI_MASSAGE_LIST="ali_massage_list";
    public static final String MASSAGE_LIST="massage_list";
    public static final String NEWSTACIPHER="sNewStaCipher";

    public static final String LOCK_DOOR_USER_INFO="LOCK_DOOR_USER_INFO";
    public static final String LOCATION_PERMISSION="LOCATION_PERMISSION";
    public static final String SERVICE_NAME="service_name";
    public static final String SERVICE_CODE="service_code";
    public static final String SERVICE_EXPIRE_DAY="service_expire_day";
    public static final String SERVICE_EXPIRE_TIME="service_expire_time";
    public static final String Wifi_Change_Fail="wifiChangeFail"; //是否切换wifi失败的标志
    public static final String Wifi_Password_Error="WifiPasswordError"; //配网完成后，是否显示wifi名称和wifi密码错误
    public static final String IS_AGREE_USER_AGREEMENT_PRIVACY_POLICY="is_agree_user_agreement_privacy_policy";//是否同意《用户协议》和《隐私政策》
    public static final String IS_READ_AGREE_PROTOCAL="is_read_agree_protocal";//是否已读且同意协议

    public static final String IsUpdatePolicyurl="isUpdatePolicyurl";//是否更新了隐私政策
    public static final String updatePolicyurl="updatePolicyurl";
    public static final String deviceID="deviceID";
    public static final String ALI_SHARE_INFO="ali_share_info";
    public static final String PERMISSION_TYPE="permissionType";

    /**
     * Holds 120, the same number as REQUESTCODE_SETTIME, so an int test alone cannot tell which of
     * the two constants a value came from.
     */
    public static final int COUNT_DOWN=120;
    public static final String NAME_TYPE = "title_name";

    public static final int   ANNOUNCEMENT_SUCCESS =6;
    public static final String appId = "YOUR_APP_ID";
    public static final String HUAWEI_PUSH_ACTION="action.huawei.push_token";
    /**
     * Both values are all lowercase, so a case-sensitive equals against mixed-case text fails;
     * lowercase the other side or use equalsIgnoreCase.
     */
    public static final String MANUFACTURER_HUAWEI = "huawei";
    public static final String MANUFACTURER_XIAOMI = "xiaomi";
}
