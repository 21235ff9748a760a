/*
 * Sends IO-control requests to a MYCamera through TK_sendIOCtrlToChannel, with one static method
 * per request. Each method returns at once when the camera is null, builds the payload with the
 * SDK's AVIOCTRLDEFs or the app's AVIOCtrlDefine, and sends it under one of the request type
 * constants. The two stream methods use the caller's channel for both the send and the payload,
 * while every other method sends on channel 0. Requests without their own payload struct send four
 * zero bytes.
 */
package com.belvirex.androidmysdk.tutk.camera;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.tutk.IOTC.AVIOCTRLDEFs;

/**
 * IO-control commands of the live and setting functions on the TUTK path. The device answers
 * each with the type that follows it; P2pHandler hands the answers to the listeners.
 */
public class CameraIOCtrlUtil {

    /** 设置码流(清晰度) */
    public static final int IOTYPE_SET_STREAM_REQ = 0x10320;
    /** 获取码流(清晰度) */
    public static final int IOTYPE_GET_STREAM_REQ = 0x10322;
    /** 扬声器格式 */
    public static final int IOTYPE_GET_AUDIO_OUT_FORMAT_REQ = 0x32A;
    /** 设置音量 */
    public static final int IOTYPE_SET_VOLUME_REQ = 805306377;
    /** 获取音量 */
    public static final int IOTYPE_GET_VOLUME_REQ = 805306379;
    /** 获取三目变焦 */
    public static final int IOTYPE_GET_ZOOM_THREE_REQ = 805306381;
    /** 设置变焦 */
    public static final int IOTYPE_SET_ZOOM_REQ = 805306383;
    /** 雨刷 */
    public static final int IOTYPE_CLEAN_CAMERA_REQ = 805306421;
    /** 运营商与信号 */
    public static final int IOTYPE_GET_OPERATORS_REQ = 805306424;
    /** 获取变焦 */
    public static final int IOTYPE_GET_ZOOM_REQ = 69635;
    /** 过曝检测 */
    public static final int IOTYPE_GET_OVEREXPOSURE_REQ = 262290;

    /**
     * quality is cast to a byte, so only its low 8 bits reach the device.
     */
    public static void commandSetStreamReq(MYCamera camera, int channel, int quality) {
        if (camera == null) return;
        camera.TK_sendIOCtrlToChannel(channel, IOTYPE_SET_STREAM_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channel, (byte) quality));
    }

    /**
     * The same channel picks the send target and goes into the SDK-built payload.
     */
    public static void commandGetQVGAWithChannel(MYCamera camera, int channel) {
        if (camera == null) return;
        camera.TK_sendIOCtrlToChannel(channel, IOTYPE_GET_STREAM_REQ,
                AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(channel));
    }

    public static void commandGetAudioOutFormatWithChannel(MYCamera camera, int channel) {
        if (camera == null) return;
        // The 8-byte payload is all zeros.
        camera.TK_sendIOCtrlToChannel(channel, IOTYPE_GET_AUDIO_OUT_FORMAT_REQ,
                AVIOCtrlDefine.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
    }

    /** volumeType: 0 麦克风, 1 扬声器; volume 0..100 */
    public static void commandSetVolume(MYCamera camera, int volumeType, int volume) {
        if (camera == null) return;
        // Channel 0 goes both to the send and into the payload. volumeType lands in the second int
        // and volume in the third, with no range check on either.
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_SET_VOLUME_REQ,
                AVIOCtrlDefine.SMsgAVIoctrlSetVolumeReq.parseConent(0, volumeType, volume));
    }

    public static void commandGetVolume(MYCamera camera) {
        if (camera == null) return;
        // The payload is four zero bytes, as in every get request here that has no struct of its
        // own.
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_GET_VOLUME_REQ, new byte[4]);
    }

    public static void commandSetOpticalZoom(MYCamera camera, int zoom) {
        if (camera == null) return;
        // zoom passes unchanged to the SDK's SetZoomReq builder.
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_SET_ZOOM_REQ, AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(zoom));
    }

    public static void commandGetOpticalZoom(MYCamera camera) {
        if (camera == null) return;
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_GET_ZOOM_REQ, new byte[4]);
    }

    public static void commandGetOpticalZoomThree(MYCamera camera) {
        if (camera == null) return;
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_GET_ZOOM_THREE_REQ, new byte[4]);
    }

    public static void commandCleanCamera(MYCamera camera, int type) {
        if (camera == null) return;
        // type fills the first int of the 8-byte wiper struct, and the rest stays zero.
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_CLEAN_CAMERA_REQ, AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(type));
    }

    public static void commandGetOperatorsAndSignal(MYCamera camera) {
        if (camera == null) return;
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_GET_OPERATORS_REQ, new byte[4]);
    }

    public static void commandGetOverexposure(MYCamera camera) {
        if (camera == null) return;
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_GET_OVEREXPOSURE_REQ, new byte[4]);
    }
}
