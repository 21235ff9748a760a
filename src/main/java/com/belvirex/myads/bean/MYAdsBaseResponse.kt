package com.belvirex.myads.bean

import java.io.Serializable

/**
 * Reply of the ad server's report calls.
 */
data class MYAdsBaseResponse<T>(
    var error_code: String? = null,
    var error_msg: String? = null,
    var data: T? = null
) : Serializable
