package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.function.ToIntFunction;

import standin.device.TutkDevice;

/**
 * The gun-ball camera's and the doorbell's players, opened by the main page's click; the gun-ball's SD
 * playback pauses, plays at another speed and shows the time of the recording it plays.
 */
@RunWith(StartChainRunner.class)
public class GunBallCameraPlayerNewActivityTest {

    /** The gun-ball's SD-card playback from its entry (the player goes to the background, paused, then stopped once the page is up, as on a phone), once its live view is up. */
    private static ActivityController<GunBallSdPlaybackNewActivity> openPlayback(Activity gunBall) throws Exception {
        Screens.view(gunBall, "lin_card_playback").performClick();
        Intent sd = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(GunBallSdPlaybackNewActivity.class, sd);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(gunBall);
        Screens.serveMqtt();
        ActivityController<GunBallSdPlaybackNewActivity> playback = Robolectric.buildActivity(GunBallSdPlaybackNewActivity.class, sd).setup();
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(gunBall);
        assertTrue(SignedIn.waitFor(binding(playback.get())::getLiveEnable, 20000));
        Screens.settle(2000);
        return playback;
    }

    private static ActivityGunBallSdPlaybackNewBinding binding(Activity playback) throws ReflectiveOperationException {
        java.lang.reflect.Field binding = GunBallSdPlaybackNewActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        return (ActivityGunBallSdPlaybackNewBinding) binding.get(playback);
    }

