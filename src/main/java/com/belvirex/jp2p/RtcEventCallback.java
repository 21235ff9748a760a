package com.belvirex.jp2p;

/**
 * Package-private native-side callbacks. Every event carries the connection handle, and user data
 * arrives with an explicit size.
 */
interface RtcEventCallback {
    void onCameraFind(int handle,String clientId,String streamId,int streamType, int net_quality, int cam_state);

    void onSpeakerFind(int handle,String clientId, String streamId);

    void onMicrophoneFind(int handle, String clientId, String streamId);

    void onError(int handle, int code, String msg);

    /**
     * Captured frames come as separate Y, U and V planes with their timestamp.
     */
    void onCaptureFrame(int handle, int width, int height, byte[] y, byte[] u, byte[] v, int timestamp);

    /**
     * Received frames carry their stream index and timestamp alongside the data planes.
     */
    void onReceiveFrame(int handle, int stream, int width, int height, byte[] y, byte[] u, byte[] v, int timestamp);

    void onReceiveUserData(int handle, byte[] data, int size);

    void onRecordingClose(int handle, int code, String filepath);

    void onStreamRestarting(int handle);

    void onStreamRestarted(int handle);

    void onTransmitBegin(int handle, int numOfStreams);

    void onTransmitEnd(int handle);

    void onTransmitDisconnected(int handle);


    /**
     * 转发模式
     * 0: 不转发
     * 1: 部分转发
     */
    void onTransModeChange(int handle ,int trans_mode);


    void onTransmitRestart(int handle);

    void onClientNatType(int handle,int nat_type);

    void onDeviceNatType(int handle,int device_nat_type);
}
