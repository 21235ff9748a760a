/*
 * Declares endpoints that Retrofit turns into HTTP calls at runtime. Each method returns an RxJava
 * Observable that sends its POST only when subscribed, and sends it again on every new
 * subscription. The leading slash in each path replaces any path segment of the base URL. Replies
 * come in three shapes: BaseResponseV2 wrapping a payload bean, NewBaseHeader for writes such as
 * deletes and reports, and standalone response beans. Of the fifteen methods, only reportRate also
 * merges a caller map into the request headers.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v2;

import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.common.bean.v2.QueryBeSharePushNoticeRespone;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Retrofit service for the v2 endpoints: device binding, alarm messages, cloud event images and
 * videos, notices, sharing notices and the value-added-service pages. Every call posts a
 * caller-built RequestBody; paths resolve from the host root.
 */
public interface CloudApiV2 {

    //扫码绑定：查询设备是否已绑定到本账号
    @POST("/v2/dm/query_bind_device")
    Observable<BindDeviceInfo> queryBindDevice(@Body RequestBody body);

    //首页公告
    @POST("/v2/am/query_notice")
    Observable<BaseResponseV2<Notice>> queryNotice(@Body RequestBody body);

    //增值服务页面地址（云存储、流量卡、通话套餐等）
    @POST("/v2/vas/check_vas_page")
    Observable<BaseResponseV2<VasPageRespone>> checkVasPage(@Body RequestBody body);

    //开通增值服务
    @POST("/v2/vas/vas_open")
    Observable<BaseResponseV2<VasOpenRespone>> vasOpen(@Body RequestBody body);

    //卡券兑换
    @POST("/v2/vas/card_ticket_exchange")
    Observable<BaseResponseV2<CardTicketExchangeRespone>> cardTicketExchange(@Body RequestBody body);

    //应用评分上报，额外的请求头由调用方给出
    @POST("/v2/am/report_rate")
    Observable<NewBaseHeader> reportRate(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    //访问记录上报
    @POST("/v2/am/upload_operation_record")
    Observable<NewBaseHeader> uploadOperationRecord(@Body RequestBody body);

    //报警消息列表
    @POST("/v2/wm/list_warn_msg")
    Observable<MsgResponseData> getListWarnMsg(@Body RequestBody body);

    //删除报警消息
    @POST("/v2/wm/delete_warn_msg")
    Observable<NewBaseHeader> deleteWarnMsg(@Body RequestBody body);

    //报警消息设为已读
    @POST("/v2/wm/read_event_update")
    Observable<NewBaseHeader> readEventUpdate(@Body RequestBody body);

    //云存储事件缩略图
    @POST("/v2/cs/get_event_image")
    Observable<CloudThumbnailListRsp> getEventImage(@Body RequestBody body);

    //云存储事件视频
    @POST("/v2/cs/get_event_video")
    Observable<EventVideoRsp> getEventVideo(@Body RequestBody body);

    //云存储人脸图片
    @POST("/v2/cs/get_face_image_list")
    Observable<CloudFaceImgRsp> getFaceImageList(@Body RequestBody body);

    //被分享设备的推送开关
    @POST("/v2/am/be_share_push_notice")
    Observable<NewBaseHeader> beSharePushNotice(@Body RequestBody body);

    /**
     * Read counterpart of beSharePushNotice. That write answers with NewBaseHeader, while this
     * query returns QueryBeSharePushNoticeRespone, a bean made for this endpoint. Unlike
     * reportRate, it takes no header map.
     */
    @POST("/v2/am/query_be_share_push_notice")
    Observable<QueryBeSharePushNoticeRespone> queryBeSharePushNotice(@Body RequestBody body);
}
