package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback time rule: dragging moves the selected time of day, reports it while moving and
 * once on release, and never leaves the day.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class NewTimeRuleViewTest {

    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }

    /** A laid-out rule that writes each move and end it reports into calls. */
    private static NewTimeRuleView ruleView(List<String> calls) {
        NewTimeRuleView view = new NewTimeRuleView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 100);
        view.setOnTimeChangedListener(new NewTimeRuleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(long newTime) {
                calls.add("move " + newTime);
            }

            @Override
            public void onTimeChangeEnd(long time) {
                calls.add("end " + time);
            }
        });
        return view;
    }

    @Test
    public void dragMovesTimeReportsEndAndStaysWithinTheDay() {
        List<String> calls = new ArrayList<>();
        NewTimeRuleView view = ruleView(calls);
        view.setCurrentTime(3600);
        float spp = view.getSecondsPerPx();
        // dragging 10 px to the left goes forward in time
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 500));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 490));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 490));
        int expected = Math.round(3600 + 10 * spp);
        assertEquals(List.of("move " + expected, "end " + expected), calls);

        // a tap without moving reports nothing; a far drag stops at midnight
        calls.clear();
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 500));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 500));
        assertEquals(0, calls.size());
        view.setCurrentTime(100L);
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 1000));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 1000));
        assertEquals(0, view.getCurrentTime());
        view.setCurrentTime(NewTimeRuleView.MAX_TIME + 5L);
        assertEquals(NewTimeRuleView.MAX_TIME, view.getCurrentTime());
    }

    /** Two fingers at x0 and x1; action applies to the finger at index. */
    private static MotionEvent twoFingers(int action, int index, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[1].id = 1;
        coords[0].x = x0;
        coords[1].x = x1;
        coords[0].y = coords[1].y = 10;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerEndsTheDragAndTheFingerLeftDragsOn() {
        List<String> calls = new ArrayList<>();
        NewTimeRuleView view = ruleView(calls);
        view.setCurrentTime(3600);
        int step = Math.round(10 * view.getSecondsPerPx());
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 500));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 490));
        // a second finger touches: the time dragged to is played
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN, 1, 490, 700));
        // the first finger lifts; the other drags on 10 px to the left from where it is
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP, 0, 490, 700));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 690));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 690));
        assertEquals(List.of("move " + (3600 + step), "end " + (3600 + step),
                "move " + (3600 + 2 * step), "end " + (3600 + 2 * step)), calls);
    }
}
