/*
 * Builds one step of a popup queue by showing a cloud promotion dialog for the given banner. It
 * loads the banner image with Glide, then hands control to the next popup in the PopChain once the
 * dialog is dismissed or cannot be shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.belvirex.common.constant.CommonConstant
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse

class CloudBannerBuildCallback(private val activity: CameraLivePlayerActivity, private val dataBean: GetBannerDetailResponse.DataBean) : BuildDialogCallBack {

    override fun buildDialog(o: Any?, chain: PopChain) {
        // When showCustomDialog returns null, the elvis branch calls chain.showNext() at once, so
        // the queue still moves on.
        DialogHelper.showCustomDialog(activity, R.layout.dialog_cloud_activity, false)?.apply {
            val bean = dataBean
            findViewById<View>(R.id.ic_Close).setOnClickListener { dismiss() }
            // Both the close icon and a tap on the banner end in dismiss. This listener therefore
            // reports the close with code 5, or an empty device id if there is none, and then
            // advances the chain.
            setOnDismissListener { dialog: DialogInterface? ->
                activity.cloudViewModel.closeBanner(5, activity.mDeviceInfo?.deviceid ?:"")
                chain.showNext()
            }
            val view = findViewById<ImageView>(R.id.iv_banner)
            Glide.with(activity)
                .load(GlideUrl(bean.imageLink, LazyHeaders.Builder().apply {
                    addHeader("Referer", CommonConstant.DUI_TANG_URL)
                    addHeader("User-Agent", "Mozilla/5.0")
                }.build()))
                .error(R.drawable.banner_error_icon)
                .into(view)
            view.setOnClickListener {
                BannerHelp.cloudBannerClick(activity, activity.mDeviceInfo, bean)
                dismiss()
            }
        } ?: chain.showNext()
    }
}