    @Test
    public void gunBallShowsBothLenses() throws Exception {
        PlayerStart.phoneWithStorage();
        FragmentActivity main = PlayerStart.mainPage();
        Intent intent = PlayerStart.playerIntent(main, PlayerStart.GUN_BALL);
        PlayerStart.assertScreen(GunBallCameraPlayerNewActivity.class, intent);
        int taken = gunSnapshots();
        Activity gunBall = Screens.start(intent);
        // both lenses' pictures shown: the live controls are on
        assertTrue(SignedIn.waitFor(() -> Screens.view(gunBall, "fl_wipers").isEnabled(), 20000));
        assertFalse(gunBall.isFinishing());
        assertEquals("Garden", ((TextView) Screens.view(gunBall, "tv_title")).getText().toString());
        // the gun lens's first picture is taken once as the device's picture, while its pictures go on
        Screens.settle(3000);
        assertEquals(taken + 1, gunSnapshots());
        // its SD-card playback; the rule takes a drag once the live view is up and the day's
        // recordings, asked for as the view comes up (its second channel online, its first start), have set it
        Activity playback = openPlayback(gunBall).get();
        ActivityGunBallSdPlaybackNewBinding b = binding(playback);
        long t = SystemClock.uptimeMillis();
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        b.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5000, 10, 0));
        View pause = Screens.view(playback, "iv_pause_or_play");
        assertTrue(SignedIn.waitFor(() -> TutkDevice.isPlayingBack(PlayerStart.GUN_BALL) && pause.isShown() && pause.isEnabled(), 15000));
        // the time over the rule follows the recording's time as it plays
        TextView time = (TextView) Screens.view(playback, "tv_scan_time");
        String shown = time.getText().toString();
        assertTrue(SignedIn.waitFor(() -> !shown.contentEquals(time.getText()), 5000));
        String next = time.getText().toString();
        assertTrue(SignedIn.waitFor(() -> !next.contentEquals(time.getText()), 5000));
        pause.performClick();
        assertTrue(SignedIn.waitFor(() -> pause.isSelected() && TutkDevice.hasPlayback(PlayerStart.GUN_BALL)
                && !TutkDevice.isPlayingBack(PlayerStart.GUN_BALL), 10000));
        pause.performClick();
        assertTrue(SignedIn.waitFor(() -> !pause.isSelected() && TutkDevice.isPlayingBack(PlayerStart.GUN_BALL), 10000));
        // the speed choice: x4
        Screens.view(playback, "layout_multiple").performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4X").performClick();
        TextView speed = (TextView) Screens.view(playback, "tv_multiple");
        assertTrue(SignedIn.waitFor(() -> TutkDevice.playSpeed(PlayerStart.GUN_BALL) == 4 && "x4".contentEquals(speed.getText()), 10000));
        // its days are the camera's, in the zone the camera answers (its data-file entry's)
        java.lang.reflect.Field zone = GunBallSdPlaybackNewActivity.class.getDeclaredField("gmtTimeZone");
        zone.setAccessible(true);
        assertEquals("GMT+08:00", zone.get(playback));
    }

    /** The SD playback's snapshot, sound, volume, full-screen, picture swap, messages and cloud controls do their jobs. */
    @Test
    public void gunBallPlaybackControls() throws Exception {
        PlayerStart.phoneWithStorage();
        Activity gunBall = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.GUN_BALL));
        assertTrue(SignedIn.waitFor(() -> Screens.view(gunBall, "fl_wipers").isEnabled(), 20000));
        Activity playback = openPlayback(gunBall).get();
        PlayerStart.controlsWork(playback, binding(playback));
        Screens.labelled(playback.getWindow().getDecorView(), playback.getString(R.string.player_messages)).performClick();
        assertEquals(MessageListActivity.class.getName(), Screens.waitForNextActivity(3000).getComponent().getClassName());
    }

    /**
     * Back from the SD page left past the day's last recording (playback mode, live off): the player
     * comes to the front and shows both lenses again, and the ended page's monitors report nothing.
     */
    @Test
    public void backFromPlaybackPastLastRecording() throws Exception {
        Activity gunBall = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.GUN_BALL));
        assertTrue(SignedIn.waitFor(() -> Screens.view(gunBall, "fl_wipers").isEnabled(), 20000));
        ActivityController<GunBallSdPlaybackNewActivity> sd = openPlayback(gunBall);
        ActivityGunBallSdPlaybackNewBinding b = binding(sd.get());
        // a drag to the day's start plays a recording, the time over the rule follows it; then one
        // to the day's end, past the last recording, shows no video
        dragRule(b.timeRuleViewPort, 5000);
        String dragged = b.tvScanTime.getText().toString();
        assertTrue(SignedIn.waitFor(() -> TutkDevice.isPlayingBack(PlayerStart.GUN_BALL) && !dragged.contentEquals(b.tvScanTime.getText()), 15000));
        dragRule(b.timeRuleViewPort, -5000);
        assertTrue(SignedIn.waitFor(() -> b.getNoVideoTime() && !b.getLiveEnable(), 10000));
        // back: the page ends as Android ends a page on top, and the player comes to the front
        b.returnBack.performClick();
        assertTrue(sd.get().isFinishing());
        PlayerStart.backTo(gunBall, sd);
        // both lenses' pictures come again, a running stream (an exception on the main looper surfaces from the waits)
        ToIntFunction<String> shown = id -> ((VideoMonitor) ((MYVideoMonitor) Screens.view(gunBall, id)).getCurrentView()).getFramesShown();
        int gun = shown.applyAsInt("soft_monitor");
        int ball = shown.applyAsInt("soft_monitor2");
        assertTrue(SignedIn.waitFor(() -> Screens.view(gunBall, "fl_wipers").isEnabled()
                && shown.applyAsInt("soft_monitor") > gun + 5 && shown.applyAsInt("soft_monitor2") > ball + 5, 20000));
        Screens.settle(2000);
        assertFalse(gunBall.isFinishing());
        // the player goes to the background, as the other tests leave theirs
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(gunBall);
    }

    /** A drag on the time rule from near its left edge to x (far right: earlier, far left: later). */
    private static void dragRule(View rule, float x) {
        long t = SystemClock.uptimeMillis();
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 10, 0));
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** In full screen, the gun-ball's four-picture icon opens four-picture with the camera's picture. */
    @Test
    public void fourPictureIconOpensFourPicture() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.GUN_BALL);
        Screens.serveMqtt();
        ActivityController<GunBallCameraPlayerNewActivity> screen = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class, intent).setup();
        Activity gunBall = screen.get();
        assertTrue(SignedIn.waitFor(() -> Screens.view(gunBall, "fl_wipers").isEnabled(), 20000));
        Screens.view(gunBall, "iv_full_screen").performClick();
        // in full screen a tap on the picture shows the controls, the four-picture icon among them
        View picture = Screens.view(gunBall, "soft_monitor");
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        ArrayList<View> icons = new ArrayList<>();
        assertTrue(SignedIn.waitFor(() -> {
            gunBall.getWindow().getDecorView().findViewsWithText(icons, gunBall.getString(R.string.player_four_pictures),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !icons.isEmpty() && icons.get(0).isShown();
        }, 5000));
        icons.get(0).performClick();
        assertTrue(SignedIn.waitFor(() -> icons.get(0).isSelected() && PlayerStart.fourPictureCell(PlayerStart.GUN_BALL) != null
                && PlayerStart.fourPictureCell(PlayerStart.GUN_BALL).getFramesShown() > 0, 20000));
        // back leaves full screen and four-picture, which leaves the camera to the next test
        gunBall.onBackPressed();
        assertTrue(SignedIn.waitFor(() -> PlayerStart.fourPictureCell(PlayerStart.GUN_BALL) == null, 5000));
        screen.pause().stop().destroy();
    }

    /** Opened for a device id the account does not hold, the player closes itself, and its end does not crash. */
    @Test
    public void unknownDeviceClosesCleanly() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.GUN_BALL);
        intent.putExtra("DEVICE_ID", "NO-SUCH-DEVICE");
        ActivityController<GunBallCameraPlayerNewActivity> screen = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class, intent).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertTrue(screen.get().isDestroyed());
    }

    /** The gun lens's snapshots taken so far (earlier tests' players take theirs too). */
    private static int gunSnapshots() {
        String[] names = new File(PathConfig.CAPTURE).list((dir, name) -> name.endsWith("_gun.jpg"));
        return names == null ? 0 : names.length;
    }

    @Test
    public void doorbellConnectsAndClosesCleanly() throws Exception {
        // the doorbell: its cloud-playback page first, whose head opens the doorbell's live player
        Intent bell = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.DOORBELL);
        PlayerStart.assertScreen(DoorbellCloudPlayBackTransitionActivity.class, bell);
        Activity transition = Screens.start(bell);
        Screens.settle(1000);
        Screens.view(transition, "transition_head_layout").performClick();
        Intent live = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(DoorbellPlayerActivity.class, live);
        Screens.serveMqtt();
        ActivityController<DoorbellPlayerActivity> bellScreen = Robolectric.buildActivity(DoorbellPlayerActivity.class, live).setup();
        Activity doorbell = bellScreen.get();
        // the doorbell was woken and connected, and shows its picture
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.sessionOf(PlayerStart.DOORBELL) > 0, 20000));
        assertFalse(doorbell.isFinishing());
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(PlayerStart.DOORBELL, 0) != null
                && PlayerStart.monitor(PlayerStart.DOORBELL, 0).getFramesShown() > 0, 20000));
        Screens.settle(1500);
        // the record tile records, on the phone's storage, until it is tapped again
        PlayerStart.phoneWithStorage();
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        View record = Screens.view(doorbell, "lin_record");
        PlayerStart.recordsAndStops(record);
        // back closes it while the doorbell's pictures still come (some wait on the screen's thread)
        Screens.view(doorbell, "return_back").performClick();
        assertTrue(doorbell.isFinishing());
        Thread.sleep(500);
        bellScreen.pause().stop().destroy();
        Screens.settle(1500);
    }
}
