/*
 * Maps one day of seconds onto a horizontal strip whose centre is currentTime, with secondsPerPx
 * as the scale: a time t sits at x = width/2 + (t - currentTime) / secondsPerPx. timeAtX,
 * drawParts and the tick loop all use that one mapping. Single-finger drags shift currentTime and
 * report through the listener. When scaling is on, multi-finger events go to the
 * ScaleGestureDetector, which changes secondsPerPx. Setters replace the recording list or one
 * colour's event list and call invalidate. onDraw then paints recordings, then event lists over
 * them in map order, then ticks, labels and the centre line.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 回放时间轴：一天 0 到 24 点，中间竖线是当前时间。左右拖动改变时间（拖动中回调 onTimeChanged，
 * 松手回调 onTimeChangeEnd），允许缩放时双指缩放刻度。录像片段和各类侦测事件按颜色画在轴上。
 * 时间单位为当天的秒数。
 */
public class NewTimeRuleView extends View {

    /**
     * Seconds in one day, 86400. currentTime and every timeAtX result are clamped to 0..MAX_TIME
     * inclusive, so the end of the day itself can be reached.
     */
    public static final int MAX_TIME = 24 * 60 * 60;

    /**
     * 一段时间（当天秒数）
     */
    public static class TimePart {
        /**
         * A part is drawn from startTime to endTime. One whose end is not after its start is drawn
         * one pixel wide at startTime.
         */
        public int startTime;
        public int endTime;

        public TimePart() {
        }

        public TimePart(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * onTimeChanged fires on every drag step with the clamped time. onTimeChangeEnd fires once
     * when a drag that actually moved ends, whether by lifting, cancelling or a second finger
     * joining.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(long newTime);

        void onTimeChangeEnd(long time);

        /**
         * 点击前一天、后一天
         */
        default void beforeDayClick() {
        }

        default void afterDayClick() {
        }
    }

    // 各类事件的颜色
    private static final int COLOR_VIDEO = Color.parseColor("#9FC3FF");
    /**
     * Each colour value is also its key in eventParts, so a setter replaces only the list stored
     * under its own colour.
     */
    private static final int COLOR_RED = Color.parseColor("#FF5A5A");
    private static final int COLOR_GUN_RED = Color.parseColor("#E8453C");
    private static final int COLOR_GREEN = Color.parseColor("#37C883");
    private static final int COLOR_ORANGE = Color.parseColor("#FF9A2E");
    private static final int COLOR_DEEP_ORANGE = Color.parseColor("#F56A00");
    private static final int COLOR_PINK = Color.parseColor("#FF7EB6");
    private static final int COLOR_PURPLE = Color.parseColor("#9B6BFF");
    private static final int COLOR_LIGHT_PURPLE = Color.parseColor("#C7A8FF");
    private static final int COLOR_DEEP_RED = Color.parseColor("#B71C1C");
    private static final int COLOR_DEEP_BLUE = Color.parseColor("#1E5BD8");
    private static final int COLOR_DEEP_GESTURE = Color.parseColor("#00A3A3");

    // 缩放范围：每像素多少秒
    private static final float MIN_SECONDS_PER_PX = 1f;
    /**
     * At 120 s per pixel the whole day spans 720 pixels; at the minimum, one pixel is one second.
     */
    private static final float MAX_SECONDS_PER_PX = 120f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TimePart> timePartList = new ArrayList<>();
    // 侦测事件：颜色 -> 片段，按加入顺序绘制
    private final Map<Integer, List<TimePart>> eventParts = new LinkedHashMap<>();
    private final ScaleGestureDetector scaleDetector;
    private OnTimeChangedListener onTimeChangedListener;

    /**
     * Only setCurrentTime writes this value, so it always stays within 0..MAX_TIME.
     */
    private int currentTime = 0;
    /**
     * Default scale of 30 s per pixel: a 1000-pixel-wide view shows 30000 s, about 8 h 20 min.
     */
    private float secondsPerPx = 30f;
    /**
     * Pinch is on by default. When it is off, multi-finger touches fall through to the
     * single-finger drag handling.
     */
    private boolean scaling = true;
    private boolean landscape = false;
    /**
     * A non-positive value means unset, and onDraw then uses half the view height for the part
     * bars.
     */
    private float partHeight = -1;
    private float lastX;
    /**
     * Set only after a move with nonzero dx, so a tap without movement never sends
     * onTimeChangeEnd.
     */
    private boolean dragging;

    public NewTimeRuleView(Context context) {
        this(context, null);
    }

