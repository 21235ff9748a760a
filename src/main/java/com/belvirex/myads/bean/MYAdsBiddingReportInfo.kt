package com.belvirex.myads.bean

import java.io.Serializable

/**
 * One source's bidding result in the bidding report.
 */
data class MYAdsBiddingReportInfo(
    var segmentRequestId: String? = null,
    var sourceRequestId: String? = null,
    var biddingStartHms: String? = null,
    var biddingEndHms: String? = null,
    var biddingDuration: Int = 0,
    var sourceType: Int = -1,
    var biddingResult: Int = -1,
    var winPrice: String? = null
) : Serializable
