/*
 * Wraps the device face-library web API and keeps the latest face lists and paging cursors in
 * process-wide state. Each request method puts a header built from the device id into a map, adds
 * its own fields, serializes the map with Gson and wraps it in an encrypted body with a fresh
 * nonce. It then sends the body through the V3 or V4 service under the caller's lifecycle owner.
 * The list loaders store what they receive in the mutable fields, which `checkFaceExist` and later
 * page loads read back. The correction methods chain a correction request into a timer-driven
 * status poll, and the post methods broadcast face changes over the default EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.DMApiV4
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.lib_common_ui.bean.MsgDetailData
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.bean.AddFaceProgressResult
import com.raldatro.lib_common_data.bean.AddFaceResult
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.FaceItem2
import com.raldatro.lib_common_data.bean.FaceListBean
import com.raldatro.lib_common_data.bean.FaceListInfo2
import com.raldatro.lib_common_data.bean.FaceUpdateEvent
import com.raldatro.lib_common_data.bean.ImageUrlResponse
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.SaveFaceData
import com.raldatro.lib_common_data.bean.SimilarFace

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

/**
 * As a singleton object, the cached lists, cursors and page size are shared by every screen that
 * calls it, so a load from one screen replaces what another screen reads.
 */
object FacesManager {
    /**
     * Both service proxies are built on first use through the main Retrofit instance, and the same
     * proxy is reused afterwards; methods pick V3 or V4 per endpoint.
     */
    private val cloudApi: DMApiV3 by lazy { RetrofitWrapper.getInstance().createMain(DMApiV3::class.java) }
    private val cloudApiV4: DMApiV4 by lazy { RetrofitWrapper.getInstance().createMain(DMApiV4::class.java) }

    /**
     * Set only by `getFaceList` from the V3 list response, and the only list `checkFaceExist`
     * searches.
     */
    var faceList: List<FaceItem>? = null

    /**
     * Holds the faceType 0 list from `getFaceList2`: a refresh replaces it and a later page is
     * appended to it.
     */
    var faceList2: MutableList<FaceItem2>? = null

    /**
     * Same as `faceList2` but for every faceType other than 0.
     */
    var faceList3: MutableList<FaceItem2>? = null

    /**
     * Stored from the same V3 response as `faceList`; null until that call succeeds or when the
     * response carries none.
     */
    var groupId: Int? = null

    /**
     * Paging cursor for faceType 0. It is cleared on refresh and replaced by the server's next key
     * after each successful page.
     */
    var nextStartRowKey: String? = null

    /**
     * Paging cursor for every faceType other than 0, kept separately so the two lists page
     * independently.
     */
    var nextStartRowKey2: String? = null

    /**
     * Sent as the page size in each `getFaceList2` request; changing it affects all later page
     * loads.
     */
    var pageSize = 20

    /**
     * A null or empty id counts as existing. Otherwise the id is parsed as an integer and matched
     * against `faceNo` in the cached V3 list.
     */
    fun checkFaceExist(faceId: String?): Boolean {
        if (faceId.isNullOrEmpty()) {
            return true
        }
        // With nothing loaded yet, no face is considered to exist.
        faceList ?: return false
        if (faceList!!.isEmpty()) {
            return false
        }
        faceList?.forEach {
            // For example, faceId "12" returns true when any cached item has faceNo 12, and false
            // when no item has it.
            if (faceId.toInt() == it.faceNo) {
                return true
            }
        }
        return false
    }

    /**
     * 获取人脸库列表
     */
    @JvmStatic
    fun getFaceList(lifecycleOwner: LifecycleOwner, deviceId: String, onResult: (FaceListBean?, String?) -> Unit) {
        val req = mutableMapOf<String, Any?>()
        // Every request in this object carries the same header shape built from the device id
        // passed in.
        req.put("header", HeaderHelper.getV3Header3(deviceId))

        // Each request gets a fresh nonce, and the JSON of the map is what gets encrypted, so the
        // map keys are the wire field names.
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApi.getFaceList(requestBody),
            object : RxUtils.RequestResultListener<FaceListBean>() {
                override fun onSuccess(bean: FaceListBean?) {
                    // The cache is overwritten on every success, and becomes null when the bean or
                    // its list is null.
                    faceList = bean?.faceFeatureInfoDTOList
                    groupId = bean?.groupId
                    onResult(bean, null)
                }

                override fun onFailure(error_code: String?, errorMessage: String?) {
                    onResult(null, errorMessage)
                }

                // Transport errors are reported with a generic localized message instead of the
                // throwable, so callers only ever see a text.
                override fun onError(e: Throwable?) {
                    onResult(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }
            })
    }

