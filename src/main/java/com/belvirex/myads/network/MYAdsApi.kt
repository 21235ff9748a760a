package com.belvirex.myads.network

import com.belvirex.myads.bean.MYAdsApplyResponse
import com.belvirex.myads.bean.MYAdsBaseResponse
import com.belvirex.myads.bean.MYAdsDeliveryResponse
import com.belvirex.myads.bean.MYAdsRequestResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 广告服务接口
 */
interface MYAdsApi {

    /** 广告申请 */
    @POST("/v1/ads/apply_for")
    fun getAdsApplyFor(@Body body: RequestBody): Observable<MYAdsApplyResponse>

    /** 广告投放配置 */
    @POST("/v1/ads/delivery")
    fun delivery(@Body body: RequestBody): Observable<MYAdsDeliveryResponse>

    /** API 广告请求 */
    @POST("/v1/ads/api_request")
    fun getApiAdsRequest(@Body body: RequestBody): Observable<MYAdsRequestResponse>

    /** 竞价结果上报 */
    @POST("/v1/ads/track/bidding")
    fun getTrackBiddingAds(@Body body: RequestBody): Observable<MYAdsBaseResponse<Void?>?>

    /** 素材加载结果上报 */
    @POST("/v1/ads/track/material")
    fun getTrackMaterialAds(@Body body: RequestBody): Observable<MYAdsBaseResponse<Void?>?>

    /** 广告源上报 */
    @POST("/v1/ads/track/source")
    fun getTrackSourceAds(@Body body: RequestBody): Observable<MYAdsBaseResponse<Void?>?>

    /** 关闭上报 */
    @GET("/v1/ads/track/manual_close")
    fun getTrackManualClose(@QueryMap params: HashMap<String, Any>): Observable<MYAdsBaseResponse<Void?>?>

    /** 点击上报 */
    @GET("/v1/ads/track/click")
    fun getTrackClick(@QueryMap params: HashMap<String, Any>): Observable<MYAdsBaseResponse<Void?>?>

    /** 曝光上报 */
    @GET("/v1/ads/track/impress")
    fun getTrackImpress(@QueryMap params: HashMap<String, Any>): Observable<MYAdsBaseResponse<Void?>?>
}
