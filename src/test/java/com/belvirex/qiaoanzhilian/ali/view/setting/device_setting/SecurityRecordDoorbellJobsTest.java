package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.ChangeCameraPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SecuritySettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.VideoMarkRedSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.RecordModeSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import standin.device.DeviceLanServer;
import standin.device.TutkDevice;

/**
 * Rows the data file's devices now show and the answers their screens take, from the main page:
 * the camera's password (device detail, security settings), the multi-period record plan and the
 * low-power saving mode (Garden's SD card), Living room's video marks and record mode, the
 * doorbell's ringtone and tamper alarm, and the screen a bind ends on.
 */
@RunWith(StartChainRunner.class)
public class SecurityRecordDoorbellJobsTest {

    private static final String CAM = PlayerStart.CAMERA;

    private Activity main;

    private void toMainPage() throws Exception {
        main = MainPageWalk.mainPage();
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(CAM) != null, 8000));
    }

    private static void waitForToast(Activity a, int text) throws InterruptedException {
        String expected = a.getString(text);
        assertTrue(expected + " / shown: " + ShadowToast.getTextOfLatestToast(), SignedIn.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    /**
     * The camera is told the data file's password again, as the password screen tells it (old and new,
     * 32 bytes each); it tells its cloud.
     */
    private static void passwordBack(String now) {
        devicePassword(CAM, now, "admin");
        endSession();
    }

    /** Living room's player, once the phone's session with the camera stands. */
    private void livePlayer() throws Exception {
        Screens.startOnSameMqtt(PlayerStart.playerIntent((FragmentActivity) main, CAM));
        // its pictures come: the player's connection has settled, and commands sent on it are answered
        assertTrue(SignedIn.waitFor(() -> P2PManager.getInstance().getCameraByUid(CAM).TK_isSessionConnected()
                && PlayerStart.monitor(CAM, 0) != null && PlayerStart.monitor(CAM, 0).getFramesShown() > 0, 20000));
    }

    /** The phone's session with Living room ends (as when the app starts anew): a player then connects with the list's password. */
    private static void endSession() {
        if (P2PManager.getInstance().getCameraByUid(CAM) != null) {
            P2PManager.getInstance().getCameraByUid(CAM).TK_disconnect();
        }
    }

    /** Living room's player connects, then its device detail's security row changes the password: the screen once the camera took it. */
    private Activity changePassword(String pwd) throws Exception {
        livePlayer();
        Activity settings = MainPageWalk.openSettings(main, CAM);
        settings.findViewById(R.id.rl_head).performClick();
        Activity detail = Screens.startOnSameMqtt(Screens.waitForNextActivity(1000));
        View row = detail.findViewById(R.id.rl_changepwd);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Activity security = MainPageWalk.start(SecuritySettingsActivity.class.getName());
        Activity change = MainPageWalk.open(security, "rl_change_password", ChangeCameraPasswordActivity.class.getName());
        ((EditText) change.findViewById(R.id.et_old_password)).setText("admin");
        ((EditText) change.findViewById(R.id.et_new_password)).setText(pwd);
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText(pwd);
        ShadowToast.reset();
        change.findViewById(R.id.btn_confirm).performClick();
        // the player behind it may show its own toasts after it (such as asking for storage access)
        String done = change.getString(R.string.set_success);
        assertTrue(done, SignedIn.waitFor(() -> ShadowToast.showedToast(done), 8000));
        return change;
    }

    /**
     * Living room's alarm sound from the main page's "more" menu, Settings, with no player opened
     * before: the switch starts at what the camera holds (off) and each tap sets the other value.
     */
    @Test
    public void alarmSoundIsSetWithNoPlayerOpened() throws Exception {
        toMainPage();
        endSession();
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        list.findContainingItemView(Screens.withText(list, "Living room")).findViewById(R.id.device_more_core).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_device_setting).performClick();
        Activity settings = Screens.startOnSameMqtt(Screens.nextScreen(NewDeviceSettingActivity.class.getName(), 5000));
        View buzzer = settings.findViewById(R.id.buzzer_alarm_switch);
        assertTrue(SignedIn.waitFor(() -> buzzer.getBackground() != null, 8000));
        assertEquals(R.drawable.icon_turn_off_blue, shadowOf(buzzer.getBackground()).getCreatedFromResId());
        buzzer.performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(buzzer.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue, 5000));
        assertEquals(1, com.tutk.IOTC.Packet.byteArrayToInt_Little(TutkDevice.lastRequest(CAM, 262278), 0));
        buzzer.performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(buzzer.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue, 5000));
    }

    /** Device detail's security row, then the password change: the camera keeps the new one. */
    @Test
    public void cameraPasswordIsChanged() throws Exception {
        toMainPage();
        try {
            Activity change = changePassword("porch2026");
            assertTrue(change.isFinishing());
            NewDeviceInfo back = (NewDeviceInfo) shadowOf(change).getResultIntent().getSerializableExtra("DEVICE_INFO");
            assertEquals("porch2026", back.getDevicePasswd());
            // the camera now takes the new one, not the old
            assertEquals(TutkDevice.CONNECTED, TutkDevice.connect(CAM, "porch2026"));
        } finally {
            passwordBack("porch2026");
        }
    }

    /** The device is told a new password, as the password screen tells it (old and new, 32 bytes each); it tells its cloud. */
    private static void devicePassword(String uid, String old, String now) {
        TutkDevice.connect(uid, old);
        byte[] data = new byte[64];
        System.arraycopy(old.getBytes(), 0, data, 0, old.length());
        System.arraycopy(now.getBytes(), 0, data, 32, now.length());
        TutkDevice.ioctrl(uid, 0, TutkDevice.IOTYPE_SET_PASSWORD, data);
    }

    /**
     * The low-power doorbell took a six-character password (the password screen takes six): the
     * next login lists it and makes its camera (made anew, as when the app starts again).
     */
    @Test
    public void doorbellWithASixCharacterPasswordIsListed() throws Exception {
        String bell = PlayerStart.DOORBELL;
        toMainPage();
        devicePassword(bell, "admin123", "bell12");
        try {
            P2PManager.getInstance().removeCameraByUid(bell);
            main = MainPageWalk.newLogin(main, "13800000001", "Front door");
            assertTrue(SignedIn.waitFor(() -> P2PManager.getInstance().getCameraByUid(bell) != null, 8000));
            assertEquals("bell12", P2PManager.getInstance().getCameraByUid(bell).getDevicePassword());
        } finally {
            devicePassword(bell, "bell12", "admin123");
            P2PManager.getInstance().removeCameraByUid(bell);
        }
    }

    /** The device's settings screen and the row of it that opens the named screen. */
    private Activity settingsRow(String uid, String row, String screen) throws Exception {
        return MainPageWalk.open(MainPageWalk.openSettings(main, uid), row, screen);
    }

    /** Garden's low-power saving mode screen, from its SD card's record row. */
    private Activity gardenSavingMode() throws Exception {
        return MainPageWalk.open(settingsRow(PlayerStart.GUN_BALL, "sd_card_set_layout", NewSDCardActivity.class.getName()),
                "record_set_rl", LowPowerPowerSavingModeActivity.class.getName());
    }

    /** Chooses the saving mode, once the camera has answered it. */
    private void chooseSavingMode(Activity saving, int mode) throws Exception {
        powerAnswer[0] = null;
        EventBus.getDefault().register(this);
        try {
            ListView list = saving.findViewById(R.id.lv_items);
            list.performItemClick(list.getChildAt(mode), mode, mode);
            assertTrue(SignedIn.waitFor(() -> powerAnswer[0] != null && powerAnswer[0].getPower_saving_mode() == mode, 5000));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * What the cameras hold comes back with the device list after a new login (Mine, log out, log
     * in): Yard's camera switched off shows off, Garden shows the saving mode chosen, and Living
     * room's player connects with the password its camera took. Each is set back at the end.
     */
    @Test
    public void camerasSettingsComeBackAfterANewLogin() throws Exception {
        String yard = "STANDINGUN3L00000007";
        toMainPage();
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 10000));
        Activity sw = settingsRow(yard, "rl_camera_switch", CameraSwitchActivity.class.getName());
        sw.findViewById(R.id.v_camera_switch).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sw.getString(R.string.camera_turn_off)).performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(sw.findViewById(R.id.v_camera_switch).getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue, 5000));
        Activity saving = gardenSavingMode();
        int held = checked(saving);
        chooseSavingMode(saving, (held + 1) % 3);
        try {
            changePassword("porch2026");
            main = MainPageWalk.newLogin(main, "13800000001", "Living room");

            Activity swAgain = settingsRow(yard, "rl_camera_switch", CameraSwitchActivity.class.getName());
            View camera = swAgain.findViewById(R.id.v_camera_switch);
            assertEquals(R.drawable.icon_turn_off_blue, shadowOf(camera.getBackground()).getCreatedFromResId());
            camera.performClick();
            assertTrue(SignedIn.waitFor(() -> shadowOf(camera.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue, 5000));
            Activity savingAgain = gardenSavingMode();
            assertEquals((held + 1) % 3, checked(savingAgain));
            chooseSavingMode(savingAgain, held);

            assertEquals("porch2026", MainPageHelper.getNewDeviceBeanById(CAM).getDevicePasswd());
            endSession();
            livePlayer();
        } finally {
            passwordBack("porch2026");
            // the app's list takes the camera's password back at the next login, as the password screen checks it
            main = MainPageWalk.newLogin(main, "13800000001", "Living room");
        }
    }

    /** Garden's record plan screen once the camera has answered what plan it holds. */
    private Activity openRecordPlan(Activity sd) throws Exception {
        planAnswer[0] = null;
        Activity plan = MainPageWalk.open(sd, "record_time_rl", TimePlanSetActivity.class.getName());
        assertTrue(SignedIn.waitFor(() -> planAnswer[0] != null, 5000));
        Screens.settle(100);
        return plan;
    }

    /**
     * Garden's SD card, record plan: the multi-period plan (08:00-23:59 and the whole day) goes to
     * the camera, which confirms it; opened again, the screen starts from the camera's plan.
     */
    @Test
    public void multiPeriodRecordPlanIsSet() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, PlayerStart.GUN_BALL);
        EventBus.getDefault().register(this);
        try {
            // the SD card asks the camera's plan too: its answer comes first
            Activity sd = MainPageWalk.open(settings, "sd_card_set_layout", NewSDCardActivity.class.getName());
            assertTrue(SignedIn.waitFor(() -> planAnswer[0] != null, 5000));
            Activity plan = openRecordPlan(sd);
            plan.findViewById(R.id.tv_start_time).performClick();
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(8, 0);
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            plan.findViewById(R.id.tv_add_period).performClick();
            plan.findViewById(R.id.btn_save).performClick();
            waitForToast(plan, R.string.set_success);
            assertTrue(plan.isFinishing());

            Activity again = openRecordPlan(sd);
            android.widget.LinearLayout periods = again.findViewById(R.id.ll_periods);
            assertEquals(2, periods.getChildCount());
            assertEquals("08:00", ((android.widget.TextView) periods.getChildAt(0).findViewById(R.id.tv_start_time)).getText().toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private final ElectricManagerEvent[] powerAnswer = new ElectricManagerEvent[1];

    @Subscribe
    public void onPower(ElectricManagerEvent event) {
        powerAnswer[0] = event;
    }

    /** Garden's SD card, record row: the low-power saving mode chosen reaches the camera, which answers it. */
    @Test
    public void lowPowerSavingModeIsSet() throws Exception {
        toMainPage();
        chooseSavingMode(gardenSavingMode(), 1);
    }

    /** Living room's SD card screen, from its settings. */
    private Activity livingRoomSdCard() throws Exception {
        Activity settings = MainPageWalk.openSettings(main, CAM);
        return MainPageWalk.open(settings, "sd_card_set_layout", NewSDCardActivity.class.getName());
    }

    /** Living room's SD card screen once the camera has answered its record plan, whose record type the plan screens send along. */
    private Activity livingRoomSdCardWithPlan() throws Exception {
        planAnswer[0] = null;
        EventBus.getDefault().register(this);
        try {
            Activity sd = livingRoomSdCard();
            assertTrue(SignedIn.waitFor(() -> planAnswer[0] != null, 5000));
            return sd;
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The list screen's choice once the camera's answer to its query is in. */
    private static int checked(Activity list) throws InterruptedException {
        Screens.settle(1500);
        return ((ListView) list.findViewById(R.id.lv_items)).getCheckedItemPosition();
    }

    /** Living room's SD card: its record mode and event marks show what the camera holds (all-day recording, marks on). */
    @Test
    public void sdCardShowsTheCamerasPlanAndMarks() throws Exception {
        toMainPage();
        Activity sd = livingRoomSdCard();
        // the marks row, as the camera told its cloud
        assertEquals(sd.getString(R.string.open), ((android.widget.TextView) sd.findViewById(R.id.video_mark_red_tv)).getText().toString());
        Activity mode = MainPageWalk.open(sd, "record_set_rl", RecordModeSetActivity.class.getName());
        assertTrue(SignedIn.waitFor(() -> ((ListView) mode.findViewById(R.id.lv_items)).getCheckedItemPosition() == 1, 5000));
        Activity marks = MainPageWalk.open(livingRoomSdCard(), "video_mark_red_rl", VideoMarkRedSetActivity.class.getName());
        assertTrue(SignedIn.waitFor(() -> ((VideoMarkRedSetActivity) marks).mDevice.getVieoStandardRed(), 5000));
        assertEquals(0, ((ListView) marks.findViewById(R.id.lv_items)).getCheckedItemPosition());
    }

    /** Video marks switched on reach the camera; the SD card shows them on, and a new visit reads them from the camera. */
    @Test
    public void videoMarksAreSetOnTheCamera() throws Exception {
        toMainPage();
        Activity sd = livingRoomSdCard();
        Activity marks = MainPageWalk.open(sd, "video_mark_red_rl", VideoMarkRedSetActivity.class.getName());
        ListView list = marks.findViewById(R.id.lv_items);
        checked(marks);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForToast(marks, R.string.set_success);
        assertTrue(SignedIn.waitFor(() -> ((VideoMarkRedSetActivity) marks).mDevice.getVieoStandardRed(), 5000));
        marks.onBackPressed();
        shadowOf(sd).receiveResult(marks.getIntent(), Activity.RESULT_OK, shadowOf(marks).getResultIntent());
        assertEquals(sd.getString(R.string.open), ((android.widget.TextView) sd.findViewById(R.id.video_mark_red_tv)).getText().toString());

        Activity again = MainPageWalk.open(livingRoomSdCard(), "video_mark_red_rl", VideoMarkRedSetActivity.class.getName());
        assertEquals(0, checked(again));
    }

    private final NewVideoParamResponseEvent[] planAnswer = new NewVideoParamResponseEvent[1];

    @Subscribe
    public void onPlan(NewVideoParamResponseEvent event) {
        planAnswer[0] = event;
    }

    /** All-day recording chosen reaches the camera; a new visit's record plan carries it, and the screen reads it from the camera. */
    @Test
    public void recordModeIsSetOnTheCamera() throws Exception {
        toMainPage();
        Activity sd = livingRoomSdCard();
        Activity mode = MainPageWalk.open(sd, "record_set_rl", RecordModeSetActivity.class.getName());
        ListView list = mode.findViewById(R.id.lv_items);
        checked(mode);
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitForToast(mode, R.string.set_success);
        assertTrue(SignedIn.waitFor(() -> "1".equals(((RecordModeSetActivity) mode).mDevice.getRecordType()), 5000));
        mode.onBackPressed();

        // a new visit's record plan carries the camera's record type
        Activity plan = MainPageWalk.open(livingRoomSdCardWithPlan(), "record_time_rl", TimePeriodPlanSetActivity.class.getName());
        ((CheckBox) plan.findViewById(R.id.week1_cb)).setChecked(true);
        planAnswer[0] = null;
        EventBus.getDefault().register(this);
        try {
            plan.findViewById(R.id.save_tv).performClick();
            assertTrue(SignedIn.waitFor(() -> planAnswer[0] != null, 5000));
            assertTrue(plan.isFinishing());
            assertEquals(1, planAnswer[0].getRecord_type());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        Activity again = MainPageWalk.open(livingRoomSdCard(), "record_set_rl", RecordModeSetActivity.class.getName());
        assertEquals(1, checked(again));
    }

    /** The doorbell's settings (the doorbell asleep): the list opens from its settings' doorbell row. */
    private Activity doorbellSetting(String row, String screen) throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, PlayerStart.DOORBELL);
        Activity bell = MainPageWalk.open(settings, "rl_doorbell_setting", DoorBellSettingActivity.class.getName());
        return MainPageWalk.open(bell, row, screen);
    }

    /** Ringtone: the kind chosen reaches the doorbell, whose answer the screen shows. */
    @Test
    public void doorbellRingtoneIsSet() throws Exception {
        Activity tone = doorbellSetting("lin_ringing_tone", RingingToneActivity.class.getName());
        Screens.view(tone, "lin_ringtype").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        Screens.withText(popup.getWindow().getDecorView(), tone.getString(R.string.ring_type3)).performClick();
        waitForToast(tone, R.string.set_success);
        assertEquals(tone.getString(R.string.ring_type3), ((android.widget.TextView) Screens.view(tone, "tv_ring_name")).getText().toString());
        assertEquals("2", ((RingingToneActivity) tone).mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type());
    }

    /** Front door's power mode as its cloud entry holds it (what the doorbell last reported). */
    private static void doorbellPowerMode(String mode) throws Exception {
        Object state = StandIns.cloudState();
        Object device = state.getClass().getMethod("device", String.class).invoke(state, PlayerStart.DOORBELL);
        Object settings = device.getClass().getMethod("getAsJsonObject", String.class).invoke(device, "deviceSettingsInfo");
        Object properties = settings.getClass().getMethod("getAsJsonObject", String.class).invoke(settings, "properties");
        properties.getClass().getMethod("addProperty", String.class, String.class).invoke(properties, "power_saving_mode", mode);
    }

    /**
     * Ringtone of the doorbell asleep in power mode 1: the cloud keeps the setting until the
     * doorbell next wakes (a visitor at its bell), which then takes it and answers it.
     */
    @Test
    public void sleepingDoorbellTakesTheRingtoneWhenItWakes() throws Exception {
        doorbellPowerMode("1");
        try {
            Activity tone = doorbellSetting("lin_ringing_tone", RingingToneActivity.class.getName());
            // the doorbell asleep: no session of the app's is open to it
            com.tutk.IOTC.Camera camera = com.belvirex.qiaoanzhilian.ali.DeviceUtil.getCamera(PlayerStart.DOORBELL);
            if (camera != null && camera.TK_isSessionConnected()) {
                camera.TK_disconnect();
            }
            Screens.view(tone, "lin_ringtype").performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            Screens.withText(popup.getWindow().getDecorView(), tone.getString(R.string.ring_type4)).performClick();
            String later = tone.getString(R.string.next_online_effective);
            assertTrue(SignedIn.waitFor(() -> ShadowToast.showedToast(later), 8000));

            // the main page's own session with it may wake it first (a session wakes a sleeping
            // doorbell too), so its answer is looked for among every toast shown
            standin.device.DeviceAccess.pressBell(PlayerStart.DOORBELL);
            String done = tone.getString(R.string.set_success);
            assertTrue(SignedIn.waitFor(() -> ShadowToast.showedToast(done), 8000));
            assertEquals("3", ((RingingToneActivity) tone).mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type());
        } finally {
            doorbellPowerMode("0");
        }
    }

    /** Tamper alarm: switched on, the doorbell answers it on. */
    @Test
    public void doorbellTamperAlarmIsSet() throws Exception {
        Activity alarm = doorbellSetting("lin_dismantle_alarm", DismantleAlarmActivity.class.getName());
        View sw = Screens.view(alarm, "sw_dismantle_alarm");
        sw.performClick();
        waitForToast(alarm, R.string.set_success);
        assertTrue(sw.isSelected());
    }

    /** A wired camera bound from the add flow: back on the main page, its player opens. */
    @Test
    public void boundCameraOpensItsPlayer() throws Exception {
        String uid = "STANDINWIRE000000005";
        @SuppressWarnings("unchecked")
        List<String> held = (List<String>) accountOf("13800000001").getClass().getField("devices").get(accountOf("13800000001"));
        boolean heldBefore = held.contains(uid);
        DeviceLanServer lan = new DeviceLanServer(uid, 18080, 19898);
        lan.start();
        TutkDevice.connect(uid, "admin");
        try {
            toMainPage();
            Activity add = MainPageWalk.open(main, "add_device_iv", AddDeviceActivity.class.getName());
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Activity wired = MainPageWalk.open(add, "wired_layout", WiredPrepareActivity.class.getName());
            Screens.view(wired, "wired_search_tv").performClick();
            ListView list = (ListView) Screens.view(wired, "wired_device_lv");
            assertTrue(SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().startsWith(uid)) at = i;
            }
            list.performItemClick(null, at, at);
            Intent back = Screens.waitForNextActivity(5000);
            assertEquals(NewMainDeviceListActivity.class.getName(), back.getComponent().getClassName());
            // the main page, on top again (clear top), is handed the bind
            java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
            onNewIntent.setAccessible(true);
            onNewIntent.invoke(main, back);
            Intent next = Screens.nextScreen(15000);
            PlayerStart.assertScreen(CameraPlayerNewActivity.class, next);
            assertEquals(uid, next.getStringExtra("DEVICE_ID"));
        } finally {
            lan.stop();
            TutkDevice.disconnect(uid);
            if (!heldBefore) held.remove(uid);
        }
    }

    private static Object accountOf(String account) throws Exception {
        Object state = StandIns.cloudState();
        return state.getClass().getMethod("account", String.class).invoke(state, account);
    }
}
