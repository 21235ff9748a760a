/*
 * Holds the agreement state for the auto-pay screen by calling AutoPayRepository and publishing
 * the results through two LiveData streams. A query posts the returned sign list to
 * signBeanLiveData. An unsign request posts true or false to unsignedLiveData. postValue is used,
 * so the observers may run on any thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.cloud.SignBean
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AutoPayViewModel : ViewModel() {
    private val repository = AutoPayRepository()
    private val _signBeanLiveData = MutableLiveData<List<SignBean>>()
    val signBeanLiveData: LiveData<List<SignBean>> = _signBeanLiveData

    fun userAgreementQuery() {
        repository.userAgreementQuery(object : Observer<UserAgreementQueryResp> {
            override fun onSubscribe(d: Disposable?) {}

            override fun onNext(t: UserAgreementQueryResp?) {
                // A missing response, data object or sign list all post null here, which is the
                // same value that onError posts.
                _signBeanLiveData.postValue(t?.data?.signList)
            }

            override fun onError(e: Throwable?) {
                _signBeanLiveData.postValue(null)
            }

            override fun onComplete() {}
        })
    }

    private val _unsignedLiveData = MutableLiveData<Boolean>()
    val unsignedLiveData: LiveData<Boolean> = _unsignedLiveData

    fun userAgreementUnsigned(deviceID: String?) {
        // With a null device ID, no request is sent and unsignedLiveData keeps its previous value.
        deviceID ?: return
        repository.userAgreementUnsigned(deviceID, object : Observer<NewBaseHeader> {
            override fun onSubscribe(d: Disposable?) {}

            override fun onNext(t: NewBaseHeader?) {
                // The result is true only when error_code is exactly the string "0". Any other
                // code, or a null response, posts false.
                _unsignedLiveData.postValue(t?.error_code == "0")
            }

            override fun onError(e: Throwable?) {
                _unsignedLiveData.postValue(false)
            }

            override fun onComplete() {}
        })
    }
}