    public NewTimeRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTimeRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A scale factor above 1 (fingers spreading) divides secondsPerPx down and zooms
                // in, e.g. 30 / 1.5 = 20 s per pixel; the result is then clamped to 1..120.
                float next = secondsPerPx / detector.getScaleFactor();
                secondsPerPx = Math.max(MIN_SECONDS_PER_PX, Math.min(next, MAX_SECONDS_PER_PX));
                invalidate();
                return true;
            }
        });
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    public void setCurrentTime(int time) {
        // Clamps without calling the listener, so programmatic updates are not reported as drags.
        currentTime = Math.max(0, Math.min(time, MAX_TIME));
        invalidate();
    }

    public void setCurrentTime(long time) {
        // Clamps while still a long, so an out-of-range value cannot wrap when narrowed to int.
        setCurrentTime((int) Math.max(0, Math.min(time, MAX_TIME)));
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * 是否允许双指缩放
     */
    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        invalidate();
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * 片段条的高度（像素）
     */
    public void setPartHeight(float partHeight) {
        this.partHeight = partHeight;
        invalidate();
    }

    public float getSecondsPerPx() {
        return secondsPerPx;
    }

    /**
     * 有录像的时间段
     */
    public void setTimePartList(List<TimePart> list) {
        timePartList.clear();
        if (list != null) timePartList.addAll(list);
        invalidate();
    }

    /**
     * Returns the internal list, not a copy; edits made through it are drawn only after the next
     * invalidate.
     */
    public List<TimePart> getTimePartList() {
        return timePartList;
    }

    public void clearTimePartLists() {
        timePartList.clear();
        invalidate();
    }

    public void clearAllDetectionEvent() {
        eventParts.clear();
        invalidate();
    }

    /**
     * Copies the caller's list, but the TimePart objects inside are shared. Putting a colour that
     * is already present keeps its original drawing position, because a LinkedHashMap orders
     * entries by first insertion.
     */
    private void setEventList(int color, List<TimePart> list) {
        List<TimePart> parts = new ArrayList<>();
        if (list != null) parts.addAll(list);
        eventParts.put(color, parts);
        invalidate();
    }

    private void clearEventList(int color) {
        eventParts.remove(color);
        invalidate();
    }

    public List<TimePart> getEventList(int color) {
        List<TimePart> parts = eventParts.get(color);
        // An unknown colour gets a new empty list that is not stored, so adding to it does not
        // change the view.
        return parts == null ? new ArrayList<>() : parts;
    }

    public void setTimePartRedList(List<TimePart> list) {
        setEventList(COLOR_RED, list);
    }

    public void setTimePartGunRedList(List<TimePart> list) {
        setEventList(COLOR_GUN_RED, list);
    }

    public void clearTimeGunRedPartLists() {
        clearEventList(COLOR_GUN_RED);
    }

    public void setTimePartGreenList(List<TimePart> list) {
        setEventList(COLOR_GREEN, list);
    }

    public void clearTimeGreenPartLists() {
        clearEventList(COLOR_GREEN);
    }

    public void setTimePartOrangeList(List<TimePart> list) {
        setEventList(COLOR_ORANGE, list);
    }

    public void clearTimeOrangePartLists() {
        clearEventList(COLOR_ORANGE);
    }

    public void setTimePartDeepOrangeList(List<TimePart> list) {
        setEventList(COLOR_DEEP_ORANGE, list);
    }

    public void setTimePartPinkList(List<TimePart> list) {
        setEventList(COLOR_PINK, list);
    }

    public void setTimePartPurpleList(List<TimePart> list) {
        setEventList(COLOR_PURPLE, list);
    }

    public void setTimePartLightPurpleList(List<TimePart> list) {
        setEventList(COLOR_LIGHT_PURPLE, list);
    }

    public void setTimePartDeepRedList(List<TimePart> list) {
        setEventList(COLOR_DEEP_RED, list);
    }

    public void setTimePartDeepBlueList(List<TimePart> list) {
        setEventList(COLOR_DEEP_BLUE, list);
    }

    public void setTimePartDeepGestureList(List<TimePart> list) {
        setEventList(COLOR_DEEP_GESTURE, list);
    }

    /**
     * 屏幕 x 坐标对应的时间
     */
    public int timeAtX(float x) {
        // Offset from the centre times the scale. With width 1000, currentTime 3600 and 30 s/px, x
        // = 0 gives 3600 - 15000, clamped to 0, and x = 1000 gives 18600.
        int time = Math.round(currentTime + (x - getWidth() / 2f) * secondsPerPx);
        return Math.max(0, Math.min(time, MAX_TIME));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With pinch on, any multi-finger event goes only to the scale detector and ends a drag in
        // progress, reporting onTimeChangeEnd once.
        if (scaling && event.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(event);
            if (dragging && onTimeChangedListener != null) {
                onTimeChangedListener.onTimeChangeEnd(currentTime);
            }
            dragging = false;
            // On ACTION_POINTER_UP the lifted pointer is at getActionIndex, so lastX takes the
            // other of the first two pointers. This keeps the time from jumping when the drag
            // resumes with one finger.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // 抬起一指后，以剩下的手指位置继续拖动
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN makes the view receive the rest of the gesture.
                lastX = event.getX();
                dragging = false;
                if (getParent() != null) {
                    // 拖动时间轴时外层不能滚动
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastX is updated on every move, so each step applies only the distance since the
                // previous event.
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // Example: the finger moves 10 px right at 30 s/px, so currentTime drops by 300 s.
                // At either end of the day the clamped value stays put, but onTimeChanged still
                // fires while the finger moves.
                if (dx != 0) {
                    dragging = true;
                    // 向左拖动，时间往后
                    setCurrentTime(Math.round(currentTime - dx * secondsPerPx));
                    if (onTimeChangedListener != null) onTimeChangedListener.onTimeChanged(currentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no movement leaves dragging false, so no end callback is sent.
                if (dragging && onTimeChangedListener != null) {
                    onTimeChangedListener.onTimeChangeEnd(currentTime);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        // Bars are anchored to the bottom edge. Their height is partHeight when set (capped at the
        // view height), otherwise half the height.
        float barHeight = partHeight > 0 ? Math.min(partHeight, h) : h * 0.5f;
        float top = h - barHeight;
        // 录像片段
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_VIDEO);
        // Recordings are drawn first so event colours paint over them.
        drawParts(canvas, timePartList, top, h);
        for (Map.Entry<Integer, List<TimePart>> entry : eventParts.entrySet()) {
            paint.setColor(entry.getKey());
            drawParts(canvas, entry.getValue(), top, h);
        }
        // 刻度：按缩放选每格间隔，整点写时间
        int step = secondsPerPx > 60 ? 3600 : secondsPerPx > 15 ? 1800 : secondsPerPx > 4 ? 600 : 60;
        paint.setColor(landscape ? Color.WHITE : Color.parseColor("#999999"));
        paint.setTextSize(Math.max(20f, h * 0.18f));
        // step follows the scale: above 60 s/px one hour, above 15 half an hour, above 4 ten
        // minutes, otherwise one minute. At the default 30 s/px, ticks fall every 1800 s, 60 px
        // apart. first rounds the leftmost visible time down to a multiple of step.
        int first = Math.max(0, timeAtX(0) / step * step);
        // The bound reaches one step past the right edge and includes MAX_TIME itself, so the
        // end-of-day tick is drawn and labelled 24:00.
        for (int t = first; t <= Math.min(MAX_TIME, timeAtX(w) + step); t += step) {
            float x = w / 2f + (t - currentTime) / secondsPerPx;
            // Only every second tick, at multiples of twice step, is long and labelled. With step
            // 1800 labels fall on whole hours; with step 600 they fall at 00:00, 00:20, 00:40.
            boolean major = t % (step * 2) == 0;
            canvas.drawLine(x, 0, x, major ? h * 0.3f : h * 0.15f, paint);
            if (major) {
                canvas.drawText(formatTime(t), x + 4, h * 0.45f, paint);
            }
        }
        // 当前时间线
        paint.setColor(Color.parseColor("#3D7CFF"));
        // The thicker stroke is for the centre line only; it is set back to 1 so the next frame's
        // ticks stay thin.
        paint.setStrokeWidth(3f);
        canvas.drawLine(w / 2f, 0, w / 2f, h, paint);
        paint.setStrokeWidth(1f);
    }

    private void drawParts(Canvas canvas, List<TimePart> parts, float top, float bottom) {
        float w = getWidth();
        for (TimePart part : parts) {
            float left = w / 2f + (part.startTime - currentTime) / secondsPerPx;
            float right = w / 2f + (part.endTime - currentTime) / secondsPerPx;
            // Parts entirely outside the view are skipped, and visible ones are clipped to 0..w.
            if (right < 0 || left > w) continue;
            // The right edge is at least left + 1, so a part shorter than a pixel still shows. At
            // 120 s/px a 60 s event would span half a pixel but is drawn one pixel wide.
            canvas.drawRect(Math.max(0, left), top, Math.min(w, Math.max(right, left + 1)), bottom, paint);
        }
    }

    private static String formatTime(int seconds) {
        // Shows hours and minutes and drops the seconds: 5430 gives 01:30 and 86400 gives 24:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
