package com.belvirex.qiaoanzhilian.ui.activity.jartc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.jp2p.bean.RtcVideoFrame;
import com.belvirex.jp2p.camera.FrameReceiver;
import com.belvirex.jp2p.camera.JaVideoMonitor;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/** The JaRTC 4G camera's live player, opened by the main page's click, then its SD-card playback. */
@RunWith(StartChainRunner.class)
public class CameraLivePlayerActivityTest {

    @Test
    public void livePictureGoesOn() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G);
        CameraLivePlayerActivity live = (CameraLivePlayerActivity) Screens.start(intent);
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_full_screen").isEnabled(), 20000));
        // more than ten seconds later the camera's pictures still come, stamped with the time
        JaVideoMonitor monitor = live.binding.multiMonitor.getCameraBallMonitor().getVideoMonitor();
        Screens.settle(10500);
        int stamp = monitor.getTimeStamp();
        assertTrue(SignedIn.waitFor(() -> monitor.getTimeStamp() > stamp, 3000));
    }

    /** Barn's live pictures come five a second, and none once its player is closed. */
    @Test
    public void livePictureStopsWithThePlayer() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G);
        Screens.serveMqtt();
        ActivityController<CameraLivePlayerActivity> screen = Robolectric.buildActivity(CameraLivePlayerActivity.class, intent).setup();
        assertTrue(SignedIn.waitFor(() -> Screens.view(screen.get(), "lin_full_screen").isEnabled(), 20000));
        AtomicInteger frames = new AtomicInteger();
        RtcCameraManager.getCamera(PlayerStart.CAMERA_4G).addFrameReceiver(new FrameReceiver() {
            @Override
            public void onReceiveFrame(int streamId, RtcVideoFrame frame) {
                frames.incrementAndGet();
            }

            @Override
            public void onCaptureFrame(RtcVideoFrame frame) {
            }
        });
        long start = System.currentTimeMillis();
        Screens.settle(3000);
        double perSecond = frames.get() * 1000.0 / (System.currentTimeMillis() - start);
        assertTrue("frames a second: " + perSecond, perSecond > 3.5 && perSecond < 6.5);
        screen.pause().stop().destroy();
        Screens.settle(1000);
        int closed = frames.get();
        Screens.settle(1500);
        assertEquals(closed, frames.get());
    }

    /** In portrait a double tap on a lens window shows it alone; back on the page shows all again. */
    @Test
    public void doubleTapInPortraitShowsTheLensAlone() {
        MultiMonitorView monitors = new MultiMonitorView(RuntimeEnvironment.getApplication());
        monitors.setDeviceType(2);
        monitors.getCameraGun1Monitor().performClick();
        monitors.getCameraGun1Monitor().performClick();
        assertEquals(2, monitors.getCurrentFullScreen());
        assertTrue(monitors.isOneFullScreen());
        assertEquals(0, monitors.getCurrentFullScreen());
    }

    /** A window whose picture doesn't come within 15 s stops its loading circle and offers its play button again. */
    @Test
    public void loadingTimeOutOffersPlayAgain() {
        MultiMonitorView monitors = new MultiMonitorView(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(monitors);
        monitors.setDeviceType(0);
        monitors.checkIfNeedLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.VISIBLE, monitors.getCameraBallMonitor().getPlayButton().getVisibility());
    }

    /** A tap on the player's title opens the list of cameras to switch to; the player stays. */
    @Test
    public void titleOpensDeviceList() throws Exception {
        Activity live = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G));
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_full_screen").isEnabled(), 20000));
        Screens.view(live, "tv_title").performClick();
        assertTrue(SignedIn.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        }, 10000));
        assertFalse(live.isFinishing());
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Adapter rows = list.getAdapter();
        boolean barn = false;
        for (int i = 0; i < rows.getCount(); i++) {
            barn |= Screens.withText(rows.getView(i, null, list), "Barn") != null;
        }
        assertTrue(barn);
    }

    @Test
    public void liveThenSdCardRecordingPlays() throws Exception {
        CameraSdCardPlaybackActivity playback = sdPlaybackThreeDaysBack();
        NewTimeRuleView rule = (NewTimeRuleView) Screens.view(playback, "timeRuleViewPort");
        // the page opens on the events list: the time axis shows the day's recordings
        Screens.view(playback, "tv_mode_switch").performClick();
        assertTrue(SignedIn.waitFor(() -> !rule.getTimePartList().isEmpty(), 20000));

        // dragging the rule onto the 10:00 recording plays it; the picture's time moves the rule on
        int picked = 10 * 3600 + 60;
        rule.setCurrentTime(picked - Math.round(rule.getSecondsPerPx()));
        long t = SystemClock.uptimeMillis();
        rule.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        rule.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 499, 10, 0));
        rule.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 499, 10, 0));
        assertTrue(SignedIn.waitFor(() -> playback.getMPlaybackState() == 1 && rule.getCurrentTime() > picked + 1, 20000));
        assertTrue(((TextView) Screens.view(playback, "tv_scan_time")).getText().toString().startsWith("10:0"));
        // the pause button pauses it once the camera says so
        assertFalse(playback.binding.getIsPlackPause());
        Screens.view(playback, "iv_pause_or_play").performClick();
        assertTrue(SignedIn.waitFor(() -> playback.binding.getIsPlackPause(), 10000));
    }

    @Test
    public void sdCardEventsListListsAlarmRecordings() throws Exception {
        CameraSdCardPlaybackActivity playback = sdPlaybackThreeDaysBack();
        EventListRecycleAdapter events = (EventListRecycleAdapter) ((RecyclerView) Screens.view(playback, "rv_event_list")).getAdapter();
        // (searches of the days passed on the way may add a day's rows twice)
        Set<Long> starts = new TreeSet<>();
        assertTrue(SignedIn.waitFor(() -> {
            starts.clear();
            for (EventListInfo.VideoContent c : events.getList()) {
                if (c.viewType == EventListInfo.TYPE_EVENT) starts.add(c.startTime);
            }
            return !starts.isEmpty();
        }, 20000));
        // the camera's alarm-marked recordings of that day
        assertEquals(Set.of(8 * 3600L, 12 * 3600L, 16 * 3600L), starts);
    }

    /** The SD playback opens on the events list, so its switch offers the timeline, and then the list again. */
    @Test
    public void sdCardModeSwitchOffersTheOtherView() throws Exception {
        CameraSdCardPlaybackActivity playback = sdPlaybackThreeDaysBack();
        TextView modeSwitch = (TextView) Screens.view(playback, "tv_mode_switch");
        assertEquals("Timeline", modeSwitch.getText().toString());
        modeSwitch.performClick();
        assertEquals("Events", modeSwitch.getText().toString());
    }

    /**
     * The Barn camera's player from the main page, its SD playback, three days back: a full day of
     * the camera's in any zone of this machine (the camera's days are China's, it recorded nothing
     * yesterday).
     */
    private static CameraSdCardPlaybackActivity sdPlaybackThreeDaysBack() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G);
        PlayerStart.assertScreen(CameraLivePlayerActivity.class, intent);
        Activity live = Screens.start(intent);
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_full_screen").isEnabled(), 20000));
        assertFalse(live.isFinishing());
        assertEquals("Barn", ((TextView) Screens.view(live, "tv_title")).getText().toString());

        Screens.view(live, "vtv_sd_playback").performClick();
        Intent sd = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(CameraSdCardPlaybackActivity.class, sd);
        CameraSdCardPlaybackActivity playback = (CameraSdCardPlaybackActivity) Screens.start(sd);
        // once the camera's picture shows, the page asks it for a day's recordings
        assertTrue(SignedIn.waitFor(() -> playback.binding.getLiveEnable(), 20000));
        for (int back = 0; back < 3; back++) {
            Screens.view(playback, "pre_day_iv").performClick();
        }
        return playback;
    }
}
