/*
 * Retrofit implements these declarations at runtime. Every method returns an RxJava Observable
 * that performs the request when subscribed, and again on each new subscription. Paths starting
 * with a slash drop any path of the base URL. The two GET methods take a complete address through
 * @Url, which replaces the base URL and can point at another host. downloadFile is marked
 * @Streaming, so the body arrives unbuffered and the caller must read and close the ResponseBody.
 * Replies come as NewBaseHeader for plain writes, BaseResponseV3<BaseResponese> as a generic
 * wrapper, or a bean made for one endpoint.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v3;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.biz_vas.bean.TimeAlumRsp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.DeviceShareResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.ApplyWxPubAuthResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;
import com.raldatro.lib_common_data.bean.v3.CloudServerUrlResponse;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetAdsResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service for the v3 endpoints: device list and groups, banners and ads, sharing, cloud
 * video, voice packets, screen images, WeChat push, video call, alarm types and the intelligent
 * (AI algorithm) store. Every POST takes a caller-built RequestBody; paths resolve from the host
 * root.
 */
public interface CloudApiV3 {

    //解绑自己的设备
    @POST("/v3/am/device_unbind")
    Observable<NewBaseHeader> deviceUnbind(@Body RequestBody body);

    //阿里4G设备手动解绑，先记到服务器
    @POST("/v3/am/add_manual_unbind_device")
    Observable<NewBaseHeader> addManualUnbindDevice(@Body RequestBody body);

    //4G设备流量卡的实名状态
    @POST("/v3/fc/query_card_info_list")
    Observable<CardInfoListResponse> queryCardInfoList(@Body RequestBody body);

    //设备列表（云存储设备、诊断）
    @POST("/v3/am/device_list")
    Observable<GetDeviceListResponse> getDeviceList(@Body RequestBody body);

    //首页分组
    @POST("/v3/am/query_grouping_list")
    Observable<QueryGroupingListResponse> getQueryGroupingList(@Body RequestBody body);

    //分组管理：新建、改名、删除分组，设置分组里的设备
    @POST("/v3/am/add_grouping")
    Observable<NewBaseHeader> addGrouping(@Body RequestBody body);

    /**
     * Renaming a group answers with NewBaseHeader and no group data, so an updated group list has
     * to be fetched through getQueryGroupingList.
     */
    @POST("/v3/am/modify_grouping_name")
    Observable<NewBaseHeader> modifyGroupingName(@Body RequestBody body);

    /**
     * Deleting a group also returns only NewBaseHeader. The group to remove is identified solely
     * by the caller-built body, since the method takes no other argument.
     */
    @POST("/v3/am/delete_grouping")
    Observable<NewBaseHeader> deleteGrouping(@Body RequestBody body);

    /**
     * Assigns devices to a group with the same body-only signature. Like add_grouping,
     * modify_grouping_name and delete_grouping, it answers with NewBaseHeader.
     */
    @POST("/v3/am/add_device_to_grouping")
    Observable<NewBaseHeader> addDeviceToGrouping(@Body RequestBody body);

    //首页横幅开关
    @POST("/v3/vas/banner_switch")
    Observable<GetBannerSwitchResponse> getBannerSwitch(@Body RequestBody body);

    //首页横幅内容
    @POST("/v3/vas/old_banner_details")
    Observable<GetBannerDetailResponse> getOldBannerDetails(@Body RequestBody body);

    //按位置取横幅内容
    @POST("/v3/vas/banner_details")
    Observable<GetBannerDetailResponse> getBannerDetails(@Body RequestBody body);

    //关闭横幅
    @POST("/v3/vas/close_banner")
    Observable<GetBannerDetailResponse> closeBanner(@Body RequestBody body);

    //云存储提示语
    @POST("/v3/vas/query_cs_prompt_message")
    Observable<CsPromptMessageResponse> queryCsPromptMessage(@Body RequestBody body);

