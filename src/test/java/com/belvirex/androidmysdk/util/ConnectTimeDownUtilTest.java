/*
 * Tests the singleton countdown on Robolectric's main looper: idleFor advances looper time, so
 * ticks and the finish run without real waiting. Each recording callback adds "name tick N" or
 * "name finish" to calls, so the tests can check which callback ran and in what order. The cases
 * cover a full count, replacement by a new start, and a restart from inside onTimeFinish that
 * onTimeDestroy then cancels.
 */
package com.belvirex.androidmysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

/** The connect countdown that the live helper shows while a camera connects. */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class ConnectTimeDownUtilTest {

    /**
     * JUnit creates a new test instance per test, so this list starts empty each time, while
     * ConnectTimeDownUtil.getInstance is shared.
     */
    private final List<String> calls = new ArrayList<>();

    private ConnectTimeDownUtil.TimeListenerCallBack record(String name) {
        return new ConnectTimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long last) {
                calls.add(name + " tick " + last);
            }

            @Override
            public void onTimeFinish() {
                calls.add(name + " finish");
            }
        };
    }

    @Test
    public void countsDownInWholeSecondsAndFinishes() {
        ConnectTimeDownUtil util = ConnectTimeDownUtil.getInstance();
        // For 3000 ms the test expects a tick reporting 2 whole seconds left. Four seconds of
        // idling runs well past the 3 s end, so the finish has run.
        util.onTimeStart(3000, record("a"));
        assertTrue(util.timeIsCounting());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("a finish", calls.get(calls.size() - 1));
        assertTrue(calls.contains("a tick 2"));
        assertFalse(util.timeIsCounting());
    }

    @Test
    public void aNewStartCancelsTheOldCallback() {
        ConnectTimeDownUtil util = ConnectTimeDownUtil.getInstance();
        util.onTimeStart(5000, record("old"));
        // The second start comes before any time passes. The 6 s idle is longer than the old 5 s
        // count, so a missing "old finish" shows the old countdown was cancelled, not just
        // unfinished.
        util.onTimeStart(2000, record("new"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(calls.contains("old finish"));
        assertEquals("new finish", calls.get(calls.size() - 1));
    }

    /** A countdown started again when the last one ends (a retry) counts, and is cancelled on destroy. */
    @Test
    public void aCountdownStartedOnFinishCountsOn() {
        ConnectTimeDownUtil util = ConnectTimeDownUtil.getInstance();
        util.onTimeStart(2000, new ConnectTimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long last) {
            }

            @Override
            public void onTimeFinish() {
                calls.add("first finish");
                // Restarts from inside the first finish callback. timeIsCounting being true
                // afterwards shows the end of the first count did not undo the new one.
                util.onTimeStart(5000, record("retry"));
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(calls.contains("first finish"));
        assertTrue(util.timeIsCounting());
        util.onTimeDestroy();
        // Six seconds is longer than the retry's 5 s, so a missing "retry finish" means
        // onTimeDestroy cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(calls.contains("retry finish"));
    }
}
