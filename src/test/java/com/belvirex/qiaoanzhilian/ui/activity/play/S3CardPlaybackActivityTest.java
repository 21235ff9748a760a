package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import androidx.fragment.app.FragmentActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import standin.device.TutkDevice;

/**
 * The TUTK camera's SD-card playback, opened from its live player: the camera's recordings show,
 * a drag on the time rule plays one back (paused and played on by the pause button), and the
 * events list holds the shown day's alarms.
 */
@RunWith(StartChainRunner.class)
public class S3CardPlaybackActivityTest {

    @Test
    public void dragOnTheTimeRulePlaysARecordingThatPauses() throws Exception {
        S3CardPlaybackActivity playback = openPlayback();
        ActivityS3CardPlaybackBinding b = binding(playback);
        // the rule takes a drag once the live view is up
        assertTrue(SignedIn.waitFor(b::getLiveEnable, 20000));
        VideoMonitor monitor = (VideoMonitor) b.softMonitor.getCurrentView();
        // dragged to the day's start: the first recording plays from its start
        long t = SystemClock.uptimeMillis();
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5000, 10, 0));
        assertTrue(SignedIn.waitFor(() -> TutkDevice.isPlayingBack(PlayerStart.CAMERA), 10000));
        assertNotNull(TutkDevice.lastRequest(PlayerStart.CAMERA, TutkDevice.IOTYPE_RECORD_PLAY_SAME_CHANNEL));
        int frames = monitor.getFramesShown();
        // the page plays it: the camera's pictures keep coming and the time moves on with them
        assertTrue(SignedIn.waitFor(() -> b.getIsPlaybackState() && !b.getIsPlackPause()
                && b.tvScanTime.getText().toString().compareTo("00:00:02") > 0, 15000));
        assertTrue(monitor.getFramesShown() > frames + 5);
        // pause: the camera holds the playback and the button shows it; play goes on from there
        assertTrue(b.ivPauseOrPlay.isShown() && b.ivPauseOrPlay.isEnabled());
        b.ivPauseOrPlay.performClick();
        assertTrue(SignedIn.waitFor(() -> b.getIsPlackPause() && b.ivPauseOrPlay.isSelected()
                && TutkDevice.hasPlayback(PlayerStart.CAMERA) && !TutkDevice.isPlayingBack(PlayerStart.CAMERA), 10000));
        b.ivPauseOrPlay.performClick();
        assertTrue(SignedIn.waitFor(() -> !b.getIsPlackPause() && TutkDevice.isPlayingBack(PlayerStart.CAMERA), 10000));
        // back: the camera ends the playback and the page closes
        b.returnBack.performClick();
        assertTrue(SignedIn.waitFor(() -> !TutkDevice.isPlayingBack(PlayerStart.CAMERA) && playback.isFinishing(), 10000));
    }

    @Test
    public void eventsListHoldsTheDaysAlarms() throws Exception {
        S3CardPlaybackActivity playback = openPlayback();
        ActivityS3CardPlaybackBinding b = binding(playback);
        b.tvModeSwitch.performClick();
        assertTrue(b.getIsEventListMode());
        EventListRecycleAdapter list = (EventListRecycleAdapter) b.rvEventList.getAdapter();
        assertTrue(SignedIn.waitFor(() -> list.getItemCount() > 1, 15000));
        // each event is a motion alarm the camera marked on one of the day's recordings
        for (EventListInfo.VideoContent event : list.getList()) {
            if (event.viewType == EventListInfo.TYPE_EVENT) {
                assertEquals(6, event.eventType);
                assertTrue(b.timeRuleViewPort.getTimePartList().stream().anyMatch(p -> p.startTime == event.startTime));
            }
        }
    }

    @Test
    public void eventsListOfAnEarlierDayHoldsThatDaysAlarms() throws Exception {
        S3CardPlaybackActivity playback = openPlayback();
        ActivityS3CardPlaybackBinding b = binding(playback);
        // three days back on the time rule (the camera holds nothing from the day before yesterday)
        for (int i = 0; i < 3; i++) {
            b.preDayIv.performClick();
            Screens.settle(4000);
        }
        assertTrue(SignedIn.waitFor(() -> !b.timeRuleViewPort.getTimePartList().isEmpty(), 15000));
        b.tvModeSwitch.performClick();
        EventListRecycleAdapter list = (EventListRecycleAdapter) b.rvEventList.getAdapter();
        assertTrue(SignedIn.waitFor(() -> list.getItemCount() > 1, 15000));
        // each of that day's alarms once, none from the days seen before
        java.util.Set<Long> starts = new java.util.HashSet<>();
        for (EventListInfo.VideoContent event : list.getList()) {
            if (event.viewType == EventListInfo.TYPE_EVENT) {
                assertTrue(starts.add(event.startTime));
                assertTrue(b.timeRuleViewPort.getTimePartList().stream().anyMatch(p -> p.startTime == event.startTime));
            }
        }
    }

    /** The camera without a memory card: its SD playback says so with the cloud's prompt, and the status text opens the card's page. */
    @Test
    public void cameraWithoutACardTellsSo() throws Exception {
        android.app.Activity live = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.NO_CARD));
        Screens.settle(2000);
        Screens.view(live, "lin_card_playback").performClick();
        Intent intent = Screens.waitForNextActivity(3000);
        // the player goes to the background, as on a phone, and stops its stream
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(live);
        S3CardPlaybackActivity playback = (S3CardPlaybackActivity) Screens.start(intent);
        ActivityS3CardPlaybackBinding b = binding(playback);
        String prompt = PlayerStart.cloudPrompt("3");
        assertTrue(SignedIn.waitFor(() -> b.linNoCard.isShown() && b.llCloudGuideTips.isShown()
                && prompt.contentEquals(b.tvCloudTips.getText()), 20000));
        assertEquals(playback.getString(com.belvirex.qiaoanzhilian.R.string.sd_card_not_detected1), b.tvSdStatusName.getText().toString());
        assertEquals(playback.getString(com.belvirex.qiaoanzhilian.R.string.check_sd_status), b.tvSdStatus.getText().toString());
        b.tvSdStatus.performClick();
        PlayerStart.assertScreen(com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity.class, Screens.nextScreen(3000));
    }

    /** The neighbour's porch switched off (as its settings' camera switch does): its playback offers to turn it on, and does. */
    @Test
    public void switchedOffCameraIsTurnedOnFromThePlayback() throws Exception {
        String porch = "STANDINNBOR000000006";
        Activity main = MainPageWalk.mainPage("13800000002", "Neighbour's porch");
        Activity live = Screens.startOnSameMqtt(PlayerStart.playerIntent((FragmentActivity) main, porch));
        Screens.settle(2000);
        Screens.view(live, "lin_card_playback").performClick();
        Intent intent = Screens.waitForNextActivity(3000);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(live);
        ActivityS3CardPlaybackBinding b = binding((S3CardPlaybackActivity) Screens.startOnSameMqtt(intent));
        assertTrue(SignedIn.waitFor(b::getLiveEnable, 20000));
        CameraStatus.UID = porch;
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(1));
        try {
            assertTrue(SignedIn.waitFor(b.tvCameraSwitchTitle::isShown, 10000));
            PlayerStart.forgetClicks();
            b.tvCameraSwitchTitle.performClick();
            assertTrue(SignedIn.waitFor(() -> !b.tvCameraSwitchTitle.isShown() && !b.getIsShutdown(), 10000));
        } finally {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(0));
            Screens.settle(2000);
        }
    }

    /**
     * Back from a playback dragged past the day's last recording: the page ends and the player,
     * in front again, shows its pictures, and nothing of the ended page answers them.
     */
    @Test
    public void backAfterADragPastTheLastRecordingBringsThePlayerBack() throws Exception {
        Activity[] live = new Activity[1];
        ActivityController<S3CardPlaybackActivity> page = openPlayback(live);
        // the page covers the player, which stops
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnStop(live[0]);
        ActivityS3CardPlaybackBinding b = binding(page.get());
        assertTrue(SignedIn.waitFor(b::getLiveEnable, 20000));
        // dragged to the day's start: a recording plays, the label follows it
        long t = SystemClock.uptimeMillis();
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5000, 10, 0));
        assertTrue(SignedIn.waitFor(() -> TutkDevice.isPlayingBack(PlayerStart.CAMERA) && b.getLiveEnable()
                && b.tvScanTime.getText().toString().compareTo("00:00:01") > 0, 15000));
        // dragged to the day's end, past its last recording: no video there, still in playback
        t = SystemClock.uptimeMillis();
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5000, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, -100000, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, -100000, 10, 0));
        assertTrue(SignedIn.waitFor(() -> b.getNoVideoTime() && !b.getLiveEnable() && b.getIsPlaybackState(), 10000));
        // back: the page ends as Android ends a page on top, and the player comes to the front
        VideoMonitor picture = (VideoMonitor) ((MYVideoMonitor) Screens.view(live[0], "soft_monitor")).getCurrentView();
        int frames = picture.getFramesShown();
        b.returnBack.performClick();
        assertTrue(page.get().isFinishing());
        PlayerStart.backTo(live[0], page);
        // the player's pictures come again (a running stream, the camera back to live), and nothing is thrown
        assertTrue(SignedIn.waitFor(() -> picture.getFramesShown() > frames + 5, 15000));
        Screens.settle(2000);
        // the player goes to the background, as the other tests leave theirs
        phone.callActivityOnPause(live[0]);
    }

    /** The camera's player from the main page, and its SD-card playback with the day's recordings. */
    private static S3CardPlaybackActivity openPlayback() throws Exception {
        return openPlayback(new Activity[1]).get();
    }

    /** The same, the player put in live[0] and the playback's controller handed back. */
    private static ActivityController<S3CardPlaybackActivity> openPlayback(Activity[] live) throws Exception {
        live[0] = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA));
        Screens.settle(2000);
        Screens.view(live[0], "lin_card_playback").performClick();
        Intent intent = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(S3CardPlaybackActivity.class, intent);
        // the player goes to the background, as on a phone, and stops its stream
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(live[0]);
        Screens.serveMqtt();
        ActivityController<S3CardPlaybackActivity> playback = Robolectric.buildActivity(S3CardPlaybackActivity.class, intent).setup();
        NewTimeRuleView rule = (NewTimeRuleView) Screens.view(playback.get(), "timeRuleViewPort");
        assertTrue(SignedIn.waitFor(() -> !rule.getTimePartList().isEmpty(), 20000));
        return playback;
    }

    private static ActivityS3CardPlaybackBinding binding(S3CardPlaybackActivity playback) throws ReflectiveOperationException {
        Field f = S3CardPlaybackActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (ActivityS3CardPlaybackBinding) f.get(playback);
    }
}
