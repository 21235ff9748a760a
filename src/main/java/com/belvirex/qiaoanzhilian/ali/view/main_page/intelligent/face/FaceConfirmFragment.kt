/*
 * Shows a captured face image for confirmation and, when the user confirms, runs an
 * upload-and-verify chain. The chain first requests an encrypted upload URL, then uploads the
 * local file to that URL. After the upload it either opens FaceCreateActivity straight away
 * (showNewFace) or fetches a device-facing image URL and sends a face-auth command to the camera.
 * In the second case the result arrives as a SetFaceAuthEvent over EventBus, guarded by a timeout.
 * One loading dialog covers the whole chain, and dismissing it re-enables the confirm button. The
 * repeat and canPop flags make sure navigation happens only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.net.http.okhttp.OKHttpUtil
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util
import com.raldatro.lib_common_data.bean.FaceUploadUrlBean
import com.raldatro.lib_common_data.bean.ImageUrlResponse
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.global.CameraStatus

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 人脸预览确认fragment
 *
 */
class FaceConfirmFragment : BaseFragment() {

    private var deviceUid: String? = null
    //bizSn
    private var buzSn: String? = null

    /**
     * Set true by upload() and cleared by start(). start() returns early unless it is true, so a
     * second success result for the same upload cannot launch FaceCreateActivity twice.
     */
    private var repeat: Boolean = false
    /**
     * Holds the upload URL stored by uploadImage(). It is passed on only in the path where
     * showNewFace is false.
     */
    private var faceUrl: String = ""
    private var objectKey: String? = null
    private var facePath: String = ""
    /**
     * Taken from the device config in onViewCreated. When true, the upload goes straight to
     * start() and skips the device check.
     */
    private var showNewFace = true
    /**
     * Cleared after the first pop. This stops the timeout, a failure result and the cancel button
     * from each popping the fragment.
     */
    private var canPop = true

    /**
     * Created lazily on first show. Its dismiss listener re-enables the confirm button, so every
     * failure path that dismisses the dialog also unlocks the button.
     */
    private val loadingNewDialog: LoadingNewDialog by lazy {
        DialogHelper.showLoadingNewDialog(activity, resources.getString(R.string.check_face_ing))
                .apply {
                    setOnDismissListener { enableClick(true) }
                }
    }

