package com.belvirex.biz_am;

import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.raldatro.lib_common_data.bean.v3.AppConfigResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.raldatro.lib_common_data.bean.v3.FeedBackResponse;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.LenovoLoginRespnse;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;
import com.raldatro.lib_common_data.bean.v3.ShakeUserResponse;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchCloserResponse;
import com.raldatro.lib_common_data.bean.v3.UserAdRecommendSwitchResponse;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *
 * 账号管理模块-接口 (main service; the ad-centre and MyAds paths are marked)
 */
public interface AMApiV3 {

    /**
     * 获取服务地址及应用配置. Sent as plain JSON; HttpInterceptor never encrypts this path.
     */
    @POST("/api/app/config/v1/getAppConfig")
    Observable<AppConfigResponse> getServiceUrl(@Body RequestBody body);

    /**
     * 检查应用更新.
     */
    @POST("/v3/am/check_app_update")
    Observable<AppUpdateResponse> checkAppUpdate(@Body RequestBody body);

    /**
     * 账号密码登录 (with the optional second-factor code).
     */
    @POST("/v3/am/user_login")
    Observable<BaseResponseV3<LoginBean>> userLogin(@Body RequestBody body);

    /**
     * 一键注册登录 (carrier token).
     */
    @POST("/v3/am/one_click_register")
    Observable<OneClickRegisterResponse> onClickregister(@Body RequestBody body);

    /**
     * 登录日志: the client IP of the login.
     */
    @POST("/v3/am/query_ip")
    Observable<BaseResponseV3<BaseResponese>> queryIp(@Body RequestBody body);

    /**
     * 获取阿里账号授权码.
     */
    @POST("/v3/am/get_auth_code")
    Observable<GetAuthCodeResponse> getAuthCode(@Body RequestBody body);

    /**
     * 获取验证码.
     */
    @POST("/v3/am/get_verify_code")
    Observable<BaseResponseV3<BaseResponese>> getVerifyCode(@Body RequestBody body);

    /**
     * 校验验证码.
     */
    @POST("/v3/am/check_verify_code")
    Observable<BaseResponseV3<CheckVerifyCodeResponse>> checkVerifyCode(@Body RequestBody body);

    /**
     * 查询账号是否已注册.
     */
    @POST("/v3/am/check_account_register_status")
    Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(@Body RequestBody body);

    /**
     * 注册.
     */
    @POST("/v3/am/register")
    Observable<BaseResponseV3<BaseResponese>> register(@Body RequestBody body);

    /**
     * 重置密码.
     */
    @POST("/v3/am/reset_password")
    Observable<BaseResponseV3<BaseResponese>> resetPassword(@Body RequestBody body);

    /**
     * 修改密码.
     */
    @POST("/v3/am/modify_password")
    Observable<BaseResponseV3<BaseResponese>> modifyPassword(@Body RequestBody body);

    /**
     * 退出登录.
     */
    @POST("/v3/am/logout")
    Observable<BaseResponseV3<BaseResponese>> logout(@Body RequestBody body);

    /**
     * 注销账号.
     */
    @POST("/v3/am/logoff_account")
    Observable<BaseResponseV3<BaseResponese>> logoffAccount(@Body RequestBody body);

    /**
     * 上报用户习惯.
     */
    @POST("/v3/am/report_user_habit")
    Observable<BaseResponseV3<BaseResponese>> reportUserHabit(@Body RequestBody body);

    /**
     * 微信授权码登录.
     */
    @POST("/v3/am/wx_auth_code_login")
    Observable<BaseResponseV3<WxAuthCodeLoginResponse>> wxAuthCodeLogin(@Body RequestBody body);

    /**
     * 绑定微信.
     */
    @POST("/v3/am/wx_auth_code_bind")
    Observable<BaseResponseV3<BaseResponese>> wxAuthCodeBind(@Body RequestBody body);

