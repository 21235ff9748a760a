package com.belvirex.qiaoanzhilian.ali.data.api.v5;

import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CsInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FcInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.ShareDevicePermissionResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.UserHabitsResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Retrofit service for the v5 account, device and value-added-service endpoints. Every call posts
 * a caller-built RequestBody and returns a cold Observable, so nothing is sent until it is
 * subscribed. Paths begin with "/", so Retrofit resolves them against the host root and drops any
 * path in the base URL.
 */
public interface CloudApiV5 {
    /**
     * 查询设备配置信息
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/da/queryDeviceSettings")
    Observable<DeviceSettingResponse> queryDeviceSettings(@Body RequestBody requestBody);

    /**
     * 查询用户信息
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryUserInfo")
    Observable<UserInfoResponse> queryUserInfo(@Body RequestBody requestBody);

    /**
     * 查询设备详情
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/da/queryDeviceInfo")
    Observable<DeviceDetailResponse> queryDeviceDetail(@Body RequestBody requestBody);

    /**
     * 查询用户的 mqtt参数
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/api/am/userMqttConfig/v3/assignUserCluster")
    Observable<UserMqttInfoResponse> getPhoneMqttParams(@Body RequestBody requestBody,
                                                        @HeaderMap Map<String, String> headerMap);

    /**
     * 查询用户所有设备ID
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryUserAllDeviceId")
    Observable<AllDeviceIdResponse> queryUserAllDeviceId(@Body RequestBody requestBody);

    /**
     * 查询用户设备列表
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryDeviceList")
    Observable<GetDeviceListResponseV5> getDeviceListV5(@Body RequestBody requestBody);

    /**
     * v5查询消息设备列表
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryMessageDeviceList")
    Observable<MessageListResponse> queryMessageDeviceList(@Body RequestBody requestBody);

    /**
     * v5获取系统消息列表
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/api/event/message/v4/list")
    Observable<SystemMessageListResponse> querySysMessageDeviceList(@Body RequestBody requestBody);

    /**
     * v5查询用户分享设备权限
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryShareDevicePermissions")
    Observable<ShareDevicePermissionResponse> queryShareDevicePermissions(@Body RequestBody requestBody);
    /**
     * 查询用户习惯
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryUserHabits")
    Observable<UserHabitsResponse> queryUserHabits(@Body RequestBody requestBody);

    /**
     * v5查询套餐绑定的设备列表
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryPkgBindDeviceList")
    Observable<CloudComboResponse> queryPkgBindDeviceList(@Body RequestBody requestBody);

    /**
     * v5查询一个未使用的 TweCall 套餐
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/vas/getTweCallPkg")
    Observable<TweCallIdlePkgInfo> queryOneUnusedTweCall(@Body RequestBody requestBody);

    /**
     * v5解绑 TweCall 套餐
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/vas/unbindTweCallPkg")
    Observable<NewBaseHeader> tweCallUnbind(@Body RequestBody requestBody);

    /**
     * v5 强制刷新
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/forceRefresh")
    Observable<NewBaseHeader> forceRefresh(@Body RequestBody requestBody);

    /***
     * 查询 TweCall 套餐状态
     */
    @POST("/v5/vas/getTweCallPkgStatus")
    Observable<TweCallPkgInfo> queryTweCallPkgStatus(@Body RequestBody requestBody);

    /**
     * 查询云存储设备. The request body format is up to the caller, as with the other methods.
     */
    @POST("/v5/am/queryCloudDevice")
    Observable<CloudBackupResponse> queryCloudDevice(@Body RequestBody requestBody);

    /**
     * 查询视频通话的服务的信息
     */
    @POST("/v5/vas/queryCallInfo")
    Observable<CallInfoResponse> queryCallInfo(@Body RequestBody requestBody);

    /**
     * 查询 CS 服务的信息
     */
    @POST("/v5/vas/queryCsInfo")
    Observable<CsInfoResponse> queryCsInfo(@Body RequestBody requestBody);

    /**
     * 查询 FC 服务的信息
     */
    @POST("/v5/fc/queryFcInfo")
    Observable<FcInfoResponse> queryFcInfo(@Body RequestBody requestBody);

    /**
     * 查询分组设备列表. The request body format is up to the caller.
     */
    @POST("/v5/am/queryGroupingDeviceList")
    Observable<GroupingDeviceListResponse> queryGroupingDeviceList(@Body RequestBody requestBody);
    
    /**
     * 查询有绑定视频设备
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/queryUserVideoDevice")
    Observable<VideoDeviceResponse> queryUserVideoDevice(@Body RequestBody requestBody);

    /**
     * 按条件搜索设备
     * @param requestBody this request mode
     * @return this response mode
     */
    @POST("/v5/am/findDevicesByCriteria")
    Observable<SearchDeviceResponse> searchDevice(@Body RequestBody requestBody);
}
