package com.belvirex.androidmysdk.init

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.belvirex.androidmysdk.MYBitRateListener
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.bean.certificate.CertificateIdRequest
import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse
import com.belvirex.androidmysdk.listener.GetCertificateCallBack
import com.belvirex.androidmysdk.listener.GetVolumeListener
import com.belvirex.androidmysdk.listener.MYBindingListener
import com.belvirex.androidmysdk.listener.MYBindingProgressListener
import com.belvirex.androidmysdk.listener.MYBooleanResultListener
import com.belvirex.androidmysdk.listener.MYGetOperatorsAndSignalsListener
import com.belvirex.androidmysdk.listener.MYGetVideoCallListener
import com.belvirex.androidmysdk.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYIntegerResultListener
import com.belvirex.androidmysdk.listener.MYIntercomListener
import com.belvirex.androidmysdk.listener.MYLocalModelCallback
import com.belvirex.androidmysdk.listener.MYLocalModifyPwdCallback
import com.belvirex.androidmysdk.listener.MYPtzPositionListener
import com.belvirex.androidmysdk.listener.MYSDCardStateListener
import com.belvirex.androidmysdk.listener.MYScreenRecordListener
import com.belvirex.androidmysdk.listener.MYScreenshotListener
import com.belvirex.androidmysdk.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.listener.MYVoiceMonitorListener
import com.belvirex.androidmysdk.listener.NetworkConfigurationListener
import com.belvirex.androidmysdk.listener.SetVolumeListener

/**
 * Several members below declare default arguments. Kotlin always applies the defaults declared
 * here, and implementations may not restate them, so changing a default changes behaviour for
 * every implementation. Java callers get no defaults and must pass every argument. Numeric codes
 * documented below are plain Int with no compile-time check, so an out-of-range value still
 * compiles. Examples are volume 0-10, zoomType 0 or 1, status -1/0/1 and microphoneControl 1001 or
 * 2001.
 */
interface MYLiveOptionServiceInterface {

    /**
     * The parameter is nullable. This listener is the only channel this interface offers for
     * video-call outcomes, because setVideoCallStart and setVideoCallStop return nothing and take
     * no listener of their own.
     */
    fun setVideoCallListener(listener: MYGetVideoCallListener?)

    /**
     * Returns Unit and takes no callback, so any result can reach the caller only through the
     * listener passed to setVideoCallListener. That makes registering the listener before this
     * call the only way to observe the start. deviceInfo is nullable.
     */
    fun setVideoCallStart(deviceInfo: MYDeviceInfo?)

    /**
     * Counterpart of setVideoCallStart and likewise returns nothing. Any outcome arrives only
     * through the listener given to setVideoCallListener. Pass the same device that was started.
     */
    fun setVideoCallStop(deviceInfo: MYDeviceInfo?)

    /**
     * 设置视频通话信息
     */
    fun setVideoCallInfo(deviceInfo: MYDeviceInfo, callId: String, callType: Int, callInfo: String)

    /**
     * isEnablePTZ and isSupportPTZ are adjacent Booleans, so swapping them compiles silently.
     * Named arguments keep the two flags from being confused. The listener is nullable, so callers
     * that do not need position updates may pass null.
     */
    fun setSupportPTZRotationInfo(deviceInfo: MYDeviceInfo?, isEnablePTZ: Boolean, isSupportPTZ: Boolean, ptzPositionListener: MYPtzPositionListener?)

    /**
     * 上传设备的Fcm token信息
     */
    fun commandSendAppToken(token: String)

    /**
     * 获取wifi列表
     */
    fun commandGetWiFiList(context: Context): List<String>

    /**
     * 跳转到连到IPC wifi页面
     */
    fun commandGoConnectToTheDeviceHotspot(context: Context, isDevicesAndApp: Boolean)

    /**
     * 配网
     */
    fun commandStartDistributionNetworkWithWiFiName(
        wifiName: String,
        wifiPassword: String,
        context: Context,
        distributionNetworkListener: NetworkConfigurationListener,
    )

    /**
     * 查询配网进行的进行到哪一步骤了：deviceId - 设备ID，尽量把涂鸦扫描返回的id传过去，因为
     * 有部分设备，向服务器获取无id,认为设备没有添加过，需要调用后面的申请token
     *
     *
     * TYPE_COMPLETE(1): 无异常完成(该方法）
     * TYPE_PROCESS(2)：进行中(该方法返回）
     * TYPE_FAIL(3)：失败（该方法）
     * TYPE_ERROR(4): 网络异常，或者参数异常等（回调返回）
     */
    fun commandGetDevNetInProgressV3WithModel(
        model: String,
        deviceId: String,
        productId: String?,
        IsOldLoopMethod: Boolean?,
        progressListener: MYBindingProgressListener,
    )

