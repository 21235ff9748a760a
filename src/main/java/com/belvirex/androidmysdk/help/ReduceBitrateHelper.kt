/*
 * Drives a stepwise bitrate reduction for one selected camera, with all state shared in this
 * singleton. enableReduceBitrate stores the target device and listener and resets the counters;
 * enableSetupChangeBitrate then binds the matching camera, hooks the decode callback and sends an
 * initial IO control. The decode callback compares the averaged bitrate from setBitrate against a
 * limit scaled by declineLevel and, when re-armed, sends another IO control. The response handlers
 * parse quality, level and device count and lower the level by 10 per round until onBitrateReduce
 * fires once.
 */
package com.belvirex.androidmysdk.help

import android.os.Bundle
import android.text.TextUtils
import com.belvirex.androidmysdk.bean.MYCamera
import com.belvirex.androidmysdk.bean.MYDeviceInfo
import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.help.handler.GlobalHandler
import com.belvirex.androidmysdk.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.listener.MediaDataListener
import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine
import com.belvirex.androidmysdk.util.BitRateCounter
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.androidmysdk.util.LogUtils
import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.Camera
import com.tutk.IOTC.Packet
import kotlin.math.max

object ReduceBitrateHelper {
    private const val TAG = "ReduceBitrateHelper"

    /**
     * Base for the decode threshold declineLevel * 150 / 100, so level 100 gives 150 and level 50
     * gives 75.
     */
    private const val currentRate = 150F

    /**
     * 默认都不能降码率，
     * 1、需要外部界面配置开启，需要设置监听器
     * 2、获取设备码率值
     * 3、解码监听：判断当前码率是否大于对应的码率
     */
    private var enableBitrateReduction = false
    /**
     * Camera bound by enableSetupChangeBitrate; every command here goes to it, and release clears
     * it.
     */
    private var mMYCamera: MYCamera? = null
    private var fastChannel = 0
    private var mBitRate = 0f
    /**
     * Gate for the decode callback: set by setVideoQualityResp and updateQuality, cleared once the
     * callback sends a new IO control, so at most one request is pending per re-arm.
     */
    private var hasDropAndRetry = false
    /**
     * Set by any decode callback that passes the early filters; release reads it to decide whether
     * to send quality 2 at level 100.
     */
    private var hasDrop = false

    /**
     * Evaluated once on first use, so the hardware-decode check does not run per frame.
     */
    private val support4kLazy = lazy { CommonUtil.support4KHardDecode() }


    val mMediaDataListener = MediaDataListener(null)
    private var myDeviceInfo: MYDeviceInfo? = null
    private var saveQuality = 0
    /**
     * Only gates a single log line in the decode callback; resetData sets it back to true.
     */
    private var firstHandler = true

    /**
     * Current step, counting down from 100; replies overwrite it with the device's level, and at
     * 10 or below onBitrateReduce is called.
     */
    var declineLevel = 100
    /**
     * Holds a quality value that updateTempQuality replays through updateQuality.
     */
    var tempQuality = 0
    /**
     * Quality reported by the device or mapped from saveQuality; values below 2 stop the stepping
     * in largeGetVideoQualityResp.
     */
    private var jooanipcQuality = 0

    // 初始设备不为0 默认为1
    private var onlineDevicesCount = 1
    /**
     * Once true, the decode callback returns at once; only resetData or updateQuality with 3
     * clears it.
     */
    private var hasSendDeclineQuality = false
    private var isSetQualityStatus = false
    /**
     * Set by onBitrateReduce so the decode callback stops; updateQuality and resetData clear it.
     */
    private var goBack100Percent = false
    /**
     * Lets onBitrateReduce run its body only once until resetData restores it.
     */
    private var needShowDeclineDialog = true

    var mBitrateReduceListener: MYBitrateReduceListener? = null

