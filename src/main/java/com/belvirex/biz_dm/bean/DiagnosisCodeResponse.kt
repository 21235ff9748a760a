package com.belvirex.biz_dm.bean

import com.raldatro.lib_common_data.bean.NewBaseHeader

/**
 * A new diagnosis authorisation code.
 */
data class DiagnosisCodeResponse(
    val authorizationCode: String?,
) : NewBaseHeader()
