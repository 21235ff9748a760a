package com.belvirex.p2p.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * The soft-decoded monitor of the players: an SDK player window (its TUTK monitor is the view of
 * type 0) that knows taps, double taps, long presses and pinch zoom (electronic zoom from 1x to
 * 4x), and moves a picture taller than the window up and down for the fake PTZ.
 */
public class SoftMonitor extends MYVideoMonitor {

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public interface LongClickDelete {
        void onLongClick();
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    private float maxZoom = 4f;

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
        zoom = Math.max(1f, Math.min(maxZoom, scale));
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

    private boolean live = true;
    private boolean fourPicture;
    private boolean supportFakePtzControl;

    /** The TUTK monitor inside, made on first use. */
    private MYVideoMonitor.VideoMonitor tutkMonitor() {
        return (MYVideoMonitor.VideoMonitor) setType(0);
    }

    public void TK_attachCamera(Camera camera, int channel) {
        tutkMonitor().TK_attachCamera(camera, channel);
    }

    public void TK_deattachCamera() {
        tutkMonitor().TK_deattachCamera();
    }

    public void TK_setMonitorListener(InterfaceCtrl.MonitorListener listener) {
        tutkMonitor().TK_setMonitorListener(listener);
    }

    /** Largest electronic zoom. */
    public void setMaxRate(float maxRate) {
        maxZoom = Math.max(1f, maxRate);
        setElectronicZoom(zoom);
    }

    /** Live view (true) or playback (false). */
    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }

    public void setFourPicture(boolean fourPicture) {
        this.fourPicture = fourPicture;
    }

    public boolean isFourPicture() {
        return fourPicture;
    }

    public void setSupportFakePtzControl(boolean support) {
        supportFakePtzControl = support;
    }

    /** true: the picture fills the window (cropped); false: the whole picture is shown. */
    public void transformScaleVideo(boolean fill) {
        tutkMonitor().setScaleType(fill ? com.tutk.IOTC.VideoMonitor.ScaleType.SCALE_ASPECT_FILL
                : com.tutk.IOTC.VideoMonitor.ScaleType.SCALE_ASPECT_FIT);
    }

    /** Back to no zoom and no shift. */
    public void resetMatrix() {
        setElectronicZoom(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        View child = getCurrentView();
        if (child != null) {
            child.setTranslationY(0f);
        }
    }

    /** Shows the picture at width x height pixels inside the window. */
    public void setShowProportion(int width, int height) {
        View child = tutkMonitor();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.width = width;
        params.height = height;
        child.setLayoutParams(params);
    }

    /** Fake PTZ: 1 moves to the top of the picture, 2 to its bottom. */
    public void setFakePTZControl(int direction) {
        if (!supportFakePtzControl) {
            return;
        }
        View child = getCurrentView();
        if (child == null) {
            return;
        }
        if (direction == 1) {
            child.setTranslationY(0f);
        } else if (direction == 2) {
            child.setTranslationY(Math.min(0f, getHeight() - child.getHeight()));
        }
    }

    /** Fake PTZ: shows the top of the picture. */
    public void setFakePTZControlTop() {
        setFakePTZControl(1);
    }

    /** Portrait again: no zoom, the picture from its top. */
    public void switchPort() {
        resetMatrix();
    }

    /** Landscape: the picture fills the screen, no shift. */
    public void switchLand() {
        resetMatrix();
    }

    /** Applies a zoom and shift taken earlier from getMatrix(). */
    public void setMatrix(Matrix matrix) {
        if (matrix == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        float[] pivot = {getPivotX(), getPivotY()};
        matrix.mapPoints(pivot);
        setElectronicZoom((float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]));
        setTranslationX(pivot[0] - getPivotX());
        setTranslationY(pivot[1] - getPivotY());
    }
}
