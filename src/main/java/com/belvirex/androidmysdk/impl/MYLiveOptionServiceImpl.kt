/*
 * Passes live-view, PTZ, audio, recording, binding and network-setup requests from the SDK
 * interface to one of two backends, chosen per device. For several Belvirex queries and commands,
 * the device id first goes through EnsureOnlineHelper.ensureP2POnline, and the helper call is made
 * only inside that callback when isOnline is true. Binding, Wi-Fi configuration, certificate and
 * local-mode calls take no device info and always go straight to TUTKLiveOptionHelper. The only
 * shared state this file writes is Constant.TOKEN, which commandSendAppToken sets and
 * commandLoginOut replaces.
 */
package com.belvirex.androidmysdk.impl

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.belvirex.androidmysdk.MYBitRateListener
import com.belvirex.androidmysdk.bean.Constant
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.bean.SnapshotData
import com.belvirex.androidmysdk.bean.certificate.CertificateIdRequest
import com.belvirex.androidmysdk.bean.certificate.CertificateIdResponse
import com.belvirex.androidmysdk.help.EnsureOnlineHelper
import com.belvirex.androidmysdk.help.TUTKLiveOptionHelper
import com.belvirex.androidmysdk.init.MYLiveOptionServiceInterface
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
import com.belvirex.androidmysdk.util.LogUtils

/**
 * Entry point for live-view operations. Each device call goes to TUTKLiveOptionHelper when
 * isBelvirexDevice() is true and to jaRtcLiveServiceImpl when isRTCDevice() is true. Some methods
 * test both flags with separate ifs and some use else-if, so a device with both flags reaches both
 * paths only in the separate-if methods. A null info, or a device with neither flag, does nothing,
 * and any listener is never called.
 */