    /**
     * 获取设备配网信息
     */
    fun commandGetDeviceDistributionNetworkInformation(context: Context): Boolean

    /**
     * 退出登录，要注意，当在蓝牙配网、设备扫描过程中调用该方法，设备连接就已经断开了，需要再次连接上设备才能继续
     */
    fun commandLoginOut()

    /**
     * 申请绑定的token值
     */
    fun applyBindToken()

    /**
     * 上传绑定的token值到智能主机
     */
    fun reportBindToken(bindToken: String)

    /**
     * 绑定设备信息，绑定成功后调用后面的接口，获取申请证书id
     */
    fun bindDeviceInfo()

    /**
     * 设备绑定
     */
    fun deviceBind(
        deviceId: String,
        secKey: String,
        eventToken: String,
        productId: String?,
        BindFlag: Int,
        listener: MYBindingListener,
    )

    /**
     * 设备解绑
     */
    fun deviceUnbind(secCode: String, bindListener: MYBindingListener)

    /**
     * 证书的device id参照uuid的生成规则传入集合
     *
     * - Parameters:
     *   - certificateIdRequests: 设备列表集合
     *   - callBack: 获取证书的回调
     */
    fun getCertificateList(
        certificateIdRequests: List<CertificateIdRequest>,
        callBack: GetCertificateCallBack,
    )

    /**
     * 播放证书id存在内存，需要真正的证书内容，进行调用此方法
     *
     * - Parameters:
     *   - certificateList: 证书列表集合
     */
    fun downloadCertificateList(certificateList: List<CertificateIdResponse.CertificateData>)

    /**
     * 申请打开- 对讲 - 开启成功后可视化页面会出现波纹效果
     * 结果通过(MYConnectState.CONNECT_TWO_WAY_AUDIO)返回
     */
    fun cmdStartSpeak(myDeviceInfo: MYDeviceInfo?, isCameraSup1036: Boolean)

    /**
     * 获取SD卡状态
     */
    fun getSDCardStatus(deviceInfo: MYDeviceInfo?, iotSDCardStateListener: MYSDCardStateListener?)

    /**
     * 设置码率监听
     */
    fun setBitRateListener(myDeviceInfo: MYDeviceInfo?, bitRateListener: MYBitRateListener)

    /**
     * 快照
     *
     * @param snapshotData  快照所需数据，包括快照路径，文件名称格式
     * @param isToPicture   是否同步到相册
     * @param listener      通知screenshotData中的文件是否存在
     */
    fun screenshotAsync(deviceInfo: MYDeviceInfo, snapshotData: SnapshotData, isToPicture: Boolean = false, listener: MYScreenshotListener)

    /**
     * 本地显示布防撤防界面
     *
     * @param callback 回调
     */
    fun localModel(callback: MYLocalModelCallback)

    /**
     * 修改局域网密码
     *
     * @param userName    用户名
     * @param password    用户密码
     * @param callback    回调
     */
    fun localModifyPwd(userName: String, password: String, callback: MYLocalModifyPwdCallback)

    /**
     * 控制云台转动命令
     *
     * @param ptzControlEnum 转向命令参数
     * @param state 1开始0停止
     */
    fun ptzControl(
        deviceInfo: MYDeviceInfo?,
        ptzControlEnum: MYPtzControlEnum,
        state: Boolean = true,
        speedFlag: Boolean = false,
        speed: Int = 0,
    )

    /**
     * 停止转动命令
     */
    fun ptzControlStop(
        deviceInfo: MYDeviceInfo?,
        speedFlag: Boolean = false,
        speed: Int = 0,
    )


    /**
     * 清晰度查询
     *
     * @param myDeviceInfo 设备对象
     */
    fun getVideoDefinition(
        myDeviceInfo: MYDeviceInfo,
        listener: MYGetVideoDefinitionListener,
    )

    /**
     * 设置清晰度
     *
     * @param myDeviceInfo 设备对象
     * @param videoDefinitionEnum   设置的清晰度清晰度
     */
    fun setVideoDefinition(
        myDeviceInfo: MYDeviceInfo,
        videoDefinitionEnum: MYVideoDefinitionEnum,
        listener: MYSetVideoDefinitionListener? = null,
    )

