/*
 * Shows the known faces in one device's face library as a four-column grid, using the deviceId
 * taken from the intent. loadFaces asks FacesManager for the list and sets the network-error,
 * no-data and load-fail states from what comes back. The refresh button calls loadFaces again, and
 * "manage" opens FaceManagerActivity for the same device.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceKnowBinding

/**
 * 已知人脸：列出设备（deviceId）人脸库里的人脸，"管理"进入人脸库。
 */
class FaceKnowActivity : BelvirexKtBaseActivity() {

    private lateinit var binding: ActivityFaceKnowBinding
    private var deviceId: String = ""
    private lateinit var adapter: FaceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_know)
        deviceId = intent.getStringExtra("deviceId") ?: ""
        // Device info is looked up once by id and used by the adapter to load images. A missing
        // deviceId extra becomes an empty string.
        adapter = FaceListAdapter(MainPageHelper.getDeviceInfoById(deviceId))
        binding.titleBar.setTitle(getString(R.string.face_know))
        binding.titleBar.setOnBackPress { finish() }
        binding.rvFace.layoutManager = GridLayoutManager(this, 4)
        binding.rvFace.adapter = adapter
        binding.refreshPageTv.setOnClickListener { loadFaces() }
        // No buzSn is passed from this screen.
        binding.tvManager.setOnClickListener { FaceManagerActivity.start(this, deviceId, null) }
        loadFaces()
    }

    override fun enableButter(): Boolean = false

    private fun loadFaces() {
        FacesManager.getFaceList(this, deviceId) { bean, _ ->
            binding.setNetworkError(bean == null)
            val faces = bean?.faceFeatureInfoDTOList ?: emptyList()
            // No-data is shown only when the request succeeded and returned an empty list, never
            // together with the network error.
            binding.setNoData(bean != null && faces.isEmpty())
            binding.loadFailPageLayout.visibility = if (bean == null) View.VISIBLE else View.GONE
            adapter.setDataList(faces)
        }
    }
}
