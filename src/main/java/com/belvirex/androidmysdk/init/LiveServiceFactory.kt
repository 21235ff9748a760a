/*
 * Hands out the SDK services. Live and setting services are Kotlin objects, the four-camera
 * service is built once on first access, and the pre-connect service comes from getInstance on
 * every read.
 */
package com.belvirex.androidmysdk.init

import com.belvirex.androidmysdk.impl.MYFourCameraService
import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.impl.MYSettingImpl
import com.belvirex.androidmysdk.ui.preconnect.PreConnectService

object LiveServiceFactory {
    val liveService: MYLiveServiceImpl
    get() = MYLiveServiceImpl

    val settingService : MYSettingImpl
    get() = MYSettingImpl

    val fourCameraService: FourCameraServiceInterface by lazy {
        // 服务
        MYFourCameraService()
    }

    @JvmName("liveServiceOf")
    fun getLiveService(): MYLiveServiceImpl = liveService

    @JvmName("settingServiceOf")
    fun getSettingService(): MYSettingImpl = settingService

    val preConnectService :PreConnectService
        get() = PreConnectService.getInstance()
}
