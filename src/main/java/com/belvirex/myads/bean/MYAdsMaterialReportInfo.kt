package com.belvirex.myads.bean

import java.io.Serializable

/**
 * One source's material load result in the material report.
 */
data class MYAdsMaterialReportInfo(
    var segmentRequestId: String? = null,
    var sourceRequestId: String? = null,
    var sourceType: Int = -1,
    var loadStatus: Int = -1,
    var loadHms: Long = 0,
    var fillHms: Long? = null,
    var loadDuration: Long? = null,
    var responseEcpm: String? = null
) : Serializable
