/*
 * Callbacks for one camera connection. They report the camera, speaker and microphone streams
 * found, errors, messages from the device, recording close, transmit lifecycle, forwarding mode,
 * NAT types and statistics reports. Only the three discovery methods carry a connection handle;
 * the others report without one.
 */
package com.belvirex.jp2p.camera;

import com.belvirex.jp2p.bean.RtcStatReport;

public interface RtcCameraEventListener {

    void onError(int code, String msg);

    void onCameraFind(int handle, String clientId, String streamId, int streamType, int net_quality, int cam_state);

    void onSpeakerFind(int handle,String clientId, String streamId);

    void onMicrophoneFind(int handle, String clientId, String streamId);

    /**
     * 接收外部消息(严格来说: 接收设备端发送的消息)
     */
    void onReceiveUserData(int cmd, byte[] data);

    void onRecordingClose(int code, String filepath);

    void onTransmitBegin(int numOfStreams);

    void onTransmitEnd();

    void onTransmitDisconnected();

    /**
     * 转发模式
     * 0: 不转发
     * 1: 部分转发
     */
    void onTransModeChange(int mode);

    void onTransmitRestart();

    void onClientNatType(int nat_type);

    void onDeviceNatType(int device_nat_type);

    /**
     * 上报p2p统计
     */
    void onStatReport(RtcStatReport rtcStatReport);


}
