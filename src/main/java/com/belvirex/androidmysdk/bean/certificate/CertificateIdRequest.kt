/*
 * Mutable request body pairing a certificate hash, null by default, with a cluster id, 0 by
 * default.
 */
package com.belvirex.androidmysdk.bean.certificate

class CertificateIdRequest {
    var certificateHash: String? = null
    var clusterId: Int = 0
}
