/*
 * Drives the second-lens time label helper on a live activity under Robolectric's paused main
 * looper: a fixed frame time goes in through one callback, the text comes out through another, and
 * stopping the activity must end the ticks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/** The RTC players' device-time label of the second lens, fed by the frame time of the picture. */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class Gun2TimeHelperTest {

    @Test
    public void showsTheFrameTimeEveryHalfSecondUntilTheScreenStops() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Gun2TimeHelper helper = new Gun2TimeHelper(controller.get());
        // Parsed in the default zone with the same pattern the assertion expects back.
        long frameTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse("2026-03-04 05:06:07").getTime();
        List<String> shown = new ArrayList<>();
        helper.setOnGetFrameTime(() -> frameTime);
        helper.setOnTimeCallBack(text -> {
            shown.add(text);
            // A Kotlin function type returning Unit needs Unit.INSTANCE returned from a Java
            // lambda.
            return Unit.INSTANCE;
        });

        helper.init(false, true, 0L);
        helper.startTime();
        // Advancing fake time 600 ms at half-second ticks yields exactly two texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The first tick shows the time read before it (none yet), the next one the picture's.
        assertEquals(2, shown.size());
        assertEquals("2026-03-04 05:06:07", shown.get(1));

        // Only pause and stop, no destroy; at half-second ticks the next two seconds would
        // otherwise add about four texts.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown.size() == 2);
    }
}
