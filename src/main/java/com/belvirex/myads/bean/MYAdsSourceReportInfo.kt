/*
 * Serializable holder pairing a source request id and segment request id with a source type that
 * defaults to -1.
 */
package com.belvirex.myads.bean

import java.io.Serializable

data class MYAdsSourceReportInfo(var sourceRequestId: String? = null,
                                 var segmentRequestId: String? = null,
                                 var sourceType: Int = -1) : Serializable
