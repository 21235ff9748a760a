/*
 * Wraps a MYCamera, and each method sends at most one request to it. Most methods pair a command
 * code with a payload built by the AVIOCtrlDefine or AVIOCTRLDEFs helpers, or with a four-byte
 * zero buffer, and send it through TK_sendIOCtrlToChannel; getClarity uses
 * commandGetQVGAWithChannel instead. Every request targets firstCreateChannel, which starts at 0
 * and changes only through setChannel, so setChannel must run before any request meant for another
 * channel. Replies are not handled here; the methods only send.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.tutk.camera.CameraIOCtrlUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;

import java.util.Calendar;
import java.util.TimeZone;

public class P2PCommander {
    /**
     * Target channel for every request; 0 until setChannel is called.
     */
    private int firstCreateChannel = 0;
    /**
     * Set in the constructor and used for every send; a null camera would fail at the first
     * request.
     */
    private final MYCamera CAMERA;

    public P2PCommander(MYCamera camera) {
        this.CAMERA = camera;
    }

    /**
     * 获取回放录像报警时间列表
     */
    public void getAlarmRecordTimeList(int type, long desTime) {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 327696, AVIOCtrlDefine.SMsgAVIoctrlAlarmRecordReq.parseContent(type, desTime));
        LogUtil.e("IOTCamera", "获取回放录像报警时间列表:327696");
    }

    /*
     * 获取清晰度
     */
    public void getClarity() {
        CAMERA.commandGetQVGAWithChannel(firstCreateChannel);
    }

    /**
     * 获取事件录像列表
     */
    public void getDetectEventsVideoList(int type, long desTime, int max, NewDeviceInfo deviceInfo) {
        // The time-cursor flag is true only when deviceInfo is non-null and supports both the time
        // cursor and the event end time; otherwise false is sent.
        boolean supportEvtTimeCursor = false;
        if (deviceInfo != null) {
            if (DeviceConfig.supportTimeCursor(deviceInfo) && DeviceConfig.supportEventEndTime(deviceInfo)) {
                supportEvtTimeCursor = true;
            }
        }
        // desTime is in milliseconds and is divided by 1000, so 90000 becomes 90; max is passed as
        // an int here.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306373, AVIOCtrlDefine.SMsgAVIoctrlEventRecordListReq.parseConent(type, desTime / 1000, max, (byte) 0x00, supportEvtTimeCursor));
        LogUtil.e("IOTCamera", "获取侦测事件录像:805306373");
    }

    /**
     * 获取翻转
     */
    public void getFlip() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66418, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
        LogUtil.e("IOTCamera", "翻转模式:66418");
    }

    /*
     * 获取网络状态
     */
    public void getInternetStatus() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 327698, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
    }

    /**
     * 获取网络运营商信号强度
     */
    public void getOperatorsAndSignals() {
        // The four zero bytes are the whole payload, as in the other methods that send new
        // byte[4].
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_GET_OPERATORS_REQ, new byte[4]);
    }

    /**
     * 获取过曝
     */
    public void getOverexposure() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_GET_OVEREXPOSURE_REQ, new byte[4]);
    }

    /**
     * 获取回放录像时间列表
     */
    public void getPlaybackList(int type, long timeMillis, int max) {
        // timeMillis becomes seconds and max is cast to byte, so only its low 8 bits are sent: 200
        // arrives as -56.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66328, AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(type, timeMillis / 1000, (byte) max, (byte) 0x00));
        LogUtil.e("IOTCamera", "获取回放录像事件列表列表:66328");
    }

    /**
     * 获取sd卡状态
     */
    public void getSDCardState() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66352, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
    }

    /**
     * 获取时区
     */
    public void getTimeZone(NewDeviceInfo deviceInfo) {
        // A null deviceInfo uses command 5024. A known device uses 5042, but only when it has the
        // new time zone (its support_new_time_zone, or 2043 in its feature list) or supports
        // daylight saving time. Otherwise no request is sent.
        if (deviceInfo != null) {
            if (DeviceConfig.supportNewTimeZone(deviceInfo) || deviceInfo.getFeatureList() != null && deviceInfo.getFeatureList().contains(2043)) {
                //获取设备 时区11
                CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5042, new byte[4]);
            } else if (deviceInfo.getSupportIsDls()) {//是否支持夏令时
                CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5042, new byte[4]);
            }
            // Logged for any non-null deviceInfo, including the case where neither branch sent a
            // request.
            LogUtil.e("IOTCamera", "获取设备时区11:5042");
        } else {
            //获取设备 时区22
            CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
            LogUtil.e("IOTCamera", "获取设备时区22:5024");
        }
    }

    /**
     * 获取视频对讲信息
     */
    public void getVideoCallInfo(String mAccount, int cid, String mAppId) {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 854, AVIOCtrlDefine.SMsgAVIoctrlGetVideocallInfoReg.parseContent(0, mAccount, cid, mAppId));
    }

    /**
     * 获取音量
     */
    public void getVolume() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_GET_VOLUME_REQ, new byte[4]);
    }

    /**
     * 获取变焦变倍
     */
    public void getZoom() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_GET_ZOOM_REQ, new byte[4]);
        LogUtil.e("IOTCamera", "获取变焦变倍:69635");
    }

    public void getZoomThree() {
        LogUtil.i("IOTCamera", "获取三目变焦变倍 倍数");
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_GET_ZOOM_THREE_REQ, new byte[4]);
    }

    public void setAppCamera(int on) {
        //设备开关摄像头
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306444, AVIOCtrlDefine.SMsgAVIoctrlCloseAppCameraReq.parseContent(0, on));
    }

    /**
     * Changes the target of every later request; requests already sent are unaffected.
     */
    public void setChannel(int channel) {
        this.firstCreateChannel = channel;
    }

    /**
     * 请求IP设备关键帧
     */
    public void setIpCam() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306375, AVIOCTRLDEFs.SMsgAVIoctrlGetIDRFrameReq.parseContent(0));
    }

    public void setLinkageReq(int mode, int err, int gwsdcard) {
        LogUtil.i("P2PCommander", "x = " + mode + ",y = " + err + ", cameraNumber = " + gwsdcard);
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 32796, AVIOCtrlDefine.SMsgAVIoctrlSetLinkageReq.parseContent(mode, err, gwsdcard));
    }

    /**
     * 视频呼叫开始
     */
    public void setVideoCallStart(int type, int plugin_caller_type, int utype, int cid, int department, int os, int puType) {
        // Every argument except type is cast to byte, so values outside -128..127 keep only their
        // low 8 bits; for example, cid 300 is sent as 44.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 850, AVIOCtrlDefine.SMsgAVIoctrlGetVideoCallStartReq.parseContent(type, (byte) plugin_caller_type, (byte) utype, (byte) cid, (byte) department, (byte) os, (byte) puType));
    }

    /**
     * 视频呼叫停止
     */
    public void setVideoCallStop() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 852, new byte[4]);//电话对讲关闭
    }

    /**
     * 设置音量
     */
    public void setVolume(int microphoneVolume, int speakerVolume) {
        // Both volumes are cast to byte, so values above 127 wrap to negative numbers: 150 is sent
        // as -106.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_SET_VOLUME_REQ, AVIOCtrlDefine.SMsgAVIoctrlSetVolumeReq.parseConent(0, (byte) microphoneVolume, (byte) speakerVolume));
    }

    /**
     * Sends through IOTYPE_SET_ZOOM_REQ, with the zoom value packed by SMsgAVIoctrlSetZoomReq.
     */
    public void setZoomThree(int zoom) {
        LogUtil.i("IOTCamera", "设置三目变焦变倍");
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, CameraIOCtrlUtil.IOTYPE_SET_ZOOM_REQ, AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(zoom));
    }

    /**
     * 同步手机时间
     */
    public void syncPhoneTime() {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        int offset = timeZone.getOffset(calendar.getTimeInMillis());
        // Adds the phone's current UTC offset, daylight saving included, to the epoch
        // milliseconds, subtracts 8 hours and converts to seconds. With an offset of +8 hours the
        // result is plain epoch seconds; with +9 hours it is epoch seconds plus 3600.
        long currentTime = (System.currentTimeMillis() - 8 * 60 * 60 * 1000 + offset) / 1000;
        // The seconds value is sent as a little-endian long.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 32777, Packet.longToByteArray_Little(currentTime));
        LogUtil.e("IOTCamera", "同步手机时间:" + currentTime);
    }
}
