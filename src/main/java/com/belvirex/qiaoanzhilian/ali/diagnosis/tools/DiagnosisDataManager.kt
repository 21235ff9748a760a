/*
 * Drives remote diagnosis of devices in two ways: a plain HTTP GET to a device on the local
 * network switches its diagnosis mode, and cloud requests check ownership, list devices, fetch and
 * report authorization codes, and read or change diagnosis status. Every method is asynchronous
 * and answers through a callback. The Rx-based requests subscribe on the io scheduler and deliver
 * on the Android main thread. When the Netty-backed calls and the ownership query get error code
 * E_000_003, they call activity.tokenErrorToLogin() and never invoke the caller's callback, so a
 * caller must not block waiting for it.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.net.http.okhttp.OKHttpUtil
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz_am.AMManager
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.Netty
import com.belvirex.biz_dm.add_device.LanSearchPresenter
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.biz_dm.bean.DiagnosisCodeReportResponse
import com.belvirex.biz_dm.bean.DiagnosisCodeResponse
import com.belvirex.biz_dm.bean.DiagnosisStatusResponse
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.Buglys
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3
import com.belvirex.qiaoanzhilian.ali.diagnosis.tcp.TcpProxyServer
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object DiagnosisDataManager {
    /**
     * Diagnosis connection states as distinct Int codes from 0 to 8. They are of the type
     * modifyDiagnosticInformation accepts as its optional status field.
     */
    const val STATUS_NOT_CONNECTED: Int = 0
    const val STATUS_DEVICE_CONNECTED: Int = 1
    const val STATUS_PLATFORM_CONNECTED: Int = 2
    const val STATUS_ALL_CONNECTED: Int = 3
    const val STATUS_PLATFORM_DISCONNECTED: Int = 4
    const val STATUS_APP_DISCONNECTED: Int = 5
    const val STATUS_TCP_DISCONNECTED: Int = 6
    const val STATUS_TIMEOUT_DISCONNECTED: Int = 7
    const val STATUS_TIMEOUT_AUTH_CODE_INVALID: Int = 8

    const val TAG = "DDM"

    /**
     * Sends SetDiagMode to the device's goform endpoint with query parameters. Enabling also sends
     * the authorization code and time, the phone's Wi-Fi IP and TcpProxyServer.NATIVE_SERVER_PORT,
     * so the device is given the phone's address and local proxy port. Disabling sends only
     * enable=0 and the credentials. The listener receives true only when the response body
     * contains "success". A transport failure, a null body or an exception while reading gives
     * false.
     */
    fun letDevice2Connected(
        connenct: Boolean,
        deviceIp: String,
        authCode: String? = null,
        authTime: Long? = null,
        listener: ((Boolean) -> Unit)? = null
    ) {

        val map = mutableMapOf<String, String>()

        map["singleCMD"] = "SetDiagMode"
        map["enable"] = if (connenct) "1" else "0"
        if (connenct) {
            map["authcode"] = authCode ?: ""
            // A missing authTime is sent as "0", for example authTime = null gives authtime=0.
            map["authtime"] = (authTime ?: 0).toString()
            val ip = NetworkUtil.getWifiIP(AppUtil.getApplication())
            // If no Wi-Fi IP is available, an empty authserverip is sent rather than the parameter
            // being left out.
            map["authserverip"] = ip ?: ""
            map["authserverport"] = TcpProxyServer.NATIVE_SERVER_PORT.toString()
        }
        map["userid"] = "admin"
        // The credentials are fixed for every device: userid "admin" and, as userkey, the MD5
        // digest from CommonUtil.md5 of a constant password literal.
        val md5 = CommonUtil.md5("admin123")
        map["userkey"] = md5

        // The request goes over plain HTTP straight to the device IP, so the phone must be able to
        // reach that address on the local network.
        val url = "http://$deviceIp/goform/SingleHandlebyCommand"
        OKHttpUtil.getInstance().RequestGetNonSync(url, map, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.e(TAG, "SetDiagMode onFailure")
                e.printStackTrace()
                listener?.invoke(false)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val bodyRsp = response.body()?.string()
                    LogUtil.d(TAG, "SetDiagMode : $bodyRsp")
                    // This is a substring match, not a parse. A body such as {"result":"success"}
                    // yields true, and a null body yields false through the == true comparison.
                    listener?.invoke(bodyRsp?.contains("success") == true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.invoke(false)
                }

            }

        })
    }

    /**
     * Asks the main service who owns one device. The body is encrypted with a fresh nonce and
     * holds a V3 header and a one-element device_id_list. The result gets the first owner entry
     * only when error_code is "0" and the owner list is non-empty. It gets null for any other
     * code, a missing code or a network error. On E_000_003 the app is sent to login instead.
     */
    fun queryDeviceIfBound(
        activity: BelvirexBaseActivity,
        deviceId: String,
        result: (info: QueryDeviceOwnerResponse.DeviceOwnerInfo?) -> Unit
    ) {

        val postMap = HashMap<String, Any>()
        val header = HeaderHelper.getV3Header2()
        postMap["header"] = header
        val list = mutableListOf<String>()
        list.add(deviceId)
        postMap["device_id_list"] = list
        Log.d(TAG, "deviceID:$deviceId")

        RetrofitWrapper.getInstance().createMain(DMApiV3::class.java)
            .queryDeviceOwner(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(postMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<QueryDeviceOwnerResponse> {
                override fun onComplete() {
                    LogUtil.d(LanSearchPresenter.TAG, "checkDeviceOwner onComplete")
                }

                override fun onError(e: Throwable) {
                    LogUtil.i(TAG, "checkBelvirexDeviceOwner onError")
                    result(null)
                    e.printStackTrace()
                }

                override fun onNext(queryInfo: QueryDeviceOwnerResponse?) {
                    if (queryInfo != null && !TextUtils.isEmpty(queryInfo.getError_code())) {
                        LogUtil.i(
                            TAG,
                            "checkBelvirexDeviceOwner onNext error_code=" + queryInfo.getError_code()
                        )
                        // Only index 0 is read, because the request lists exactly one device id.
                        if ("0" == queryInfo.getError_code() && queryInfo.getOwner_info().size > 0) {
                            result(queryInfo.getOwner_info().get(0))
                        } else if ("E_000_003" == queryInfo.getError_code()) {
                            // The result callback is skipped on this branch.
                            activity.tokenErrorToLogin()
                        } else {
                            result(null)
                        }
                    } else {
                        result(null)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtil.i(TAG, "checkBelvirexDeviceOwner onSubscribe")
                }

            })
    }

    /**
     * Delegates to SearchDevicePresenterImpl.searchDevice with arguments 7 and an empty string. It
     * maps success to (list, null) and failure to (null, code), so exactly one side of the pair
     * carries data unless the list itself is null.
     */
    fun getDeviceList(onResult: (List<SearchDeviceResponse.DataBean.RowsBean>?, String?) -> Unit) {
        SearchDevicePresenterImpl().searchDevice(7, "", object : SearchDevicePresenterImpl.SearchDeviceCallBack {
            override fun getDeviceListSuccess(result: List<SearchDeviceResponse.DataBean.RowsBean>?) = onResult(result, null)
            override fun getDeviceListFail(code: String?) = onResult(null, code)
        })
    }

    /**
     * Legacy device-list request to CloudApiV3. The encrypted body carries a V3 header, the Ali
     * app key, force_query_bind as "Y" or "N", and the app version, phone model and package name.
     * On success it converts each entry to NewDeviceInfo. On failure it passes a message from
     * HttpResultUtilV3. On a network error it logs the throwable to Buglys and passes the
     * localized network_error_str.
     */
    @Deprecated("")
    fun getDeviceList(
        force: Boolean,
        onResult: (List<NewDeviceInfo>?, String?) -> Unit
    ) {
        val postMap = HashMap<String, Any>()
        // header
        val header = HeaderHelper.getV3Header2()
        postMap["header"] = header
        val openIdAppKey = AMManager.sAliAppKey
        postMap["open_id_app_key"] = openIdAppKey
        // 强制查询绑定关系
        if (force) {
            postMap["force_query_bind"] = "Y"
        } else {
            postMap["force_query_bind"] = "N"
        }

        val appVersion = AppUtil.getAppVersionName()
        postMap["app_version"] = appVersion

        val phoneModel = Build.MODEL
        postMap["phone_model"] = phoneModel

        val packName = AppUtil.getApplication().packageName
        postMap["package_name"] = packName

        RetrofitWrapper.getInstance().createMain(CloudApiV3::class.java)
            .getDeviceList(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(postMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<GetDeviceListResponse> {
                override fun onComplete() {
                    LogUtil.d(TAG, "onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtil.d(TAG, "onSubscribe")
                }

                override fun onNext(deviceListResponse: GetDeviceListResponse) {
                    LogUtil.i(TAG, Gson().toJson(deviceListResponse))
                    // The code comparison ignores case, so "0" is the only success value.
                    if ("0".equals(deviceListResponse.error_code, true)) {
                        // A null device_info_list stays null, so a successful response can still
                        // produce (null, null).
                        onResult(
                            deviceListResponse.device_info_list?.map { NewDeviceInfo(it) }, null
                        )
                    } else {
                        onResult(null, HttpResultUtilV3.requestSuccessShow(deviceListResponse, ""))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.d(TAG, "onError -> ${e.stackTrace}")
                    e.printStackTrace()
                    Buglys.LogInThrowable("Error", "设备列表（2001）", e)
                    onResult(
                        null,
                        AppUtil.getApplication().getString(R.string.network_error_str)
                    )
                }
            })
    }

    /**
     * Requests an authorization code from the Netty service. The body here is plain JSON with a V2
     * header built from the device id; it is not encrypted like the main-service calls. Apart from
     * E_000_003, the callback always receives both the message derived by requestSuccessShow and
     * authorizationCode, so callers must decide success from these values themselves. A network
     * error yields (networkError(), null).
     */
    fun getDiagnosisCode(
        activity: BelvirexBaseActivity,
        deviceId: String,
        result: (errMsg: String?, authCode: String?) -> Unit
    ) {

        val postMap = mutableMapOf<String, Any>()

        val header = HeaderHelper.getV2Header(deviceId)
        postMap["header"] = header

        val netty = RetrofitWrapper.getInstance().createNetty(Netty::class.java)

        netty
            .generateAuthorizationCode(
                RequestBody.create(MediaType.parse("application/json"), Gson().toJson(postMap))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<DiagnosisCodeResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(baseHeader: DiagnosisCodeResponse?) {
                    if ("E_000_003" == baseHeader?.error_code) {
                        activity.tokenErrorToLogin()
                    } else {
                        result(
                            HttpResultUtilV3.requestSuccessShow(baseHeader),
                            baseHeader?.authorizationCode
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    result(HttpResultUtilV3.networkError(), null)
                }
            })
    }

    /**
     * Updates diagnosis fields for one device. Each optional value is added to the body only when
     * present, so a call with just status = 3 sends {"diagnosisStatus":3, "header":…}. The
     * callback gets only the message derived from the response, or networkError() on failure.
     */
    fun modifyDiagnosticInformation(
        activity: BelvirexBaseActivity,
        deviceId: String,
        status: Int? = null,
        authCode: String? = null,
        authTime: Long? = null,
        result: (errMsg: String?) -> Unit
    ) {

        val postMap = HashMap<String, Any>()

        val header = HeaderHelper.getV2Header(deviceId)

        if (status != null) {
            postMap["diagnosisStatus"] = status
        }
        // An empty authCode is treated like null and left out of the body, not sent as an empty
        // string.
        if (!authCode.isNullOrEmpty()) {
            postMap["authorizationCode"] = authCode
        }
        if (authTime != null) {
            postMap["authorizationTime"] = authTime
        }
        postMap["header"] = header

        val netty = RetrofitWrapper.getInstance().createNetty(Netty::class.java)

        netty
            .modifyDiagnosticInformation(
                RequestBody.create(MediaType.parse("application/json"), Gson().toJson(postMap))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<NewBaseHeader> {
                override fun onError(e: Throwable) {
                    result(HttpResultUtilV3.networkError())
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onNext(baseResult: NewBaseHeader?) {
                    if ("E_000_003" == baseResult?.error_code) {
                        activity.tokenErrorToLogin()
                    } else {
                        result(
                            HttpResultUtilV3.requestSuccessShow(baseResult)
                        )
                    }
                }

            })
    }

    /**
     * Single-device wrapper around queryDiagnosisStatus. It passes the first returned status, or
     * null when the list is null or empty, and drops the error message. A token error therefore
     * reaches neither branch of QueryResult.
     */
    fun getDiagnosisStatus(
        activity: BelvirexBaseActivity,
        deviceId: String,
        result: QueryResult
    ) {
        queryDiagnosisStatus(activity, mutableListOf(deviceId)) { statuses, _ ->
            result.onResult(statuses?.firstOrNull())
        }
    }

    /**
     * Reads diagnosis status for a list of devices in one request. The callback always gets the
     * response's diagnosisStatuses (null on network error or a null response) together with a
     * message, either from requestSuccessShow or networkError().
     */
    fun queryDiagnosisStatus(
        activity: BelvirexBaseActivity,
        deviceId: List<String>,
        result: (statuses: List<DeviceDiagnosisStatus>?, errMsg: String?) -> Unit
    ) {
        val postMap = HashMap<String, Any>()

        // This call passes the whole id list to getV2Header, so the header, not a separate body
        // field, carries the devices being queried.
        val header = HeaderHelper.getV2Header(deviceId)
        postMap["header"] = header

        val netty = RetrofitWrapper.getInstance().createNetty(Netty::class.java)

        netty
            .queryDiagnosisStatus(
                RequestBody.create(MediaType.parse("application/json"), Gson().toJson(postMap))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<DiagnosisStatusResponse> {
                override fun onError(e: Throwable) {
                    result(null, HttpResultUtilV3.networkError())
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onNext(baseResult: DiagnosisStatusResponse?) {
                    if ("E_000_003" == baseResult?.error_code) {
                        activity.tokenErrorToLogin()
                    } else {
                        result(
                            baseResult?.diagnosisStatuses,
                            HttpResultUtilV3.requestSuccessShow(baseResult)
                        )
                    }
                }

            })
    }

    /**
     * Reports a diagnosis session to the Netty service. diagnosisType is 2 when diagMod is true
     * and 1 otherwise. The device model, the authorization time (as a string) and the code are
     * sent as given. The callback gets the derived message plus the raw response, or
     * (networkError(), null) on failure.
     */
    fun reportDiagnosisCode(
        activity: BelvirexBaseActivity,
        diagMod: Boolean,
        deviceId: String,
        deviceModel: String,
        authTime: Long,
        authCode: String,
        result: (errMsg: String?, baseResponse: DiagnosisCodeReportResponse?) -> Unit
    ) {
        val postMap = HashMap<String, Any>()

        val header = HeaderHelper.getV2Header(deviceId)
        postMap["header"] = header
        postMap["diagnosisType"] = if (diagMod) 2 else 1
        postMap["deviceModel"] = deviceModel
        // Both timestamps are the current Unix time in whole seconds, sent as strings, for example
        // 1700000000123 ms becomes "1700000000".
        postMap["startDiagnosisTime"] = (System.currentTimeMillis() / 1000).toString()
        postMap["newDiagnosisTime"] = (System.currentTimeMillis() / 1000).toString()
        postMap["authorizationTime"] = authTime.toString()
        postMap["authorizationCode"] = authCode

        val netty = RetrofitWrapper.getInstance().createNetty(Netty::class.java)

        netty
            .reportDiagnosisCode(
                RequestBody.create(MediaType.parse("application/json"), Gson().toJson(postMap))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<DiagnosisCodeReportResponse> {
                override fun onError(e: Throwable) {
                    result(HttpResultUtilV3.networkError(), null)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onNext(baseResult: DiagnosisCodeReportResponse?) {
                    if ("E_000_003" == baseResult?.error_code) {
                        activity.tokenErrorToLogin()
                    } else {
                        result(
                            HttpResultUtilV3.requestSuccessShow(baseResult),
                            baseResult
                        )
                    }
                }

            })
    }

    /**
     * Formats a count of seconds as HH:MM:SS with the hours wrapped modulo 24. For example, 3725
     * gives hours 1, minutes 2, seconds 5, so "01:02:05". 90000 seconds is 25 hours, which wraps
     * to "01:00:00".
     */
    @JvmStatic
    fun formatTime(time: Long): String {
        val hours = time / (60 * 60) % 24
        val minutes = time % (60 * 60) / 60
        val seconds = time % 60

        val sb = StringBuilder()
        // Each part is padded to two digits by hand. A value of 10 or more is appended as it is.
        if (hours < 10) sb.append("0")
        sb.append(hours)
        sb.append(":")
        if (minutes < 10) sb.append("0")
        sb.append(minutes)
        sb.append(":")
        if (seconds < 10) sb.append("0")
        sb.append(seconds)

        return sb.toString()
    }

    /**
     * Callback type used by getDiagnosisStatus. It receives a single status, or null when none was
     * returned or the request failed.
     */
    interface QueryResult {
        fun onResult(status: DeviceDiagnosisStatus?)
    }
}