    /**
     * start or stop intercom
     *
     * @param flag true for start intercom, false otherwise
     */
    fun intercom(
        deviceInfo: MYDeviceInfo,
        flag: Boolean,
        listener: MYIntercomListener? = null)

    /**
     * stop intercom & release audio resource
     */
    fun stopIntercom(deviceInfo: MYDeviceInfo)

    /**
     * set voice volume
     *
     * @param volume Volume range: 0-10
     * @param iotMODE Voice enhancement setting
     * @param listener Operation result callback
     */
    fun setDeviceVolume(
        deviceInfo: MYDeviceInfo?,
        volume: Int,
        iotMODE: Int,
        listener: SetVolumeListener,
    )

    /**
     * get device monitor volume value
     */
    fun getDeviceVolume(deviceInfo: MYDeviceInfo?, listener: GetVolumeListener)

    /**
     * Set iot camera optical zoom or digital zoom
     *
     * @param zoomType      0: digital zoom 1:optical zoom
     * @param listener 取结果回调函数
     */
    fun setOpticalZoom(deviceInfo: MYDeviceInfo?, zoomType: Int = 1, listener: MYIntegerResultListener)

    /**
     * Set iot camera optical signal Result callback
     * Result callback callback has two parameters:
     * status: 0:fail 1:success
     * zoomType： 0:digital zoom 1:optical zoom
     * Can get the current device supports optical zoom or digital zoom
     */
    fun getOpticalZoom(deviceInfo: MYDeviceInfo?, listener: MYIntegerResultListener)

    /**
     * Open the wipers
     */
    fun openWipers(deviceInfo: MYDeviceInfo?, wiperNumber: Int, listener: MYBooleanResultListener)

    /**
     * Acquisition network operator information
     */
    fun getOperatorsAndSignals(deviceInfo: MYDeviceInfo?, signalsListener: MYGetOperatorsAndSignalsListener?)

    /**
     * Enable camera white balance and optical lens adjustment
     */
    fun openFilter(deviceInfo: MYDeviceInfo, index: Int, value: String)

    /**
     * Turns off camera white balance and optical lens adjustment
     */
    fun closeFilter(deviceInfo: MYDeviceInfo, index: Int)

    /**
     * 信号强度查询，是否逆光状态
     *
     * @param listener    结果回调 status: -1未获取到0、逆光 1、正常
     */

    fun checkIfOverexposure(deviceInfo: MYDeviceInfo?, listener: MYIntegerResultListener?)


    /**
     * bind listener and init monitor
     */
    fun initVoiceMonitor(
        activity: AppCompatActivity,
        deviceInfo: MYDeviceInfo,
        listener: MYVoiceMonitorListener,
    )

    /**
     * Open monitoring call，
     * listener：MYConnectListener(callback connected,audio data)
     *           MYErrorListener(chencked connection error，
     *                           suggest call stopVoiceMonitor when error occurs)
     *
     */
    fun voiceMonitor(deviceInfo: MYDeviceInfo, isCameraSup1036: Boolean = false): Boolean

    /**
     * Stop listening, release resource
     */
    fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, isCameraSup1036: Boolean = false): Boolean


    /**
     * Screen recording
     *
     * @param index      video definition index
     * @param recordPath record video save path
     * @param listener   recording status change listener
     */
    fun screenRecord(deviceInfo: MYDeviceInfo, index: Int,
                     recordPath: String, isThirdPartyVideo: Boolean = true,
                     listener: MYScreenRecordListener? = null)

    /**
     * stop Screen recording
     *
     * @param index video definition index
     */
    fun stopScreenRecord(deviceInfo: MYDeviceInfo, index: Int): Boolean

    /**
     * 截图
     */
    fun screenshot(deviceInfo: MYDeviceInfo, type: Int, snapPath: String, isLowStreamSnap: Boolean = false): MYScreenShotEnum

    /**
     * 绑定静音监听：
     * code:1001 - 静音,2001-非静音
     */
    fun setAppCameraState(deviceInfo: MYDeviceInfo, microphoneControl: Int)
    /**
     * Uses the same NetworkConfigurationListener type as
     * commandStartDistributionNetworkWithWiFiName. If one instance is passed to both calls,
     * nothing in its type tells which call a result came from. Pass distinct instances when
     * results must be told apart. The call itself returns nothing.
     */
    fun requestDeviceInfoCgi(cmd: String, listener: NetworkConfigurationListener)
}