open class MYLiveOptionServiceImpl : MYLiveOptionServiceInterface{
    companion object{
        @JvmStatic
        val instance : MYLiveOptionServiceImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MYLiveOptionServiceImpl() }
    }
    private val TAG = LogUtils.getTAGName(MYLiveOptionServiceImpl::class.simpleName)
    /**
     * JaRtcLiveServiceImpl is referenced without a constructor call, so this property holds that
     * single object. The lazy wrapper delays touching it until the first RTC-path call. Internal
     * visibility lets other code in the module reach the same RTC backend.
     */
    internal val jaRtcLiveServiceImpl by lazy { JaRtcLiveServiceImpl }

    /**
     * The RTC check comes first here, so a device with both flags reaches the RTC backend before
     * TUTK. The Belvirex call skips the P2P online check that the getters below use.
     */
    override fun checkIfOverexposure(info: MYDeviceInfo?, listener: MYIntegerResultListener?) {
        if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.checkIfOverexposure(info, listener)
        }
        if(info!=null && info.isBelvirexDevice()){
            TUTKLiveOptionHelper.checkIfOverexposure(info, listener)
        }
    }

    /**
     * deviceInfo is non-nullable, so a Java caller passing null fails Kotlin's parameter check
     * before any routing. The Belvirex path gets only the id, while RTC gets the whole info
     * object.
     */
    override fun closeFilter(deviceInfo: MYDeviceInfo, filterType: Int) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.closeFilter( deviceInfo.deviceId,filterType)
        }
        if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.closeFilter(deviceInfo, filterType)
        }
    }

    /**
     * Talk start is routed only to RTC devices. Belvirex devices use intercom instead.
     */
    override fun cmdStartSpeak(info: MYDeviceInfo?, start: Boolean) {
        if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.cmdStartSpeak(info, start)
        }
    }

    override fun getDeviceVolume(info: MYDeviceInfo?, listener: GetVolumeListener) {
        if (info != null && info.isBelvirexDevice()) {
            val deviceId = info.deviceId
            // The helper command is sent only when the callback reports isOnline true. When it is
            // false, nothing in this method calls the listener.
            EnsureOnlineHelper.ensureP2POnline(deviceId) { isOnline ->
                if (isOnline) {
                    TUTKLiveOptionHelper.commandGetVolume(deviceId, listener)
                }
            }
        }
        // This RTC call does not depend on the online check's result. For a device with both
        // flags, the listener can therefore receive answers from both backends.
        if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.getDeviceVolume(info, listener)
        }
    }

    override fun getOperatorsAndSignals(info: MYDeviceInfo?, listener: MYGetOperatorsAndSignalsListener?) {
        if (info != null && info.isBelvirexDevice()) {
            val deviceId = info.deviceId
            // Same online gate as getDeviceVolume. When the device is offline, the nullable
            // listener gets nothing from this method.
            EnsureOnlineHelper.ensureP2POnline(deviceId) { isOnline ->
                if (isOnline) {
                    TUTKLiveOptionHelper.getOperatorsAndSignals(deviceId, listener)
                }
            }
        }
        if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.getOperatorsAndSignals(info, listener)
        }
    }


    override fun getOpticalZoom(info: MYDeviceInfo?, listener: MYIntegerResultListener) {
        if (info != null && info.isBelvirexDevice()) {
            val deviceId = info.deviceId
            // Optical zoom is read from a Belvirex device only after the P2P link is confirmed
            // online.
            EnsureOnlineHelper.ensureP2POnline(deviceId) { isOnline ->
                if (isOnline) {
                    TUTKLiveOptionHelper.commandGetOpticalZoom(deviceId, listener)
                }
            }
        }
        if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.getOpticalZoom(info, listener)
        }
    }

    override fun getSDCardStatus(info: MYDeviceInfo?, listener: MYSDCardStateListener?) {
        // Because of else-if, a device flagged both Belvirex and RTC is handled by TUTK only.
        if(info!=null && info.isBelvirexDevice()){
            TUTKLiveOptionHelper.getSDCapacity(info.deviceId, listener)
        }
        else if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.getSDCardStatus(info, listener)
        }
    }


    /**
     * Voice-monitor setup exists only for Belvirex devices. RTC devices get nothing here.
     */
    override fun initVoiceMonitor(activity: AppCompatActivity, deviceInfo: MYDeviceInfo, listener: MYVoiceMonitorListener) {
        // Both the activity and the listener go to the helper, and the device is identified only
        // by its id.
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.initVoiceMonitor(activity, deviceInfo.deviceId, listener)
        }
    }

    /**
     * Because this is else-if, a device with both flags starts intercom only through TUTK.
     * stopIntercom uses separate ifs and stops it on both paths.
     */
    override fun intercom(deviceInfo: MYDeviceInfo, enable: Boolean, listener: MYIntercomListener?) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.intercom( deviceInfo.deviceId, enable,listener)
        }else if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.intercom(deviceInfo, enable, listener)
        }
    }

    override fun localModel(myLocalModelCallback: MYLocalModelCallback) {
        // No device routing takes place. The call always goes to the TUTK helper, with false as
        // the first argument.
        TUTKLiveOptionHelper.localModel(false,myLocalModelCallback)
    }

    override fun localModifyPwd(oldPwd: String, newPwd: String, myLocalModifyPwdCallback: MYLocalModifyPwdCallback) {
        // There is no device parameter. Both passwords are forwarded unchanged, with no checks in
        // this method.
        TUTKLiveOptionHelper.localModifyPwd(oldPwd, newPwd, myLocalModifyPwdCallback)
    }

    /**
     * Uses independent checks, like closeFilter, so a device with both flags gets the filter
     * string on both backends.
     */
    override fun openFilter(deviceInfo: MYDeviceInfo, filterType: Int, filter: String) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.openFilter(deviceInfo.deviceId, filterType, filter)
        }
        if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.openFilter(deviceInfo, filterType, filter)
        }
    }

    override fun openWipers(info: MYDeviceInfo?, wiperType: Int, listener: MYBooleanResultListener) {
        if (info != null && info.isBelvirexDevice()) {
            val deviceId = info.deviceId
            // wiperType is passed through unchecked. The command goes out only if the online check
            // succeeds.
            EnsureOnlineHelper.ensureP2POnline(deviceId) { isOnline ->
                if (isOnline) {
                    TUTKLiveOptionHelper.commandOpenWipers(deviceId, wiperType, listener)
                }
            }
        }
        if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.openWipers(info, wiperType, listener)
        }
    }

    /**
     * There is no online check and no range check on speed here. With else-if, a device with both
     * flags moves only through TUTK.
     */
    override fun ptzControl(info: MYDeviceInfo?, ptzControlEnum: MYPtzControlEnum, smooth: Boolean, hold: Boolean, speed: Int) {
        if(info!=null && info.isBelvirexDevice()){
            TUTKLiveOptionHelper.ptzControl(info.deviceId, ptzControlEnum, smooth, hold, speed)
        }else if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.ptzControl(info, ptzControlEnum, smooth, hold, speed)
        }
    }

    override fun ptzControlStop(info: MYDeviceInfo?, stopAll: Boolean, direction: Int) {
        if(info!=null && info.isBelvirexDevice()){
            TUTKLiveOptionHelper.ptzControlStop(info.deviceId,stopAll,direction)
        }else if(info!=null && info.isRTCDevice()){
            // The RTC backend receives only stopAll, so direction affects only Belvirex devices.
            jaRtcLiveServiceImpl.ptzControlStop(info, stopAll)
        }
    }

    /**
     * Independent checks. A recording started on both paths has to be stopped through
     * stopScreenRecord, which stops it on every matching path.
     */
    override fun screenRecord(deviceInfo: MYDeviceInfo, recordType: Int, recordPath: String, withAudio: Boolean, listener: MYScreenRecordListener?) {
        // recordPath and withAudio go unchanged to each matching backend. The same listener can be
        // called by both.
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.screenRecord(deviceInfo.deviceId, recordType,recordPath,withAudio,listener)
        }
        if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.screenRecord(deviceInfo, recordType, recordPath, withAudio, listener)
        }
    }

    override fun screenshot(deviceInfo: MYDeviceInfo, channel: Int, snapshotPath: String, flag: Boolean): MYScreenShotEnum {
        if(deviceInfo.isBelvirexDevice()){
            // The helper's result is returned directly, so the RTC branch is never reached for a
            // device with both flags.
            return TUTKLiveOptionHelper.screenshot(deviceInfo.deviceId, channel,snapshotPath,flag)
        }
        else if(deviceInfo.isRTCDevice()){
            return jaRtcLiveServiceImpl.screenshot(deviceInfo, channel, snapshotPath, flag)
        }
        // Returned when the device is neither Belvirex nor RTC, so callers always get a result
        // instead of null.
        return MYScreenShotEnum.FAIL_M_1
    }

    override fun screenshotAsync(deviceInfo: MYDeviceInfo, snapshotData: SnapshotData, flag: Boolean, listener: MYScreenshotListener) {
        if(deviceInfo.isBelvirexDevice()){
            // The listener goes to exactly one backend, because the branches are exclusive.
            TUTKLiveOptionHelper.screenshotAsync(deviceInfo.deviceId, snapshotData, flag, listener)
        }else if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.screenshotAsync(deviceInfo, snapshotData, flag, listener)
        }
    }

    /**
     * Only Belvirex devices receive the camera state. Other types are ignored silently.
     */
    override fun setAppCameraState(deviceInfo: MYDeviceInfo, state: Int) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.setAppCameraState(deviceInfo, state)
        }
    }

    override fun setBitRateListener(info: MYDeviceInfo?, listener: MYBitRateListener) {
        // With else-if, an RTC device that is also Belvirex never gets this listener on the RTC
        // backend.
        if(info!=null && info.isBelvirexDevice()){
            // The Belvirex path forwards only the listener. The device info is not passed to the
            // helper.
            TUTKLiveOptionHelper.setBitRateListener(listener)
        }else if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.setBitRateListener(info, listener)
        }
    }

    override fun setDeviceVolume(
            info: MYDeviceInfo?,
            speakerVolume: Int,
            micVolume: Int,
            listener: SetVolumeListener
    ) {
        // The range is 0 to 100 inclusive. For example, speaker 100 and mic 101 fail because 101
        // >= 101. This check also calls the listener when info is null or matches neither backend.
        if (speakerVolume < 0 || speakerVolume >= 101 || micVolume < 0 || micVolume >= 101) {
            // No device call is made after a range failure. Both volumes are checked together, so
            // one bad value rejects the whole request.
            listener.onSetVolumeFailure("speakerVolume and micVolume must in 0..100")
        } else {
            if (info != null && info.isBelvirexDevice()) {
                val deviceId = info.deviceId
                // Valid volumes reach a Belvirex device only once it is online. Otherwise the
                // listener is not called from this branch.
                EnsureOnlineHelper.ensureP2POnline(deviceId) { isOnline ->
                    if (isOnline) {
                        TUTKLiveOptionHelper.commandSetVolume(deviceId, speakerVolume, micVolume, listener)
                    }
                }
            }
            // This runs regardless of the Belvirex online check, so a device with both flags may
            // report success or failure twice.
            if(info!=null && info.isRTCDevice()){
                jaRtcLiveServiceImpl.setDeviceVolume(info,speakerVolume,micVolume,listener)
            }
        }
    }

    /**
     * Unlike setDeviceVolume, zoom is not range-checked here, and each backend receives the raw
     * value.
     */
    override fun setOpticalZoom(info: MYDeviceInfo?, zoom: Int, listener: MYIntegerResultListener) {
        if (info != null && info.isBelvirexDevice()) {
            val deviceId = info.deviceId
            EnsureOnlineHelper.ensureP2POnline(deviceId) { isOnline ->
                if (isOnline) {
                    TUTKLiveOptionHelper.commandSetOpticalZoom(deviceId, zoom, listener)
                }
            }
        }
        if (info != null && info.isRTCDevice()) {
            jaRtcLiveServiceImpl.setOpticalZoom(info, zoom, listener)
        }
    }

    override fun setSupportPTZRotationInfo(info: MYDeviceInfo?, isRotate: Boolean, isFlip: Boolean, listener: MYPtzPositionListener?) {
        if(info!=null && info.isBelvirexDevice()){
            // Both backends receive the full device info rather than just the id.
            TUTKLiveOptionHelper.setSupportPTZRotationInfo(info,isRotate,isFlip,listener)
        }else if(info!=null && info.isRTCDevice()){
            jaRtcLiveServiceImpl.setSupportPTZRotationInfo(info, isRotate, isFlip, listener)
        }
    }

    /**
     * Video-call info is Belvirex-only. RTC devices are ignored.
     */
    override fun setVideoCallInfo(deviceInfo: MYDeviceInfo, userId: String, callType: Int, messageId: String) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.setVideoCallInfo(deviceInfo, userId, callType, messageId)
        }
    }

    override fun setVideoCallListener(listener: MYGetVideoCallListener?) {
        // This is a global setting on the TUTK helper, with no device info and no type check. A
        // null listener is passed through as is.
        TUTKLiveOptionHelper.setVideoCallListener(listener)
    }

    /**
     * Only non-null Belvirex devices start a video call here.
     */
    override fun setVideoCallStart(info: MYDeviceInfo?) {
        if(info!=null && info.isBelvirexDevice()){
            TUTKLiveOptionHelper.setVideoCallStart(info)
        }
    }

    /**
     * Mirrors setVideoCallStart. Only non-null Belvirex devices are stopped.
     */
    override fun setVideoCallStop(info: MYDeviceInfo?) {
        if(info!=null && info.isBelvirexDevice()){
            TUTKLiveOptionHelper.setVideoCallStop(info)
        }
    }

    /**
     * Uses independent checks. Reading the definition back through getVideoDefinition uses
     * else-if, so a device with both flags is set on both backends but read from TUTK only.
     */
    override fun setVideoDefinition(deviceInfo: MYDeviceInfo, videoDefinition: MYVideoDefinitionEnum, listener: MYSetVideoDefinitionListener?) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.setVideoDefinition(deviceInfo.deviceId,videoDefinition,listener)
        }
        if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.setVideoDefinition(deviceInfo, videoDefinition, listener)
        }
    }

    /**
     * Unlike intercom, this stops on every matching backend.
     */
    override fun stopIntercom(deviceInfo: MYDeviceInfo) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.stopIntercom( deviceInfo.deviceId)
        }
        if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.stopIntercom(deviceInfo)
        }
    }

    override fun stopScreenRecord(deviceInfo: MYDeviceInfo, recordType: Int): Boolean {
        // Starts false, so a device with neither flag reports that nothing was stopped.
        var stopped = false
        if(deviceInfo.isBelvirexDevice()){
            stopped = TUTKLiveOptionHelper.stopScreenRecord(deviceInfo.deviceId,recordType)
        }
        if(deviceInfo.isRTCDevice()){
            // The RTC call sits on the left of ||, so it runs even when TUTK already returned
            // true. Reversing the operands would skip the RTC stop. For example, TUTK true and RTC
            // false gives false || true, which is true.
            stopped = jaRtcLiveServiceImpl.stopScreenRecord(deviceInfo, recordType) || stopped
        }
        return stopped
    }

    /**
     * Returns the chosen backend's result. A device with neither flag gets false.
     */
    override fun stopVoiceMonitor(deviceInfo: MYDeviceInfo, flag: Boolean): Boolean {
        if(deviceInfo.isBelvirexDevice()){
            return TUTKLiveOptionHelper.stopVoiceMonitor(deviceInfo.deviceId, flag)
        }else if(deviceInfo.isRTCDevice()){
            // flag is used only by the Belvirex path. The RTC call takes the device alone.
            return jaRtcLiveServiceImpl.stopVoiceMonitor(deviceInfo)
        }
        return false
    }

    /**
     * Uses the same exclusive routing and false fallback as stopVoiceMonitor, so starting and
     * stopping reach the same backend.
     */
    override fun voiceMonitor(deviceInfo: MYDeviceInfo, flag: Boolean): Boolean {
        if(deviceInfo.isBelvirexDevice()){
            return TUTKLiveOptionHelper.openVoiceMonitor(deviceInfo.deviceId, flag)
        }else if(deviceInfo.isRTCDevice()){
            // flag is forwarded only on the Belvirex path.
            return jaRtcLiveServiceImpl.voiceMonitor(deviceInfo)
        }
        return false
    }

    override fun deviceBind(
            deviceId: String,
            deviceSk: String,
            deviceName: String,
            model: String?,
            cert: Int,
            listener: MYBindingListener
    ) {
        // Binding takes a raw device id with no type check and always goes through TUTK. model may
        // be null and is passed on unchanged.
        TUTKLiveOptionHelper.deviceBind(deviceId, deviceSk, deviceName, model, cert, listener)
    }

    override fun deviceUnbind(deviceId: String, listener: MYBindingListener) {
        // Unbinding uses the same helper and listener type as deviceBind.
        TUTKLiveOptionHelper.deviceUnBind(deviceId, listener)
    }

    override fun commandLoginOut() {
        // Overwrites the shared token that commandSendAppToken stored. Any later reader of
        // Constant.TOKEN sees the replaced value.
        Constant.TOKEN = ""
    }

    override fun commandSendAppToken(token: String) {
        // Writes the token into the shared Constant field rather than into this object, so every
        // user of Constant sees it.
        Constant.TOKEN = token
    }

    override fun commandGoConnectToTheDeviceHotspot(context: Context, firstFilter: Boolean) {
        // firstFilter and the context are forwarded unchanged to the TUTK helper.
        TUTKLiveOptionHelper.commandGoConnectToTheDeviceHotspot(context, firstFilter)
    }

    override fun commandGetDevNetInProgressV3WithModel(
            deviceId: String,
            deviceSk: String,
            deviceType: String?,
            needCert: Boolean?,
            listener: MYBindingProgressListener
    ) {
        // The nullable deviceType and needCert are passed through as given, without defaults
        // applied here.
        TUTKLiveOptionHelper.commandGetDevNetInProgressV3WithModel(
                deviceId, deviceSk, deviceType, needCert, listener
        )
    }

    override fun commandStartDistributionNetworkWithWiFiName(
            wifiName: String,
            wifiPwd: String,
            context: Context,
            networkConfigurationListener: NetworkConfigurationListener
    ) {
        // The Wi-Fi name and password go to the TUTK helper unchanged, together with the listener
        // that reports configuration progress.
        TUTKLiveOptionHelper.commandStartDistributionNetworkWithWiFiName(
                wifiName, wifiPwd, context, networkConfigurationListener
        )
    }

    override fun requestDeviceInfoCgi(ip: String, listener: NetworkConfigurationListener) {
        // The ip string is not validated here, and results come back through the same listener
        // type used for network configuration.
        TUTKLiveOptionHelper.requestDeviceInfoCgi(ip, listener)
    }

    override fun commandGetDeviceDistributionNetworkInformation(context: Context): Boolean {
        // The helper's Boolean is returned directly, with no device-type routing.
        return TUTKLiveOptionHelper.commandGetDeviceDistributionNetworkInformation(context)
    }

    override fun commandGetWiFiList(context: Context): List<String> {
        // Returns whatever list the helper builds from the given context.
        return TUTKLiveOptionHelper.commandGetWiFiList(context)
    }

    override fun applyBindToken() {
        // Takes no arguments and returns nothing, so any result is delivered by the helper itself.
        TUTKLiveOptionHelper.applyBindToken()
    }

    override fun reportBindToken(bindToken: String) {
        // The token string is forwarded unchanged to the TUTK helper.
        TUTKLiveOptionHelper.reportBindToken(bindToken)
    }

    override fun bindDeviceInfo() {
        // Takes no parameters and does no routing. The call always goes to the TUTK helper.
        TUTKLiveOptionHelper.bindDeviceInfo()
    }

    /**
     * else-if, so a Belvirex device is queried only through TUTK.
     */
    override fun getVideoDefinition(deviceInfo: MYDeviceInfo, getVideoDefinitionListener: MYGetVideoDefinitionListener) {
        if(deviceInfo.isBelvirexDevice()){
            TUTKLiveOptionHelper.getVideoDefinition(deviceInfo.deviceId, getVideoDefinitionListener)
        }else if(deviceInfo.isRTCDevice()){
            jaRtcLiveServiceImpl.getVideoDefinition(deviceInfo, getVideoDefinitionListener)
        }
    }

    override fun getCertificateList(certificateIdRequestList: List<CertificateIdRequest>, callBack: GetCertificateCallBack) {
        // The whole request list and the callback go to the helper. An empty list is passed on as
        // is.
        TUTKLiveOptionHelper.getCertificateList(certificateIdRequestList, callBack)
    }

    override fun downloadCertificateList(certificateUrlList: List<CertificateIdResponse.CertificateData>) {
        // No callback is taken, so this method reports nothing about the download's outcome.
        TUTKLiveOptionHelper.downloadCertificateList(certificateUrlList)
    }

}
