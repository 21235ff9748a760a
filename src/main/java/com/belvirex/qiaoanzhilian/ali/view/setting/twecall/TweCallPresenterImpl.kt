/*
 * Fetches a device's TweCall package status and an unused package, and checks whether the buy page
 * for vas type "22" is served as an H5 page, then opens it. Each request puts a HeaderHelper
 * header into a map, serializes it with Gson and wraps it with
 * MainServiceRequestBody.createEncryptBody and a fresh nonce. The request runs on the io scheduler
 * and is observed on the main thread. Results go to mTweCallView through safe calls, so they are
 * dropped once detachView has cleared it. The status request caches its first entry for
 * getTweCallInfo, while the buy-page path uses getBundle and setupBundle to build the extras for
 * CloudToH5Activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.belvirex.basic.arch.mvp.BasePresenter
import com.belvirex.basic.arch.mvp.IBaseView
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.setting.HttpDomainPath
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.js.PassToJsPayResultBean
import com.belvirex.common.bean.js.PayPassBean
import com.belvirex.common.bean.v2.pay.VasPageRespone
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.CommonUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.raldatro.lib_common_data.bean.BaseResponseV2
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo
import com.raldatro.lib_common_data.constant.LocalUIConstant

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The view is kept in this presenter's own field, separate from BasePresenter's generic view, and
 * every callback reaches it through a nullable reference.
 */
class TweCallPresenterImpl(var mTweCallView: TweCallView?) : BasePresenter<IBaseView>(), TweCallPresenter {
    /**
     * Holds the first entry of the last successful status response. It stays null until one
     * arrives, and a later failed request leaves the previous value in place.
     */
    private var mTweCallStatusInfo: TweCallPkgInfo.Data? = null

    override fun detachView() {
        super.detachView()
        // After this, responses that are still in flight reach a null view and do nothing.
        mTweCallView = null
    }

