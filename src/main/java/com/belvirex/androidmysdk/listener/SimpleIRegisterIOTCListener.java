/*
 * Turns TUTK camera callbacks into Android Messages on the given P2pHandler, so the work happens
 * on that handler's thread. Most callbacks pack the device UID, AV channel, payload or result into
 * a Bundle and put either the SDK's own result code or a TUTKConstant code in msg.what. Every
 * forwarding callback does nothing when the handler is null. debugChannelInfo instead updates the
 * camera registry directly, and retStartEqualizer tunes the audio equalizer in place. getMessage
 * supplies text for log lines only.
 */
package com.belvirex.androidmysdk.listener;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.Message;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.TUTKConstant;
import com.belvirex.androidmysdk.help.P2pCameraManager;
import com.belvirex.androidmysdk.help.handler.P2pHandler;
import com.belvirex.androidmysdk.util.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * TUTK channel device and state callback monitor
 *
 */
public class SimpleIRegisterIOTCListener extends InterfaceCtrl.SimpleIRegisterIOTCListener {
    private final String TAG = "SimpleIRegisterIOTCListener";
    private Boolean inLoad = true;
    /**
     * May be null; every forwarding path checks it, leaving only logging when it is.
     */
    private final P2pHandler mP2PHandler;


    public SimpleIRegisterIOTCListener(P2pHandler handler) {
        this.mP2PHandler = handler;
    }

    /**
     * Connection AV callback:
     * stores a non-negative result as the AV send index of the camera
     *
     * @param camera     TUTK device object
     * @param avChannel  AV channel
     * @param resultCode AV connection result
     */
    @Override
    public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {
        LogUtils.i(TAG, "ll, ==== debugChannelInfo\uFF1AAV\u8FDE\u63A5\u4FE1\u606F\u56DE\u8C03 ==== \uFF0C" + "resultCode =" + resultCode + " ,uid = " + camera.getDevUID());
        // Negative codes are treated as failures and leave the camera unchanged; a result of 0 is
        // stored as send index 0.
        if (resultCode >= 0) {
            // Looks the camera up by UID in the manager singleton; an unregistered UID is ignored.
            MYCamera MYCamera = P2pCameraManager.INSTANCE.getCameraById(camera.getDevUID());
            if (MYCamera != null) {
                MYCamera.setAvSendAvIndex(resultCode);
            }
        }
    }

    /**
     * Session debug callback: forwards a timeout (-90) and a remote close (-22, -23) to the handler
     *
     * @param camera       TUTK device object
     * @param resultCode   IOTC connection result
     */
    @Override
    public void debugSessionInfo(Camera camera, int resultCode) {
        // A null camera skips the UID in the log and Bundle, but the message is still sent.
        if (null != camera)
            LogUtils.i(TAG, "ll, ==== debugSessionInfo\uFF1AIOTC\u8FDE\u63A5\u4FE1\u606F\u56DE\u8C03 ==== \uFF0C" + "resultCode = " + resultCode + " ,uid = " + camera.getDevUID());
        if (null != mP2PHandler) {
            // The raw code -90 itself becomes msg.what, so the handler must dispatch on that
            // negative value.
            if (resultCode == -90) {
                Message msg = mP2PHandler.obtainMessage();
                msg.what = resultCode;
                Bundle bundle = new Bundle();
                if (null != camera)
                    bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
                msg.setData(bundle);
                mP2PHandler.sendMessage(msg);
            } else if (resultCode == -22 || resultCode == -23) {
                if (null != camera)
                    LogUtils.i(TAG, "远端关闭连接， resultCode = " + resultCode + " ,uid = " + camera.getDevUID());
                // Both -22 and -23 collapse to CONNECTION_SESSION_CLOSE, so the handler cannot
                // tell them apart; every other code is only logged.
                Message msg = mP2PHandler.obtainMessage();
                msg.what = TUTKConstant.CONNECTION_SESSION_CLOSE;
                Bundle bundle = new Bundle();
                if (null != camera)
                    bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
                msg.setData(bundle);
                mP2PHandler.sendMessage(msg);
            }
        }
    }

