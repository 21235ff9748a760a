package com.belvirex.p2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.tutk.IOTC.VideoMonitor;

/**
 * The soft-decoded monitor of the older players: a TUTK monitor that knows taps, double taps,
 * long presses and pinch zoom (electronic zoom from 1x to 4x).
 */
public class SoftMonitor extends VideoMonitor {

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public interface LongClickDelete {
        void onLongClick();
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    private static final float MAX_ZOOM = 4f;

    private DoubleClickCallback doubleClickCallback;
    private LongClickDelete longClickDelete;
    private OnSingleClickListener singleClickListener;
    private MonitorScaleListener zoomListener;
    private MoniterScaleChangeListener scaleChangeListener;
    private float zoom = 1f;
    private boolean flip;
    private boolean fullScreen;
    private boolean shareType;
    private boolean fullWidth = true;
    private boolean mIsGunBallClickSwitchFlow;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public SoftMonitor(Context context) {
        this(context, null);
    }

    public SoftMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListener != null) singleClickListener.onSingleClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickCallback != null) doubleClickCallback.onDoubleClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickDelete != null) longClickDelete.onLongClick();
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (zoomListener != null) zoomListener.onActionPointerDown();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setElectronicZoom(zoom * detector.getScaleFactor());
                if (zoomListener != null) zoomListener.onActionMove(detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoomListener != null) zoomListener.onActionPointerUp();
                if (scaleChangeListener != null) scaleChangeListener.onScaleChange(zoom);
            }
        });
    }

    public void OnDoubleClickListener(DoubleClickCallback callback) {
        doubleClickCallback = callback;
    }

    public void OnLongClickDeleteListener(LongClickDelete callback) {
        longClickDelete = callback;
    }

    public void OnSingleClickListener(OnSingleClickListener listener) {
        singleClickListener = listener;
    }

    public void setZoomListener(MonitorScaleListener listener) {
        zoomListener = listener;
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /** Passes a touch to the gestures; the caller's OnTouchListener hands its events here. */
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Electronic zoom, kept between 1x and 4x. */
    public void setElectronicZoom(float scale) {
        zoom = Math.max(1f, Math.min(MAX_ZOOM, scale));
        setScaleX(zoom);
        setScaleY(zoom);
    }

    public float getElectronicZoom() {
        return zoom;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
        setRotation(flip ? 180f : 0f);
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** A shared device: the monitor then offers no PTZ by gestures. */
    public void setShareType(boolean shareType) {
        this.shareType = shareType;
    }

    public boolean isShareType() {
        return shareType;
    }

    /** true: the monitor fills the width of its window; false: it keeps the picture's ratio. */
    public void setSoftMonitorWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        if (!fullWidth) {
            setElectronicZoom(1f);
        }
    }

    public boolean isSoftMonitorFullWidth() {
        return fullWidth;
    }

    public void setmIsGunBallClickSwitchFlow(boolean switchFlow) {
        mIsGunBallClickSwitchFlow = switchFlow;
    }

    public boolean ismIsGunBallClickSwitchFlow() {
        return mIsGunBallClickSwitchFlow;
    }
}
