package com.belvirex.jp2p.camera

import com.belvirex.jp2p.bean.RtcVideoFrame

/**
 * Receives the pictures of an RTC camera: the phone's own capture and each received stream.
 */
interface FrameReceiver {
    fun onReceiveFrame(streamId: Int, frame: RtcVideoFrame?)

    fun onCaptureFrame(frame: RtcVideoFrame?)
}
