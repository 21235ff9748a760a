/*
 * Wraps camera operations for a P2P live-view SDK in one singleton. Most camera methods follow the
 * same path: they look up the MYCamera by id through P2pCameraManager, and log and return if it is
 * missing. They then store the caller's listener, often with the requested value, on the shared
 * handler from MYLiveHelper. Last, they send a TUTK IO control command on defaultAvChannel(),
 * either directly or through CameraIOCtrlUtil. Voice monitoring keeps state in
 * mSoundOperateHelper, so initVoiceMonitor must run before openVoiceMonitor or stopVoiceMonitor,
 * and release ends it. Cloud binding, certificates, hotspot provisioning and local mode are handed
 * to ApiRequest, WifiUtil, DistributionPresenter and LocalConnectionModelImpl.
 */
package com.belvirex.androidmysdk.help

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.belvirex.androidmysdk.MYBitRateListener
import com.belvirex.androidmysdk.R
import com.belvirex.androidmysdk.bean.FlipMirrorEnum
import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.bean.MYPlaybackMultipleEnum
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.bean.TUTKConstant
import com.belvirex.androidmysdk.bean.certificate.CertificateIdRequest
import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse
import com.belvirex.androidmysdk.bean.device_networking.WifiBean
import com.belvirex.androidmysdk.help.cls.CameraConnectLogHelper
import com.belvirex.androidmysdk.listener.GetCertificateCallBack
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYBindingListener
import com.belvirex.androidmysdk.listener.MYBindingProgressListener
import com.belvirex.androidmysdk.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.listener.MYGetDetectEventVideoListener
import com.belvirex.androidmysdk.listener.MYGetMoveDetectListListener
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener
import com.belvirex.androidmysdk.listener.MYGetTimeZoneListener
import com.belvirex.androidmysdk.listener.MYGetVideoCallListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYLocalModelCallback
import com.belvirex.androidmysdk.listener.MYLocalModifyPwdCallback
import com.belvirex.androidmysdk.listener.MYPlaybackListener
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.listener.MyRegisterCameraTimeListener
import com.belvirex.androidmysdk.listener.NetworkConfigurationListener
import com.belvirex.androidmysdk.listener.SetVolumeListener
import com.belvirex.androidmysdk.network.ApiRequest
import com.belvirex.androidmysdk.setting.autoTrack.MYAutoTrackListener
import com.belvirex.androidmysdk.setting.flipMirror.MYFlipMirrorListener
import com.belvirex.androidmysdk.setting.ledStatus.MYLedStatusListener
import com.belvirex.androidmysdk.setting.motionArea.MYSetAreaListener
import com.belvirex.androidmysdk.setting.motionSensitivity.MYSetPDSensitivityListener
import com.belvirex.androidmysdk.setting.motionType.MYSetMotionTypeListener
import com.belvirex.androidmysdk.setting.recStream.MYRecStreamListener
import com.belvirex.androidmysdk.setting.sdCardFormat.MYSdCardFormatListener
import com.belvirex.androidmysdk.setting.wifiSetting.MYGetWifiListListener
import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil
import com.belvirex.androidmysdk.tutk.camera.P2PPacket
import com.belvirex.androidmysdk.ui.device_networking.DistributionPresenter
import com.belvirex.androidmysdk.ui.local_model.LocalConnectionModel
import com.belvirex.androidmysdk.ui.local_model.LocalConnectionModelImpl
import com.belvirex.androidmysdk.ui.local_model.LocalModeFeaturesResult
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant
import com.belvirex.androidmysdk.ui.main.bean.LocalApResult
import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.MediaPlayUtils
import com.belvirex.androidmysdk.util.WifiUtil
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.AVIOCTRLDEFs
import com.tutk.IOTC.Packet

import java.util.Calendar

import kotlin.concurrent.thread

object TUTKLiveOptionHelper {
    /**
     * Shared voice-monitor helper. It is null until initVoiceMonitor builds it and is set back to
     * null by release. While it is null, openVoiceMonitor and stopVoiceMonitor return false and
     * openVoice does nothing.
     */
    var mSoundOperateHelper:SoundOperateHelper?=null
    /**
     * Built on first use, which is the status report made in intercom or stopIntercom.
     */
    private val cameraConnectLogHelper: CameraConnectLogHelper by lazy {
        CameraConnectLogHelper()
    }
    fun bindDeviceInfo(){

    }


    /**
     * Read from MYLiveHelper on every call rather than cached, so each command below goes to
     * whatever channel MYLiveHelper holds at send time.
     */
    fun defaultAvChannel():Int{
        return MYLiveHelper.defaultAvChannel
    }
    /**
     * May be null. Callers use ?. on it, so listener registration and result posting are skipped
     * when there is no handler.
     */
    fun getHandler() = MYLiveHelper.mHandler

    /**
     * Tag for logD, logE and logI; it holds the simple class name.
     */
    private val TAG = TUTKLiveOptionHelper::class.simpleName

