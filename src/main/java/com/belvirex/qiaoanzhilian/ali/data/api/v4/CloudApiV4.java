package com.belvirex.qiaoanzhilian.ali.data.api.v4;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareCancelResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceSharePositiveResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareResponse;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.GetMsgUnreadResponse;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Retrofit service for the v4 endpoints: share applications and their messages, unread status,
 * user banners, login records and the cloud playback calendar. Every call posts a caller-built
 * RequestBody; paths resolve from the host root.
 */
public interface CloudApiV4 {

    //分享设备
    @POST("/v4/am/device_share")
    Observable<DeviceSharePositiveResponse> deviceShare(@Body RequestBody body);

    //申请分享
    @POST("/v4/am/device_share_apply")
    Observable<DeviceShareResponse> deviceShareApply(@Body RequestBody body);

    //撤回分享申请
    @POST("/v4/am/cancel_apply")
    Observable<DeviceShareCancelResponse> cancelApply(@Body RequestBody body);

    //接受分享
    @POST("/v4/am/share_agree")
    Observable<QueryUserBannerResponse> shareAgree(@Body RequestBody body);

    //拒绝分享
    @POST("/v4/am/reject_share")
    Observable<QueryUserBannerResponse> rejectShare(@Body RequestBody body);

    //退出分享
    @POST("/v4/am/quit_share")
    Observable<QueryUserBannerResponse> quitShare(@Body RequestBody body);

    //最近一条同意分享的消息
    @POST("/v4/msg/latest_agree_msg")
    Observable<LastestMsgResponse> getLatestAgreeMsg(@Body RequestBody body);

    //分享消息是否已失效
    @POST("/v4/msg/check_msg_invalid")
    Observable<LastestMsgResponse> checkMsgInvalid(@Body RequestBody body);

    //系统消息未读状态
    @POST("/v4/msg/unread_status")
    Observable<GetMsgUnreadResponse> getUnreadStatus(@Body RequestBody body);

    //消息设为已读
    @POST("/v4/msg/mark_as_read")
    Observable<QueryUserBannerResponse> markAsRead(@Body RequestBody body);

    //用户横幅（云存储、AI状态）
    @POST("/v4/vas/query_user_banner")
    Observable<QueryUserBannerResponse> queryUserBanner(@Body RequestBody body);

    //登录记录
    @POST("/v4/am/login_records")
    Observable<LoginRecordsResponse> loginRecords(@Body RequestBody body);

    //云回放日历，路由标签放在请求头里
    @POST("/v4/cs/calendar_cloud_back_list")
    Observable<CalendarListResponse> getCalendarCloudBackList(@Body RequestBody body, @HeaderMap Map<String, String> headers);
}
