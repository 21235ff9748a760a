/*
 * Holds string constants for the HTTP layer: codes compared with server results and progress,
 * request parameter names, and the vas_type codes that pick a value-added service kind.
 */
package com.belvirex.common.http;

public class HttpConstant {

    //接口调用返回的成功errorCode
    public static final String ERROR_CODE_SUCCESS = "0";
    //返回失败错误码
    public static final String FAILURE="-1";
    /**
     * 返回进度为0
     * */
    public static final String  PROGRESS_0 = "0";
    /**
     * 返回进度为1
     * */
    public static final String  PROGRESS_1 = "1";
    /**
     * 返回进度为2
     * */
    public static final String  PROGRESS_2 = "2";

    /**
     * target返回成功时值
     */
    public static final String SUCCESS = "0";

    /**
     * TOKEN, USER_ID, PHONE, AUTH_CODE, PASSWORD and SUBSCRIBE_ID carry the same text as the
     * matching UIConstant fields, so either class yields the same key.
     */
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String HEADER="header";
    public static final String APP_TYPE="app_type";
    public static final String VAS_TYPE="vas_type";//增值服务类型
    public static final String VAS_TYPE_FL_COMMON = "8";//流量卡通用类型
    public static final String CARD_TICKET_PWD="card_ticket_pwd";
    public static final String PAGE="page";
    public static final String PASSWORD="password";
    public static final String SUBSCRIBE_ID="subscribe_id";
    public static final String APP_TOKEN="app_token";
    public static final String CUR_APP_VERSION="cur_app_version";
    public static final String PHONE = "phone";
    public static final String AUTH_CODE = "auth_code";
    public static final String APP_ID = "appid";
    /**
     * The vas_type codes 0 to 9, 15, 18 and 22 are all distinct strings, so an equals test picks
     * out exactly one type; VAS_TYPE_CLOUD shares "0" with ERROR_CODE_SUCCESS, SUCCESS and
     * PROGRESS_0, so a bare "0" cannot say which was meant.
     */
    public static final String VAS_TYPE_CLOUD = "0";//云存储
    public static final String VAS_TYPE_AI = "1";//AI
    public static final String VAS_TYPE_FL_YIYUAN = "7";//流量卡忆元类型
    public static final String VAS_TYPE_FL_TIANYI = "9";//流量卡天翼类型
    public static final String VAS_TYPE_FL_ALI = "5";//流量卡阿里的类型
    public static final String VAS_TYPE_CLOUD_ALI = "4";//阿里云存储

    public static final String VAS_TYPE_PHONE = "6";//校验手机号码API码

    //4G云存储
    public static final String VAS_TYPE_4G_CLOUD = "15";

    public static final String VAS_TYPE_AI_BIGMODEL = "18";//AI
    public static final String VAS_AI_TRAFFIC_CARD="2";
    public static final String VAS_CU_TRAFFIC_CARD="3";
    public static final String VAS_TYPE_TWECALL = "22";//双向语音随心选
}
