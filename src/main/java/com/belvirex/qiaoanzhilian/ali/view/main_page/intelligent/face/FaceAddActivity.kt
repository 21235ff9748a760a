/*
 * Runs the add-face screen for one device. start() puts the device uid and buzSn into intent
 * extras, and onCreate copies them into public fields. onCreate then locks the screen to portrait
 * and loads TakeFaceFragment into fl_container. Fragments hosted here read those fields from the
 * activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.belvirex.androidmysdk.help.cls.ClsLogger
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

/**
 * 添加人脸Activity
 *
 */
class FaceAddActivity : BelvirexKtBaseActivity() {
    /**
     * Set only in onCreate from the intent extras, so it is null until then. FaceConfirmFragment
     * reads this and buzSn in onViewCreated, which comes after onCreate.
     */
    var deviceUid: String? = null
    var buzSn: String? = null

    /**
     * The default back handling runs first, and the "face_check_back" event is reported after it.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        ClsLogger.reportEvent("2", "face_check_back", "face_check")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏
        deviceUid=intent.getStringExtra("deviceUid")
        buzSn=intent.getStringExtra("buzSn")
        setContentView(R.layout.activity_face_add)
        loadRootFragment(R.id.fl_container, TakeFaceFragment.newInstance())
    }

    companion object {
        /**
         * 启动activity
         *
         */
        @JvmStatic
        fun start(context: Context,deviceUid:String,buzSn:String) {
            val intent = Intent(context,FaceAddActivity::class.java)
                    .putExtra("deviceUid",deviceUid)
                    .putExtra("buzSn",buzSn)
            context.startActivity(intent)
        }
    }
}