    /**
     * 截图
     */
    fun screenshot(deviceId: String, channel:Int ,snapshotPath: String ,isWaitVideoFrame:Boolean = false): MYScreenShotEnum {
        // FAIL_M_1 covers both a missing camera and a failed snapshot, while FAIL_M_4 covers only
        // an empty path.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return MYScreenShotEnum.FAIL_M_1
        }
        if(TextUtils.isEmpty(snapshotPath)){
            return MYScreenShotEnum.FAIL_M_4
        }
        // With isWaitVideoFrame the call gets a wait argument of 12*1000*1000 = 12,000,000 and the
        // default format. Without it the call gets 0 and an explicit JPEG format.
        val snapshot = if (isWaitVideoFrame) {
            myCamera.TK_setSnapshotByCurrentBitmap(channel, snapshotPath,12*1000*1000)
        } else {
            myCamera.TK_setSnapshotByCurrentBitmap(channel, snapshotPath,0, Bitmap.CompressFormat.JPEG)
        }
        logI("截图是否成功 :${snapshot}, 通道： $channel")
        return if(snapshot){
            MYScreenShotEnum.SUCCESS
        }else{
            MYScreenShotEnum.FAIL_M_1
        }
    }

    /**
     * 异步截图，结果在 handler 线程回调
     */
    fun screenshotAsync(deviceId: String, snapshotData: SnapshotData, isWaitVideoFrame:Boolean = false, listener: MYScreenshotListener) {
        // The missing-camera and empty-params checks answer at once on the caller's thread. Only
        // the snapshot loop below runs on a worker thread.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            listener.onResult(MYScreenShotEnum.FAIL_M_1)
            return
        }
        val params = snapshotData.params
        if (params == null || params.isEmpty()) {
            listener.onResult(MYScreenShotEnum.FAIL_M_4)
            return
        }
        // All shots are taken one after another on a single new thread. The listener is called
        // later through the shared handler, not from this thread.
        thread {
            val successes = mutableListOf<String>()
            for (i in params) {
                LogUtils.d(TAG, "snap shot: channel:${i.channel} ,path:${i.path}")
                // Entries with a null or empty path, or with channel -1, are skipped silently and
                // don't count as failures. For example, three entries where one has channel -1 and
                // the other two succeed yield SUCCESS with two paths.
                if(i.path.isNullOrEmpty() || i.channel == -1) continue
                val result = if (isWaitVideoFrame) {
                    myCamera.TK_setSnapshotByCurrentBitmap(i.channel, i.path ,12*1000*1000)
                } else {
                    myCamera.TK_setSnapshotByCurrentBitmap(i.channel,i.path, 0,Bitmap.CompressFormat.JPEG)
                }
                LogUtils.d(TAG, "snap shot result:${result}")
                if (result)
                    // The !! here can't throw, because entries with null paths were skipped above.
                    successes.add(i.path!!)
            }
            // One success is enough for SUCCESS with the list of saved paths; zero successes give
            // FAIL_M_1 with no list. When getHandler() is null, the listener is not called.
            getHandler()?.post {
                if (successes.isNotEmpty())
                    listener.onResult(MYScreenShotEnum.SUCCESS, successes)
                else
                    listener.onResult(MYScreenShotEnum.FAIL_M_1)
            }
        }
    }

    /**
     * 录屏
     */
    fun screenRecord(deviceId: String,avChannel:Int, recordPath: String,hasAudio:Boolean ,screenRecordListener: MYScreenRecordListener?) {
        // With no camera the method returns without calling screenRecordListener.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("screenRecord")
        // Any recording already running on this channel is stopped before a new one starts, so a
        // repeated call restarts recording.
        myCamera.TK_stopRecording(avChannel)
        //请求I帧
        if(avChannel == 0){
            // Only channel 0 gets this request. It is sent as command 805306375 with the payload
            // from SMsgAVIoctrlGetIDRFrameReq.parseContent(0), to channel 0 whatever
            // defaultAvChannel() returns.
            myCamera.TK_sendIOCtrlToChannel(0, 805306375, AVIOCTRLDEFs.SMsgAVIoctrlGetIDRFrameReq.parseContent(0))
        }
        // Recording starts on a new thread, so recordResult is delivered on that worker thread,
        // not on the main thread.
        object: Thread(){
            override fun run() {
                super.run()
                // hasAudio picks between the audio and no-audio start calls. Both get true, the
                // channel, and 30*1000*1000 = 30,000,000 as the last argument.
                val result = if(hasAudio){
                   myCamera.TK_startRecordingForChannel(recordPath ,true,avChannel,30*1000*1000)
                }else{
                    myCamera.TK_startRecordingWithoutAudio(recordPath ,true,avChannel,30*1000*1000)
                }
                screenRecordListener?.recordResult(result)
            }
        }.start()
    }

    /**
     * 停止录屏
     */
    fun stopScreenRecord(deviceId: String,channel:Int): Boolean {
        // Returns false for a missing camera as well as for a stop that fails.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return false
        }
        logI("stopScreenRecord")
        return myCamera.TK_stopRecording(channel)
    }

    /**
     * 视频呼叫：开始呼叫
     */
    fun setVideoCallStart(info: MYDeviceInfo?) {
        // A null info falls back to a lookup with an empty id. Whenever no camera comes back, the
        // request is dropped without a log line.
        val cameraById = P2pCameraManager.getCameraById(info?.deviceId ?: "")
        if (cameraById == null)
            return
        // Sent as command 850 on the default channel. No listener is registered here;
        // setVideoCallListener stores one on the handler separately.
        cameraById.TK_sendIOCtrlToChannel(defaultAvChannel(), 850,
            AVIOCtrlDefine.SMsgAVIoctrlGetVideoCallStartReq.parseContent(0, 2, 0xF, 200 * 1000, 240,
                0, 1))
    }

    /**
     * 视频呼叫：停止呼叫
     */
    fun setVideoCallStop(info: MYDeviceInfo?) {
        val cameraById = P2pCameraManager.getCameraById(info?.deviceId ?: "") ?: return
        // The stop request is command 852 with a four-byte all-zero payload.
        cameraById.TK_sendIOCtrlToChannel(defaultAvChannel(), 852,
            ByteArray(4))
    }

    /**
     * 视频呼叫：设置视频呼叫信息
     */
    fun setVideoCallInfo(deviceInfo: MYDeviceInfo, userId: String, deviceInfoType: Int, messageId: String) {
        // With no camera nothing is sent and nothing is logged. Otherwise command 854 carries
        // userId, deviceInfoType and messageId, packed by parseContent.
        val cameraById = P2pCameraManager.getCameraById(deviceInfo.deviceId)
        if (cameraById != null)
            cameraById.TK_sendIOCtrlToChannel(defaultAvChannel(),
                854,
                AVIOCtrlDefine.SMsgAVIoctrlGetVideocallInfoReg.parseContent(0, userId, deviceInfoType, messageId))
    }

    /**
     * 设置视频呼叫接口反馈监听器
     * @param listener MYGetVideoCallListener?
     */
    fun setVideoCallListener(listener: MYGetVideoCallListener?) {
        // Assigns straight onto the handler, replacing any earlier listener; passing null clears
        // it.
        val handler = getHandler()
        handler?.mMYGetVideoCallListener = listener
    }

    /**
     * 发送SD卡格式化命令
     */
    fun sendSDCardFormat(deviceId: String, listener: MYSdCardFormatListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("SD卡格式化(p2p)")
        // As in the setters below, the listener is stored on the handler before the command goes
        // out. Here the command is 66432 with payload parseContent(1).
        val handler = getHandler()
        handler?.setSdCardFormatListener(listener)
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66432
            , AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(1))
    }


    /**
     * 上报绑定token
     */
    fun reportBindToken(bindToken: String) {
        // Passes straight through to ApiRequest, with no camera lookup.
        ApiRequest.reportBindToken(bindToken)
    }

    /**
     * 设置自动追踪开关
     */
    fun setAutoTrackWithValue(deviceId: String, autoTrack: Int, listener: MYAutoTrackListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        val handler = getHandler()
        // The handler receives the requested autoTrack value along with the listener. The value is
        // packed with SMsgAVIoctrlGetRecordReq.parseContent for command 327681.
        handler?.setMYAutoTrackListener(listener, autoTrack)
        logI("设置自动追踪开关(p2p)")
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 327681
            , AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(autoTrack))
    }

    /**
     * 设置指示灯开关
     */
    fun setLedStatusWithValue(deviceId: String, led: Int, listener: MYLedStatusListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置指示灯开关(p2p)")
        val handler = getHandler()
        // Same pattern as auto track: led goes to the handler, and is packed by
        // SMsgAVIoctrlGetRecordReq.parseContent for command 262274.
        handler?.setMYLedStatusListener(listener, led)
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 262274
            , AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(led))
    }

    /**
     * 设置侦测类型
     */
    fun setDetectTypeWithValue(deviceId: String, detectType: Int, listener: MYSetMotionTypeListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置侦测类型(p2p)")
        val handler = getHandler()
        handler?.setMotionTypeListener(listener, detectType)
        // detectType is sent as a 4-byte little-endian int on command 32788.
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 32788
            , Packet.intToByteArray_Little(detectType))
    }

    /**
     * 设置人形侦测区域
     */
    fun setPersonDetectAreaWithValue(deviceId: String, personDetectArea: Int, listener: MYSetAreaListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置人形侦测区域(p2p)")
        val handler = getHandler()
        handler?.setAreaListener(listener, personDetectArea)
        // Only the low byte of personDetectArea goes into byte 0, and bytes 1 to 3 stay 0. For
        // example, 300 becomes 44, because toByte keeps 300 mod 256.
        val bytes = ByteArray(4)
        bytes[0] = personDetectArea.toByte()
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 32792,
            bytes)
    }

    /**
     * 设置移动侦测区域
     */
    fun setMDetectAreaWithValue(deviceId: String, areaType: Int, listener: MYSetAreaListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置移动侦测区域(p2p)")
        val handler = getHandler()
        handler?.setAreaListener(listener, areaType)
        // Uses the same single-byte packing as the person area, sent as command 262266.
        val bytes = ByteArray(4)
        bytes[0] = areaType.toByte()
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 262266, bytes)
    }

    /**
     * 设置录像码流清晰度
     */
    fun setRecStreamWithValue(deviceId: String, recStream: Int, listener: MYRecStreamListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置录像码流清晰度(p2p)")
        val handler = getHandler()
        handler?.setRecStreamListener(listener, recStream)
        // recStream is packed the same way, into byte 0 of a 4-byte array, for command 327687.
        val bytes = ByteArray(4)
        bytes[0] = recStream.toByte()
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 327687
            , bytes)
    }

    /**
     * 设置人形侦测设置灵敏度
     */
    fun setPDSensitivityWithValue(deviceId: String, pdSensitivity: Int, listener: MYSetPDSensitivityListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置人形侦测灵敏度(p2p)")
        val handler = getHandler()
        handler?.setPDSensitivityListener(listener, pdSensitivity)
        // The payload is built by SetPersonCfgResp.parseConent from defaultAvChannel(), a fixed 1
        // and pdSensitivity, and sent as command 805306387.
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 805306387
            , AVIOCtrlDefine.SMsgAVIoctrlSetPersonCfgResp.parseConent(defaultAvChannel(), 1, pdSensitivity))
    }

    /**
     * 获取SD卡容量信息(p2p)
     */
    fun getSDCapacity(deviceId: String?, listener: MYSDCardStateListener?) {
        // deviceId is nullable here and is passed unchanged to getCameraById.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("获取SD卡容量信息、SD卡状态(p2p)")
        val handler = getHandler()
        handler?.setSdStateListener(listener)
        // One request, command 66352 with a device-info payload, serves both the capacity and the
        // card-state reply for the stored listener.
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66352
            , AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent())
    }

    /**
     * 码率监听
     */
    fun setBitRateListener(listener: MYBitRateListener) {
        val handler = getHandler()
        // Replaces any earlier bit-rate listener. Nothing is sent to the camera.
        handler?.mBitRateListener = listener
    }

    /**
     * 注册设备时间回调
     */
    fun registerCameraTimeListener(listener: MyRegisterCameraTimeListener?) {
        val handler = getHandler()
        // Passing null clears the current listener.
        handler?.mMYCameraTimeListener = listener
    }

    /**
     * 获取设备端WiFi列表
     */
    fun getWifiList(deviceId: String, listener: MYGetWifiListListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("获取设备端的WiFi列表(p2p)")
        val handler = getHandler()
        handler?.setGetWifiListListener(listener)
        // The listing request is command 66368, paired with the listener stored just before it.
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66368
            , AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent())
    }

    /**
     * 云台点动
     * @param deviceId String 设备id
     * @param ptzControlEnum MYPtzControlEnum 方向
     * @param huixiang Boolean 是否需要将方向取反
     */
    fun ptzControl(deviceId: String, ptzControlEnum: MYPtzControlEnum, huixiang:Boolean = true,isMultiBall: Boolean = false, ballPos:Int = 0) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("ptzControl, code = ${ptzControlEnum.code} ,是否多球机 = $isMultiBall ,ballPos = $ballPos")
        // When huixiang is true (the default), each direction is swapped for its opposite: TOP and
        // BOTTOM trade places, as do LEFT and RIGHT. Any other enum value passes through
        // unchanged. With huixiang false the enum is used as given.
        val ptzCode = if(huixiang){
            when (ptzControlEnum) {
                MYPtzControlEnum.TOP -> MYPtzControlEnum.BOTTOM
                MYPtzControlEnum.BOTTOM -> MYPtzControlEnum.TOP
                MYPtzControlEnum.LEFT -> MYPtzControlEnum.RIGHT
                MYPtzControlEnum.RIGHT -> MYPtzControlEnum.LEFT
                else -> ptzControlEnum
            }
        }else{
            ptzControlEnum
        }
        // Multi-ball cameras get command 805306423 with ballPos choosing the ball; other cameras
        // get 69633 with no position. Both send 1 as the second field.
        if (isMultiBall) {
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(),
                805306423,
                AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(ptzCode.code, 1,ballPos)
            )
        } else {
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(),
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(ptzCode.code, 1)
            )
        }
    }

    /**
     * 云台停止动作
     */
    fun ptzControlStop(deviceId: String, isMultiBall: Boolean = false, ballPos:Int = 0) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("云台停止命令 multiPtz = $isMultiBall ,ballPos = $ballPos")
        // Uses the same two commands as ptzControl with direction code 0. isMultiBall and ballPos
        // should match the values used for the move, so that the same command and ball are
        // addressed.
        if (isMultiBall) {
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(),
                805306423,
                AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(0, 1,ballPos)
            )
        } else {
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(),
                69633,
                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1)
            )
        }
    }

    /**
     * 获取某天的标红时间列表
     *
     * @param deviceId String 指定哪个摄像头
     * @param date String 指定日期
     */
    fun getMoveRecordTimeList(deviceId: String, date: String, listener: MYGetMoveDetectListListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // PlayBackHelp turns date into the day's start timestamp. That value is stored on the
        // handler with the listener and is also sent in the request on command 327696.
        val zeroTimestamp = PlayBackHelp.getZeroTimestamp(date)
        logI("获取回放录像事件录像标红事件: searchTime = $zeroTimestamp")
        val handler = getHandler()
        handler?.setMYGetMoveDetectListListener(listener, zeroTimestamp)
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 327696
            , AVIOCtrlDefine.SMsgAVIoctrlAlarmRecordReq.parseContent(defaultAvChannel(), zeroTimestamp))
    }

    /**
     * 获取某天的视频录像事件列表
     *
     * @param deviceId String 指定哪个摄像头
     * @param date String 指定日期
     */
    fun getRecordFilesList(deviceId: String, date: String, listener: MYGetRecordFilesListListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // Same day-start conversion as above. The list request is command 66328 with the channel,
        // zeroTimestamp and two zeros.
        val zeroTimestamp = PlayBackHelp.getZeroTimestamp(date)
        logI("获取回放录像事件列表: searchTime = $zeroTimestamp")
        val handler = getHandler()
        handler?.setMYGetRecordFilesListListener(listener, zeroTimestamp)
        myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66328
            , AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(defaultAvChannel(), zeroTimestamp, 0, 0))
    }

    /**
     * 获取回放录像
     *
     * @param deviceId String 设备id
     * @param startTime Long 起始时间戳
     * @param isFirstDrag Boolean 是否是第一次拖动
     * @param isLivePlaybackSameChannel Boolean 直播和回放是否同一通道，默认true
     * @param isEventList Boolean 是否事件列表模式，默认false
     * @param listener MYPlaybackListener?  回调
     */
    fun startPlayback(
        deviceId: String,
        startTime: Long,
        isFirstDrag: Boolean,
        isLivePlaybackSameChannel: Boolean = true,
        isEventList: Boolean = false,
        startTime2Time3: Long = 0,
        endTime2Time3:Long = 0,
        listener: MYPlaybackListener? = null
    ) {
        // A missing camera returns before the playback listener is replaced.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        val handler = getHandler()

        // Assigned directly, so a null listener clears an existing one.
        handler?.mMYPlaybackListener = listener
        logI("是否回放第一次拖动 = $isFirstDrag ,是否事件列表模式 = $isEventList 开始回放时间：$startTime")
        logI("isLivePlaybackSameChannel = $isLivePlaybackSameChannel ,defaultAvChannel = ${defaultAvChannel()}")
        // isFirstDrag takes precedence: a first drag gives 16, otherwise event-list mode gives 48,
        // otherwise 6. Only the normal branch below sends this value.
        val recordCmd = when {
            isFirstDrag -> 16
            isEventList -> 48
            else -> 6
        }
        // When live and playback share a channel the command is 66332, otherwise 66330. Pause,
        // resume, end and speed make the same choice, but from the camera's myPlayOption rather
        // than from a parameter.
        val command = when (isLivePlaybackSameChannel) {
            true-> {
                66332
            }
            else -> {
                66330

            }
        }
        // Event-list mode always sends on command 66332. The chosen command travels inside the
        // payload, together with startTime and the startTime2Time3/endTime2Time3 window, each
        // converted by convertToCustomFormat.
        if (isEventList) {
            myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66332,
                AVIOCtrlDefine.SMsgAVIoctrlPlayRecordEventList.parseContent(command, 1,
                    P2PPacket.convertToCustomFormat(startTime), P2PPacket.convertToCustomFormat(startTime2Time3),
                    P2PPacket.convertToCustomFormat(endTime2Time3)))
        } else {
            logI("typeCmd = $command ,command = $recordCmd")
            // Normal mode sends on the command chosen above, with a payload of recordCmd plus
            // startTime from LongToBytes. For example, isFirstDrag false, isEventList false and
            // isLivePlaybackSameChannel false give command 66330 with recordCmd 6.
            myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), command,
                AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(recordCmd, P2PPacket.LongToBytes(startTime)))
        }
    }

    /**
     * 暂停回放
     */
    fun recordReplayPause(deviceId: String, isEventList: Boolean = false) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayPause")
        // The channel choice is read from the camera's stored myPlayOption, not passed in.
        val command = when (myCamera.myPlayOption.isLivePlaybackSameChannel) {
            true -> 66332
            else -> 66330
        }
        // An event-list pause is sent as command 49, with the channel command inside the payload
        // and all three times set to zero. A normal pause sends recordCmd 0 on the channel
        // command.
        if(isEventList)
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(), 49,
                AVIOCtrlDefine.SMsgAVIoctrlPlayRecordEventList.parseContent(command,1, P2PPacket.convertToCustomFormat(0),
                    P2PPacket.convertToCustomFormat(0),
                    P2PPacket.convertToCustomFormat(0)))
        else
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(),
                command,
                AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(0,
                    P2PPacket.LongToBytes(0)))
    }

    /**
     * 结束回放
     */
    fun recordReplayEnd(deviceId: String) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayEnd")
        val command = when (myCamera.myPlayOption.isLivePlaybackSameChannel) {
            true -> 66332
            else -> 66330
        }
        // The end request is recordCmd 1 with a zero time.
        myCamera.TK_sendIOCtrlToChannel(
            defaultAvChannel(),
            command,
            AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(1,
                P2PPacket.LongToBytes(0)))
    }

    /**
     * 回放快放
     * @param deviceId String
     * @param playbackMultipleEnum MYPlaybackMultipleEnum
     */
   fun recordReplayFastForward(deviceId: String, playbackMultipleEnum: MYPlaybackMultipleEnum) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayFastForward")
        // Only cameras with isBelvirexDevice send anything. For others this call does nothing and no
        // listener is told.
        if(myCamera.isBelvirexDevice) {
            // The when has no else branch, so it must cover every MYPlaybackMultipleEnum value,
            // and a new value won't compile until it is mapped. For example, MULTIPLE_4 sends
            // recordCmd 22 with a zero time.
            val command = when (playbackMultipleEnum) {
                MYPlaybackMultipleEnum.MULTIPLE_1 -> 5
                MYPlaybackMultipleEnum.MULTIPLE_2 -> 4
                MYPlaybackMultipleEnum.MULTIPLE_4 -> 22
                MYPlaybackMultipleEnum.MULTIPLE_16 -> 23
            }

            val ioCtrlCommand = when (myCamera.myPlayOption.isLivePlaybackSameChannel) {
                true -> 66332
                else -> 66330
            }
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(), ioCtrlCommand,
                AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(command, P2PPacket.LongToBytes(0)))
        }
    }

    /**
     * 恢复回放
     */
    fun recordReplayResume(deviceId: String, isEventList: Boolean = false) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("recordReplayResume")

        val command = when (myCamera.myPlayOption.isLivePlaybackSameChannel) {
            true -> 66332
            else -> 66330
        }
        // Mirrors recordReplayPause: an event-list resume uses command 50 instead of 49, and a
        // normal resume sends recordCmd 20.
        if(isEventList)
            myCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(), 50,
                AVIOCtrlDefine.SMsgAVIoctrlPlayRecordEventList.parseContent(command,1, P2PPacket.convertToCustomFormat(0),
                    P2PPacket.convertToCustomFormat(0),
                    P2PPacket.convertToCustomFormat(0)))
        else
        myCamera.TK_sendIOCtrlToChannel(
            defaultAvChannel(),
            command,
            AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(20,
                P2PPacket.LongToBytes(0)))
    }

    /**
     * 设置翻转(镜像、实时视频画面)
     */
    fun setFlipMirror(deviceId: String, flipMirrorEnum: FlipMirrorEnum, listener: MYFlipMirrorListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        val handler = getHandler()
        // The listener and the requested code are stored before the connection check. With no
        // connected session the listener stays registered, but command 66416 is not sent.
        handler?.setMYFlipMirrorListener(listener,flipMirrorEnum.code)
       logI("设置图像翻转(p2p)")
       if(myCamera.TK_isSessionConnected()){
            myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66416
        , AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(defaultAvChannel(),flipMirrorEnum.code.toByte()))
       }

    }

    /**
     * 获取视频翻转状态(镜像、实时视频画面)
     *
     * @param deviceId String 设备id
     */
    fun getFlipMirror(deviceId: String, listener: MYFlipMirrorListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        val handler = getHandler()
        // Assigned before the connection check, and nothing is sent while the session is down. The
        // payload asks about channel 0, although the command goes to defaultAvChannel().
        handler?.mGetMYFlipMirrorListener = listener
        logI("设置图像翻转(p2p)")
        if(myCamera.TK_isSessionConnected()){
            myCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 66418
        , AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0))
        }
    }

    /**
     * 开始对讲
     */
    fun intercom(deviceId: String,speak:Boolean = true,listener: MYIntercomListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("intercom")
        val handler = getHandler()
        handler?.setMYIntercomListener(listener)

        // 上报对讲日志
        cameraConnectLogHelper.tkCallStatus(deviceId,1)
        // With speak true, only phone-to-device audio starts. With speak false, the
        // listen-and-speak audio config is applied, and device-to-phone audio is also restarted by
        // stopping it and then starting it with false.
        if(speak){
            AudioConfigHelp.setSpeakConfig()
            myCamera.TK_startSoundToDevice(defaultAvChannel())
        }else{
            logI("mAudioSampleRate = ${MYLiveHelper.mMediaDataListener?.mAudioSampleRate}")
            AudioConfigHelp.setListenerAndSpeakConfig()
            myCamera.TK_startSoundToDevice(defaultAvChannel())
            myCamera.TK_stopSoundToPhone(defaultAvChannel())
            myCamera.TK_startSoundToPhone(defaultAvChannel(),false)
        }
    }
    /**
     * 停止对讲
     */
    fun stopIntercom(deviceId: String) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("stopIntercom")
        // Only phone-to-device audio is stopped. Sound started toward the phone by intercom(speak
        // = false) keeps running.
        myCamera.TK_stopSoundToDevice(defaultAvChannel())

        // 上报对讲日志
        cameraConnectLogHelper.tkCallStatus(deviceId,5)
    }

    /**
     *  获取视频清晰度 (p2p)
     * @param deviceId String
     * @param getVideoDefinitionListener MYGetVideoDefinitionListener
     */
    fun getVideoDefinition(deviceId: String, getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("getVideoDefinition-获取清晰度")
        val handler = getHandler()
        handler?.setGetVideoDefinitionListener(getVideoDefinitionListener)
        // The listener is stored first; CameraIOCtrlUtil then builds and sends the request on the
        // default channel.
        CameraIOCtrlUtil.commandGetQVGAWithChannel(myCamera, defaultAvChannel())
    }

    /**
     * 设置清晰度 (P2P)
     */
    fun setVideoDefinition(deviceId: String, videoDefinition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("设置清晰度 = ${videoDefinition.code}")
        // The requested code is written to ReduceBitrateHelper.tempQuality before anything is
        // sent, so it is set even if the device never answers.
        ReduceBitrateHelper.tempQuality = videoDefinition.code
        val handler = getHandler()
        handler?.setVideoDefinitionListener(listener)
        CameraIOCtrlUtil.commandSetStreamReq(myCamera, defaultAvChannel(), videoDefinition.code)
    }

    /**
     * 获取时区(p2p)
     */
    fun getTimeZone(mMYCamera: MYCamera, listener: MYGetTimeZoneListener? = null) {
        // Takes the camera directly, so no lookup or null check runs. The listener is assigned
        // even when it is null, which clears the old one.
        logI("是否支持新时区设置 = ${mMYCamera.myPlayOption.supportNewTimeZone}")
        val handler = getHandler()
        handler?.mMYGetTimeZoneListener = listener
        // Cameras with supportNewTimeZone get command 5042 with four zero bytes. The others get
        // command 5024 with the SMsgAVIoctrlTimeZone payload.
        if (mMYCamera.myPlayOption.supportNewTimeZone) {
            val bytes = ByteArray(4)
            mMYCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 5042, bytes)
        } else {
            mMYCamera.TK_sendIOCtrlToChannel(defaultAvChannel(), 5024
                , AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent())
        }
    }

    /**
     * 初始化声音监听
     * @param activity Activity
     * @param deviceId String
     */
    fun initVoiceMonitor(activity: AppCompatActivity, deviceId: String,listener: MYVoiceMonitorListener) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        // Any existing helper is replaced by a new one bound to this activity, the camera and the
        // default channel. The trailing lambda is empty.
        mSoundOperateHelper = SoundOperateHelper(activity, myCamera, defaultAvChannel()) {

        }
        // The !! relies on the assignment just above.
        mSoundOperateHelper!!.setOnSoundOpenedListener(listener)
    }
    /**
     * 打开声音
     * @param channel 需要开启声音的回传通道号
     */
    fun openVoice(channel:Int){
        logD("openVoice ,channel = $channel")
        // Does nothing before initVoiceMonitor has run. Passes false as the second argument.
        mSoundOperateHelper?.startSoundToPhone(channel, false)

    }

    /**
     * 声音监听
     */
    fun openVoiceMonitor(deviceId: String,isCardBack:Boolean = false): Boolean {
        logI("voiceMonitor, isCardBack = $isCardBack")
        if (mSoundOperateHelper == null) {
            logE("请先初始化监听 initVoiceMonitor")
            return false
        }

        val p2pCamera = P2pCameraManager.getCameraById(deviceId)
        if (p2pCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return false
        }
        // For card playback, AV client audio buffer 0 is cleared first, then recordCmd 17 is sent
        // on channel 0 with the 66332/66330 choice. Live monitoring skips this and only switches
        // the helper.
        if (isCardBack) {
            AVAPIs.avClientCleanAudioBuf(0)
            p2pCamera.TK_sendIOCtrlToChannel(
                0, if(p2pCamera.myPlayOption.isLivePlaybackSameChannel)
                    66332
                else
                66330, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                    17, P2PPacket.LongToBytes(0)
                )
            )
        }

        // The result is whatever setSoundToPhoneEnabled(true) reports.
        return mSoundOperateHelper!!.setSoundToPhoneEnabled(true)
    }

    /**
     * 关闭声音（不回传声音）
     */
    fun stopVoiceMonitor(deviceId: String,isCardBack:Boolean = false): Boolean {
        logI("stopVoiceMonitor, isCardBack = $isCardBack")
        if (mSoundOperateHelper == null) {
            logE("请先初始化监听 initVoiceMonitor")
            return false
        }
        val p2pCamera = P2pCameraManager.getCameraById(deviceId)
        if (p2pCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return false
        }
        // For card playback, recordCmd 18 is sent on the default channel before the helper turns
        // sound off.
        if (isCardBack) {
            p2pCamera.TK_sendIOCtrlToChannel(
                defaultAvChannel(), if(p2pCamera.myPlayOption.isLivePlaybackSameChannel)
                    66332
                    else
                        66330
                , AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                    18, P2PPacket.LongToBytes(0)
                )
            )
        }
        return mSoundOperateHelper!!.setSoundToPhoneEnabled(false)
    }

    /**
     * 设置设备亮屏和灭屏(p2p)
     */
    fun setAppCameraState(deviceInfo: MYDeviceInfo?, state: Int) {
        val cameraById = P2pCameraManager.getCameraById(deviceInfo?.deviceId ?: "")
        if (cameraById == null)
            return
        // state is passed unchecked into the command 805306444 payload; a null deviceInfo is
        // handled as in setVideoCallStart.
        cameraById.TK_sendIOCtrlToChannel(defaultAvChannel(), 805306444
            , AVIOCtrlDefine.SMsgAVIoctrlCloseAppCameraReq.parseContent(0, state))
    }

    /**
     * 同步手机时间到设备(p2p)
     */
    fun syncPhoneTime2Device(camera: MYCamera?) {
        if (camera != null && !camera.isLocalMode) return
        // getOffset gives the zone offset in milliseconds at this instant, daylight saving
        // included. GTM = (now - 8 h + offset) / 1000, in seconds. For a phone at UTC+8, the
        // offset of 28,800,000 cancels the 8 h and gives now/1000; at UTC the result is 8 h
        // earlier.
        val mCalendar = Calendar.getInstance()
        val delta = mCalendar.timeZone.getOffset(mCalendar.timeInMillis)
        val GTM = (System.currentTimeMillis() - 8 * 60 * 60 * 1000 + delta) / 1000
        logI("同步手机时间 ，currentTime = $GTM")
        // Sent as a little-endian long on command 32777. With a null camera, the ?. skips the
        // send.
        camera?.TK_sendIOCtrlToChannel(defaultAvChannel(), 32777
            , Packet.longToByteArray_Little(GTM))
    }

    private fun getShieldAVFilterDevice(camera: MYCamera): Boolean {
        return camera.deviceModel != TUTKConstant.DEVICE_TYPE_JA_W2XG &&
                camera.deviceModel != TUTKConstant.DEVICE_TYPE_JA_W6XG &&
                camera.deviceModel != TUTKConstant.DEVICE_TYPE_JA_B15 &&
                camera.deviceModel != TUTKConstant.DEVICE_TYPE_JA_B14 &&
                camera.deviceModel != TUTKConstant.DEVICE_TYPE_JA_B1H
    }
    /**
     * The filter string is passed as it stands, with true, on the given channel rather than the
     * default one.
     */
    fun openFilter(deviceId: String, channel: Int,filter:String) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("openFilter")
        myCamera.TK_startAVFilter(channel, filter, true)
    }
    fun setSupportPTZRotationInfo(
        deviceInfo: MYDeviceInfo?,
        hasTempAlarm: Boolean,
        isMultiBall: Boolean,
        ptzPositionListener: MYPtzPositionListener?
    ) {
        // With hasTempAlarm false, null is registered for the given isMultiBall mode, which clears
        // any earlier position listener.
        if (hasTempAlarm) {
            val handler = getHandler()
            handler?.setMYPtzPositionListener(isMultiBall, ptzPositionListener)
        } else {
            val handler = getHandler()
            handler?.setMYPtzPositionListener(isMultiBall, null)

        }
    }
    /**
     * Same call as openFilter, but with an empty filter and false.
     */
    fun closeFilter(deviceId: String, channel: Int) {
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        if (myCamera == null) {
            logE("MYCamera is null，请先执行startPlay方法")
            return
        }
        logI("closeFilter")
        myCamera.TK_startAVFilter(channel, "", false)
    }

    /**
     * 获取侦测事件录像
     */
    fun getDetectEventsVideoList(
        deviceId: String,
        zeroTime: Long,
        eventType: Int,
        isLoadMore: Boolean = false,
        listener: MYGetDetectEventVideoListener? = null
    ) {
        // There is no missing-camera return here. The listener is registered even when the camera
        // is null, and the ?. then skips the send.
        val myCamera = P2pCameraManager.getCameraById(deviceId)
        logI("获取侦测事件录像: eventType = $eventType ,zeroTime = $zeroTime")
        getHandler()?.setMYGetDetectEventVideoListener(listener, isLoadMore)
        // isLoadMore goes both to the handler with the listener and into the payload, alongside
        // the channel, zeroTime, eventType and 0.
        myCamera?.TK_sendIOCtrlToChannel(defaultAvChannel(), 805306373,
            AVIOCtrlDefine.SMsgAVIoctrlEventRecordListReq.parseConent(defaultAvChannel(), zeroTime, eventType, 0, isLoadMore))
    }

    fun applyBindToken() {
        ApiRequest.applyBindToken()
    }

    /**
     * 4位或8位二进制字符串转为byte，其他长度返回0
     */
    fun bitToByte(bit: String?): Byte {
        // Worked cases: "1010" gives 10, "01111111" gives 127, "11111111" gives 255 - 256 = -1,
        // and "10000000" gives -128. Null or any length other than 4 or 8 gives 0. Characters
        // other than 0 and 1 make toInt(2) throw NumberFormatException.
        if (bit == null) return 0
        val len = bit.length
        if (len != 4 && len != 8) return 0
        val value = if (len == 8) {
            // 8位且最高位为1时按负数处理
            if (bit[0] == '0') bit.toInt(2) else bit.toInt(2) - 256
        } else {
            // A 4-bit string is always in the range 0 to 15, so it needs no sign handling.
            bit.toInt(2)
        }
        return value.toByte()
    }

    /**
     * 检测是否过曝
     */
    fun checkIfOverexposure(info: MYDeviceInfo?, listener: MYIntegerResultListener?) {
        // A missing camera returns before the listener is stored, so any earlier listener stays in
        // place.
        val cameraById = P2pCameraManager.getCameraById(info?.deviceId ?: "") ?: return
        getHandler()?.mMYOverexposureListener = listener
        // CameraIOCtrlUtil builds and sends the actual request.
        CameraIOCtrlUtil.commandGetOverexposure(cameraById)
    }

    /**
     * 查询配网绑定进度
     */
    fun commandGetDevNetInProgressV3WithModel(
        deviceId: String,
        deviceSk: String,
        model: String?,
        flag: Boolean?,
        listener: MYBindingProgressListener
    ) {
        // Delegates directly to ApiRequest, which reports to the listener.
        ApiRequest.requestBindingProgress(deviceId, deviceSk, model, flag, listener)
    }

    /**
     * 当前手机是否连接着设备热点
     */
    fun commandGetDeviceDistributionNetworkInformation(context: Context): Boolean {
        val currentSSID = WifiUtil(context).currentSSID
        logD("ssid = $currentSSID")
        // Only the prefix JAA- counts here. An SSID starting with JA- returns false, unlike in
        // commandGetWiFiList and commandStartDistributionNetworkWithWiFiName.
        return currentSSID!!.startsWith("JAA-")
    }

    /**
     * 获取光学变焦
     */
    fun commandGetOpticalZoom(deviceId: String?, listener: MYIntegerResultListener) {
        val myCamera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mGetOpticalZoomListener = listener
        // CAMERA_SINGLE uses the plain zoom query; every other device type uses
        // commandGetOpticalZoomThree.
        if (myCamera.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            CameraIOCtrlUtil.commandGetOpticalZoom(myCamera)
        } else {
            CameraIOCtrlUtil.commandGetOpticalZoomThree(myCamera)
        }
    }

    /**
     * 获取音量
     */
    fun commandGetVolume(deviceId: String?, listener: GetVolumeListener) {
        val myCamera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        logI("commandGetVolume")
        getHandler()?.mGetVolumeListener = listener
        // The listener is stored before CameraIOCtrlUtil sends the request.
        CameraIOCtrlUtil.commandGetVolume(myCamera)
    }

    /**
     * 扫描附近设备热点（JA-、JAA-开头）
     */
    fun commandGetWiFiList(context: Context): List<String> {
        val scanResults = WifiUtil(context).scanToGetWifiList()
        val scanSsidList = ArrayList<String>()
        for (result in scanResults) {
            // Quote characters are removed before matching and before the name is returned.
            val ssid = result.SSID.replace("\"", "")
            // Uses contains, not startsWith, and both checks are needed because "JAA-" does not
            // contain "JA-". For example, "JAA-01" passes the second check and "X-JA-01" passes
            // the first.
            if (!ssid.contains("JA-") && !ssid.contains("JAA-")) continue
            scanSsidList.add(ssid)
        }
        logD("scanSsidList = ${Gson().toJson(scanSsidList)}")
        return scanSsidList
    }

    /**
     * 播放/停止连接设备热点的提示音
     */
    fun commandGoConnectToTheDeviceHotspot(context: Context, isPlay: Boolean) {
        if (isPlay) {
            val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.connect_ja)
            MediaPlayUtils.getInstance().playVoiceLoop(context, uri)
        } else {
            MediaPlayUtils.getInstance().stopPlayVoice()
        }
    }

    /**
     * 雨刷清洁，type 仅支持 0 或 1
     */
    fun commandOpenWipers(deviceId: String?, type: Int, listener: MYBooleanResultListener) {
        // Any other type, such as 2, returns silently without storing or calling the listener.
        if (type == 0 || type == 1) {
            val myCamera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
            getHandler()?.mOpenWipersListener = listener
            CameraIOCtrlUtil.commandCleanCamera(myCamera, type)
        }
    }

    /**
     * 设置光学变焦，zoom 范围 1~10
     */
    fun commandSetOpticalZoom(deviceId: String?, zoom: Int, listener: MYIntegerResultListener) {
        // The range is inclusive: 1 and 10 are sent, while 0 or 11 are dropped without storing or
        // calling the listener.
        if (zoom in 1..10) {
            val myCamera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
            getHandler()?.mSetOpticalZoomListener = listener
            CameraIOCtrlUtil.commandSetOpticalZoom(myCamera, zoom)
        }
    }

    /**
     * 设置音量
     */
    fun commandSetVolume(deviceId: String?, volumeType: Int, volume: Int, listener: SetVolumeListener) {
        val myCamera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mSetVolumeListener = listener
        // volumeType and volume are passed on unchecked.
        CameraIOCtrlUtil.commandSetVolume(myCamera, volumeType, volume)
    }

    /**
     * 开始配网（需先连接设备热点）
     */
    fun commandStartDistributionNetworkWithWiFiName(
        wifiName: String,
        wifiPwd: String,
        context: Context,
        networkConfigurationListener: NetworkConfigurationListener
    ) {
        val wifiUtil = WifiUtil(context)
        val currentSSID = wifiUtil.currentSSID
        logD("ssid = $currentSSID")
        // Either prefix is accepted here. Otherwise a short toast is shown and the method returns
        // without calling the listener.
        if (!currentSSID!!.startsWith("JAA-") && !currentSSID.startsWith("JA-")) {
            Toast.makeText(context, "请先连接JA或者JAA开头的设备WIFI", Toast.LENGTH_SHORT).show()
            return
        }
        // The WifiBean carries the target network's name and password plus the phone's Wi-Fi MAC
        // address from WifiUtil.
        DistributionPresenter.checkWifiSupport(WifiBean(wifiName, wifiPwd, wifiUtil.wifiMacAddress),
            networkConfigurationListener)
    }

    /**
     * 绑定设备
     */
    fun deviceBind(
        deviceId: String,
        deviceSk: String,
        deviceName: String,
        extraInfo: String?,
        bindType: Int,
        listener: MYBindingListener
    ) {
        // Passes "0" as the first argument; deviceUnBind passes "1" to the same ApiRequest call
        // with only the id and the listener.
        ApiRequest.deviceBindUnbind("0", deviceId, deviceSk, deviceName, extraInfo, bindType, listener)
    }

    /**
     * 解绑设备
     */
    fun deviceUnBind(deviceId: String, unBindListener: MYBindingListener) {
        ApiRequest.deviceBindUnbind("1", deviceId, listener = unBindListener)
    }

    fun downloadCertificateList(certificateUrlList: List<CertificateIdResponse.CertificateData>) {
        // Hands the list straight to ApiRequest.
        ApiRequest.downLoadCertificateList(certificateUrlList)
    }

    fun getCertificateList(certificateIdRequestList: List<CertificateIdRequest>, callBack: GetCertificateCallBack) {
        ApiRequest.getCertificateList(certificateIdRequestList, callBack)
    }

    /**
     * 获取局域网模式下的设备功能和属性
     */
    fun getLocalFeaturesAndProperties(ssid: String, localConnectionModel: LocalConnectionModelImpl) {
        // Requests with true. Both outcomes are only logged, and nothing reaches the caller.
        localConnectionModel.onGetLocalFeaturesAndProperties(true, object : LocalConnectionModel.OnGetFeatureCallback {
            override fun onGetLocalModeFeaturesFail() {
                logE("onGetLocalModeFeaturesFail()")
            }

            override fun onGetLocalModeFeaturesSuccess(featuresResult: LocalModeFeaturesResult) {
                logD("onGetLocalModeFeaturesSuccess()")
            }
        })
    }

    /**
     * 获取运营商和信号强度
     */
    fun getOperatorsAndSignals(deviceId: String?, listener: MYGetOperatorsAndSignalsListener?) {
        val myCamera = P2pCameraManager.getCameraById(deviceId ?: "") ?: return
        getHandler()?.mGetOperatorsAndSignalsListener = listener
        CameraIOCtrlUtil.commandGetOperatorsAndSignal(myCamera)
    }

    /**
     * 进入局域网模式，首次失败时重试一次
     */
    fun localModel(isRetry: Boolean, myLocalModelCallback: MYLocalModelCallback) {
        // A new LocalConnectionModelImpl is created on every call, including each retry.
        LocalConnectionModelImpl().checkWifiSupport(isRetry, object : LocalConnectionModel.OnSupportCallback {
            override fun onNonSupport() {
                logE("localModel--onNonSupport()")
            }

            override fun onSupportFailed(flag: Boolean) {
                logE("localModel--onSupportFailed() ,flag = $flag")
                // When the failure flag is false, the method calls itself with isRetry true and
                // the same callback. onNonSupport and flagged failures are only logged, so
                // myLocalModelCallback hears about success alone.
                if (!flag) {
                    localModel(true, myLocalModelCallback)
                }
            }

            override fun onSupportSuccess(localApResult: LocalApResult) {
                logD("localModel--onSupportSuccess()")
                // The result's rtspAuth is stored through DeviceConstant.setDEVICE_SERVER_DOMAIN
                // before success is reported with the device id.
                DeviceConstant.setDEVICE_SERVER_DOMAIN(localApResult.rtspAuth)
                myLocalModelCallback.getLocalModelSuccess(localApResult.device_id)
            }
        })
    }

    /**
     * 局域网模式修改密码
     */
    fun localModifyPwd(oldPwd: String, newPwd: String, myLocalModifyPwdCallback: MYLocalModifyPwdCallback) {
        logI("localModifyPwd 修改密码")
        // Uses a fresh LocalConnectionModelImpl; the outcome reaches the caller only through
        // myLocalModifyPwdCallback.
        LocalConnectionModelImpl().setP2pPassword(oldPwd, newPwd, myLocalModifyPwdCallback)
    }

    fun logD(message: String) {
        // Logging shortcuts used throughout this object, all tagged with TAG.
        LogUtils.d(TAG, message)
    }

    fun logE(message: String) {
        LogUtils.e(TAG, message)
    }

    fun logI(message: String) {
        LogUtils.i(TAG, message)
    }

    /**
     * 释放声音监听
     */
    fun release() {
        // After this, openVoiceMonitor and stopVoiceMonitor return false and openVoice does
        // nothing until initVoiceMonitor runs again.
        mSoundOperateHelper?.release()
        mSoundOperateHelper = null
    }

    fun requestDeviceInfoCgi(ip: String, listener: NetworkConfigurationListener) {
        // Delegates to DistributionPresenter with the given device IP; results reach the listener
        // from there.
        DistributionPresenter.getDeviceInfoCgi(ip, listener)
    }
}