    /**
     * 获取人脸库列表
     */
    @JvmStatic
    fun getFaceList2(
        lifecycleOwner: LifecycleOwner,
        deviceId: String,
        faceType: Int = 1,
        isRefresh: Boolean = true,
        onResult: (FaceListInfo2?, String?) -> Unit
    ) {
        val req = mutableMapOf<String, Any?>()
        // A refresh clears only the cursor of the requested type, so the request starts from the
        // first page while the other type keeps its position.
        if (isRefresh) {
            if (faceType == 0) {
                nextStartRowKey = null
            } else {
                nextStartRowKey2 = null
            }
        }

        // For example, with faceType 1, isRefresh false and nextStartRowKey2 "k5", the page info
        // is built from "k5" and 20.
        if (faceType == 0) {
            req.put("page", PageRequestInfo(nextStartRowKey, pageSize))
        } else {
            req.put("page", PageRequestInfo(nextStartRowKey2, pageSize))
        }
        req.put("header", HeaderHelper.getV3Header3(deviceId))
        // The source type is always sent as 0, and faceType selects which list the server returns.
        req.put("sourceType", 0)
        req.put("faceType", faceType)
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.getFaceList(requestBody),
            object : RxUtils.RequestResultListener<FaceListInfo2>() {
                override fun onSuccess(bean: FaceListInfo2?) {
                    // On refresh the stored list is replaced by the response list. On a later page
                    // the response list is appended and the cursor is advanced.
                    if (isRefresh) {
                        if (faceType == 0) {
                            nextStartRowKey = bean?.nextStartRowKey
                            faceList2 = bean?.faceFeatureInfoDTOList
                        } else {
                            nextStartRowKey2 = bean?.nextStartRowKey
                            faceList3 = bean?.faceFeatureInfoDTOList
                        }
                    } else {
                        if (faceType == 0) {
                            // `addAll` runs only when a list is already stored; with no stored
                            // list the page is not kept, but the cursor below still moves forward.
                            bean?.faceFeatureInfoDTOList?.let { faceList2?.addAll(it) }
                            nextStartRowKey = bean?.nextStartRowKey
                        } else {
                            bean?.faceFeatureInfoDTOList?.let { faceList3?.addAll(it) }
                            nextStartRowKey2 = bean?.nextStartRowKey
                        }
                    }
                    // The caller receives the raw page bean, not the merged list, so it reads the
                    // accumulated items from `faceList2` or `faceList3`.
                    onResult(bean, null)
                }

                override fun onFailure(error_code: String?, errorMessage: String?) {
                    onResult(null, errorMessage)
                }

                override fun onError(e: Throwable?) {
                    onResult(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }
            })
    }