    //自有广告
    @POST("/v3/ad/get_ads")
    Observable<GetAdsResponse> getAds(@Body RequestBody body);

    //隐私政策地址
    @POST("/v3/am/privacy_policy_url")
    Observable<PrivacyPolicyUrlResponse> getPrivacyPolicyurl(@Body RequestBody body);

    //云存储服务协议地址
    @POST("/v3/vas/cloud_server_url")
    Observable<CloudServerUrlResponse> getCloudServerUrl(@Body RequestBody body);

    //分享、取消分享设备
    @POST("/v3/am/device_share")
    Observable<DeviceShareResponse> deviceShare(@Body RequestBody body);

    //设备分享次数
    @POST("/v3/am/device_share_count")
    Observable<BaseResponseV3<BaseResponese>> deviceShareCount(@Body RequestBody body);

    //设备分享给了哪些账号
    @POST("/v3/am/query_device_share_users")
    Observable<QueryDeviceShareUsersResponse> queryDeviceShareUsers(@Body RequestBody body);

    //上报二维码配网的绑定token
    @POST("/v3/dm/report_app_token")
    Observable<NewBaseHeader> reportAppToken(@Body RequestBody body);

    //删除云存储视频
    @POST("/v3/cs/delete_cloud_video")
    Observable<DeleteCloudVideoStorageResponse> deleteCloudVideoStorage(@Body RequestBody body);

    //生成时光相册
    @POST("/v3/cs/generate_time_album")
    Observable<TimeAlumRsp> generateTimeAlbum(@Body RequestBody body);

    //激励视频套餐
    @POST("/v3/vas/query_inspirit_package")
    Observable<QueryInspiritPackageResponse> queryInspiritPackage(@Body RequestBody body);

    //收藏的云视频
    @POST("/v3/cs/backup_video_list")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoList(@Body RequestBody body);

    //收藏的云视频数量
    @POST("/v3/cs/backup_video_list_size")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoListSize(@Body RequestBody body);

    //自定义报警语音
    @POST("/v3/dm/add_voice_packet")
    Observable<AddVoicePacketResponse> addVoicePacket(@Body RequestBody body);

    /**
     * Removing a voice packet answers with the generic BaseResponseV3<BaseResponese> wrapper,
     * while addVoicePacket above returns its own AddVoicePacketResponse.
     */
    @POST("/v3/dm/delete_voice_packet")
    Observable<BaseResponseV3<BaseResponese>> deleteVoicePacket(@Body RequestBody body);

    /**
     * Lists voice packets as VoicePacketListResponse. It is the only call in the voice group whose
     * reply is a list type.
     */
    @POST("/v3/dm/voice_packet_list")
    Observable<VoicePacketListResponse> getVoicePacketList(@Body RequestBody body);

    /**
     * Requests a voice packet upload address, returned in VoicePacketUploadUrlResponse. This
     * declaration posts only the caller's RequestBody, with no multipart file part.
     */
    @POST("/v3/dm/voice_packet_upload_url")
    Observable<VoicePacketUploadUrlResponse> getVoicePacketUploadUrl(@Body RequestBody body);

    //门铃屏幕自定义壁纸
    @POST("/v3/dm/apply_photo_upload_url")
    Observable<GetPhotoUrlRsp> applyPhotoUploadUrl(@Body RequestBody body);

    /**
     * Query side of the screen-image pair started by applyPhotoUploadUrl above. The reply is its
     * own QueryDeviceScreenImageResponse.
     */
    @POST("/v3/dm/query_device_screen_image")
    Observable<QueryDeviceScreenImageResponse> queryDeviceScreenImage(@Body RequestBody body);

    //微信公众号推送
    @POST("/v3/am/apply_wx_pub_auth")
    Observable<ApplyWxPubAuthResponse> applyWxPubAuth(@Body RequestBody body);

