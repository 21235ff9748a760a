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

    @Test
    public void dragMovesTimeReportsEndAndStaysWithinTheDay() {
        NewTimeRuleView view = new NewTimeRuleView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 100);
        List<String> calls = new ArrayList<>();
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
}