    /**
     * 获取相似人脸列表
     */
    @JvmStatic
    fun getSimilarFaceList(
        lifecycleOwner: LifecycleOwner,
        deviceId: String,
        faceId: Long? = null,
        faceNo: String? = null,
        onResult: (List<FaceItem2>?, String?) -> Unit
    ) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceId))
        // The two lookup keys are optional and each is sent only when given; with neither set,
        // only the header goes out.
        if (faceId != null) {
            req.put("faceId", faceId)
        }
        if (faceNo != null) {
            req.put("faceNo", faceNo)
        }
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.getSimilarFaceList(requestBody),
            object : RxUtils.RequestResultListener<SimilarFace>() {
                override fun onSuccess(bean: SimilarFace?) {
                    // Only the inner similar-face list is passed on, and it is null when the bean
                    // is null.
                    onResult(bean?.similarFaceFeatureList, null)
                }

                override fun onFailure(error_code: String?, errorMessage: String?) {
                    onResult(null, errorMessage)
                }

                override fun onError(e: Throwable?) {
                    onResult(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }
            })
    }

    /**
     * 获取设备图片URL
     */
    @JvmStatic
    fun getUrlForDevice(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        objectKey: String,
        onResult: RxUtils.RequestResultListener<ImageUrlResponse>
    ) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        req.put("objectKey", objectKey)
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        // The caller's listener is handed straight to `RxUtils`, so success, failure and error
        // handling all belong to the caller.
        RxUtils.launchObservable(lifecycleOwner, cloudApi.getImgUrlForDevice(requestBody), onResult)
    }

    /**
     * 更新人脸资料名称
     */
    @JvmStatic
    fun updateFaceName(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        userId: Long,
        faceName: String,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        // The user id is sent as `updateId` through the V4 endpoint, together with source type 0.
        req.put("updateId", userId)
        req.put("faceName", faceName)
        req.put("sourceType", 0)

        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(
            lifecycleOwner,
            cloudApiV4.updateFaceName(requestBody),
            onResult
        )
    }

    /**
     * 人脸资料 修改备注
     */
    @JvmStatic
    fun updateFaceRemark(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        userId: Int,
        remark: String,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        // The remark travels in the `faceName` field to the V3 update endpoint, with an `Int` id
        // and no source type.
        req.put("faceName", remark)
        req.put("updateId", userId)
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(
            lifecycleOwner,
            cloudApi.updateFaceName(requestBody),
            onResult
        )
    }


    /**
     * 人脸资料删除
     *
     * @param faces     人脸资料列表
     * @param deviceUid 设备ID
     */
    @JvmStatic
    fun deleteFaceList(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String, faces: List<FaceItem>, onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {

        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        // Faces are identified by their face numbers converted to strings; an empty list sends an
        // empty array.
        req.put("faceNoList", faces.map { it.faceNo.toString() })
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )

        RxUtils.launchObservable(
            lifecycleOwner,
            cloudApi.deleteFaceFeatureInfo(requestBody),
            onResult
        )
    }

    /**
     * 获取人脸纠错状态
     */
    @JvmStatic
    fun getFaceCorrectionStatus(lifecycleOwner: LifecycleOwner, deviceUid: String, rowKey: String? = null, warnFaceId: String, correctionSource: Int, correctionType: Int, onResult: RxUtils.RequestResultListener<MsgDetailData>) {
        // A new timer is created per call and runs the query immediately, then every 4000 ms until
        // one response arrives and cancels it.
        val timer = Timer()
        // Shared by all responses of this poll so that only the first result reaches the caller.
        val done = AtomicBoolean(false)
        // Each tick builds and sends a fresh request. If a reply takes longer than 4 seconds,
        // several requests can be in flight at once.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // 查询纠错状态
                val req = mutableMapOf<String, Any?>()
                req.put("header", HeaderHelper.getV3Header3(deviceUid))
                // `rowKey` is optional and omitted when null. The warning face id is sent as
                // `faceNo`.
                if(rowKey!=null) {
                    req.put("rowKey", rowKey)
                }
                req.put("correctionType", correctionType)
                req.put("faceNo", warnFaceId)
                req.put("correctionSource", correctionSource)
                // The device id goes both in the header and as a separate `deviceId` field.
                req.put("deviceId", deviceUid)
                val requestBody = MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(req)
                )

                RxUtils.launchObservable(lifecycleOwner,
                    cloudApiV4.getFaceCorrectionStatus(requestBody),
                    object : RxUtils.RequestResultListener<MsgDetailData>() {
                        override fun onSuccess(bean: MsgDetailData?) {
                            // Any response ends the poll, whether success, server failure or
                            // transport error. Later responses from overlapping ticks fail this
                            // check and are dropped.
                            if (!done.compareAndSet(false, true)) return
                            // Cancelling stops future ticks only; requests already sent may still
                            // return and are ignored by the flag above.
                            timer.cancel()
                            onResult.onSuccess(bean)
                        }

                        override fun onError(e: Throwable?) {
                            if (!done.compareAndSet(false, true)) return
                            timer.cancel()
                            onResult.onError(e)
                        }

                        override fun onFailure(error_code: String?, errorMessage: String?) {
                            if (!done.compareAndSet(false, true)) return
                            timer.cancel()
                            onResult.onFailure(error_code, errorMessage)
                        }
                    })
            }
        }, 0, 4000)
    }

    /**
     * 相似人脸纠错
     */
    @JvmStatic
    fun correctionFace(lifecycleOwner: LifecycleOwner, deviceUid: String, correctionType: Int, faceNo: String, faceName: String? = null, vasBuzCode: String? = null, endPoint: String? = null, bucketName: String? = null, rowKey: String? = null, objectKey: String? = null, unknown: Int? = null, onResult: RxUtils.RequestResultListener<MsgDetailData>) {
        // 发起纠错请求
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        req.put("correctionType", correctionType)
        req.put("faceNo", faceNo)
        // The suggest type is always 0. Each optional argument below is added only when it is
        // non-null.
        req.put("suggestType", 0)
        if(faceName!=null) {
            req.put("faceName", faceName)
        }
        if(vasBuzCode!=null) {
            req.put("vasBuzCode", vasBuzCode)
        }
        if(endPoint!=null) {
            req.put("endPoint", endPoint)
        }
        if(bucketName!=null) {
            req.put("bucketName", bucketName)
        }
        if(rowKey!=null){
            req.put("rowKey", rowKey)
        }
        if(objectKey!=null){
            req.put("objectKey", objectKey)
        }
        if(unknown!=null) {
            req.put("unknown", unknown)
        }
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.correctionSimilarFace(requestBody),
            object : RxUtils.RequestResultListener<NewBaseHeader>() {
                // Once the correction is accepted, polling starts with correction source fixed at
                // 1 and the same row key and face number, and the poll result is what the caller's
                // listener receives.
                override fun onSuccess(bean: NewBaseHeader?) {
                    // 开始轮询状态
                    getFaceCorrectionStatus(lifecycleOwner, deviceUid, rowKey, faceNo,  1, correctionType,  onResult)
                }

                override fun onError(e: Throwable?) {
                    onResult.onError(e)
                }

                override fun onFailure(error_code: String?, errorMessage: String?) {
                    // A header bean carrying only the error code is turned into toast text by
                    // `HttpResultUtilV3` with an empty fallback, so the user sees a message before
                    // the caller is told.
                    val bean = NewBaseHeader()
                    bean.error_code = error_code
                    ToastUtil.showShort(
                        HttpResultUtilV3.requestSuccessShow(
                            bean,
                            ""
                        )
                    )
                    // The caller still gets the original code and message after the toast.
                    onResult.onFailure(error_code, errorMessage)
                }
            })
    }

    /**
     * 相似人脸纠错
     */
    @JvmStatic
    fun correctionSimilarFace(lifecycleOwner: LifecycleOwner, deviceUid: String, correctionType: Int, faceNo: String, correctionFaceId: Long? = null, faceName: String? = null, rowKey: String? = null, objectKey: String? = null, unknown: Int? = null, vasBuzCode: String = "", endPoint: String = "", bucketName: String = "", correctionSource: Int =0, onResult: RxUtils.RequestResultListener<MsgDetailData>) {
        // 发起纠错请求
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        req.put("correctionType", correctionType)
        req.put("faceNo", faceNo)
        req.put("suggestType", 0)
        if(correctionFaceId!=null){
            req.put("correctionFaceId", correctionFaceId)
        }
        if(faceName!=null){
            req.put("faceName", faceName)
        }
        if(rowKey!=null){
            req.put("rowKey", rowKey)
        }
        if(objectKey!=null){
            req.put("objectKey", objectKey)
        }
        if(unknown!=null) {
            req.put("unknown", unknown)
        }
        // These three are always sent, as empty strings by default, unlike `correctionFace`, which
        // leaves them out when null.
        req.put("vasBuzCode", vasBuzCode)
        req.put("endPoint", endPoint)
        req.put("bucketName", bucketName)
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.correctionSimilarFace(requestBody),
            object : RxUtils.RequestResultListener<NewBaseHeader>() {
                override fun onSuccess(bean: NewBaseHeader?) {
                    // For correction type 2 the caller gets a null success right away with no
                    // polling. Every other type polls with the given correction source.
                    if(correctionType == 2){
                        onResult.onSuccess(null)
                    }else {
                        // 开始轮询状态
                        getFaceCorrectionStatus(lifecycleOwner, deviceUid, rowKey, faceNo, correctionSource, correctionType, onResult)
                    }
                }

                override fun onError(e: Throwable?) {
                    onResult.onError(e)
                }

                override fun onFailure(error_code: String?, errorMessage: String?) {
                    // Failures are forwarded without a toast here, unlike `correctionFace`.
                    onResult.onFailure(error_code, errorMessage)
                }
            })
    }

    /**
     * 人脸特征录入(v4)
     *
     * @param objectKey     图片信息
     */
    @JvmStatic
    fun addFace(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        faceName: String,
        objectKey: String,
        onResult: RxUtils.RequestResultListener<AddFaceResult>
    ) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        req.put("faceName", faceName)
        req.put("objectKey", objectKey)
        // The face name and image object key are sent with source type 0. The result type of this
        // call is the one used for progress checks.
        req.put("sourceType", 0)

        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.addFace(requestBody),
            onResult)
    }

    /**
     * 人脸特征录入进度查询(v4)
     */
    @JvmStatic
    fun checkAddFaceProgress(lifecycleOwner: LifecycleOwner, deviceUid: String, faceId: Long, onResult: RxUtils.RequestResultListener<AddFaceProgressResult>) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        // Queries the V4 progress endpoint once per call; repeated checks are up to the caller.
        req.put("faceId", faceId)

        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.checkAddFaceProgress(requestBody),
            onResult)
    }

    /**
     * 人脸特征录入(v3)
     * @param deviceUid 设备唯一标识符
     */
    @JvmStatic
    fun saveFaceFeatureInfo(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        saveFaceData: SaveFaceData,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        // The caller's object is changed in place, since its header is replaced before
        // serialization, so the whole object becomes the request body.
        saveFaceData.header = HeaderHelper.getV3Header3(deviceUid)
        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(saveFaceData)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApi.saveFaceFeatureInfo(requestBody),
            onResult)
    }

    /**
     * 人脸资料删除(v4)
     */
    @JvmStatic
    fun deleteFace(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        faceIdList: List<Long>,
        faceType: Int,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val req = mutableMapOf<String, Any?>()
        req.put("header", HeaderHelper.getV3Header3(deviceUid))
        // Faces are identified by id with a face type, unlike `deleteFaceList`, which sends face
        // numbers to V3.
        req.put("faceIdList", faceIdList)
        req.put("faceType", faceType)
        req.put("sourceType", 0)

        val requestBody = MainServiceRequestBody.createEncryptBody(
            HttpAesUtils.getNonce(),
            Gson().toJson(req)
        )
        RxUtils.launchObservable(lifecycleOwner,
            cloudApiV4.deleteFace(requestBody),
            onResult)
    }

    /**
     * App端 更新人脸库
     */
    @JvmStatic
    fun postUpdateFace() {
        // Posts an event with default fields, which subscribers treat as a general library update.
        EventBus.getDefault().post(FaceUpdateEvent())
    }

    /**
     * App端删除人脸库
     */
    @JvmStatic
    fun postDeleteFace() {
        // The third constructor argument, 2 here, is what lets subscribers tell this event from
        // the other `FaceUpdateEvent` posts.
        EventBus.getDefault().post(FaceUpdateEvent(null, null, 2))
    }

    /**
     * App端添加新人
     */
    @JvmStatic
    fun postUnknowAddFace() {
        // Same event type, set apart from the other posts by 4 as the third argument.
        EventBus.getDefault().post(FaceUpdateEvent(null, null, 4))
    }

    /**
     * App端 更新人脸库
     */
    @JvmStatic
    fun postUpdateName(data: FaceItem? = null, data2: FaceItem2? = null) {
        // Either or both items may be null, so subscribers have to check which one is set.
        EventBus.getDefault().post(FaceUpdateEvent(data, data2))
    }

    /**
     * App端 更新纠错告警消息
     */
    @JvmStatic
    fun postUpdateMsgFace(data: MsgDetailData?) {
        // The message bean itself is posted, not wrapped in a `FaceUpdateEvent`, so subscribers
        // must take `MsgDetailData`; nothing is posted for null.
        data?.let {
            EventBus.getDefault().post(it)
        }
    }
}
