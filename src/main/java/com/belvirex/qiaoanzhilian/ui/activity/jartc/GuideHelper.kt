/*
 * Shows a one-time chain of onboarding overlays on the playback screen: a clarity-button highlight
 * first, then share, then settings. showGuide reads a SharedPrefs flag chosen by stream count
 * (and, for counts 2 and 4, by isCheckOneTwo). It clears that flag before showing anything, then
 * starts the clarity step. Each step's "know" button dismisses its overlay and invokes the next
 * step, which runs only if its target view is visible. The share and setting steps report show and
 * dismiss events through isShow, so the caller receives the active IGuide.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide

object GuideHelper {


    /**
     * Writes false under the same key that showGuide reads for this count. Counts other than 0, 1,
     * 2 and 4 match no branch, so nothing is stored and their guide appears every time.
     */
    private fun saveGuide(streamCount: Int, isCheckOneTwo: Boolean) {
        when (streamCount) {
            0 -> SharedPrefsManager.putBoolean("showGuide", false)
            1 -> SharedPrefsManager.putBoolean("showTwoGuide", false)
            2, 4 -> {
                if (isCheckOneTwo) {
                    SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false)
                } else {
                    SharedPrefsManager.putBoolean("showFourGuide_Three", false)
                }
            }
        }
    }


    /**
     * 以下代码用于播放界面的指引
     */

    /**
     * 显示清晰度指引
     */
    private fun showClarityGuide(target: TextView?, nextStep: (() -> Unit)?) {
        // A null button ends the whole chain, because nextStep is never called, so the share and
        // setting guides are skipped as well.
        if (target == null) return

        val res = target.context.resources

        // Enlarges the button, its text and its background while the overlay is up; the
        // know-button handler below restores the small size, the smaller text and the normal
        // background.
        val params = target.layoutParams
        params.width = res.getDimensionPixelSize(R.dimen.dp_55)
        params.height = res.getDimensionPixelSize(R.dimen.dp_28)
        target.layoutParams = params
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.sp_17))
        target.setBackgroundResource(R.drawable.vector_guide_clarity)

        val guideView: View = View.inflate(target.context, R.layout.guide_for_clarity, null)

        val guide = CustomGuideView.Builder.newInstance(target.context)
            .setTargetView(target)
            .setCustomGuideView(guideView)
            .setCalcMode(2)
            .setDirction(CustomGuideView.Direction.RIGHT)
            .setOffset(0, -res.getDimensionPixelSize(R.dimen.dp_29))
            .setBgColor(res.getColor(R.color.shadow))
            .setShape(CustomGuideView.MyShape.RECTANGULAR)
            .setRadius(res.getDimensionPixelSize(R.dimen.dp_3))
            .setOnclickExit(false)
            .build()

        // The !! throws if guide_for_clarity has no guide_know_tv.
        guideView.findViewById<View>(R.id.guide_know_tv)!!.setOnClickListener {
            guide.hide()

            // restore the clarity button to its normal look
            val params = target.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = res.getDimensionPixelSize(R.dimen.dp_18)
            target.layoutParams = params
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.sp_11))
            target.setBackgroundResource(R.drawable.bg_line_r3_ffffff)

            // Runs only after this guide is hidden and the button is restored.
            nextStep?.invoke()
        }
        guide.show()
    }

    /**
     * 展示设置指引
     */
    fun showSettingGuide(
        activity: FragmentActivity,
        target: View,
        isShow: ((Boolean,IGuide) -> Unit),
        nextStep: (() -> Unit)?
    ) {
        // Curtain highlights the target under the new_guide_focus_setting top view. showGuide
        // passes an empty nextStep here, so this step ends the chain.
        Curtain(activity)
            .with(target)
            .setTopView(R.layout.new_guide_focus_setting)
            .addOnTopViewClickListener(R.id.tv_know) { view, guide ->
                guide.dismissGuide()
                nextStep?.invoke()
            }
            .setCallBack(object : Curtain.CallBack {
                override fun onShow(iGuide: IGuide) {
                    // Hands the IGuide to the caller with true when shown and false when
                    // dismissed, so the caller can track the overlay that is open.
                    isShow(true, iGuide)
                }

                override fun onDismiss(iGuide: IGuide) {
                    isShow(false, iGuide)
                }
            })
            .show()
    }

    /**
     * 展示分享指引
     */
    fun showShareGuide(
        activity: FragmentActivity,
        target: View,
        isShow: ((Boolean,IGuide) -> Unit),
        nextStep: (() -> Unit)?
    ) {
        // Follows the same flow as the setting guide but with the share layout. In showGuide, its
        // nextStep opens the setting guide.
        Curtain(activity)
            .with(target)
            .setTopView(R.layout.new_guide_focus_share)
            .addOnTopViewClickListener(R.id.tv_know) { view, guide ->
                guide.dismissGuide()

                nextStep?.invoke()
            }
            .setCallBack(object : Curtain.CallBack {
                override fun onShow(iGuide: IGuide) {
                    isShow(true, iGuide)
                }

                override fun onDismiss(iGuide: IGuide) {
                    isShow(false, iGuide)
                }
            })
            .show()
    }

    /**
     * 展示指引
     */
    fun showGuide(
        streamCount: Int,
        activity: FragmentActivity,
        btnGuide1: TextView?,
        btnGuide2: TextView?,
        shareTarget: View,
        settingTarget: View,
        isCheckOneTwo:Boolean=false,
        isShow: ((Boolean,IGuide) -> Unit)) {
        // Each flag defaults to true, so a guide shows on first run. For example, streamCount 2
        // with isCheckOneTwo true reads showFourGuide_OneTwo. Any count outside 0, 1, 2 and 4 is
        // always true.
        val isShowGuide = when (streamCount) {
            0 -> SharedPrefsManager.getBoolean("showGuide", true)
            1 -> SharedPrefsManager.getBoolean("showTwoGuide", true)
            2, 4 -> {
                if (isCheckOneTwo) {
                    SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)
                } else {
                    SharedPrefsManager.getBoolean("showFourGuide_Three", true)
                }
            }
            else -> true
        }
        if (!isShowGuide) return
        // The flag is cleared before any overlay appears, so a chain dismissed midway does not
        // come back for that key.
        saveGuide(streamCount, isCheckOneTwo)
        //多窗口播放
        if (streamCount < 2) {
            showClarityGuide(btnGuide1) {
                // A hidden share target stops the chain here, so the setting guide is skipped too,
                // even if its own target is visible.
                if (shareTarget.isVisible()) {
                    showShareGuide(activity,shareTarget,isShow) {
                        if (settingTarget.isVisible()) {
                            showSettingGuide(activity,settingTarget,isShow) {}
                        }
                    }
                }
            }
        } else {
            // For counts of 2 and above, isCheckOneTwo picks the button that hosts the clarity
            // guide: btnGuide2 when true, btnGuide1 otherwise. The share-then-setting chain that
            // follows is the same in every branch.
            if (isCheckOneTwo) {
                showClarityGuide(btnGuide2) {
                    if (shareTarget.isVisible()) {
                        showShareGuide(activity,shareTarget,isShow) {
                            if (settingTarget.isVisible()) {
                                showSettingGuide(activity,settingTarget,isShow) {}
                            }
                        }
                    }
                }
            } else {
                showClarityGuide(btnGuide1) {
                    if (shareTarget.isVisible()) {
                        showShareGuide(activity,shareTarget,isShow) {
                            if (settingTarget.isVisible()) {
                                showSettingGuide(activity,settingTarget,isShow) {}
                            }
                        }
                    }
                }
            }
        }
    }
}
