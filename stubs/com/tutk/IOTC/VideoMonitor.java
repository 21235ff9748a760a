// A stand-in for the TUTK SDK's VideoMonitor: the view a camera channel is shown in. It shows
// the frames the camera stand-in sends (small numbered pictures) and tells its listener once a
// stream that it is ready (again after a new stream or a reattach), as the SDK does.
package com.tutk.IOTC;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tutk.IOTC.camera.InterfaceCtrl;

public class VideoMonitor extends TextureView {

    public enum ScaleType {SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FIT}

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private int channel;
    private ScaleType scaleType = ScaleType.SCALE_ASPECT_FIT;
    private InterfaceCtrl.MonitorListener monitorListener;
    private int framesShown;
    /** The stream this monitor last reported ready for (0: none since it was attached). */
    private int readyStream;
    /** The last frame shown: what a snapshot of the channel holds. */
    private volatile AVFrame shownFrame;

    public VideoMonitor(Context context) {
        super(context);
    }

    public VideoMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void TK_attachCamera(Camera camera, int channel) {
        TK_deattachCamera();
        this.camera = camera;
        this.channel = channel;
        readyStream = 0;
        shownFrame = null;
        camera.attachMonitor(this);
        if (camera.isShowing(channel)) {
            onFrame(camera, channel, camera.streamOf(channel), null);
        }
    }

    public void TK_deattachCamera() {
        if (camera != null) {
            camera.detachMonitor(this);
        }
        camera = null;
    }

    public Camera getCamera() {
        return camera;
    }

    public int getChannel() {
        return channel;
    }

    public void TK_setMonitorListener(InterfaceCtrl.MonitorListener listener) {
        monitorListener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    private final Object availableLock = new Object();

    /** Held while the view's surface is (re)made; decoders wait on it. */
    public Object getAvailableLock() {
        return availableLock;
    }

    public InterfaceCtrl.MonitorListener getSimpleMonitorListener() {
        return monitorListener;
    }

    public int getFramesShown() {
        return framesShown;
    }

    public AVFrame getShownFrame() {
        return shownFrame;
    }

    /**
     * A frame of the attached channel's stream arrived (null: the stream runs on, as at an
     * attach): shown on the main thread if the monitor is then still attached to that channel and
     * in a window (a monitor in none shows no picture); the first of a stream tells the listener
     * it is ready.
     */
    void onFrame(Camera from, int fromChannel, int stream, AVFrame frame) {
        if (from != camera || fromChannel != channel) {
            return;
        }
        mainHandler.post(() -> {
            if (from != camera || fromChannel != channel || !isAttachedToWindow()) {
                return;
            }
            if (frame != null) {
                framesShown++;
                shownFrame = frame;
            }
            if (monitorListener != null && readyStream != stream) {
                readyStream = stream;
                monitorListener.monitorIsReady(channel, true);
            }
        });
    }
}
