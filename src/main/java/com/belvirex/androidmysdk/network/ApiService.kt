/*
 * Declares the Retrofit endpoints of the SDK backend. The POST calls cover applying for and
 * declaring a bind token, bind/unbind notification, binding-progress queries and certificate
 * lookup. Each call that takes input receives a caller-built RequestBody, and each returns a Call
 * whose JSON Gson parses into the declared bean. A streamed GET handles file downloads.
 */
package com.belvirex.androidmysdk.network

import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse
import com.belvirex.androidmysdk.bean.device_networking.DeviceBindResponse
import com.belvirex.androidmysdk.bean.device_networking.DeviceBindingProgressResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * 申请bindToken
     * */
    @POST("openapi/sdk/applyBindToken")
    fun applyBindToken(): Call<DeviceBindResponse>

    /**
     * 请求DeviceUdid
     * */
    @POST("openapi/sdk/declareBindToken")
    fun reportBindToken(@Body body: RequestBody): Call<DeviceBindResponse>

    /**
     * 设备绑定/解绑 回调通知
     * */
    @POST("openapi/sdk/deviceBindUnbind")
    fun deviceBindUnbind(@Body body: RequestBody): Call<DeviceBindResponse>

    /**
     * 设备网络配置进度查询 回调通知
     * */
    @POST("openapi/sdk/queryDeviceAccessProgress")
    fun requestBindingProgress(@Body body: RequestBody): Call<DeviceBindingProgressResponse>


    /**
     * 通过设备udid获取证书id
     * */
    @POST("openapi/sdk/mqtt/getCertificateList")
    fun getCertificateList(@Body body: RequestBody):
            Call<CertificateIdResponse>

    /**
     * 以流的方式下载文件
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
