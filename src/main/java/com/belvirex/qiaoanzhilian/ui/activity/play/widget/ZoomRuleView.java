/*
 * Keeps one float zoom, changed either by horizontal drags in onTouchEvent or by pinch factors the
 * caller feeds through setMoveDistance. Both paths end in changeZoom, which clamps the value and
 * reports it. Up to OPTICAL_MAX it sends an in or out command only when the direction changes and
 * reports onZoom. Past it, it sends stop once and reports an electronic factor. end sends any stop
 * still owed and resets lastCmd; it runs after a drag lifts, or when the caller signals the pinch
 * end through onActionPointerUp. onDraw paints ticks centred on the current zoom.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * 变焦刻度尺：左右拖动或双指缩放改变倍数。光学变焦范围内向设备发变焦指令（拉近/拉远/停止），
 * 超出光学范围的部分用电子放大。
 */
public class ZoomRuleView extends View {

    /** 变焦停止 */
    public static final int CMD_ZOOM_STOP = 0;
    /** 拉近 */
    public static final int CMD_ZOOM_IN = 1;
    /** 拉远 */
    public static final int CMD_ZOOM_OUT = 2;

    /** 结束类型：拖动刻度 */
    public static final int TYPE_DRAG = 0;
    /** 结束类型：双指缩放 */
    public static final int TYPE_PINCH = 1;

    /**
     * sendCmd carries only direction changes and stops, while onZoom or onElectronicZoom fires on
     * every change. onZoom gets the value rounded to one decimal. onElectronicZoom gets zoom
     * divided by OPTICAL_MAX plus a one-decimal text.
     */
    public interface OnValueChangedListener {
        void onActionDown();

        void onZoom(int cmd, float zoom);

        void onValueChangedEnd(int type);

        void onElectronicZoom(int cmd, float zoomx, String showString);

        void sendCmd(int cmd);
    }

    // 光学变焦最大倍数，电子放大最大倍数
    private static final float OPTICAL_MAX = 5f;
    /**
     * By default the ruler ends at 5 × 4 = 20x; setIs50Multiple raises the end to 50x.
     */
    private static final float ELECTRONIC_MAX = 4f;
    // 每像素的倍数变化
    private static final float ZOOM_PER_PX = 0.02f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangedListener listener;
    private boolean is50Multiple = false;
    // 当前倍数：1..OPTICAL_MAX 为光学，其后为电子放大
    private float zoom = 1f;
    private float lastTouchX;
    /**
     * Last command sent to the device, so repeated moves in one direction send a single command.
     * Any value other than stop means a stop is still owed.
     */
    private int lastCmd = CMD_ZOOM_STOP;
    /**
     * Marks an ongoing pinch so onActionDown fires only on its first step; onActionPointerUp
     * clears it.
     */
    private boolean pinching = false;

    public ZoomRuleView(Context context) {
        this(context, null);
    }

