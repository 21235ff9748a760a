/*
 * Gives an empty body for each RtcCameraEventListener callback, so every event is ignored by
 * default. Because the class is open, a caller can subclass it and override only the events it
 * handles.
 */
package com.belvirex.jp2p.camera

import com.belvirex.jp2p.bean.RtcStatReport

open class SimpleRtcCameraEventListener: RtcCameraEventListener {


    override fun onCameraFind(
        code: Int,
        uid: String?,
        name: String?,
        arg1: Int,
        arg2: Int,
        arg3: Int
    ) {
    }

    override fun onMicrophoneFind(code: Int, uid: String?, name: String?) {
    }

    override fun onSpeakerFind(code: Int, uid: String?, name: String?) {
    }

    override fun onError(code: Int, message: String?) {
    }

    /**
     * Both the command code and the nullable payload are dropped here; a subclass must override
     * this to receive user data.
     */
    override fun onReceiveUserData(cmd: Int, data: ByteArray?) {
    }

    override fun onStatReport(report: RtcStatReport?) {
    }

    override fun onTransmitRestart() {
    }

    override fun onTransmitEnd() {
    }

    override fun onTransmitBegin(numOfStreams: Int) {
    }

    override fun onRecordingClose(code: Int, message: String?) {
    }

    override fun onTransmitDisconnected() {
    }

    override fun onDeviceNatType(natType: Int) {
    }

    override fun onClientNatType(natType: Int) {
    }

    override fun onTransModeChange(mode: Int) {
    }


}
