package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;

/**
 * Hands each command reply of an RTC camera to a handler, as the TUTK listeners do: message.what
 * is the reply's command code, the payload is "data" in the message's Bundle (channel 0 as
 * "avChannel"). Other camera events are ignored.
 */
public class RtcEasyCameraEventListener extends SimpleRtcCameraEventListener {

    private final Handler mHandler;

    public RtcEasyCameraEventListener(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void onReceiveUserData(int code, byte[] data) {
        if (mHandler == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", 0);
        bundle.putByteArray("data", data);
        Message message = mHandler.obtainMessage();
        message.what = code;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }
}
