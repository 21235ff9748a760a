/*
 * Each invoke hands back whatever LiveServiceFactory.liveService currently holds, and this object
 * keeps no service reference of its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.init.LiveServiceFactory

internal object CameraSdCardPlaybackLiveService : () -> MYLiveServiceImpl  {
    override fun invoke(): MYLiveServiceImpl {
        return LiveServiceFactory.liveService
    }
}
