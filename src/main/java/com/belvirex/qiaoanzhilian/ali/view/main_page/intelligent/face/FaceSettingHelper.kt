/*
 * Sets up the face entry on an algorithm setting page. When a device id is present, tapping the
 * image opens the face manager for that device, and the device's face list is fetched. The first
 * face's image is then loaded with that device's id, password and lock-door flag. onLoading is
 * called with true before the fetch and with false as soon as the callback runs, before the result
 * is checked.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig

/**
 * 算法设置页的人脸识别一栏：载入设备人脸库，显示第一张人脸，点开进入人脸库。
 * onLoading在查询开始时收到true，结束时收到false。
 */
class FaceSettingHelper(
    private val activity: FragmentActivity,
    private val faceIv: ImageView,
    private val deviceId: String?,
    private val buzSn: String?,
    private val onLoading: (Boolean) -> Unit
) {

    fun initialize() {
        // With no device id nothing is wired up: no click listener, no loading callback and no
        // fetch.
        val id = deviceId ?: return
        faceIv.setOnClickListener { FaceManagerActivity.start(activity, id, buzSn) }
        onLoading(true)
        FacesManager.getFaceList(activity, id) { bean, _ ->
            onLoading(false)
            // A null result or an empty list leaves the image as it was; loading has already been
            // switched off above.
            val face = bean?.faceFeatureInfoDTOList?.firstOrNull() ?: return@getFaceList
            val info = MainPageHelper.getDeviceInfoById(id)
            MessageImageLoader.getInstance().loadImage(face.imgPath, faceIv,
                    info?.deviceid, info?.devicePasswd, DeviceConfig.isLockDoor(info))
        }
    }
}
