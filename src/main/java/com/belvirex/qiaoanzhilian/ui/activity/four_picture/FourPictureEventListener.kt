/*
 * Callbacks from the four-picture view to the playback page. They cover device selection, the end
 * of recording, PTZ support and display, sound, single-cell zoom, the media controller, exit and
 * definition changes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum

/**
 * 四画面里的操作通知播放页
 */
interface FourPictureEventListener {
    /** 选中了某个画面的设备 */
    fun onDeviceSelected(info: MYDeviceInfo)

    /** 录屏结束（换设备或退出时） */
    fun closeRecord()

    fun setSupportPtzState(support: Boolean)

    fun onDeviceOPenSound(info: MYDeviceInfo?, isSound: Boolean)

    /** 单个画面放大（isSingle 为 true）或恢复四画面 */
    fun changeSingleFullScreen(isSingle: Boolean)

    fun showPtz(show: Boolean, isUp: Boolean)

    fun onShowMediaController(show: Boolean)

    fun onExitFourPicture()

    fun changeVideoDefinition(definition: MYVideoDefinitionEnum)
}
