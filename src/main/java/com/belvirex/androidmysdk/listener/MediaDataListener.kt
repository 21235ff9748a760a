/*
 * Receives TUTK camera media callbacks and routes them onward. Audio frames drive sound playback
 * setup, video data, decode results and frame timestamps go to three optional listeners, and
 * stream info is posted to a P2pHandler. The only state kept across calls is mAudioSampleRate,
 * which starts at -1, so the first audio frame is handled as initialisation and later frames act
 * only when the rate changes. Listeners are set through the setters or the public fields and may
 * be null, in which case their events are dropped.
 */
package com.belvirex.androidmysdk.listener

import android.os.Bundle

import com.belvirex.androidmysdk.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.help.P2pCameraManager
import com.belvirex.androidmysdk.help.TUTKLiveOptionHelper
import com.belvirex.androidmysdk.help.handler.P2pHandler
import com.belvirex.androidmysdk.util.LogUtils
import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.Camera
import com.tutk.IOTC.camera.InterfaceCtrl

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A null handler disables only the bit-rate messages; all other callbacks still work.
 */
class MediaDataListener(val mHandler: P2pHandler?) : InterfaceCtrl.MediaDataListener {

    private val TAG = "MediaDataListener"

    /**
     * Sample rates that select the 8 kHz and 16 kHz sound paths; any other rate starts no playback
     * path.
     */
    val eight_k = 8000
    val sixteen_k = 16000

    var mVideoDecodeDataListener: VideoDecodeDataListener? = null
    var mVideoDecodeResultListener: DecodeResultListener? = null
    var mVideoRecvFrameListener :VideoRecvFrameListener ?= null
    /**
     * Last seen audio sample rate; -1 means no audio frame has arrived yet on this instance.
     */
    var mAudioSampleRate = -1


    /*
    * 音频帧数据回调，采样率取自帧标志位
    * */
    override fun onAudioRecvFrame(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?) {
        if (frame == null) {
            return
        }
        val audioSampleRate = AVFrame.getAudioSampleRate(frame.flags ushr 2)

        // First frame: store the rate and start the matching playback. A rate other than 8000 or
        // 16000 is stored but starts nothing, and sound is not explicitly enabled on this path.
        // All helper calls are skipped when mSoundOperateHelper is null.
        if (mAudioSampleRate == -1) {
            mAudioSampleRate = audioSampleRate
            LogUtils.i(TAG, "音频初始化值 $mAudioSampleRate")
            if (mAudioSampleRate == eight_k) {
                TUTKLiveOptionHelper.mSoundOperateHelper?.startSoundToPhone()
            }
            if (mAudioSampleRate == sixteen_k) {
                TUTKLiveOptionHelper.mSoundOperateHelper?.startSoundToPhone16K()
            }
        } else {
            // Later frames act only on a rate change. For example, 8000 followed by 16000 restarts
            // the 16 kHz path, while a repeated rate does no work.
            if (mAudioSampleRate != audioSampleRate) {
                LogUtils.i(TAG, "音频初采样率发生变化 ,之前音频采样率 ： $mAudioSampleRate")
                mAudioSampleRate = audioSampleRate
                // After a change, the 8 kHz case uses the channel variant instead of the initial
                // start call.
                if (audioSampleRate == eight_k) {
                    TUTKLiveOptionHelper.mSoundOperateHelper?.startSoundToPhoneChannel()
                }
                if (mAudioSampleRate == sixteen_k) {
                    TUTKLiveOptionHelper.mSoundOperateHelper?.startSoundToPhone16K()
                }
                // Sound to phone is re-enabled on every rate change, even when the new rate
                // matches neither branch.
                TUTKLiveOptionHelper.mSoundOperateHelper?.setSoundToPhoneEnabled(true)
            }
        }
    }

    override fun onAudioSendFrame(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?) {

    }

    override fun onVideoDecodeData(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?, data: ByteArray?, width: Int, height: Int, isKeyFrame: Boolean) {
        // Null decoded buffers are dropped, and width, height and the key-frame flag are not
        // forwarded.
        if(data != null){
            mVideoDecodeDataListener?.getVideoDecodeData(data)
        }
    }

    override fun onVideoDecodeResult(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?, videoFrameIndex: Int, isSuccess: Boolean, height: Boolean, isKeyFrame: Boolean) {
        // Passes every argument through unchanged, including a null camera or frame.
        mVideoDecodeResultListener?.getVideoDecodeResult(iotcCamera,avChannel,frame,videoFrameIndex,isSuccess,height,isKeyFrame)
    }

