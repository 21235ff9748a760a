package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceManagerBinding

/**
 * 人脸库：列出设备人脸库里已知的人脸，没有时显示空页，加载失败可重试。
 */
class FaceManagerActivity : BelvirexKtBaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, deviceId: String?, buzSn: String?) {
            val intent = Intent(activity, FaceManagerActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("buzSn", buzSn)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFaceManagerBinding
    private var deviceId: String = ""
    private lateinit var adapter: FaceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_manager)
        deviceId = intent.getStringExtra("deviceId") ?: ""
        adapter = FaceListAdapter(MainPageHelper.getDeviceInfoById(deviceId))
        binding.titleBar.setTitle(getString(R.string.face_manager))
        binding.titleBar.setOnBackPress { finish() }
        binding.rvFace.layoutManager = GridLayoutManager(this, 4)
        binding.rvFace.adapter = adapter
        binding.refreshPageTv.setOnClickListener { loadFaces() }
        loadFaces()
    }

    override fun enableButter(): Boolean = false

    private fun loadFaces() {
        FacesManager.getFaceList(this, deviceId) { bean, error ->
            binding.loadFailPageLayout.visibility = if (bean == null) View.VISIBLE else View.GONE
            if (bean == null) {
                ToastUtil.showShort(error ?: "")
                return@getFaceList
            }
            val faces = bean.faceFeatureInfoDTOList ?: emptyList()
            binding.ivNoData.visibility = if (faces.isEmpty()) View.VISIBLE else View.GONE
            adapter.setDataList(faces)
        }
    }
}