    public ZoomRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 50 倍刻度（光学 5 倍之后电子放大到 50 倍的显示）
     */
    public void setIs50Multiple(boolean is50Multiple) {
        this.is50Multiple = is50Multiple;
        invalidate();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设备上报的光学倍数（整数倍）
     */
    public void setCurrentValue(int value) {
        // Device reports are applied only while zoom is in the optical range, so they cannot pull
        // the value back during electronic zoom. The reported value is clamped to 1..5.
        if (zoom <= OPTICAL_MAX) {
            zoom = Math.max(1f, Math.min(value, OPTICAL_MAX));
            invalidate();
        }
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * 双指缩放：scaleFactor 大于 1 放大，小于 1 缩小
     */
    public void setMoveDistance(float scaleFactor) {
        if (!pinching) {
            pinching = true;
            if (listener != null) listener.onActionDown();
        }
        // Multiplies rather than adds: zoom 2 with a factor of 1.1 becomes 2.2.
        changeZoom(zoom * scaleFactor);
    }

    /**
     * 双指离开屏幕
     */
    public void onActionPointerUp() {
        pinching = false;
        end(TYPE_PINCH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // A drag start reports onActionDown, and lastTouchX anchors the first move.
                if (listener != null) listener.onActionDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A 50 px drag to the left adds 1.0 to zoom (50 × 0.02); dragging right lowers it.
                float dx = event.getX() - lastTouchX;
                lastTouchX = event.getX();
                // 向左拖动刻度，倍数增大
                changeZoom(zoom - dx * ZOOM_PER_PX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling a drag sends a stop if a command was last sent, then
                // reports TYPE_DRAG.
                end(TYPE_DRAG);
                return true;
            default:
                return true;
        }
    }

    private float maxZoom() {
        return is50Multiple ? 50f : OPTICAL_MAX * ELECTRONIC_MAX;
    }

    private void changeZoom(float newZoom) {
        // The value is clamped to 1..maxZoom. If it is unchanged, the method returns early, so
        // nothing is sent and nothing is redrawn.
        newZoom = Math.max(1f, Math.min(newZoom, maxZoom()));
        if (newZoom == zoom) return;
        // Direction is found by comparing the new value with the old one before zoom is
        // overwritten.
        int cmd = newZoom > zoom ? CMD_ZOOM_IN : CMD_ZOOM_OUT;
        zoom = newZoom;
        if (listener != null) {
            if (zoom <= OPTICAL_MAX) {
                if (cmd != lastCmd) {
                    listener.sendCmd(cmd);
                    lastCmd = cmd;
                }
                listener.onZoom(cmd, round1(zoom));
            } else {
                // 光学已到最大，停止光学变焦，余下用电子放大
                if (lastCmd != CMD_ZOOM_STOP) {
                    listener.sendCmd(CMD_ZOOM_STOP);
                    lastCmd = CMD_ZOOM_STOP;
                }
                // Example: zoom 12.3 gives an electronic factor of 2.46 and the text 12.3. The cmd
                // passed along still says in or out.
                float electronic = zoom / OPTICAL_MAX;
                listener.onElectronicZoom(cmd, electronic, String.format(Locale.US, "%.1f", round1(zoom)));
            }
        }
        invalidate();
    }

    private void end(int type) {
        if (listener != null) {
            if (lastCmd != CMD_ZOOM_STOP) {
                listener.sendCmd(CMD_ZOOM_STOP);
            }
            listener.onValueChangedEnd(type);
        }
        // Reset even without a listener, so the next gesture starts from stop and its first
        // direction is always sent.
        lastCmd = CMD_ZOOM_STOP;
    }

    private static float round1(float v) {
        // Rounds to one decimal: 2.26 becomes 2.3.
        return Math.round(v * 10f) / 10f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float cx = w / 2f;
        // A 0.1x tick is 5 px apart, so one whole zoom step is 50 px, matching the drag rate of
        // 0.02 per pixel.
        float step = 1f / ZOOM_PER_PX / 10f;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
        // 以当前倍数为中心画刻度，每 0.1 倍一格，整倍数长刻度
        int first = (int) Math.floor((zoom - cx / (step * 10)) * 10);
        int last = (int) Math.ceil((zoom + cx / (step * 10)) * 10);
        // Ticks are indexed in tenths. With width 400 (cx 200) and zoom 2, first is -20 and last
        // is 60, so the loop clamps to 10..60 and draws 1.0x to 6.0x, with long ticks at whole
        // numbers. The upper bound also stops at maxZoom × 10.
        for (int i = Math.max(10, first); i <= Math.min((int) (maxZoom() * 10), last); i++) {
            float x = cx + (i / 10f - zoom) * step * 10;
            float len = i % 10 == 0 ? h * 0.5f : h * 0.25f;
            canvas.drawLine(x, h - len, x, h, paint);
        }
        paint.setColor(Color.parseColor("#3D7CFF"));
        paint.setStrokeWidth(4f);
        canvas.drawLine(cx, 0, cx, h, paint);
    }
}
