package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragmentJobsTest;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewVoiceWarmActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.device.TutkDevice;

/**
 * The peephole (MA2) lock's outdoor reminder, its player and its phone reminder, from the lock
 * owner's main page: the cloud stand-in lists the lock's voices and its phone package, the lock's
 * stand-in answers what it is set to and sends its picture.
 */
@RunWith(StartChainRunner.class)
public class LockJobsTest {

    private static final String LOCK = "Front door lock";
    private static final String MA2 = "STANDINLOCKMA2000007";

    /** Outdoor reminder: turned on at the lock, a voice of the cloud's list chosen, and its name shown. */
    @Test
    public void outdoorReminderShowsTheChosenVoice() throws Exception {
        Activity detail = LockDetectionJobsTest.detail();
        Activity remind = LockDetectionJobsTest.reminder(detail);
        String success = remind.getString(R.string.set_success);
        MBQLockDetailActivityTest.answered(() -> remind.findViewById(R.id.v_out_door_remind).performClick(), success);
        assertTrue(remind.findViewById(R.id.tv_record_duration).isSelected());

        remind.findViewById(R.id.rl_record_duration).performClick();
        Intent pick = Screens.waitForNextActivity(2000);
        assertEquals(NewVoiceWarmActivity.class.getName(), pick.getComponent().getClassName());
        Activity voices = Robolectric.buildActivity(NewVoiceWarmActivity.class, pick).setup().get();
        RecyclerView list = voices.findViewById(R.id.rv_voice_warm);
        assertTrue(SignedIn.waitFor(() -> Screens.withText(list, "Close the windows") != null, 5000));
        MBQLockDetailActivityTest.answered(() -> list.findContainingItemView(Screens.withText(list, "Close the windows")).performClick(), success);
        voices.finish();
        shadowOf(remind).receiveResult(pick, Activity.RESULT_OK, shadowOf(voices).getResultIntent());
        assertEquals("Close the windows", ((TextView) remind.findViewById(R.id.tv_voice_name)).getText().toString());
    }

    /** The list's alarm-push switch of Door lock reaches the lock over MQTT, and the cloud hears its answer. */
    @Test
    public void doorLockAlarmPushReachesTheLock() throws Exception {
        Activity main = MainPageWalk.mainPage("13800000003", "Door lock");
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService() != null && MqttManager.getMqttService().isConnected(), 10000));
        Object lock = HomeFragmentJobsTest.cloudDevice("STANDINLOCK000000005");
        try {
            HomeFragmentJobsTest.switchAlarmPush(main, "Door lock");
            assertTrue(SignedIn.waitFor(() -> HomeFragmentJobsTest.pushOff(lock), 10000));
        } finally {
            lock.getClass().getMethod("addProperty", String.class, Boolean.class).invoke(lock, "msgpushEnable", true);
        }
    }

    /** The player: the camera switch and the recording button reach their handlers while the lock's picture comes. */
    @Test
    public void playerSwitchesCamerasAndRecords() throws Exception {
        PlayerStart.phoneWithStorage();
        // the phone has room for a recording
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        Activity detail = LockDetectionJobsTest.detail();
        detail.findViewById(R.id.tv_lock_live).performClick();
        Intent live = Screens.waitForNextActivity(2000);
        assertEquals(LockDoorPlayerActivity.class.getName(), live.getComponent().getClassName());
        Activity player = Screens.startOnSameMqtt(live);
        View record = player.findViewById(R.id.iv_record);
        // the lock's picture shows
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(MA2, 0) != null && PlayerStart.monitor(MA2, 0).getFramesShown() > 0, 20000));

        TextView cameras = player.findViewById(R.id.tv_camera_type);
        cameras.performClick();
        assertEquals(player.getString(R.string.lock_down_camera), cameras.getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.lin_live_content2).getVisibility());

        PlayerStart.recordsAndStops(record);
    }

    /** The player's wipers: the lock's camera answers the command, so no timeout follows. */
    @Test
    public void playerWipersAnswerEndsTheirTimeout() throws Exception {
        Activity detail = LockDetectionJobsTest.detail();
        detail.findViewById(R.id.tv_lock_live).performClick();
        LockDoorPlayerActivity player = (LockDoorPlayerActivity) Screens.startOnSameMqtt(Screens.waitForNextActivity(2000));
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(MA2, 0) != null && PlayerStart.monitor(MA2, 0).getFramesShown() > 0, 20000));
        ShadowToast.reset();
        player.gunBallWipers(null);
        Screens.withText(player.wipersDialog.getWindow().getDecorView(), player.getString(R.string.wipers_once)).performClick();
        assertTrue(SignedIn.waitFor(() -> TutkDevice.lastRequest(MA2, 805306421) != null, 5000));
        Screens.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ShadowToast.showedToast(player.getString(R.string.wipers_run_timeout)));
    }

    /** The player's recording button on a phone that asks for storage first: granted, the recording starts. */
    @Test
    public void playerRecordsOnceStorageIsGranted() throws Exception {
        PlayerStart.phoneWithStorage();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        Activity detail = LockDetectionJobsTest.detail();
        detail.findViewById(R.id.tv_lock_live).performClick();
        Activity player = Screens.startOnSameMqtt(Screens.waitForNextActivity(2000));
        View record = player.findViewById(R.id.iv_record);
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(MA2, 0) != null && PlayerStart.monitor(MA2, 0).getFramesShown() > 0, 20000));

        PlayerStart.forgetClicks();
        record.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerStart.forgetClicks();
        player.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(SignedIn.waitFor(record::isSelected, 10000));
        PlayerStart.forgetClicks();
        record.performClick();
        assertTrue(SignedIn.waitFor(() -> !record.isSelected(), 10000));
    }

    /** Phone reminder: the lock's icon (its package unopen) opens the package screen, whose button opens the cloud's unpaid page. */
    @Test
    public void phoneReminderOpensThePackagePage() throws Exception {
        PlayerStart.forgetClicks();
        Activity main = MainPageWalk.mainPage("13800000003", LOCK);
        // the lock opened once from the list: the main page then knows it for a lock (its details)
        PlayerStart.row(main, LOCK).performClick();
        assertEquals(LockDetailActivity.class.getName(), Screens.nextScreen(LockDetailActivity.class.getName(), 5000).getComponent().getClassName());
        PlayerStart.forgetClicks();
        View icon = PlayerStart.row(main, LOCK).findViewById(R.id.device_phone_reminder_core);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Activity cloudy = Screens.startOnSameMqtt(Screens.nextScreen(LockCloudyRemindActivity.class.getName(), 5000));
        cloudy.findViewById(R.id.tv_lock_cloudy_open).performClick();
        Intent page = Screens.nextScreen(5000);
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("device_id=STANDINLOCKMA2000007&paid=false"));
    }
}