    /**
     * 解绑微信.
     */
    @POST("/v3/am/wx_login_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxLoginUnbind(@Body RequestBody body);

    /**
     * 联想账号登录.
     */
    @POST("/v3/am/lenovo_login")
    Observable<LenovoLoginRespnse> lenovoLogin(@Body RequestBody body);

    /**
     * 客户端日志(CLS)配置.
     */
    @POST("/v3/am/query_client_log_config")
    Observable<ClsConfigResponse> queryClientLogConfig(@Body RequestBody body);

    /**
     * 冷启动: 是否展示开屏广告.
     */
    @POST("/v3/am/is_block")
    Observable<AdStateResponse> isBlock(@Body RequestBody body);

    /**
     * 热启动: 是否展示开屏广告.
     */
    @POST("/v3/am/hot_start")
    Observable<AdStateResponse> hotStart(@Body RequestBody body);

    /**
     * 上传用户行为.
     */
    @POST("/v3/am/statistical_user_behavior")
    Observable<AdStateResponse> statisticalUserBehavior(@Body RequestBody body);

    /**
     * 反馈: 获取文件上传地址.
     */
    @POST("/v3/am/get_upload_url")
    Observable<UploadUrlResponse> getUploadUrl(@Body RequestBody body);

    /**
     * 反馈: 提交.
     */
    @POST("/v3/am/post_feedback")
    Observable<NewBaseHeader> postFeedBack(@Body RequestBody body);

    /**
     * 反馈: 用户的设备列表.
     */
    @POST("/v3/am/query_device_list_by_user_id")
    Observable<DeviceResponse> queryDeviceListByUserId(@Body RequestBody body);

    /**
     * 反馈: 类型字典.
     */
    @POST("/v3/am/query_feedback_type")
    Observable<FeedBackResponse> queryFeedBackType(@Body RequestBody body);

    /**
     * 来电提醒设置.
     */
    @POST("/v3/am/modify_phone_reminder_set")
    Observable<PhoneReminderSetResponse> modifyPhoneReminderSet(@Body RequestBody body);

    // ---- MyAds server (RetrofitMYAdsWrapper), plain JSON ----

    /**
     * 个性化广告推荐开关查询/上报.
     */
    @POST("/v3/ads/get_user_ad_recommend_switch")
    Observable<UserAdRecommendSwitchResponse> getUserAdRecommendSwitch(@Body RequestBody body);

    /**
     * 关闭个性化广告推荐.
     */
    @POST("/v3/ads/user_ad_recommend_switch_close")
    Observable<UserAdRecommendSwitchCloserResponse> userAdRecommendSwitchClose(@Body RequestBody body);

    /**
     * 是否摇一摇用户.
     */
    @POST("/v3/ads/is_shake_user")
    Observable<ShakeUserResponse> isShakeUser(@Body RequestBody body);

    /**
     * 激励事件.
     */
    @POST("/v3/ads/incentive_event")
    Observable<IncentiveEventResponse> incentiveEvent(@Body RequestBody body);

    // ---- Ad centre (RetrofitWrapper.createAd) ----

    /**
     * 广告点击上报.
     */
    @GET("/v3/ad/track/click")
    Observable<NewBaseHeader> getTrackClick(@QueryMap Map<String, Object> params);

    /**
     * 广告曝光上报.
     */
    @GET("/v3/ad/track/impress")
    Observable<NewBaseHeader> getTrackImpress(@QueryMap Map<String, Object> params);

    /**
     * 广告关闭上报.
     */
    @GET("/v3/ad/track/manual_close")
    Observable<NewBaseHeader> getTrackManualClose(@QueryMap Map<String, Object> params);

    /**
     * 广告播放上报.
     */
    @GET("/v3/ad/track/play")
    Observable<NewBaseHeader> getTrackPlay(@QueryMap Map<String, Object> params);

    /**
     * 第三方(讯飞)监测地址, requested as given.
     */
    @GET
    Completable getiFLYTEK(@Url String url);

    /**
     * API 广告请求.
     */
    @POST("/v3/ad/request")
    Observable<MYAdsRequestResponse> request(@Body RequestBody body);
}
