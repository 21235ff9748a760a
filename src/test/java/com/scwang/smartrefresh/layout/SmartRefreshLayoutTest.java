/*
 * Checks SmartRefreshLayout's pull-to-refresh under Robolectric with a hand-built gesture on a
 * layout holding one plain child. The listener counts its calls and asks for finishRefresh after
 * 4000 ms. The test advances the main looper by that delay, then expects autoRefresh to be
 * accepted again and to call the listener a second time.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class SmartRefreshLayoutTest {

    @Test
    public void pullDownRefreshesUntilFinished() {
        SmartRefreshLayout layout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        int[] refreshes = {0};
        layout.setOnRefreshListener(refreshLayout -> {
            refreshes[0]++;
            refreshLayout.finishRefresh(4000);
        });

        // All four events share the down time t and step by 10 ms. y goes from 10 to 400, a
        // 390-pixel pull, which the assertions show is enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));

        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());
        assertFalse(layout.autoRefresh()); // one refresh at a time
        // idleFor moves the main looper clock ahead 4000 ms, which runs the finish that
        // finishRefresh(4000) scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertFalse(layout.isRefreshing());
        assertTrue(layout.autoRefresh());
        assertEquals(2, refreshes[0]);
    }
}
