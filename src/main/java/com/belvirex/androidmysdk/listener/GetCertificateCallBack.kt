/*
 * Abstract callback that delivers a list of certificate data on success, or an error code on
 * failure.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse

abstract class GetCertificateCallBack {
    abstract fun onSuccess(data:List<CertificateIdResponse.CertificateData>)
    abstract fun onFail(errorCode:Int)
}