    override fun requestTweCallPkgStatus(deviceId:String) {
        val jsonParam = HashMap<String,Any>()
        // This request uses the V3 header builder, while the other two requests use getV2Header.
        jsonParam["header"] = HeaderHelper.getV3Header3(deviceId)
        RetrofitWrapper.getInstance().createMain(CloudApiV5::class.java)
            .queryTweCallPkgStatus(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(jsonParam)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<TweCallPkgInfo> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable?) {
                }

                override fun onNext(response: TweCallPkgInfo?) {
                    // judgeToken gets the code on every response, success included, before the
                    // branch below; a null response passes null.
                    mTweCallView?.judgeToken(response?.error_code);
                    // Comparing from the literal side means a null response or null code goes to
                    // the failure branch instead of throwing.
                    if ("0".equals(response?.error_code, ignoreCase = true)) {
                        // An empty or null data list also counts as failure. Only index 0 is
                        // cached and reported, and any further entries are ignored.
                        if (response?.data != null && !response.data.isEmpty()) {
                            mTweCallStatusInfo = response.data[0]
                            mTweCallView?.getTweCallPkgStatusSuccess(response.data[0])
                        } else {
                            mTweCallView?.getTweCallPkgStatusFailed()
                        }
                    } else {
                        mTweCallView?.getTweCallPkgStatusFailed()
                    }
                }

                override fun onError(e: Throwable) {
                    // A transport error reaches the view as showErrMessage, not as
                    // getTweCallPkgStatusFailed, so the view sees two different failure paths.
                    mTweCallView?.showErrMessage(e)
                }
            })
    }

    override fun getIdleTweCallPkg(deviceId:String) {
        val jsonParam = HashMap<String,Any>()
        jsonParam["header"] = HeaderHelper.getV2Header(deviceId)
        RetrofitWrapper.getInstance().createMain(CloudApiV5::class.java)
            .queryOneUnusedTweCall(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(jsonParam)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<TweCallIdlePkgInfo> {
                override fun onSubscribe(d: Disposable?) {
                }

                override fun onNext(response: TweCallIdlePkgInfo?) {
                    mTweCallView?.judgeToken(response?.error_code);
                    if ("0".equals(response?.error_code, ignoreCase = true)) {
                        // Only the error code is checked here; the whole response, whatever data
                        // it carries, is handed to the view.
                        mTweCallView?.getIdleTweCallPkgSuccess(response)
                    } else {
                        // Failure reuses the status-request callback, so the view cannot tell from
                        // this call which of the two requests failed.
                        mTweCallView?.getTweCallPkgStatusFailed()
                    }
                }

                override fun onError(e: Throwable) {
                    mTweCallView?.showErrMessage(e)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Never returns null. Before any successful status response, a new default Data is built on
     * each call, so changes made to it are not kept.
     */
    override fun getTweCallInfo():TweCallPkgInfo.Data{
        if (mTweCallStatusInfo == null) {
            return TweCallPkgInfo.Data()
        }
        return mTweCallStatusInfo!!
    }

    companion object{
        /**
         * Used as the log tag in queryTweCallBuyPage.
         */
        val TAG = TweCallPresenterImpl::class.simpleName
    }

    /**
     * 查询购买次数包页面是否支持H5
     */
    override fun queryTweCallBuyPage(mContext:Context,info: NewDeviceInfo?,isFirst: Boolean) {
        // With no device info, no request is sent and the view gets no callback.
        if(info == null)return
        val jsonParam = HashMap<String, Any>()
        jsonParam["header"] = HeaderHelper.getV2Header(info.uId)
        jsonParam["vas_type"] = "22"
        jsonParam["app_version"] = AppUtil.getAppVersionName()
        jsonParam["phone_model"] = AppUtil.getPhoneModel()
        jsonParam["device_model"] = info.deviceModel
        jsonParam["system_version"] = AppUtil.getSystemVersion()

        RetrofitWrapper.getInstance().createMain(CloudApiV2::class.java)
            .checkVasPage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), Gson().toJson(jsonParam)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<BaseResponseV2<VasPageRespone>> {
                override fun onComplete() {
                }
                override fun onSubscribe(d: Disposable) {
                }
                // There are three outcomes. If the body has both page_url and page_name, the page
                // opens. If the body lacks either one, the view gets a request_fail message. If
                // there is no body, only E_000_003 leads to the login redirect, and any other code
                // is ignored.
                override fun onNext(response: BaseResponseV2<VasPageRespone>) {
                    Log.i(TAG,"params:"+Gson().toJson(response))
                    val body = response.bodyInfo
                    if(body != null){
                        val pageUrl = body.page_url
                        Log.i(TAG,"pageUrl = $pageUrl")
                        val pageName = body.page_name
                        if(!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(pageName)){
                            // The nickname fills both the device-name and nick-name arguments. For
                            // example, isFirst true gives page type "0" and false gives "1". A
                            // pageTab of 0 leaves page_tab unset.
                            val bundle = getBundle(info,info.nickName,info.nickName,mContext.resources.getString(R.string.cloud_storage_buy),info.uId,if(isFirst) "0" else "1",info.deviceModel,"22",0)
                            bundle.putString("page_url",pageUrl)
                            bundle.putString("page_name",pageName)
                            // The title goes into the extras next to the URL and name from the
                            // same response.
                            bundle.putString("page_title",response.body_info!!.title)
                            toH5ValueAddPage(bundle,mContext)
                        }
                        else mTweCallView?.showErrMessage(Throwable(mContext.getString(R.string.request_fail)))
                    }else{
                        if ("E_000_003".equals(response.errorCode, ignoreCase = true)) {
                            Router.tokenErrorToLogin(mContext);
                        }
                    }
                }

                // Transport errors on this request are passed to the view.
                override fun onError(e: Throwable) {
                    mTweCallView?.showErrMessage(e)
                }
            })
    }

    /**
     * An Activity context starts the page for a result with request code 4. Any other context has
     * to add FLAG_ACTIVITY_NEW_TASK, because Android needs it when starting an activity from
     * outside an activity.
     */
    internal fun toH5ValueAddPage(bundle: Bundle, context: Context) {
        val intent = Intent(context, CloudToH5Activity::class.java)
        intent.putExtras(bundle)
        if (context is Activity){
            context.startActivityForResult(intent,4)
        }else{
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Builds two headers with the same user id, token, device uid, package name, version name,
     * model and language. One goes into PayPassBean and one into the JS result bean. getSeqno is
     * called once for each, so the two seqno values may differ.
     */
    fun getBundle(deviceInfo: NewDeviceInfo, deviceName: String?, nickName: String, textConfirm: String, uid: String, pageType: String, deviceModel: String, vas_type: String, pageTab: Int): Bundle {
        val bean = PayPassBean()
        val headerBeanX = PayPassBean.HeaderBean()
        headerBeanX.user_id = AccountManager.getUserId()
        headerBeanX.token = AccountManager.getToken()
        headerBeanX.device_list = uid
        headerBeanX.seqno = CommonUtil.getSeqno()
        headerBeanX.package_name = CommonManager.sAppId
        headerBeanX.client_version = AppUtil.getAppVersionName()
        headerBeanX.phone_model = Build.MODEL
        headerBeanX.language = CommonUtil.getLanguge()
        bean.header = headerBeanX

        bean.home_name = LocalUIConstant.HOME_NAME
        bean.page_type = pageType
        bean.phone_os_type = "Android"
        // The body-level app_version is the version code, while the headers' client_version is the
        // version name.
        bean.app_version = AppUtil.getAppVersionCode()
        bean.phone_model = AppUtil.getPhoneModel()
        bean.system_version = AppUtil.getSystemVersion()
        bean.device_model = deviceModel
        bean.device_name = deviceName

        // An empty card-ticket object is attached, so the field is present but holds no values.
        val cardTicket = PayPassBean.CardTicketBean()
        bean.card_ticket = cardTicket
        bean.vas_type = vas_type

        // For example, pageTab 3 stores "3", while 0 leaves page_tab at whatever PayPassBean
        // defaults to.
        if (pageTab != 0) {
            bean.page_tab = pageTab.toString()
        }

        bean.flag = "1"
        // The service URL comes from HttpDomainPath when the bundle is built, not from the request
        // that found the page.
        bean.serviceUrl = HttpDomainPath.getApiQaServiceUrl()

        val toJsBean = PassToJsPayResultBean()
        toJsBean.header = PassToJsPayResultBean.HeaderBean().apply {
            device_list = uid
            seqno = CommonUtil.getSeqno()
            token = AccountManager.getToken()
            user_id = AccountManager.getUserId()
            package_name = CommonManager.sAppId
            client_version = AppUtil.getAppVersionName()
            phone_model = Build.MODEL
            language = CommonUtil.getLanguge()
        }

        // The JS bean is serialized here, while PayPassBean is passed as an object and serialized
        // inside setupBundle.
        val toJsParam = Gson().toJson(toJsBean)

        val bundle = setupBundle(deviceInfo, bean, toJsParam, uid, deviceModel, nickName, textConfirm, pageType, vas_type)

        return bundle
    }

    /**
     * Every value goes in as a string except the device info, which is stored with
     * putSerializable; null arguments are stored as null entries under their keys.
     */
    private fun setupBundle(deviceInfo:NewDeviceInfo?, bean: PayPassBean?, toJsParam: String?, uid: String?, deviceModel: String?,
                            nickName: String?,textConfirm:String?,pageType: String?, vasType: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("dev_uid", uid)
        bundle.putString("payPassBean", Gson().toJson(bean))
        bundle.putString("toJsParam", toJsParam)
        bundle.putString("VAS_TYPE_CLOUD", vasType)
        bundle.putString("confirm_button_text", textConfirm)
        bundle.putString("device_model", deviceModel)
        bundle.putString("mPageType",pageType)
        bundle.putString("nick_name", nickName)
        bundle.putSerializable("DEVICE_INFO", deviceInfo)
        return bundle
    }
}