    /**
     * AV channel state callback
     *
     * @param camera     TUTK device object
     * @param avChannel  AV channel
     * @param resultCode Channel state
     */
    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        if (camera != null)
            LogUtils.i(TAG, "ll, ==== receiveChannelInfo\uFF1AAV\u8FDE\u63A5\u4FE1\u606F\u56DE\u8C03 ====  " + "resultCode = " + resultCode + " message = " + getMessage(resultCode) + " ,avChannel = " + avChannel + ",uid = " + camera.getDevUID());
        // The raw state code goes in what, and the Bundle is marked ORIGIN_START, whereas
        // receiveSessionInfo marks its messages ORIGIN_CONNECT while also using raw codes as what.
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(TUTKConstant.AV_CHANNEL, avChannel);
            if (camera != null)
                bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
            bundle.putString(TUTKConstant.ORIGIN, TUTKConstant.ORIGIN_START);
            Message message = mP2PHandler.obtainMessage();
            message.what = resultCode;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    /**
     * Frame data callback
     *
     * @param camera     TUTK device object
     * @param avChannel  AV channel
     * @param type       Frame type
     * @param size       The length of the data
     * @param onIFrame   Whether it is an I frame
     */
    public void receiveFrameData(Camera camera, int avChannel, int type, int size, boolean onIFrame) {
        if (inLoad) {
            inLoad = true;
        }
    }