    /**
     * Reads the WeChat official-account binding into QueryWxPublicBindInfoResponse. It sits next
     * to applyWxPubAuth, which requests the authorization.
     */
    @POST("/v3/am/query_wx_pub_bind_info")
    Observable<QueryWxPublicBindInfoResponse> queryWxPubBindInfo(@Body RequestBody body);

    /**
     * Unbinding a device from WeChat official-account push answers with the generic
     * BaseResponseV3<BaseResponese> wrapper rather than a dedicated bean.
     */
    @POST("/v3/am/wx_device_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxDeviceUnBind(@Body RequestBody body);

    //视频通话接听账号
    @POST("/v3/am/set_push_call_account")
    Observable<BaseResponseV3<BaseResponese>> setPushCallAccount(@Body RequestBody body);

    //上报来电显示信息
    @POST("/v3/am/report_call_info")
    Observable<NewBaseHeader> reportCallInfo(@Body RequestBody body);

    //报警消息类型
    @POST("/v3/am/set_push_warn_type")
    Observable<BaseResponseV3<BaseResponese>> setPushWarnType(@Body RequestBody body);

    //智能页：已有和可用的算法
    @POST("/v3/ai/home_intelligent")
    Observable<HomeIntelligentResponse> requestHomeIntelligentData(@Body RequestBody body);

    //某算法已安装的设备
    @POST("/v3/ai/mine_intelligent")
    Observable<MineIntelligentResponse> requestMineIntelligent(@Body RequestBody body);

    //检查设备能否安装算法
    @POST("/v3/ai/check_install")
    Observable<IntelligentInstallCheckResponse> requestCheckAiInstall(@Body RequestBody body);

    //上报算法安装结果
    @POST("/v3/ai/update_install_result")
    Observable<NewBaseHeader> updateInstallResult(@Body RequestBody body);

    //算法套餐详情
    @POST("/v3/ai/intelligent_combo")
    Observable<ComboDetailsResponse> requestIntelligentCombo(@Body RequestBody body);

    //设备上的算法设置
    @POST("/v3/ai/setting_info")
    Observable<AlgorithmInfoResponse> requestIntelligentSettingInfo(@Body RequestBody body);

    /**
     * Fetches algorithm recommendations as AlgorithmRecommendResponse. Like the rest of the /v3/ai
     * group, it takes only a caller-built body.
     */
    @POST("/v3/ai/recommend")
    Observable<AlgorithmRecommendResponse> requestRecommendIntelligent(@Body RequestBody body);

    /**
     * Checks for an algorithm upgrade; the answer comes back as CheckUpgradeIntelligentResponse.
     */
    @POST("/v3/ai/check_upgrade")
    Observable<CheckUpgradeIntelligentResponse> requestUpgradeIntelligent(@Body RequestBody body);

    /**
     * Extends an algorithm's validity. The reply type, ExtendValidityResponse, is specific to this
     * endpoint.
     */
    @POST("/v3/ai/extend_validity")
    Observable<ExtendValidityResponse> requestExtendValidity(@Body RequestBody body);

    /**
     * Asks whether a device is online, answered as DeviceIsOnlineResponse, under the /v3/ai prefix
     * rather than /v3/am.
     */
    @POST("/v3/ai/device_online")
    Observable<DeviceIsOnlineResponse> requestDeviceOnline(@Body RequestBody body);

    /**
     * Queries the algorithm products on a device; the reply reuses the AlgorithmInstallResponse
     * type.
     */
    @POST("/v3/ai/device_ai_product")
    Observable<AlgorithmInstallResponse> queryDeviceAiProduct(@Body RequestBody body);

    /**
     * Deleting an algorithm answers with a bare NewBaseHeader, as updateInstallResult does, so no
     * updated algorithm list comes back.
     */
    @POST("/v3/ai/delete")
    Observable<NewBaseHeader> deleteIntelligent(@Body RequestBody body);

    //公告，地址由服务器配置给出
    @GET
    Observable<AnnouncementResponse> getAnnouncement(@Url String url);

    //按完整地址下载文件（云视频、固件）
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
