/*
 * Runs the share, unread-status and read-marking requests behind the system message detail screen.
 * Each method puts the V3 header and its own fields into a map, turns it into JSON with Gson and
 * wraps it in an encrypted body with a fresh nonce. It then calls a CloudApiV4 endpoint on the io
 * scheduler and handles the reply on the Android main thread. Results reach the screen in one of
 * two ways: through the view attached at construction and held weakly, or through a callback
 * lambda the caller passes in. Replies that arrive after detachView are dropped for the view-based
 * methods, because each view call goes through weakView?.get().
 */
package com.belvirex.qiaoanzhilian.ui.activity

import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.LastestMsgResponse
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.bean.v3.GetMsgUnreadResponse
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/** 系统消息详情Presenter实现 */
class SystemMessageDetailPresenterImpl(view: ISystemMessageDetailView) :
    ISystemMessageDetailPresenter {

    /**
     * Holds the screen weakly so that a request still in flight does not keep it alive. The field
     * is set once, in init, and is non-null from then on.
     */
    private var weakView: WeakReference<ISystemMessageDetailView>? = null

    init {
        attachView(view)
    }

    /** 设置View */
    private fun attachView(view: ISystemMessageDetailView) {
        weakView = WeakReference(view)
    }

    /** 销毁View的引用 */
    fun detachView() {
        // After clear, get() returns null, so every later view update becomes a no-op. Callback
        // lambdas passed to checkMsgIsInvalid and lastestAgreeMsg are not affected and still run.
        if (weakView?.get() != null) weakView?.clear()
    }
    /**
     * Sends the message id and the caller's requestParams string unchanged; the result goes to
     * onAcceptShareResponse.
     */
    override fun acceptShare(msgId: String, requestParams: String, msgType: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = HeaderHelper.getV3Header2()
        hashMap["msgId"] = msgId
        hashMap["requestParams"] = requestParams
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .shareAgree(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(hashMap)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<QueryUserBannerResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: QueryUserBannerResponse) {
                    // A msgType of exactly "1" selects the invitation-expired text. Any other
                    // value, including an empty string, selects the application-expired text.
                    val errorShow = if (msgType == "1") {
                        "邀请失效"
                    }else{
                        "申请失效"
                    }
                    // The server's own message is shown only for "0" (compared case-sensitively)
                    // or "E_000_002" (compared ignoring case). Any other code shows the expired
                    // text picked above. The success flag is true only for "0". For example,
                    // "E_000_002" gives (false, server error_msg), while "E_123" gives (false,
                    // expired text).
                    if(t.error_code.equals("E_000_002",true)||t.error_code.equals("0")){
                        weakView?.get()?.onAcceptShareResponse("0".equals(t.error_code, true), t.error_msg)
                    }else{
                        weakView?.get()?.onAcceptShareResponse("0".equals(t.error_code, true),errorShow)
                    }
                }

                // A network failure only shows a toast: a failed response would mark the message
                // invalid, and the user can try again.
                override fun onError(e: Throwable) {
                    if (weakView?.get() != null) ToastUtil.showShort(R.string.network_error)
                }

            })
    }

    /**
     * The callback receives true when error_code equals "0" ignoring case, and false for any other
     * code.
     */
    override fun checkMsgIsInvalid(msgId: String, callback: (isInvalid: Boolean) -> Unit) {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = HeaderHelper.getV3Header2()
        hashMap["msgId"] = msgId
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .checkMsgInvalid(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(hashMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<LastestMsgResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: LastestMsgResponse) {
                    if(t.error_code.equals("0", true)){
                        callback.invoke(true)
                    }else{
                        callback.invoke(false)
                    }
                }

                // On a network error the callback is never invoked, so the caller gets no answer
                // at all.
                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Sends only the header; the result goes to onMsgUnreadResponse as a success flag, an unread
     * flag and the server message.
     */
    override fun getUnreadMsgStatus() {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = HeaderHelper.getV3Header2()
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .getUnreadStatus(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(hashMap)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<GetMsgUnreadResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: GetMsgUnreadResponse) {
                    // A null data field is reported as not unread, while the success flag and
                    // message are still passed on.
                    if(t.data != null){
                        // Only "Y" or "y" counts as unread. For example, "N", "yes" or an empty
                        // string all give false.
                        weakView?.get()?.onMsgUnreadResponse("0".equals(t.error_code, true),("Y" == t.data||"y" == t.data),t.error_msg)
                    }else{
                        weakView?.get()?.onMsgUnreadResponse("0".equals(t.error_code, true), false,t.error_msg)
                    }

                }

                // A network error leaves the view without any update.
                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * The callback receives the full response when it carries data.
     */
    override fun lastestAgreeMsg(deviceId: String, callback: (LastestMsgResponse?) -> Unit) {
        val hashMap = HashMap<String, Any>()
        // The device id is placed inside the header map as a one-element list, not beside the
        // header at the top level of the request.
        hashMap["header"] = HeaderHelper.getV3Header2().apply {
            this["device_list"] = arrayListOf(deviceId)
        }
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .getLatestAgreeMsg(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(hashMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<LastestMsgResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: LastestMsgResponse) {
                    // A response without data is passed on as null. On a network error the
                    // callback also receives null.
                    if(t.data != null){
                        callback.invoke(t)
                    }else{
                        callback.invoke(null)
                    }
                }

                override fun onError(e: Throwable) {
                    callback.invoke(null)
                }

            })
    }

    /**
     * Marks a message as read on the server. The reply and any error are both ignored, so the
     * caller learns nothing about the outcome.
     */
    override fun msgAsRead(msgId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = HeaderHelper.getV3Header2()
        hashMap["msgId"] = msgId
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .markAsRead(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(hashMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<QueryUserBannerResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: QueryUserBannerResponse) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Asks the server to end sharing of a device for the given share account; the result goes to
     * onQuitShareResponse.
     */
    override fun quitShare(deviceId: String, shareUserAccount: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = HeaderHelper.getV3Header2()
        // Every quit request sends the same fixed operation value, "3".
        hashMap["operation"] = "3"
        hashMap["device_id"] = deviceId
        hashMap["share_user"] = shareUserAccount
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .quitShare(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(hashMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<QueryUserBannerResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: QueryUserBannerResponse) {
                    // For "E_006_028", compared case-sensitively, the local text saying the user
                    // has already left this device's share replaces the server message. The
                    // success flag for that code is still false.
                    val showError = if(t.error_code.equals("E_006_028")){
                     "您已退出该设备分享"
                }else{
                     t.error_msg
                    }
                    weakView?.get()?.onQuitShareResponse(
                        "0".equals(t.error_code, true),
                        showError
                    )
                }

                override fun onError(e: Throwable) {
                    // On a network error the view is told the request failed. The exception text
                    // is shown, or an empty string when the message is null.
                    weakView?.get()?.onQuitShareResponse(false, e.message ?: "")
                }

            })
    }

    /**
     * Sends only the message id; the outcome goes to onRejectShareResponse.
     */
    override fun rejectShare(msgId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["header"] = HeaderHelper.getV3Header2()
        hashMap["msgId"] = msgId
        RetrofitWrapper.getInstance().createMain(CloudApiV4::class.java)
            .rejectShare(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(),
                    Gson().toJson(hashMap)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<QueryUserBannerResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: QueryUserBannerResponse) {
                    // The success flag is true only for "0", ignoring case. The text shown comes
                    // from HttpResultUtilV3.requestSuccessShow applied to the response with an
                    // empty string.
                    weakView?.get()?.onRejectShareResponse(
                        "0".equals(t.error_code, true),
                        HttpResultUtilV3.requestSuccessShow(t, "")
                    )
                }

                // As in acceptShare, a network failure only shows a toast.
                override fun onError(e: Throwable) {
                    if (weakView?.get() != null) ToastUtil.showShort(R.string.network_error)
                }

            })
    }

}
