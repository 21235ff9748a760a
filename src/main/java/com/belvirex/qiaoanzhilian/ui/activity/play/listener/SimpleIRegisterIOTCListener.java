/*
 * Forwards TUTK camera callbacks to a Handler as Messages, each carrying a Bundle of extras.
 * Connection and channel results use the result code itself as message.what, and the "origin"
 * extra ("connect" or "start") tells them apart. IO control replies use the command type. Frame
 * info, start-channel results and listen results use the fixed codes 0x63, 0x61 and 96. Every
 * message goes through send, which drops it when there is no handler or the owning Activity is
 * finishing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * TUTK 设备回调转给页面的 Handler：连接状态（msg.what 为结果码）、通道状态（"avChannel"）、
 * IO 控制应答（msg.what 为命令类型，"data" 为应答内容）、码率（0x63，"bitRate"）、
 * 音频通道（0x61，"ret"）和监听（96，"listenRet"）。context 是 Activity 且已在关闭时不再转发。
 */
public class SimpleIRegisterIOTCListener extends InterfaceCtrl.SimpleIRegisterIOTCListener {
    private static final String TAG = "SimpleIRegisterIOTCListener";

    private final Handler mHandler;
    private final Context mContext;

    public SimpleIRegisterIOTCListener(Handler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
    }

    private void send(int what, Bundle bundle) {
        if (mHandler == null) {
            return;
        }
        // Only an Activity context can be checked this way; any other context always passes.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // obtainMessage targets mHandler, so the message is handled on that handler's thread, not
        // on the callback thread.
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        Log.i(TAG, "receiveSessionInfo resultCode = " + resultCode);
        Bundle bundle = new Bundle();
        if (camera != null) {
            bundle.putString("uid", camera.getDevUID());
        }
        bundle.putString("origin", "connect");
        // Result codes share one what space with the IO control command types and the fixed codes
        // sent here. A clash can then be told apart only by the "origin" extra, which only these
        // two callbacks set.
        send(resultCode, bundle);
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        Log.i(TAG, "receiveChannelInfo avChannel = " + avChannel + " resultCode = " + resultCode);
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        if (camera != null) {
            bundle.putString("uid", camera.getDevUID());
        }
        bundle.putString("origin", "start");
        send(resultCode, bundle);
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        bundle.putLong("bitRate", bitRate);
        // Only the channel and the bit rate are passed on; frame rate, online count and the frame
        // counts are dropped.
        send(0x63, bundle);
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        bundle.putByteArray("data", data);
        if (camera != null) {
            bundle.putString("uid", camera.getDevUID());
        }
        send(avIOCtrlMsgType, bundle);
    }

    @Override
    public void retStartChannel(Camera camera, int channelIndex, int returnValue) {
        Bundle bundle = new Bundle();
        bundle.putInt("ret", returnValue);
        // The message carries no channel index, so the receiver cannot tell which channel this
        // result belongs to.
        send(0x61, bundle);
    }

    @Override
    public void retStartListen(Camera camera, int returnValue, Boolean bListLan) {
        // Sends only when the flag is true. A false or null flag produces no message at all.
        if (bListLan != null && bListLan) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("listenRet", true);
            send(96, bundle);
        }
    }
}
