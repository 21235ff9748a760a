/*
 * Popup-queue builder that wraps a CloudBannerBuildCallback and reports the name CloudGuide.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder

class CloudGuideDialogBuilder(o: CloudBannerBuildCallback) : SimpleDialogBuilder(o) {

    override fun getName() = "CloudGuide"

}
