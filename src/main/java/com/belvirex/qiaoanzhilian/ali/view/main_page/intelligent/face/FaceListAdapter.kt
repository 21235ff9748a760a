/*
 * Grid adapter for a face library. Each cell shows the face name and an image loaded with the
 * device's id and password. The adapter keeps a selection set for edit mode. A tap is handed to
 * onFaceClick, and the owning screen decides whether to toggle the selection or do something else,
 * as FaceManagerActivity does.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.TextView

import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * 人脸库里的人脸：头像和名字；编辑时点一张选中或取消，选中的有底色。
 */
class FaceListAdapter(private val deviceInfo: NewDeviceInfo?) : CommonAdapter<FaceItem>(R.layout.item_face_list) {

    /**
     * Left null means taps do nothing.
     */
    var onFaceClick: ((FaceItem) -> Unit)? = null

    var editing = false
        private set

    /**
     * Membership uses FaceItem equality, so contains, add and remove all depend on how FaceItem
     * defines equals.
     */
    private val selected = mutableSetOf<FaceItem>()

    override fun bindData2ViewHolder(data: FaceItem, position: Int, holder: CommonViewHolder) {
        holder.findViewById<TextView>(R.id.tv_name).text = data.faceName ?: ""
        MessageImageLoader.getInstance().loadImage(data.imgPath, holder.findViewById(R.id.iv_face),
                deviceInfo?.deviceid, deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(deviceInfo))
        // 0 clears the background, so a recycled cell that was selected before does not keep the
        // highlight.
        holder.itemView.setBackgroundResource(if (data in selected) R.color.face_selected else 0)
        holder.itemView.setOnClickListener { onFaceClick?.invoke(data) }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
        // The selection is cleared on both entering and leaving edit mode.
        selected.clear()
        notifyDataSetChanged()
    }

    fun toggle(face: FaceItem) {
        // remove returns false when the face was not selected, and only then is it added. So each
        // call flips the face's state.
        if (!selected.remove(face)) {
            selected.add(face)
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Adds to the current selection rather than replacing it, and keeps the set in sync with
        // the faces currently shown.
        selected.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Returns the selected faces in list order. A selected face that is no longer in dataList is
     * left out.
     */
    fun selected(): List<FaceItem> = dataList.filter { it in selected }
}
