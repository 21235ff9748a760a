package com.belvirex.biz_dm.bean

/**
 * Diagnosis state of one device.
 */
data class DeviceDiagnosisStatus(
    val deviceId: String?,
    val diagnosisStatus: Int?,
    val authorizationCode: String?,
    val authorizationTime: Long?,
)
