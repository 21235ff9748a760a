package com.belvirex.biz_dm.bean

import com.raldatro.lib_common_data.bean.NewBaseHeader

/**
 * Diagnosis states of the devices asked about.
 */
data class DiagnosisStatusResponse(
    val diagnosisStatuses: List<DeviceDiagnosisStatus>?,
) : NewBaseHeader()