    /**
     * Binds the camera only when it matches the device given to enableReduceBitrate, so that call
     * must come first; otherwise it returns without changing state. With reduction enabled it
     * registers the shared media listener, attaches the decode callback and sends the first IO
     * control.
     */
    internal fun enableSetupChangeBitrate(mMYCamera: MYCamera?, fastChannel: Int = 0) {
        LogUtils.d(TAG, "enableSetupChangeBitrate")
        if (null == mMYCamera) return
        if (null == myDeviceInfo) return
        if (mMYCamera.deviceId != myDeviceInfo?.deviceId) return
        this.fastChannel = fastChannel
        this.mMYCamera = mMYCamera
        if (enableBitrateReduction) {
            mMYCamera.TK_registerMediaDataListener(mMediaDataListener)
            mMediaDataListener.setVideoDecodeResultListener(onDecodeListener)
            //获取当前设备清晰度
            getQuality()
        } else {
            mMYCamera.TK_unregisterMediaDataListener(null)
        }
    }

    /**
     * Sends an IO control over fastChannel with saveQuality as its second field; nothing is sent
     * if no camera is bound.
     */
    private fun getQuality() {
        LogUtils.d(TAG, "getQuality")
        mMYCamera?.TK_sendIOCtrlToChannel(
            fastChannel,
            805306417,
            AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(0, saveQuality, 0)
        )
    }

    private fun isSupport4k(): Boolean {
        return support4kLazy.value
    }

    /**
     * 解码帧回调结果
     */
    private val onDecodeListener = object : MediaDataListener.DecodeResultListener {
        override fun getVideoDecodeResult(
            camera: Camera?,
            channel: Int,
            frame: AVFrame?,
            frameIndex: Int,
            isRepeated: Boolean,
            isReShot: Boolean,
            isHighRes: Boolean
        ) {
            // Looks the camera up by UID and ignores frames from any device other than the one
            // passed to enableReduceBitrate.
            val mTvDecodeText = P2pCameraManager.getCameraById(camera?.devUID ?: "")
                ?: return
            if (myDeviceInfo?.deviceId != mTvDecodeText.deviceId) return

            if (enableBitrateReduction) {
                // 平台或app下发降码率命令标志位为true 需要停止降码率
                if(hasSendDeclineQuality){
                    return
                }

                // 保存态下发高清，标志位为true，不需要降
                if(goBack100Percent){
                    LogUtils.i(TAG,"不用开始降")
                    return
                }

                // 过滤主码率
                if (!isHighRes && isSupport4k()) {
                    return
                }

                hasDrop = true

                // 倒数 10 次降码率区间，直接调用降码率方法
                if (declineLevel <= 10) {
                    if(jooanipcQuality == 2 && firstHandler){
                        firstHandler = false
                        LogUtils.i(TAG,"清晰度需要下降为高清")
                    }
                    onBitrateReduce()
                    return
                }

                // Example: declineLevel 60 gives 60 * 150 / 100 = 90; a bitrate above 90, or a
                // re-shot frame, sends one more IO control if re-armed, and isSetQualityStatus
                // tells largeGetVideoQualityResp to step the level down.
                val limitBitrate = declineLevel * currentRate /100
                if ((mBitRate > limitBitrate || isReShot) && hasDropAndRetry) {
                    isSetQualityStatus = true
                    getQuality()
                    hasDropAndRetry = false
                }
            }
        }
    }

    /**
     * Runs once per reset; the level-reset command is sent only when more than one device is
     * online, and goBack100Percent plus hasSendDeclineQuality then mute the decode callback.
     */
    private fun onBitrateReduce() {
        // 只触发一次降码率
        if (needShowDeclineDialog) {
            needShowDeclineDialog = false
            // 在线多个设备，再降码率
            if (onlineDevicesCount > 1) {
                sendDeclineBps(2, 100)
            } else {
                LogUtils.d(TAG, "不需要发送降低码率的命令")
            }
            goBack100Percent = true
            // 降码率触发
            GlobalHandler.post {
                if (null != mBitrateReduceListener) {
                    mBitrateReduceListener?.onBitrateReduce(mMYCamera?.deviceId ?: "")
                }
            }
            hasSendDeclineQuality = true
        }
    }

