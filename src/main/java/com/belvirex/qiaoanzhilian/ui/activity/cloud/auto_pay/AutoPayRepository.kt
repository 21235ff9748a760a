/*
 * Sends the two auto-pay agreement requests through the VASApiV3 Retrofit interface and passes
 * each result to an RxJava Observer supplied by the caller. Each method builds a map with only a
 * "header" entry, serializes it with Gson, and wraps it in an encrypted body with a fresh nonce.
 * The request runs on the IO scheduler, and the observer is called on the Android main thread. The
 * class keeps no state, so the calls may be made in any order.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay

import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody
import com.belvirex.basic.util.security.HttpAesUtils
import com.belvirex.biz_vas.VASApiV3
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AutoPayRepository {

    fun userAgreementQuery(observe: Observer<UserAgreementQueryResp>) {
        val map = mutableMapOf<String, Any>()
        map["header"] = HeaderHelper.getV3Header2()

        RetrofitWrapper.getInstance().createMain(VASApiV3::class.java)
            .userAgreementQuery(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(), Gson().toJson(map)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }

    fun userAgreementUnsigned(deviceId: String, observe: Observer<NewBaseHeader>) {
        val map = mutableMapOf<String, Any>()
        // The unsign header comes from getV3Header3 with the device ID, while the query header
        // comes from getV3Header2 with no argument.
        map["header"] = HeaderHelper.getV3Header3(deviceId)

        RetrofitWrapper.getInstance().createMain(VASApiV3::class.java)
            .userAgreementUnsign(
                MainServiceRequestBody.createEncryptBody(
                    HttpAesUtils.getNonce(), Gson().toJson(map)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }
}
