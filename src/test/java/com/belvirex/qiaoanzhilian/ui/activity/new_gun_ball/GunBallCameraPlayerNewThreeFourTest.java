package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;

import standin.device.TutkDevice;

/**
 * The three- and four-lens gun-balls of the start account, opened by the main page's click; the
 * four-lens one shows all three of its channels and its wheel turns the camera, the three-lens one's
 * lower quality reads as its menu names it, its camera switched off shows so in the open player, and the three-lens SD playback pauses and plays on while its time follows the
 * recording, plays at the speed chosen and turns its camera, switched off, on again; the four-lens
 * SD playback's time follows the recording in the camera's zone and its controls do their jobs; the three-lens SD playback's guide ends on Got it and its Play layer plays; the pan-tilt entry of the four-lens one (support_wheel_control_ptz)
 * shows the pan-tilt panel. The three-lens one's first visit ends its move guide, brings its function rows
 * up by a scroll and turns to full screen.
 */
@RunWith(StartChainRunner.class)
public class GunBallCameraPlayerNewThreeFourTest {

    private static final String THREE = "STANDINGUN3L00000007";
    private static final String FOUR = "STANDINGUN4L00000008";

    /** The pan-tilt entry under the pictures shows the pan-tilt panel. */
    private static void panTiltPanelShows(Activity player) throws InterruptedException {
        View entry = Screens.withText(Screens.view(player, "lin_live_menu_bottom"), player.getString(R.string.player_ptz));
        assertTrue(entry.isShown());
        ((View) entry.getParent()).performClick();
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "steering_wheel_view2").isShown(), 5000));
    }

    @Test
    public void threeAndFourLensPlayersOpen() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        Intent intent = PlayerStart.playerIntent(main, THREE);
        PlayerStart.assertScreen(GunBallCameraPlayerNewThreeActivity.class, intent);
        Activity three = Screens.start(intent);
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.sessionOf(THREE) > 0, 20000));
        Screens.settle(3000);
        assertFalse(three.isFinishing());
        assertEquals("Yard", ((TextView) Screens.view(three, "tv_title")).getText().toString());
        // its first picture is kept by the cloud as the account's visit (type 1)
        Object state = StandIns.cloudState();
        Object account = state.getClass().getMethod("account", String.class).invoke(state, "13800000001");
        java.util.List<?> visits = (java.util.List<?>) account.getClass().getField("operationRecords").get(account);
        assertTrue(visits.toString(), SignedIn.waitFor(() -> visits.toString().contains("\"device_id\":\"" + THREE
                + "\",\"operationType\":\"1\""), 5000));
        // the lower quality chosen in the quality menu reads as the menu names it
        PlayerStart.forgetClicks();
        Screens.view(three, "tv_quality").performClick();
        String sd = three.getString(R.string.quality_sd);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sd).performClick();
        assertTrue(SignedIn.waitFor(() -> sd.equals(((TextView) Screens.view(three, "tv_quality")).getText().toString()), 10000));
        // the camera switch (the camera is on) asks before it turns the camera off
        View cameraSwitch = Screens.view(three, "fl_camera_switch");
        assertTrue(cameraSwitch.isShown());
        PlayerStart.forgetClicks();
        cameraSwitch.performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CameraTurnedOffDialog && ask.isShowing()
                && Screens.withText(ask.getWindow().getDecorView(), three.getString(R.string.camera_turn_off)) != null);
        // its left button switches it off: the camera's answer shows in the open player (then it is on again)
        ask.findViewById(R.id.tv_cancel).performClick();
        TextView switchLabel = (TextView) Screens.view(three, "tv_camera_switch");
        try {
            assertTrue(SignedIn.waitFor(() -> three.getString(R.string.power_on).contentEquals(switchLabel.getText()), 10000));
        } finally {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(0));
        }
        assertTrue(SignedIn.waitFor(() -> three.getString(R.string.shut_down).contentEquals(switchLabel.getText()), 10000));
        // Yard has no pan-tilt wheel: its entry is not shown
        assertFalse(Screens.withText(Screens.view(three, "lin_live_menu_bottom"), three.getString(R.string.player_ptz)).isShown());
        // its SD card playback, from the entry under the pictures
        Screens.view(three, "lin_card_playback").performClick();
        Intent sd3 = Screens.waitForNextActivity(5000);
        PlayerStart.assertScreen(GunBallSdPlaybackNewThreeActivity.class, sd3);
        // the player goes to the background, as on a phone, and stops its stream
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(three);
        Activity playback3 = Screens.startOnSameMqtt(sd3);
        Screens.settle(3000);
        assertFalse(playback3.isFinishing());
        // a drag on the time rule plays a recording; the pause button holds it and plays it on
        java.lang.reflect.Field binding = GunBallSdPlaybackNewThreeActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        ActivityGunBallSdPlaybackNewThreeBinding b3 = (ActivityGunBallSdPlaybackNewThreeBinding) binding.get(playback3);
        // the rule takes a drag once the live view is up
        assertTrue(SignedIn.waitFor(b3::getLiveEnable, 20000));
        // its first pictures bring the guide (the three pictures don't fit), which ends on Got it
        assertTrue(b3.guideLayout1.isShown());
        Screens.withText(b3.guideLayout1, playback3.getString(R.string.got_it)).performClick();
        assertFalse(b3.guideLayout1.isShown());
        View rule = b3.timeRuleViewPort;
        long t = SystemClock.uptimeMillis();
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5000, 10, 0));
        View pause = Screens.view(playback3, "iv_pause_or_play");
        assertTrue(SignedIn.waitFor(() -> TutkDevice.isPlayingBack(THREE) && pause.isShown() && pause.isEnabled(), 15000));
        // the time over the rule follows the recording's time as it plays
        TextView time = (TextView) Screens.view(playback3, "tv_scan_time");
        String shown = time.getText().toString();
        assertTrue(SignedIn.waitFor(() -> !shown.contentEquals(time.getText()), 5000));
        String next = time.getText().toString();
        assertTrue(SignedIn.waitFor(() -> !next.contentEquals(time.getText()), 5000));
        pause.performClick();
        assertTrue(SignedIn.waitFor(() -> pause.isSelected() && TutkDevice.hasPlayback(THREE) && !TutkDevice.isPlayingBack(THREE), 10000));
        pause.performClick();
        assertTrue(SignedIn.waitFor(() -> !pause.isSelected() && TutkDevice.isPlayingBack(THREE), 10000));
        // Yard plays back at the speed chosen: x4
        Screens.view(playback3, "layout_multiple").performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4X").performClick();
        TextView speed = (TextView) Screens.view(playback3, "tv_multiple");
        assertTrue(SignedIn.waitFor(() -> TutkDevice.playSpeed(THREE) == 4 && "x4".contentEquals(speed.getText()), 10000));
        // switched off (as its settings' camera switch does), the page offers to turn it on
        CameraStatus.UID = THREE;
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(1));
        View turnOn = Screens.view(playback3, "tv_camera_switch_title");
        try {
            assertTrue(SignedIn.waitFor(turnOn::isShown, 10000));
            PlayerStart.forgetClicks();
            turnOn.performClick();
            assertTrue(SignedIn.waitFor(() -> !turnOn.isShown() && !b3.getIsShutdown(), 10000));
        } finally {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(0));
            Screens.settle(2000);
        }
        // the phone's network drops: the page stops and offers to play again; with the network back, a tap plays
        ConnectivityManager cm = (ConnectivityManager) playback3.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        Network net = cm.getActiveNetwork();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        new ArrayList<>(shadowOf(cm).getNetworkCallbacks()).forEach(callback -> callback.onLost(net));
        assertTrue(SignedIn.waitFor(() -> b3.tvPlayBtn.isShown() && !b3.getLiveEnable(), 5000));
        shadowOf(cm).setActiveNetworkInfo(up);
        b3.playBtnLayout.performClick();
        assertTrue(SignedIn.waitFor(() -> b3.getLiveEnable() && !b3.playBtnLayout.isShown(), 20000));

        Intent intent4 = PlayerStart.playerIntent(main, FOUR);
        PlayerStart.assertScreen(GunBallCameraPlayerNewFourActivity.class, intent4);
        Activity four = Screens.start(intent4);
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.sessionOf(FOUR) > 0, 20000));
        Screens.settle(3000);
        assertFalse(four.isFinishing());
        assertEquals("Car park", ((TextView) Screens.view(four, "tv_title")).getText().toString());
        panTiltPanelShows(four);
        // its third window shows the camera's third channel
        VideoMonitor third = (VideoMonitor) ((MYVideoMonitor) Screens.view(four, "soft_monitor3")).getCurrentView();
        assertTrue(SignedIn.waitFor(() -> third.getChannel() == 2 && third.getFramesShown() > 0, 10000));
        // with its pictures shown, the wheel turns the camera
        View wheel = Screens.view(four, "steering_wheel_view2");
        byte[] before = TutkDevice.lastRequest(FOUR, 69633);
        t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, wheel.getHeight() / 2f, 0));
        assertTrue(SignedIn.waitFor(() -> TutkDevice.lastRequest(FOUR, 69633) != before, 5000));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 2, wheel.getHeight() / 2f, 0));
        Screens.view(four, "lin_card_playback").performClick();
        Intent sd4 = Screens.waitForNextActivity(5000);
        PlayerStart.assertScreen(GunBallSdPlaybackNewFourActivity.class, sd4);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(four);
        Activity playback4 = Screens.start(sd4);
        Screens.settle(3000);
        assertFalse(playback4.isFinishing());
        java.lang.reflect.Field binding4 = GunBallSdPlaybackNewFourActivity.class.getDeclaredField("binding");
        binding4.setAccessible(true);
        ActivityGunBallSdPlaybackNewFourBinding b4 = (ActivityGunBallSdPlaybackNewFourBinding) binding4.get(playback4);
        assertTrue(SignedIn.waitFor(b4::getLiveEnable, 20000));
        // the rule holds each of the day's recordings once; a drag plays one, and the label over the rule
        // follows it in the camera's zone (Asia/Tokyo, its data-file entry's)
        assertTrue(SignedIn.waitFor(() -> !b4.timeRuleViewPort.getTimePartList().isEmpty(), 10000));
        java.util.List<NewTimeRuleView.TimePart> parts = b4.timeRuleViewPort.getTimePartList();
        assertEquals(parts.size(), parts.stream().mapToLong(p -> p.startTime).distinct().count());
        long t4 = SystemClock.uptimeMillis();
        b4.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t4, t4, MotionEvent.ACTION_DOWN, 100, 10, 0));
        b4.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t4, t4 + 10, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        b4.timeRuleViewPort.dispatchTouchEvent(MotionEvent.obtain(t4, t4 + 20, MotionEvent.ACTION_UP, 5000, 10, 0));
        assertTrue(SignedIn.waitFor(() -> TutkDevice.isPlayingBack(FOUR), 15000));
        TextView time4 = (TextView) Screens.view(playback4, "tv_scan_time");
        assertTrue(time4.getText().toString(), SignedIn.waitFor(() -> {
            long at = java.nio.ByteBuffer.wrap(TutkDevice.frame(FOUR, 0).frameHead).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(8);
            String tokyo = java.time.Instant.ofEpochSecond(at).atZone(java.time.ZoneId.of("Asia/Tokyo")).toLocalTime().toString();
            return !"00:00:00".contentEquals(time4.getText()) && tokyo.startsWith(time4.getText().subSequence(0, 7).toString());
        }, 10000));
        PlayerStart.controlsWork(playback4, b4);
    }

    /**
     * Yard's first visit: the move guide and the guides after it end on "Got it"; in list mode a swipe brings the function
     * rows up from under the pictures (Snapshot takes a picture); the full-screen icon asks for
     * landscape and the phone turns the player to full screen; with no guide up, the phone's sensor turns it.
     */
    @Test
    public void yardGuideRowsAndFullScreen() throws Exception {
        PlayerStart.phoneWithStorage();
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), THREE);
        Screens.serveMqtt();
        ActivityController<GunBallCameraPlayerNewThreeActivity> screen =
                Robolectric.buildActivity(GunBallCameraPlayerNewThreeActivity.class, intent).setup();
        Activity three = screen.get();
        assertTrue(SignedIn.waitFor(() -> Screens.view(three, "fl_wipers").isEnabled(), 20000));
        View guide = Screens.view(three, "video_move_guide_layout");
        assertTrue(guide.isShown());
        Screens.withText(guide, three.getString(R.string.got_it)).performClick();
        assertFalse(guide.isShown());
        // the guides it leads to (the bottom bar, the quality) each end on their own "Got it"
        int guides = 0;
        for (View know; guides < 6 && (know = shownGotIt(three)) != null; guides++) {
            know.performClick();
        }
        assertTrue(guides > 0);
        // Snapshot lies under the three pictures until a swipe up
        Screens.settle(3000);
        View snapshot = Screens.view(three, "lin_capture");
        assertFalse(snapshot.getGlobalVisibleRect(new Rect()));
        ScrollView scroll = (ScrollView) Screens.view(three, "camera_scroll_layout");
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, scroll.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, scroll.getHeight() - 10 - i * 30, 0));
        }
        // (held before lifting, so it doesn't fling on)
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, scroll.getHeight() - 310, 0));
        assertTrue(SignedIn.waitFor(() -> snapshot.getGlobalVisibleRect(new Rect()), 5000));
        int shots = snapshots();
        PlayerStart.forgetClicks();
        snapshot.performClick();
        assertTrue(SignedIn.waitFor(() -> snapshots() > shots, 10000));
        // the full-screen icon under the pictures (a tap on the pictures shows it)
        ArrayList<View> icons = new ArrayList<>();
        Screens.view(three, "lin_video_controller").findViewsWithText(icons, three.getString(R.string.player_full_screen),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View picture = Screens.view(three, "soft_monitor");
        if (!icons.get(0).isShown()) {
            t = SystemClock.uptimeMillis();
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        }
        assertTrue(SignedIn.waitFor(icons.get(0)::isShown, 5000));
        icons.get(0).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, three.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertSame(three, screen.get());
        assertTrue(SignedIn.waitFor(() -> Screens.view(three, "iv_close_full_screen").isShown(), 5000));
        // with no guide up, the phone's sensor turns the player: upright, then on its side again
        java.lang.reflect.Field field = com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity.class.getDeclaredField("orientationListener");
        field.setAccessible(true);
        OrientationEventListener sensor = (OrientationEventListener) field.get(three);
        sensor.onOrientationChanged(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, three.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        assertFalse(Screens.view(three, "iv_close_full_screen").isShown());
        sensor.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, three.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertTrue(SignedIn.waitFor(() -> Screens.view(three, "iv_close_full_screen").isShown(), 5000));
        screen.pause().stop().destroy();
    }

    /** The "Got it" of the guide the player shows next (it shows a guide after a moment), or null. */
    private static View shownGotIt(Activity player) throws InterruptedException {
        Screens.settle(1000);
        ArrayList<View> found = new ArrayList<>();
        player.getWindow().getDecorView().findViewsWithText(found, player.getString(R.string.got_it), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The pictures taken so far, of any lens. */
    private static int snapshots() {
        String[] names = new File(PathConfig.CAPTURE).list((dir, name) -> name.endsWith(".jpg"));
        return names == null ? 0 : names.length;
    }
}
