/*
 * Gathers device helpers for the live-view screens: saving the three monitor snapshots, reacting
 * to switch events, checking share permissions and searching for devices. receivedSwitchEvent
 * handles a switch event in one of two ways. It can rebuild the camera object for the new type, or
 * reopen the device list. For a status 1 event at switch_level 0 it stores the uid in switchUid,
 * so that stopSwitch can tear that camera down then or later. Both search methods share one lazily
 * created presenter and report through a callback, the second after filtering the list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.content.Context
import android.content.Intent
import android.util.Log

import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceProgramEnum
import com.belvirex.basic.component.ActivityManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.common.util.SDCardUtil
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.p2p.P2PManager
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.DeviceUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView
import com.belvirex.qiaoanzhilian.ui.activity.jartc.getSearchTypeByRtcCameraType
import com.belvirex.qiaoanzhilian.ui.activity.jartc.isBelvirexSolution
import com.belvirex.qiaoanzhilian.ui.activity.jartc.isRtcDevice
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import com.raldatro.lib_common_data.constant.SharePermission
import com.raldatro.lib_mqtt.bean.RtcTUTKSwitchResponseEvent

import org.greenrobot.eventbus.EventBus

object DeviceFunctionHelper {

    const val TAG = "Device"

    /**
     * Built on the first search and then reused, so both search methods send their requests
     * through the same presenter instance.
     */
    private val searchDevicePresenter by lazy {
        SearchDevicePresenterImpl()
    }

    const val DEVICE_UID = "deviceUid"
    const val SWITCH_P2P = "switch_p2p"

    /**
     * Uid from a status 1, switch_level 0 event whose camera still has to be torn down. stopSwitch
     * consumes it and resets it to empty, and empty means nothing is pending.
     */
    var switchUid = ""
    var count = 0

    fun getDeviceDetailInfo() {

    }

    /**
     * Runs only when the SD card is valid. Otherwise nothing is captured and nothing is reported.
     * The three requests are independent, each bitmap going to its own uid-keyed path. The save
     * result is only logged, so a failed save leaves no trace outside the log.
     */
    @JvmStatic
    fun capture(monitorView: MultiMonitorView, uid: String) {
        if (SDCardUtil.isSDCardValid()) {
            monitorView.snapshotBallForResult { bitmap ->
                val mainSnapshotPath = PathConfig.getMainSnapshotPath(uid)
                SnapshotHelper.asyncSaveBitmap(bitmap, mainSnapshotPath) { success ->
                    Log.d(TAG, "success:$success,bitmap,path:$mainSnapshotPath")
                }
            }
            monitorView.snapShotGun1ForResult { bitmap ->
                val gunMainSnapshotPath = PathConfig.getGunMainSnapshotPath(uid)
                SnapshotHelper.asyncSaveBitmap(bitmap, gunMainSnapshotPath) { success ->
                    Log.d(TAG, "success:$success,bitmap,path:$gunMainSnapshotPath")
                }
            }
            monitorView.snapShotGun2ForResult { bitmap ->
                val gunMainSnapshotPath2 = PathConfig.getGunMainSnapshotPath2(uid)
                SnapshotHelper.asyncSaveBitmap(bitmap, gunMainSnapshotPath2) { success ->
                    Log.d(TAG, "success:$success,bitmap,path:$gunMainSnapshotPath2")
                }
            }
        }
    }

    /**
     * 模拟列表中第二个设备的切换事件
     */
    @JvmStatic
    fun mockSwitchData(): Boolean {
        // A null second entry makes the method return false without posting anything.
        val deviceInfo = MainPageHelper.getDeviceListData()[1] ?: return false
        // With status 0, no deviceInfo and old_type 1 differing from new_type 2,
        // receivedSwitchEvent takes its rebuild path and creates a TUTK camera for this uid.
        val bean = RtcTUTKSwitchResponseEvent()
        bean.status = 0
        bean.from_id = deviceInfo.uId
        bean.old_type = 1
        bean.new_type = 2
        EventBus.getDefault().post(bean)
        return true
    }

    /**
     * Returns true only when it opens the device list for a matching deviceInfo. A null bean
     * returns false. A status 0 event without deviceInfo changes state but still returns false.
     * Nothing happens when old_type equals new_type or the uid is unknown.
     */
    @JvmStatic
    fun receivedSwitchEvent(
        context: Context,
        bean: RtcTUTKSwitchResponseEvent?,
        deviceInfo: NewDeviceInfo? = null
    ): Boolean {
        if (bean == null) return false
        if (bean.status != null && bean.status == 0) {
            if (deviceInfo == null) {
                val oldDeviceInfo = MainPageHelper.getDeviceInfoById(bean.from_id)
                if (bean.old_type != bean.new_type) {
                    if (oldDeviceInfo != null) {
                        // Whatever camera currently exists for the uid is torn down before the new
                        // one is created, so the old connection is gone before the new one opens.
                        val camera: Any? = DeviceUtil.findCamera(bean.from_id)
                        if (camera is RtcCamera) {
                            RtcCameraManager.removeCamera(bean.from_id)
                        }
                        if (camera is MYCamera) {
                            camera.TK_stop(0)
                            camera.TK_disconnect()
                            DeviceUtil.removeCamera(camera)
                        }
                        // 1：切到 RTC
                        if (bean.new_type == 1) {
                            val deviceTypePixel = DeviceConfig.getRtcCameraType(oldDeviceInfo)
                            RtcCameraManager.createCamera(
                                oldDeviceInfo.nickName,
                                oldDeviceInfo.uId,
                                oldDeviceInfo.devicePasswd,
                                deviceTypePixel
                            )
                        }
                        // 2：切到 TUTK
                        if (bean.new_type == 2) {
                            val myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(oldDeviceInfo)
                            P2PManager.getInstance().createCamera(myDeviceInfo)
                        }
                        // Stored on the list entry so that later lookups of this device see the
                        // new type.
                        oldDeviceInfo.rtcType = bean.new_type
                    }
                }
            } else {
                if (deviceInfo.uId == bean.from_id) {
                    if (bean.old_type != bean.new_type) {
                        val newDeviceBean = MainPageHelper.getNewDeviceBeanById(bean.from_id)
                        if (newDeviceBean != null) {
                            newDeviceBean.rtcType = bean.new_type
                            // The extras tell the list activity which uid switched.
                            val intent = Intent(context, NewMainDeviceListActivity::class.java)
                            intent.putExtra(SWITCH_P2P, true)
                            intent.putExtra(DEVICE_UID, bean.from_id)
                            context.startActivity(intent)
                            return true
                        }
                    }
                }
            }
        }
        if (bean.status != null && bean.status == 1) {
            // The camera is only torn down at once when the list activity is on top. Otherwise
            // switchUid keeps the uid until stopSwitch is called.
            if (bean.switch_level == 0) {
                switchUid = bean.from_id
                val topActivity = ActivityManager.getInstance().topActivity
                if (topActivity is NewMainDeviceListActivity) {
                    stopSwitch()
                }
            }
        }
        return false
    }

    @JvmStatic
    fun stopSwitch() {
        // switchUid is cleared even when no camera is found, so a second call does nothing.
        if (switchUid.length > 0) {
            val camera: Any? = DeviceUtil.findCamera(switchUid)
            if (camera is RtcCamera) {
                RtcCameraManager.removeCamera(switchUid)
            }
            if (camera is MYCamera) {
                camera.TK_stop(0)
                camera.TK_disconnect()
                DeviceUtil.removeCamera(camera)
            }
        }
        switchUid = ""
    }

    /**
     * 判断分享用户是否有云控权限
     */
    fun hasUserShareCloudControl(info: NewDeviceInfo?): Boolean {
        // A missing info or the user's own device always yields false; only shared devices whose
        // permission list contains the code pass. The two methods that follow apply the same rule.
        return !(info == null || info.selfDevice())
                && info?.sharePermission != null && info.sharePermission.contains(
            SharePermission.PERMISSION_203_CLOUD_CONTROL
        )
    }

    /**
     * 判断分享用户是否有回放权限
     */
    fun hasUserSharePlaybackVideo(info: NewDeviceInfo?): Boolean {
        return !(info == null || info.selfDevice())
                && info?.sharePermission != null && info.sharePermission.contains(
            SharePermission.PERMISSION_201_PLAYBACK_VIDEO
        )
    }

    /**
     * 判断分享用户是否有语音对讲权限
     */
    fun hasUserShareVoiceIntercom(info: NewDeviceInfo?): Boolean {
        return !(info == null || info.selfDevice())
                && info?.sharePermission != null && info.sharePermission.contains(
            SharePermission.PERMISSION_202_VOICE_INTERCOM
        )
    }


    /**
     * 判断设备是否属于 program 对应的方案（RTC 或 联安非 RTC）
     */
    fun sameTypeDevice(
        deviceProgram: MYDeviceProgramEnum,
        device: SearchDeviceResponse.DataBean.RowsBean
    ): Boolean {
        // The two sets are disjoint: RTC devices go only to PROGRAM_RTC, and other programs take
        // Belvirex-solution devices that are not RTC.
        return if (deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC) {
            device.isRtcDevice
        } else {
            device.isBelvirexSolution && !device.isRtcDevice
        }
    }

    /**
     * The camera type is mapped to a search type before querying. Failure reports null and success
     * passes the list through unchanged, so callers must handle both.
     */
    fun searchRtcDeviceByType(
        type: Int,
        onResult: (List<SearchDeviceResponse.DataBean.RowsBean?>?) -> Unit
    ) {
        searchDevicePresenter.searchDevice(
            type.getSearchTypeByRtcCameraType(), "",
            object : SearchDevicePresenterImpl.SearchDeviceCallBack {
                override fun getDeviceListFail(errorMsg: String?) {
                    onResult(null)
                }

                override fun getDeviceListSuccess(list: List<SearchDeviceResponse.DataBean.RowsBean?>?) {
                    onResult(list)
                }
            }
        )
    }

    /**
     * 只搜索 type = 6 的设备
     */
    fun searchRtcDevicesFor4Monitor(
        deviceProgram : MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_RTC,
        onResult: (List<SearchDeviceResponse.DataBean.RowsBean?>?) -> Unit
    ) {
        searchDevicePresenter.searchDevice(
            6, "",
            object : SearchDevicePresenterImpl.SearchDeviceCallBack {
                override fun getDeviceListFail(errorMsg: String?) {
                    // On failure only a toast is shown and onResult is never called.
                    ToastUtil.showShort(R.string.no_network_click)
                }

                override fun getDeviceListSuccess(list: List<SearchDeviceResponse.DataBean.RowsBean?>?) {
                    // A null list also ends without calling onResult.
                    if (list == null) return
                    val result = mutableListOf<SearchDeviceResponse.DataBean.RowsBean?>()
                    for (bean in list) {
                        if (bean == null) continue
                        if (sameTypeDevice(deviceProgram, bean)) {
                            // Only entries that are non-null, match the program and are not low
                            // power are kept. An all-filtered list still calls onResult with an
                            // empty list.
                            if (!bean.lowPowerConsumption) {
                                result.add(bean)
                            }
                        }
                    }
                    onResult(result)
                }
            })
    }

}
