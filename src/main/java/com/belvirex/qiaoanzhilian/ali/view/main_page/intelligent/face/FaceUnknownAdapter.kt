/*
 * Binds each unknown-face item to a row showing its name and image. Images load through the shared
 * image loader with the id, password and lock-door flag of the one device given at construction,
 * so every row uses the same device credentials.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.TextView

import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem2
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

/**
 * 人脸库里的陌生人脸（v4 列表）：头像和名字。
 */
class FaceUnknownAdapter(private val deviceInfo: NewDeviceInfo?) : CommonAdapter<FaceItem2>(R.layout.item_face_list) {

    override fun bindData2ViewHolder(data: FaceItem2, position: Int, holder: CommonViewHolder) {
        // A null name is shown as empty text, so a recycled row never keeps the previous item's
        // name.
        holder.findViewById<TextView>(R.id.tv_name).text = data.faceName ?: ""
        MessageImageLoader.getInstance().loadImage(data.imgPath, holder.findViewById(R.id.iv_face),
                deviceInfo?.deviceid, deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(deviceInfo))
    }
}