    /**
     * Returns every stepping field to its start value; the camera, device info, listener and
     * enable flag are left untouched.
     */
    private fun resetData() {
        isSetQualityStatus = false
        firstHandler = true
        hasSendDeclineQuality = false
        declineLevel = 100
        jooanipcQuality = 0
        onlineDevicesCount = 1
        goBack100Percent = false
        mBitRate = 0F
        hasDropAndRetry = false
        hasDrop = false
        needShowDeclineDialog = true
        saveQuality = 0
    }

    /**
     * 清晰度，降码率的参数
     */
    private fun sendDeclineBps(quality: Int, level: Int) {
        LogUtils.e(TAG, "准备发送降低码率的命令: quality:$quality, level:$level")
        // 更新当前的降码率等级
        updateLevel()
        if (null == mMYCamera) return

        mMYCamera?.TK_sendIOCtrlToChannel(
            fastChannel,
            805306419,
            AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(
                0,
                quality, level
            )
        )
        // CAMERA_DOUBLE and CAMERA_THIRD get the same command again with first field 1,
        // CAMERA_REAL_THIRD with first field 2; other types get only the first send.
        when (mMYCamera?.deviceType) {
            MYDeviceTypeEnum.CAMERA_DOUBLE, MYDeviceTypeEnum.CAMERA_THIRD -> {
                mMYCamera?.TK_sendIOCtrlToChannel(
                    fastChannel,
                    805306419,
                    AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(
                        1,
                        quality, level
                    )
                )
            }
            MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                mMYCamera?.TK_sendIOCtrlToChannel(
                    fastChannel,
                    805306419,
                    AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(
                        2,
                        quality, level
                    )
                )
            }
            else->{}
        }
    }

    /**
     * 降码率等级变化回调
     */
    private fun updateLevel() {
        if (null != mBitrateReduceListener)
            mBitrateReduceListener?.updateQuality(
                declineLevel,
                jooanipcQuality
            )
    }

    /**
     * 可以降码率的时候调用
     */
    fun enableReduceBitrate(
        myDeviceInfo: MYDeviceInfo?,
        enableBitrateReduction: Boolean,
        listener: MYBitrateReduceListener
    ) {
        this.myDeviceInfo = myDeviceInfo
        this.enableBitrateReduction = enableBitrateReduction
        if (enableBitrateReduction) {
            this.mBitrateReduceListener = listener
        } else {
            this.mBitrateReduceListener = null
        }
        // Each enable therefore starts from level 100 with all one-shot flags cleared.
        resetData()
    }

    /**
     * Reads little-endian ints: status at offset 0, quality at 8, level at 12 and device count at
     * 16, needing at least 20 bytes; a non-zero status is ignored. With quality 2 or more and a
     * request pending, level 30 becomes 20 and is sent, while level 10 or below calls
     * onBitrateReduce.
     */
    fun largeGetVideoQualityResp(deviceId: String?, data: ByteArray?) {
        LogUtils.d(TAG, "largeGetVideoQualityResp")
        val result = Packet.byteArrayToInt_Little(data, 0)
        if (result == 0) {
            if (data!!.size < 20) return
            LogUtils.d(TAG, "largeGetVideoQualityResp11111")
            val levelBytes = ByteArray(4)
            val qualityBytes = ByteArray(4)
            val user = ByteArray(4)
            System.arraycopy(data, 12, levelBytes, 0, 4)
            System.arraycopy(data, 8, qualityBytes, 0, 4)
            System.arraycopy(data, 16, user, 0, 4)
            val level = Packet.byteArrayToInt_Little(levelBytes, 0)
            val quality = Packet.byteArrayToInt_Little(qualityBytes, 0)
            val sameTokenCount = Packet.byteArrayToInt_Little(user, 0)
            LogUtils.d(TAG, "固件之前的清晰度参数:$quality---low---$level-----low?,是否需要降低:$jooanipcQuality"+", 在线设备数量：$sameTokenCount")
            jooanipcQuality = quality
            declineLevel = level
            // A reported count of 0 or less is treated as one device.
            onlineDevicesCount = max(sameTokenCount, 1)
            LogUtils.d(TAG, "在线设备数量："+onlineDevicesCount)
            updateLevel()
            if (jooanipcQuality < 2) {
                LogUtils.i(TAG, "清晰度高清, 该版本先不需要处理, 此时level = $declineLevel")
                return
            }

            if (isSetQualityStatus) {
                if (declineLevel <= 10) {
                    onBitrateReduce()
                } else {
                    declineLevel -= 10
                    sendDeclineBps(jooanipcQuality, declineLevel)
                }
            }
        }
    }

    /**
     * Order matters: hasDrop is read before resetData clears it, and the command is sent before
     * mMYCamera becomes null, since sendDeclineBps sends nothing without a camera.
     */
    fun release() {
        // 重置前记录是否降过码率，用于恢复
        val dropped = hasDrop
        resetData()
        if(dropped){
            sendDeclineBps(2, 100)
        }
        mBitrateReduceListener = null
        mMYCamera = null
        myDeviceInfo = null
    }

    /**
     * Only the level changes; the flags that stop the decode callback stay as they are.
     */
    fun resetDeclineLevel() {
        declineLevel = 100
        updateLevel()
    }

    // 获取当前码率
    fun setBitrate(bundle: Bundle?) {
        if (null == bundle) return
        val bitrate = bundle.getLong("bitRate")
        // The raw value goes through BitRateCounter averaging and its string result is parsed; a
        // parse failure leaves mBitRate unchanged.
        val bit = BitRateCounter.getInstance().averaging(bitrate)
        if (!TextUtils.isEmpty(bit)) {
            try {
                mBitRate = bit?.toFloat() ?: 0F
            }catch (exception :Exception){
                exception.printStackTrace()
            }
        }
    }

    /**
     * For non-null data it logs the reply when status is 0 and 20 bytes arrived, then, whatever
     * the content, clears the pending flag and re-arms hasDropAndRetry so the next frame can check
     * the bitrate.
     */
    fun setVideoQualityResp(deviceId: String?, data: ByteArray?) {
        if (null == data) return
        val result = Packet.byteArrayToInt_Little(data, 0)
        if (result == 0 && data.size >= 20) {
            val levelBytes = ByteArray(4)
            val qualityBytes = ByteArray(4)
            System.arraycopy(data, 12, levelBytes, 0, 4)
            System.arraycopy(data, 8, qualityBytes, 0, 4)
            val level = Packet.byteArrayToInt_Little(levelBytes, 0)
            LogUtils.d(TAG, "固件当前的清晰度参数:" + Packet.byteArrayToInt_Little(qualityBytes, 0) + "---固件当前码率档:---" + level + "--low?,是否需要降低:" + jooanipcQuality)
        }
        if (isSetQualityStatus) {
            isSetQualityStatus = false
        }
        hasDropAndRetry = true
    }

    /**
     * 清晰度切换
     */
    fun updateQuality(saveQuality: Int) {
        this.saveQuality = saveQuality
        hasDropAndRetry = true
        declineLevel = 100
        goBack100Percent = false
        // Mapping: saveQuality 3 gives 2, 1 gives 1, 2 gives 0, and other values keep the old
        // jooanipcQuality; only 3 clears hasSendDeclineQuality and reopens the decode callback.
        if (this.saveQuality == 3) {
            LogUtils.d(TAG, "从头开始，判断是否需要开始降低，此时的质量：超清")
            jooanipcQuality = 2
            hasSendDeclineQuality = false
        }
        if (this.saveQuality == 1) {
            jooanipcQuality = 1
        }
        if (this.saveQuality == 2) {
            jooanipcQuality = 0
        }
        updateLevel()
    }

    /**
     * Replays tempQuality through updateQuality, including its reset of the level to 100.
     */
    fun updateTempQuality() {
        updateQuality(tempQuality)
    }
}