    /**
     * Posted by checkFace(). If no final result arrives within TIME_OUT, it shows the recapture
     * toast, but only while the activity is alive. It always calls pop(), and canPop guards that
     * call.
     */
    private val timeOutRunnable: Runnable by lazy {
        Runnable {
            if (activity != null && !activity!!.isFinishing) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_recapture)
            }
            pop()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_face_confirm, container, false)
    }

    override fun onDestroyView() {
        // Removes the pending timeout while the view still exists, so the runnable does not fire
        // after the view is torn down.
        view?.removeCallbacks(timeOutRunnable)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Registration happens in onViewCreated, so results are still delivered between
        // onDestroyView and detach.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Status 500 means success and leads to start(). Status 100 means the check is still running,
     * so the timeout is kept. Any other status dismisses the dialog and pops the fragment, then
     * posts a toast. With 502, if FacesManager.checkFaceExist(pos) returns false, the flow still
     * proceeds to start().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceEventResult(event: SetFaceAuthEvent) {
        // Any status other than 100 removes the pending timeout.
        if (event.status != 100) view?.removeCallbacks(timeOutRunnable)
        activity?.let { fragmentAct ->
            if (!fragmentAct.isFinishing && isAdded) {
                LogUtil.d("onFaceEventResult:" + event.status)
                when (event.status) {
                    // 校验成功
                    500 -> {
                        start(event, fragmentAct)
                    }
                    // 校验中，继续等待结果
                    100 -> {
                    }
                    else -> {
                        loadingNewDialog.dismiss()
                        pop()
                        // This block runs after pop(), when the fragment may no longer be added.
                        // For that reason each branch takes its string from the top activity when
                        // isAdded is false, and reports the failure event only when the fragment
                        // is still added.
                        post {
                            when (event.status) {
                                502 -> {
                                    if (FacesManager.checkFaceExist(event.pos)) {
                                        if(isAdded){
                                            ToastUtil.showShort(R.string.face_has_do_not_add)
                                            ClsLogger.reportEvent("4", "face_check_fail", "face_check", getString(R.string.face_has_do_not_add))
                                        } else {
                                            ToastUtil.showShort(ActivityManager.getInstance().topActivity.getString(R.string.face_has_do_not_add))
                                        }
                                    } else {
                                        start(event, fragmentAct)
                                    }
                                }
                                503 -> {
                                    if(isAdded){
                                        ToastUtil.showShort(R.string.check_face_error_most)
                                        ClsLogger.reportEvent("4", "face_check_fail", "face_check", getString(R.string.check_face_error_most))
                                    } else {
                                        ToastUtil.showShort(ActivityManager.getInstance().topActivity.getString(R.string.check_face_error_most))
                                    }
                                }
                                else -> {
                                    if(isAdded){
                                        ToastUtil.showShort(R.string.check_face_error_recapture)
                                        ClsLogger.reportEvent("4", "face_check_fail", "face_check", getString(R.string.check_face_error_recapture))
                                    } else {
                                        ToastUtil.showShort(ActivityManager.getInstance().topActivity.getString(R.string.check_face_error_recapture))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ids are filled only when the host is FaceAddActivity. With any other host they stay
        // null, and later calls fall back to "".
        activity?.let {
            if (it is FaceAddActivity){
                deviceUid = it.deviceUid
                buzSn = it.buzSn
            }
        }
        showNewFace = NewDeviceConfig.showNewFace(MainPageHelper.getDeviceInfoById(deviceUid))
        EventBus.getDefault().register(this)
        view.findViewById<TitleBar>(R.id.title_bar).setOnBackPress { pop() }
        // An empty path is used when the argument is missing. Glide is still asked to load it.
        facePath = arguments?.getString(KEY_FACE_PATH) ?: ""
        val im = view.findViewById<ImageView>(R.id.iv_face)
        Glide.with(im).load(facePath).into(im)
        view.findViewById<View>(R.id.iv_cancel).setOnClickListener {
            pop()
        }
        // The button stays disabled from confirm until the loading dialog is dismissed, which
        // blocks parallel uploads.
        view.findViewById<View>(R.id.iv_confirm).setOnClickListener {
            ClsLogger.reportEvent("2", "face_check_start", "face_check")
            if (NetworkUtil.isAvailable()) {
                enableClick(false)
                upload()
            } else {
                ToastUtil.showShort(R.string.no_network_click)
            }

        }
    }

    /**
     * The super call and the back event run only on the first call.
     */
    override fun pop() {
        if (canPop) {
            super.pop()
            ClsLogger.reportEvent("2", "face_check_back", "face_check")
            canPop = false
        }
    }

    /**
     * event is null in the showNewFace path, which opens FaceCreateActivity without pos or
     * feature. Otherwise the upload URL, object key, pos and feature are passed on, with "" when
     * any is missing. The host activity is then finished, which ends the whole add flow.
     */
    private fun start(event: SetFaceAuthEvent? = null, fragmentAct: FragmentActivity) {
        if (!repeat) {
            return
        }
        repeat = false
        loadingNewDialog.dismiss()
            if (showNewFace) {
                FaceCreateActivity.start(fragmentAct,deviceUid ?: "",objectKey ?: "",facePath)
            }else{
                FaceCreateActivity.start(fragmentAct,deviceUid ?: "",faceUrl,facePath,objectKey ?: "",event?.pos?:"",event?.feature?:"")
            }
        fragmentAct.finish()
    }

    private fun upload() {
        // Must be set before the chain begins, otherwise start() would return without navigating.
        repeat = true
        loadingNewDialog.show()
        // 获取upload url
        getUploadUrl()
    }

    /**
     * 获取上传图片的url
     */
    private fun getUploadUrl() {
        // The request carries only the v2 header built for this device. It is turned into JSON and
        // encrypted with a fresh nonce.
        val body = mutableMapOf<String, Any>()
        body["header"] = HeaderHelper.getV2Header(deviceUid ?: "")
        RxUtils.launchObservable(this, RetrofitWrapper.getInstance()
                .createMain(DMApiV3::class.java)
                .getFaceUploadUrl(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(body))), object : RxUtils.RequestResultListener<FaceUploadUrlBean>() {
            override fun onError(throwable: Throwable) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_retry)
            }

            override fun onFailure(code: String, message: String?) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_retry)

            }

            override fun onSuccess(data: FaceUploadUrlBean) {
                // A missing or empty uploadPath counts as a failure, and the upload is never
                // attempted.
                if (!data.uploadPath.isNullOrEmpty()) {
                    uploadImage(data.uploadPath!!, facePath, data.objectKey ?: "")
                } else {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

            }
        })
    }

    /**
     * faceUrl here is the upload URL. It is stored in the field before the upload starts, together
     * with the object key.
     */
    private fun uploadImage(faceUrl: String, path: String, key: String) {
        // 上传图片
        this.faceUrl = faceUrl
        objectKey = key
        // OkHttp calls these callbacks off the main thread, so all dialog and toast work is posted
        // back to the view.
        OKHttpUtil.getInstance().upload(faceUrl, path, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                post {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only response.toString() is checked. For OkHttp this text includes the status,
                // so "code=200" matches an HTTP 200 reply.
                response.close()
                post {
                    val resp = response.toString()
                    if (!TextUtils.isEmpty(resp) && resp.contains("code=200")) {
                        if (showNewFace) {
                            activity?.run {
                                start(fragmentAct = this)
                            }
                        }else{
                            getUrlForDevice(key)
                        }
                    } else {
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                    }
                }
            }
        })
    }

    private fun getUrlForDevice(objectKey:String) {
        // Turns the object key into an image URL. A null response, a null imgUrl or an empty
        // imgUrl are all treated as failures.
        FacesManager.getUrlForDevice(this,deviceUid ?: "",objectKey,object : RxUtils.RequestResultListener<ImageUrlResponse>(){
            override fun onError(e: Throwable?) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_retry)
            }

            override fun onFailure(code: String?, message: String?) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_retry)

            }

            override fun onSuccess(data: ImageUrlResponse?) {
                data?.imgUrl?.let {
                    if (it.isNotEmpty()){
                        // Besides the URL, the command carries the local file's byte length and
                        // MD5 string.
                        checkFace(it, File(facePath).length(), MD5Util.getMD5Str(facePath))
                    }else{
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                    }
                }?:run{
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

            }
        })
    }

    private fun checkFace(face: String, size: Long, md5: String) {
        // The global CameraStatus.UID is set to this device before the command is dispatched.
        CameraStatus.UID = deviceUid
        DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceAuth(face,size,md5,buzSn?:""))
        // Any earlier timeout is removed first, so each command starts a fresh TIME_OUT window.
        view?.removeCallbacks(timeOutRunnable)
        view?.postDelayed(timeOutRunnable, TIME_OUT)
    }

    private fun enableClick(enable: Boolean) {
        view?.findViewById<View>(R.id.iv_confirm)?.isEnabled = enable
    }


    companion object {
        /**
         * Set in milliseconds: 30000 gives a 30-second wait for a final face-auth result.
         */
        const val TIME_OUT = 30000L
        private const val KEY_FACE_PATH = "facePath"
        /**
         * Puts the image path into the arguments, and onViewCreated reads it back through
         * KEY_FACE_PATH.
         */
        fun newInstance(path: String): FaceConfirmFragment {
            val args = Bundle()
            args.putString(KEY_FACE_PATH, path)
            val fragment = FaceConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
