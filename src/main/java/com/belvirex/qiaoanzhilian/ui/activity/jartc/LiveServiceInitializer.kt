/*
 * Object usable as a () -> MYLiveServiceImpl lambda that returns whatever
 * LiveServiceFactory.getLiveService provides.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.impl.MYLiveServiceImpl
import com.belvirex.androidmysdk.init.LiveServiceFactory

internal object LiveServiceInitializer : () -> MYLiveServiceImpl {

    override fun invoke(): MYLiveServiceImpl {
        return LiveServiceFactory.getLiveService()
    }
}