    /*
     * onAudioDecodeData 音频帧解码
     * */
    override fun onAudioDecodeData(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?, bytes: ByteArray?) {

    }

    /*
     * 视频帧接收回调
     * */
    override fun onVideoRecvFrame(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?) {
        if (frame == null) {
            return
        }
        val frameHead = frame.frameHead
        var timeLow: Long = 0
        var timeHigh: Long = 0
        // Frames without a header produce no time callback.
        if (frameHead != null) {
            // An unknown UID gives a null camera, which falls to the else branch and uses channel
            // 0.
            val camera = P2pCameraManager.getCameraById(iotcCamera?.devUID)
            // The third camera type reads its time from channel 1; every other type reads it from
            // channel 0.
            if (camera?.deviceType === MYDeviceTypeEnum.CAMERA_THIRD) {
                //枪机
                if (avChannel == 1) {
                    // Each 4-byte field is copied into the low half of a zeroed 8-byte buffer, so
                    // reading a little-endian long yields it as an unsigned 32-bit value; for
                    // example, bytes 10 00 00 00 give 16. The frame head must hold at least 16
                    // bytes, or arraycopy throws.
                    val localTime = ByteArray(8)
                    System.arraycopy(frameHead, 8, localTime, 0, 4)
                    val gunTime = ByteArray(8)
                    System.arraycopy(frameHead, 12, gunTime, 0, 4)
                    timeLow = ByteBuffer.wrap(localTime).order(ByteOrder.LITTLE_ENDIAN).long
                    timeHigh = ByteBuffer.wrap(gunTime).order(ByteOrder.LITTLE_ENDIAN).long
                    // A zero value at offset 8 falls back to the value at offset 12.
                    if (timeLow == 0L) {
                        timeLow = timeHigh
                    }

                    mVideoRecvFrameListener?.getDeviceGunTime(timeLow)
                }
            } else {
                if (avChannel == 0) {
                    // Same parsing as the channel 1 branch above.
                    val localTime = ByteArray(8)
                    System.arraycopy(frameHead, 8, localTime, 0, 4)
                    val gunTime = ByteArray(8)
                    System.arraycopy(frameHead, 12, gunTime, 0, 4)
                    timeLow = ByteBuffer.wrap(localTime).order(ByteOrder.LITTLE_ENDIAN).long
                    timeHigh = ByteBuffer.wrap(gunTime).order(ByteOrder.LITTLE_ENDIAN).long
                    if (timeLow == 0L) {
                        timeLow = timeHigh
                    }

                    mVideoRecvFrameListener?.getDeviceGunTime(timeLow)
                }
            }
        }
    }

    /*
    * 视频帧信息
    * */
    override fun onVideoRecvInfo(iotcCamera: Camera?, avChannel: Int, avDataBufSize: Long, avDataRate: Int, width: Int, height: Int, isKeyFrame: Int) {
        // Posts MSG_BIT_RATE with the channel, and with avDataBufSize stored under the bitRate
        // key; data rate, size and the key-frame flag are not sent.
        if (mHandler != null) {
            val bundle = Bundle()
            bundle.putInt("avChannel", avChannel)
            bundle.putLong("bitRate", avDataBufSize)
            val msg = mHandler.obtainMessage()
            msg.what = P2pHandler.MSG_BIT_RATE
            msg.data = bundle
            mHandler.sendMessage(msg)
        }
    }

    /**
     * Each setter replaces the single stored listener, so only one listener of each kind is kept.
     */
    fun setVideoDecodeDataListener(listener: VideoDecodeDataListener){
        mVideoDecodeDataListener = listener
    }
    fun setVideoDecodeResultListener(listener : DecodeResultListener){
        mVideoDecodeResultListener = listener
    }
    fun setVideoRecvFrameListener(listener: VideoRecvFrameListener){
        mVideoRecvFrameListener = listener
    }

    /**
     * Receives only the decoded byte buffer.
     */
    interface VideoDecodeDataListener{
        fun getVideoDecodeData(data : ByteArray)
    }

    /**
     * Mirrors the arguments of onVideoDecodeResult one for one.
     */
    interface DecodeResultListener{
        fun getVideoDecodeResult(iotcCamera: Camera?, avChannel: Int, frame: AVFrame?, videoFrameIndex: Int,
                                 isSuccess: Boolean, height: Boolean, isKeyFrame: Boolean)
    }
    /**
     * Receives the timestamp parsed from the frame head of the selected channel.
     */
    interface VideoRecvFrameListener{
        fun getDeviceGunTime(timer : Long)
    }

}
