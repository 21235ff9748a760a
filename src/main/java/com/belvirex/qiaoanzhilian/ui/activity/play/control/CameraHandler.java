/*
 * Reacts only to the first decoded frame of each channel: it posts showPlayerContent for that
 * channel onto the page's Handler. When a channel drops its cache, it forgets the channel, so the
 * next decoded frame shows it again. The decode callbacks and the Handler thread share only the
 * shownChannels set, guarded by its own lock.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control;

import android.os.Handler;
import android.util.Log;

import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.HashSet;
import java.util.Set;

/**
 * 解码回调：某个通道解出第一帧后，在页面的 Handler 上把该通道的画面显示出来（隐藏加载）
 */
public class CameraHandler implements InterfaceCtrl.OnDecodeListener {
    private static final String TAG = "CameraHandler";

    private final Handler handler;
    private final UERefresher refresher;
    /**
     * Channels already shown. Guarded by its own monitor because decode callbacks may arrive on
     * several threads.
     */
    private final Set<Integer> shownChannels = new HashSet<>();

    public CameraHandler(Handler handler, UERefresher refresher) {
        this.handler = handler;
        this.refresher = refresher;
    }

    @Override
    public void onDecodeResult(Camera camera, int channelIndex, int decodedFrameCount, long decodeTimeSpent, boolean isIFrame,
                               boolean useMediaCodec, boolean noAudio, boolean alreadySetRemoteVideoCodecID) {
        synchronized (shownChannels) {
            // add returns false for a channel already present, so later frames post nothing.
            if (!shownChannels.add(channelIndex)) {
                return;
            }
        }
        if (handler != null && refresher != null) {
            // Posts to the Handler so the view change runs on that Handler's thread.
            handler.post(() -> refresher.showPlayerContent(channelIndex));
        }
    }

    @Override
    public void onDropCache(Camera camera, int channelIndex, boolean foundIFrame, long firstFrameEncodePts) {
        Log.i(TAG, "drop cache, channel = " + channelIndex + " foundIFrame = " + foundIFrame);
        // 丢了缓存要等下一帧重新显示
        synchronized (shownChannels) {
            shownChannels.remove(channelIndex);
        }
    }
}
