/*
 * Carries the URL and port from a diagnosis-code report response, together with the fields
 * inherited from NewBaseHeader.
 */
package com.belvirex.biz_dm.bean

import com.raldatro.lib_common_data.bean.NewBaseHeader

data class DiagnosisCodeReportResponse(
    val url: String,
    val port: Int,
) : NewBaseHeader()