    /**
     * Frame info callback: forwards the bit rate to the handler
     *
     * @param camera     TUTK device object
     * @param avChannel  AV channel
     * @param bitrate    The bit rate
     */
    public void receiveFrameInfo(Camera camera, int avChannel, long bitrate, int extra1, int extra2, int frameRate, int extra3) {
        // Uses the literal keys "avChannel" and "bitRate" rather than TUTKConstant keys, so the
        // reader must use these exact strings; frame rate and the extra values are dropped.
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putLong("bitRate", bitrate);
            Message message = mP2PHandler.obtainMessage();
            message.what = P2pHandler.MSG_BIT_RATE;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    /**
     * Receive IO ctrl data
     *
     * @param camera     TUTK device object
     * @param avChannel  AV channel
     * @param infoType   IO ctrl type, used as the message code
     * @param message    IO ctrl payload
     */
    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int infoType, byte[] message) {
        // The IO ctrl type becomes msg.what directly, so these types share what values with the
        // raw session and channel codes forwarded above.
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(TUTKConstant.AV_CHANNEL, avChannel);
            bundle.putByteArray(TUTKConstant.DATA, message);
            Message msg = mP2PHandler.obtainMessage();
            msg.what = infoType;
            msg.setData(bundle);
            mP2PHandler.sendMessage(msg);
        }
    }

    /**
     * The superclass runs first, then DEVICE_RECEPTION_START_SHOW_TIME is posted with no Bundle,
     * so the handler learns neither the channel, type nor UID of the timed-out request.
     */
    @Override
    public void receiveIOCtrlTimeout(Camera camera, int avChannel, int type, byte[] data) {
        super.receiveIOCtrlTimeout(camera, avChannel, type, data);
        if (null != mP2PHandler) {
            Message message = mP2PHandler.obtainMessage();
            message.what = TUTKConstant.DEVICE_RECEPTION_START_SHOW_TIME;
            mP2PHandler.sendMessage(message);
        }
    }

    /**
     * Only logs and delegates to the superclass; nothing reaches the handler.
     */
    @Override
    public void receiveJsonIOCtrlData(Camera camera, int avChannel, String uuid, String[] messages, int returnCode, int seq) {
        LogUtils.i(TAG, "ll, ==== receiveJsonIOCtrlData");
        super.receiveJsonIOCtrlData(camera, avChannel, uuid, messages, returnCode, seq);
    }


    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        if (camera != null)
            LogUtils.i(TAG, "ll, ==== receiveSessionInfo\uFF1AIOTC\u8FDE\u63A5\u4FE1\u606F\u56DE\u8C03 ==== " + "resultCode = " + resultCode + " message = " + getMessage(resultCode) + ", uid = " + camera.getDevUID());
        // The Bundle's origin entry uses the literal key "origin" with ORIGIN_CONNECT, alongside
        // the UID when the camera is present.
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            if (camera != null)
                bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
            bundle.putString("origin", TUTKConstant.ORIGIN_CONNECT);
            Message message = mP2PHandler.obtainMessage();
            message.what = resultCode;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    @Override
    public void retStartChannel(Camera camera, int avChannel, int resultCode) {
        LogUtils.i(TAG, "ll, ==== retStartChannel\uFF1A\u97F3\u9891\u901A\u9053\u5EFA\u7ACB\u56DE\u8C03\u65B9\u6CD5 ==== " + "p2pCode = " + resultCode + " avChannel = " + avChannel);
        // Only the result, under "ret", is sent with START_CHANNEL_RET; camera and channel are not
        // included.
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ret", resultCode);
            Message message = mP2PHandler.obtainMessage();
            message.what = TUTKConstant.START_CHANNEL_RET;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    @Override
    public void retStartEqualizer(Camera camera, int p2pCode, Equalizer equalizer) {

        // The whole tuning runs inside try, so any equalizer error is printed and not thrown back
        // into the SDK callback.
        try {
            // A null equalizer means the feature is unavailable; the method returns without
            // changes.
            if (equalizer == null) {
                LogUtils.i("AudioEqualizer", "no support");
                return;
            }

            equalizer.setEnabled(true);

            short numberOfBands = equalizer.getNumberOfBands();

            for (short i = 0; i < numberOfBands; i++) {

                // Android's getCenterFreq gives milliHertz, so dividing by 1000 yields Hz:
                // 1,000,000 becomes 1000 Hz, which is below 2000 and gets boosted.
                int centerFrequencyHz = equalizer.getCenterFreq(i) / 1000;

                // boost bands below 2000 Hz
                if (centerFrequencyHz < 2000) {

                    short[] range = equalizer.getBandLevelRange();

                    // Band levels are in millibels; the boost is the range maximum capped at 600,
                    // so a range of -1500..1500 gives 600 and a maximum of 300 gives 300.
                    short outputBandLevel = (short) (Math.min(range[range.length - 1], 600));

                    equalizer.setBandLevel(i, outputBandLevel);
                    LogUtils.i("AudioEqualizer", "Equalizer set " + centerFrequencyHz + " Hz，level " + outputBandLevel + " dB");
                }

                // cut bands between 3000 and 6000 Hz
                if (centerFrequencyHz >= 3000 && centerFrequencyHz <= 6000) {

                    short[] range = equalizer.getBandLevelRange();

                    // The cut is -300 or the range minimum if that is higher: -1500..1500 gives
                    // -300. Bands from 2000 to 2999 Hz and above 6000 Hz are left as they are.
                    equalizer.setBandLevel(i, (short) (Math.max(range[0], -300)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void retStartListen(Camera camera, int p2pCode, Boolean bListenStart) {
        if (mP2PHandler != null) {
            // Only a true start result is forwarded; false is dropped without notifying the
            // handler.
            if (bListenStart) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("listenRet", bListenStart);
                Message msg = mP2PHandler.obtainMessage();
                msg.what = TUTKConstant.START_LISTEN_RET;
                msg.setData(bundle);
                mP2PHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Maps connection state codes 1 to 13 to fixed log text; any other code yields an empty
     * string.
     */
    private String getMessage(int resultCode) {
        String temp = "";
        switch (resultCode) {
            case 1:
                temp = "连线中";
                break;
            case 2:
                temp = "连线成功";
                break;
            case 3:
                temp = "断线";
                break;
            case 4:
                temp = "未知设备";
                break;
            case 5:
                temp = "密码错误";
                break;
            case 6:
                temp = "连线超时";
                break;
            case 7:
                temp = "设备不支持连线";
                break;
            case 8:
                temp = "连线失败";
                break;
            case 9:
                temp = "设备uid未在license中";
                break;
            case 10:
                temp = "设备睡眠状态";
                break;
            case 11:
                temp = "超过设备最大连线数";
                break;
            case 12:
                temp = "网络信号差";
                break;
            case 13:
                temp = "AuthKey错误";
                break;
            default:
                break;

        }
        return temp;
    }
}
