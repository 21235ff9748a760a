/*
 * Manages one device's face library. The top grid shows known faces and the bottom grid shows
 * unknown faces, and each grid has its own FaceListAdapter or FaceUnknownAdapter. Outside edit
 * mode, tapping a known face opens a rename dialog. In edit mode, taps toggle the selection and
 * the delete button removes the selected faces. Rename and delete share the listener built by
 * reload: on success it leaves edit mode and calls loadFaces again, and on failure or error it
 * shows a toast. loadFaces sends two independent requests, one for known faces and one for unknown
 * faces.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceManagerBinding
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.NewBaseHeader

/**
 * 人脸库：列出设备人脸库里已知的人脸（点一张改名）和陌生人脸，没有时显示空页，加载失败可重试；
 * 编辑时选中人脸删除。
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
    private lateinit var unknownAdapter: FaceUnknownAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_manager)
        deviceId = intent.getStringExtra("deviceId") ?: ""
        adapter = FaceListAdapter(MainPageHelper.getDeviceInfoById(deviceId))
        binding.titleBar.setTitle(getString(R.string.face_manager))
        binding.titleBar.setOnBackPress { finish() }
        binding.rvFace.layoutManager = GridLayoutManager(this, 4)
        binding.rvFace.adapter = adapter
        unknownAdapter = FaceUnknownAdapter(MainPageHelper.getDeviceInfoById(deviceId))
        binding.rvUnknowFace.layoutManager = GridLayoutManager(this, 4)
        binding.rvUnknowFace.adapter = unknownAdapter
        // The same tap means different things depending on the adapter's editing flag.
        adapter.onFaceClick = { face -> if (adapter.editing) adapter.toggle(face) else rename(face) }
        binding.ivEdit.setOnClickListener { setEditing(true) }
        binding.ivClose.setOnClickListener { setEditing(false) }
        binding.tvAll.setOnClickListener { adapter.selectAll() }
        binding.tvDel.setOnClickListener { deleteSelected() }
        binding.refreshPageTv.setOnClickListener { loadFaces() }
        loadFaces()
    }

    /** 编辑：标题栏换成全选和关闭，底部换成删除 */
    private fun setEditing(editing: Boolean) {
        adapter.setEditing(editing)
        binding.ivEdit.visibility = if (editing) View.GONE else View.VISIBLE
        binding.ivClose.visibility = if (editing) View.VISIBLE else View.GONE
        // These three lines copy visibilities that were just set, so they must stay after the two
        // lines above. For example, with editing true, ivClose is visible, so select-all and
        // delete are visible too, and add-face takes ivEdit's GONE.
        binding.tvAll.visibility = binding.ivClose.visibility
        binding.layoutDelete.visibility = binding.ivClose.visibility
        binding.tvAddFace.visibility = binding.ivEdit.visibility
    }

    private fun rename(face: FaceItem) {
        val input = EditText(this)
        input.setText(face.faceName)
        AlertDialog.Builder(this).setTitle(R.string.face_manager_rename).setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val name = input.text.toString().trim()
                // An empty name closes the dialog without sending a request.
                if (name.isNotEmpty()) {
                    // Uses faceId when it parses as a Long, and otherwise falls back to faceNo.
                    // For example, a null or non-numeric faceId makes the request use faceNo.
                    FacesManager.updateFaceName(this, deviceId, face.faceId?.toLongOrNull() ?: face.faceNo.toLong(), name, reload())
                }
            }.show()
    }

    private fun deleteSelected() {
        val faces = adapter.selected()
        // With nothing selected, tapping delete sends no request and stays in edit mode.
        if (faces.isEmpty()) {
            return
        }
        FacesManager.deleteFaceList(this, deviceId, faces, reload())
    }

    /** 改名、删除之后：退出编辑，重新加载人脸库 */
    private fun reload() = object : RxUtils.RequestResultListener<NewBaseHeader>() {
        override fun onSuccess(t: NewBaseHeader?) {
            setEditing(false)
            loadFaces()
        }

        // A failure reported by the server keeps edit mode and the current selection, so the user
        // can try again.
        override fun onFailure(respCode: String?, errMsg: String?) {
            ToastUtil.showShort(errMsg ?: "")
        }

        override fun onError(throwable: Throwable?) {
            ToastUtil.showShort(getString(R.string.request_fail_name))
        }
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
            // The empty-state image and the tip text always share the same visibility.
            binding.ivNoData.visibility = if (faces.isEmpty()) View.VISIBLE else View.GONE
            binding.tvTips.visibility = binding.ivNoData.visibility
            adapter.setDataList(faces)
        }
        // 陌生人脸（faceType 0）
        FacesManager.getFaceList2(this, deviceId, 0) { bean, _ ->
            unknownAdapter.setDataList(bean?.faceFeatureInfoDTOList)
        }
    }
}
