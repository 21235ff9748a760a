/*
 * Wraps the cloud calls of ApiService, which is created from RetrofitClient on first use. Every
 * call is queued asynchronously, and bodies are JSON built from a map with null entries dropped,
 * so optional parameters are simply left out. Server error codes are parsed to Int, and -1 stands
 * for a network failure or a code that is not a number. applyBindToken stores the token that
 * deviceBindUnbind later sends, so it must have answered before a bind for the new token to go
 * out.
 */
package com.belvirex.androidmysdk.network

import com.belvirex.androidmysdk.bean.certificate.CertificateIdRequest
import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse
import com.belvirex.androidmysdk.bean.device_networking.DeviceBindResponse
import com.belvirex.androidmysdk.bean.device_networking.DeviceBindingProgressResponse
import com.belvirex.androidmysdk.listener.GetCertificateCallBack
import com.belvirex.androidmysdk.listener.MYBindingListener
import com.belvirex.androidmysdk.listener.MYBindingProgressListener
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.MYApplication
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The SDK's cloud requests: bind tokens, binding and its progress, MQTT certificates.
 */
object ApiRequest {
    private const val TAG = "ApiRequest"
    private const val NET_ERROR = -1

    /** 最近一次申请到的绑定 token */
    @Volatile
    var bindToken: String = ""
        private set

    private val api: ApiService by lazy { RetrofitClient.retrofit.create(ApiService::class.java) }

    /**
     * Nulls are removed before Gson runs; e.g. deviceSk = null produces no deviceSk key at all.
     */
    private fun json(map: Map<String, Any?>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map.filterValues { it != null }))

    /**
     * E.g. "1003" gives 1003, while null or "abc" give -1, the same as NET_ERROR.
     */
    private fun code(errorCode: String?): Int = errorCode?.toIntOrNull() ?: NET_ERROR

    fun applyBindToken() {
        api.applyBindToken().enqueue(object : Callback<DeviceBindResponse> {
            override fun onResponse(call: Call<DeviceBindResponse>, response: Response<DeviceBindResponse>) {
                // Any answer overwrites the token, even an error or one without data, which leaves
                // the token empty.
                bindToken = response.body()?.data?.bindToken ?: ""
                LogUtils.i(TAG, "applyBindToken = $bindToken")
            }

            override fun onFailure(call: Call<DeviceBindResponse>, t: Throwable) {
                LogUtils.e(TAG, "applyBindToken fail ${t.message}")
            }
        })
    }

    fun reportBindToken(bindToken: String) {
        api.reportBindToken(json(mapOf("bindToken" to bindToken))).enqueue(object : Callback<DeviceBindResponse> {
            override fun onResponse(call: Call<DeviceBindResponse>, response: Response<DeviceBindResponse>) {
                // The result is only logged; no caller is told.
                LogUtils.i(TAG, "reportBindToken ${response.body()?.error_code}")
            }

            override fun onFailure(call: Call<DeviceBindResponse>, t: Throwable) {
                LogUtils.e(TAG, "reportBindToken fail ${t.message}")
            }
        })
    }

    /** type "0" 绑定, "1" 解绑 */
    fun deviceBindUnbind(
        type: String, deviceId: String, deviceSk: String? = null, deviceName: String? = null,
        extraInfo: String? = null, bindType: Int = 0, listener: MYBindingListener
    ) {
        val body = json(
            mapOf(
                "type" to type, "deviceId" to deviceId, "deviceSk" to deviceSk, "deviceName" to deviceName,
                "extraInfo" to extraInfo, "bindType" to bindType, "bindToken" to bindToken
            )
        )
        api.deviceBindUnbind(body).enqueue(object : Callback<DeviceBindResponse> {
            override fun onResponse(call: Call<DeviceBindResponse>, response: Response<DeviceBindResponse>) {
                val result = response.body()
                // Only error_code "0" (via isSuccess) is success; a missing body or a server error
                // both go to onFail.
                if (result != null && result.isSuccess) listener.onSuccess() else listener.onFail(code(result?.error_code))
            }

            override fun onFailure(call: Call<DeviceBindResponse>, t: Throwable) {
                listener.onFail(NET_ERROR)
            }
        })
    }

    fun requestBindingProgress(deviceId: String, deviceSk: String, model: String?, flag: Boolean?, listener: MYBindingProgressListener) {
        val body = json(mapOf("deviceId" to deviceId, "deviceSk" to deviceSk, "model" to model, "flag" to flag))
        api.requestBindingProgress(body).enqueue(object : Callback<DeviceBindingProgressResponse> {
            override fun onResponse(call: Call<DeviceBindingProgressResponse>, response: Response<DeviceBindingProgressResponse>) {
                val result = response.body()
                val progress = result?.data?.progress
                // Success needs code "0" and a progress value; code "0" without progress reaches
                // bindingFail with code 0.
                if (result != null && "0" == result.error_code && progress != null) {
                    listener.bindingProgress(progress)
                } else {
                    listener.bindingFail(code(result?.error_code))
                }
            }

            override fun onFailure(call: Call<DeviceBindingProgressResponse>, t: Throwable) {
                listener.bindingFail(NET_ERROR)
            }
        })
    }

    fun getCertificateList(certificateIdRequestList: List<CertificateIdRequest>, callBack: GetCertificateCallBack) {
        api.getCertificateList(json(mapOf("list" to certificateIdRequestList))).enqueue(object : Callback<CertificateIdResponse> {
            override fun onResponse(call: Call<CertificateIdResponse>, response: Response<CertificateIdResponse>) {
                val result = response.body()
                if (result != null && "0" == result.error_code) {
                    // A null data list is passed on as empty, so onSuccess never gets null.
                    callBack.onSuccess(result.data ?: emptyList())
                } else {
                    callBack.onFail(code(result?.error_code))
                }
            }

            override fun onFailure(call: Call<CertificateIdResponse>, t: Throwable) {
                callBack.onFail(NET_ERROR)
            }
        })
    }

    /** Downloads each certificate into the app's files as mqtt_ca_<clusterId>.crt. */
    fun downLoadCertificateList(certificateUrlList: List<CertificateIdResponse.CertificateData>) {
        for (data in certificateUrlList) {
            // Entries without a URL are skipped. Each download is a separate call, so files may
            // finish in any order.
            val url = data.certificateUrl ?: continue
            api.downloadFile(url).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body() ?: return
                    // Writes the whole body under filesDir, replacing any earlier file of the same
                    // name.
                    File(MYApplication.context.filesDir, "mqtt_ca_${data.clusterId}.crt").writeBytes(body.bytes())
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A failed download is only logged; the caller is not told which certificate
                    // is missing.
                    LogUtils.e(TAG, "download certificate fail ${t.message}")
                }
            })
        }
    }
}
