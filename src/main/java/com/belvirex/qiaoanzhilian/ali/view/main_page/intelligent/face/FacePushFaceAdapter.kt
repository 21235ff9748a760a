/*
 * Binds each face row to its name, its image and an on/off switch, and records each switch tap in
 * the owning activity's pending-change map. The image load is given the activity's current device
 * id, password and lock-door flag.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem2

class FacePushFaceAdapter(private val activity: FacePushSettingActivity) : CommonAdapter<FaceItem2>(R.layout.item_face_push_setting) {

    override fun bindData2ViewHolder(data: FaceItem2, position: Int, holder: CommonViewHolder) {

        val tv_name = holder.findViewById<TextView>(R.id.tv_name)
        tv_name.text = data.faceName ?: ""
        MessageImageLoader.getInstance().loadImage(data.imgPath, holder.findViewById(R.id.iv_face),
                activity.deviceInfo?.deviceid, activity.deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(activity.deviceInfo))

        val switch_iv = holder.findViewById<ImageView>(R.id.open_switch_iv)

        switch_iv.isSelected = data.isSelected

        switch_iv.setOnClickListener {
            try {
                it.isSelected = !it.isSelected
                data.isSelected = it.isSelected
                // Tapping a face that is already in pushMap removes it, so tapping twice leaves no
                // pending change. Otherwise the new state is stored as 1 or 0. A non-numeric
                // faceNo throws here, so the switch and the item flip but no entry is written.
                var id = data.faceNo?.toInt()
                if (id != null) {
                    if (activity.pushMap.containsKey(id)) {
                        activity.pushMap.remove(id)
                    }else
                        activity.pushMap[id] = if (it.isSelected) 1 else 0
                }
            } catch (e: Exception) {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return super.onCreateViewHolder(parent, viewType)

    }

}
