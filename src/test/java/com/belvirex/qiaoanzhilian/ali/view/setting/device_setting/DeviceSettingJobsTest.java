package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.help.MYSettingHelper;
import com.belvirex.androidmysdk.setting.cruiseSettings.CruiseSettingsResp;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.help.PlayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.device.MqttDevice;

/**
 * The device settings jobs from the program's start, against the stand-ins: login, main page,
 * then the settings screen of the stand-in camera as the device list's settings entry opens it
 * (device detail from the cloud, then NewDeviceSettingActivity.toSettingActivity). Commands go
 * over MQTT to the stand-in camera; rename and delete go to the cloud stand-in.
 */
@RunWith(StartChainRunner.class)
public class DeviceSettingJobsTest {

    private static final String CAM = "STANDINCAM0000000001";

    private Activity main;

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last shown dialog of the kind that still shows, or null. */
    private static <T extends Dialog> T latest(Class<T> kind) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return kind.cast(shown.get(i));
            }
        }
        return null;
    }

    /** The forced-upgrade question (V1.1.0) while it shows, or null. */
    private static AlertDialog ask() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == AlertDialog.class && d.isShowing() && shadowOf((AlertDialog) d).getMessage().toString().contains("V1.1.0")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Splash, consent and login with the data file's account, to the main page with its devices, on its MQTT. */
    private void toMainPage() throws Exception {
        main = MainPageWalk.mainPage();
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(CAM) != null, 8000));
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 10000));
    }

    /** Login, the camera's settings, then its device detail from the settings' head. */
    private Activity openDeviceDetail(String uid) throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, uid);
        settings.findViewById(R.id.rl_head).performClick();
        return Screens.startOnSameMqtt(Screens.waitForNextActivity(1000));
    }

    /**
     * The account's device list in the cloud stand-in of this JVM (started by the runner, outside
     * the sandbox).
     */
    @SuppressWarnings("unchecked")
    private static List<String> accountDevices(String account) throws Exception {
        Object state = StandIns.cloudState();
        Object a = state.getClass().getMethod("account", String.class).invoke(state, account);
        return (List<String>) a.getClass().getField("devices").get(a);
    }

    @Test
    public void settingsShowTheCamerasValues() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, CAM);
        assertEquals("Living room", text(settings, R.id.nick_name_tv));
        assertEquals("C1", text(settings, R.id.tv_device_type));
        assertEquals("1.0.0", text(settings, R.id.firmware_version_tv));
        // the light rows show only for a camera with those lights
        assertEquals(View.GONE, settings.findViewById(R.id.rl_light_model).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_yellow_light_control).getVisibility());
        // and the lock rows only for a lock
        for (int row : new int[]{R.id.rl_lock_screen_setting, R.id.rl_volume_setting, R.id.rl_child_lock, R.id.rl_lock_night_setting}) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }
    }

    /** The alarm sound switch starts at what the camera holds (off); each tap sets the other value. */
    @Test
    public void buzzerSwitchGoesOnAndOff() throws Exception {
        toMainPage();
        Screens.startOnSameMqtt(PlayerStart.playerIntent((FragmentActivity) main, CAM));
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.sessionOf(CAM) > 0, 20000));
        Activity settings = MainPageWalk.openSettings(main, CAM);
        View buzzer = settings.findViewById(R.id.buzzer_alarm_switch);
        assertTrue(SignedIn.waitFor(() -> buzzer.getBackground() != null, 5000));
        assertEquals(R.drawable.icon_turn_off_blue, shadowOf(buzzer.getBackground()).getCreatedFromResId());
        buzzer.performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(buzzer.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue, 5000));
        buzzer.performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(buzzer.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue, 5000));
        assertEquals(0, com.tutk.IOTC.Packet.byteArrayToInt_Little(standin.device.TutkDevice.lastRequest(CAM, 262278), 0));
    }

    /** The flip switch goes to the camera over MQTT; its answer turns the switch on, and the device keeps it. */
    @Test
    public void flipSwitchIsSetOnTheCamera() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, CAM);
        View flip = settings.findViewById(R.id.rotation_tv);
        flip.performClick();
        String success = settings.getString(R.string.set_success);
        assertTrue(SignedIn.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(R.drawable.icon_turn_on_blue, shadowOf(flip.getBackground()).getCreatedFromResId());

        // back: the main page gets the device with its new value, and its settings show it again
        ((NewDeviceSettingActivity) settings).onBackPressedSupport();
        NewDeviceInfo back = (NewDeviceInfo) shadowOf(settings).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertEquals(3, back.getFlipMirror());
        NewDeviceSettingActivity.toSettingActivity(main, back);
        Activity again = Screens.startOnSameMqtt(Screens.waitForNextActivity(1000));
        assertEquals(R.drawable.icon_turn_on_blue,
                shadowOf(again.findViewById(R.id.rotation_tv).getBackground()).getCreatedFromResId());
    }

    /** The doorbell asleep (no session to it): its flip switch asks to retry later, and its wait dialog closes. */
    @Test
    public void flipOfTheSleepingDoorbellAsksToRetry() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, PlayerStart.DOORBELL);
        com.tutk.IOTC.Camera camera = com.belvirex.qiaoanzhilian.ali.DeviceUtil.getCamera(PlayerStart.DOORBELL);
        if (camera != null && camera.TK_isSessionConnected()) {
            camera.TK_disconnect();
        }
        settings.findViewById(R.id.rotation_tv).performClick();
        String retry = settings.getString(R.string.l2_sleeping_retry);
        assertTrue(SignedIn.waitFor(() -> retry.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(com.belvirex.lib_common_ui.dialog.NormalDialog.getInstance().isShowWaitingDialog());
    }

    /** Rename from the settings' device detail: the cloud keeps the new name. */
    @Test
    public void renameIsKeptByTheCloud() throws Exception {
        Activity detail = openDeviceDetail(CAM);
        detail.findViewById(R.id.rl_name).performClick();
        Activity rename = Screens.startOnSameMqtt(Screens.waitForNextActivity(1000));
        ((EditText) rename.findViewById(R.id.et_nick_name)).setText("Hall");
        rename.findViewById(R.id.btn_save).performClick();
        assertTrue(SignedIn.waitFor(rename::isFinishing, 5000));
        assertEquals("Hall", MainPageHelper.getNewDeviceBeanById(CAM).getNickName());
        assertEquals("Hall", PlayerStart.deviceDetail(CAM).getNickName());

        // the name back, through the same screen
        Activity undo = Screens.startOnSameMqtt(new Intent(rename, rename.getClass()).putExtra("DEVICE_INFO", PlayerStart.deviceDetail(CAM)));
        ((EditText) undo.findViewById(R.id.et_nick_name)).setText("Living room");
        undo.findViewById(R.id.btn_save).performClick();
        assertTrue(SignedIn.waitFor(undo::isFinishing, 5000));
    }

    /**
     * A forced upgrade task (the offer says need_update "Y"): a tap on the gun-ball's row on the
     * home tab asks for the upgrade at once, and the camera starts it over P2P.
     */
    @Test
    public void forcedFirmwareUpgradeFromTheHomeTab() throws Exception {
        Object state = StandIns.cloudState();
        java.lang.reflect.Field settings = state.getClass().getDeclaredField("settings");
        settings.setAccessible(true);
        Object firmware = settings.get(state).getClass().getMethod("getAsJsonObject", String.class).invoke(settings.get(state), "firmware");
        Object offer = firmware.getClass().getMethod("getAsJsonObject", String.class).invoke(firmware, "GB2");
        offer.getClass().getMethod("addProperty", String.class, String.class).invoke(offer, "need_update", "Y");
        try {
            toMainPage();
            byte[] before = standin.device.TutkDevice.lastRequest(PlayerStart.GUN_BALL, FirmwareUpdateUtil.IOTYPE_UPGRADE_REQ);
            PlayerStart.forgetClicks();
            PlayerStart.row(main, "Garden").performClick();
            // the main page asks once the camera's session stands
            assertTrue(SignedIn.waitFor(() -> ask() != null, 10000));
            ask().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // the upgrade reaches the camera, whose answer (0: upgrading) opens the progress
            assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.lastRequest(PlayerStart.GUN_BALL,
                    FirmwareUpdateUtil.IOTYPE_UPGRADE_REQ) != before && latest(ProgressDialog.class) != null, 5000));
        } finally {
            offer.getClass().getMethod("remove", String.class).invoke(offer, "need_update");
        }
    }

    /**
     * Living room with its cloud storage open (set here by the test): its settings draw the cloud switch,
     * on; a tap, confirmed, pauses the storage on the camera, whose answer the switch shows; another resumes it.
     */
    @Test
    public void cloudSwitchPausesTheCloudStorage() throws Exception {
        Object device = StandIns.cloudState().getClass().getMethod("device", String.class).invoke(StandIns.cloudState(), CAM);
        device.getClass().getMethod("addProperty", String.class, String.class).invoke(device, "csDisplay", "OPEN");
        try {
            toMainPage();
            Activity settings = MainPageWalk.openSettings(main, CAM);
            assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_clound_switch).getVisibility());
            View sw = settings.findViewById(R.id.v_clound_switch);
            assertEquals(R.drawable.icon_turn_on_blue, shadowOf(sw.getBackground()).getCreatedFromResId());
            sw.performClick();
            Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.confirm_close)).performClick();
            assertTrue(SignedIn.waitFor(() -> shadowOf(sw.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue, 5000));
            sw.performClick();
            assertTrue(SignedIn.waitFor(() -> shadowOf(sw.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue, 5000));
        } finally {
            device.getClass().getMethod("addProperty", String.class, String.class).invoke(device, "csDisplay", "UN_OPEN");
        }
    }

    /** Reboot from the settings' device detail: asked first, then the camera answers and the main page opens again. */
    @Test
    public void rebootFromTheDeviceDetail() throws Exception {
        Activity detail = openDeviceDetail(CAM);
        View reboot = detail.findViewById(R.id.btn_reboot_device);
        assertEquals(View.VISIBLE, reboot.getVisibility());
        reboot.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        Screens.withText(ask.getWindow().getDecorView(), detail.getString(R.string.dialog_confirm)).performClick();
        String rebooted = detail.getString(R.string.ipc_setting_reboot_success);
        assertTrue(SignedIn.waitFor(() -> rebooted.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * A minute after its reboot the camera counts as up again: its "more" menu opens its settings
     * and a tap on it in the main page opens its player.
     */
    @Test
    public void cameraOpensAgainAMinuteAfterItsReboot() throws Exception {
        rebootFromTheDeviceDetail();
        // the time the reboot stored, as it stands a minute later
        AccountManager.saveDeviceRebootTime(CAM, System.currentTimeMillis() - 61 * 1000);
        Screens.settle(600);
        PlayerStart.row(main, "Living room").findViewById(R.id.device_more_core).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_device_setting).performClick();
        assertNotNull(Screens.nextScreen(NewDeviceSettingActivity.class.getName(), 5000));
        Screens.settle(600);
        PlayerStart.row(main, "Living room").performClick();
        assertNotNull(Screens.nextScreen("com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity", 8000));
    }

    /** Cruise from the gun-ball's player: switched on and saved, the camera confirms and the plan comes back on. */
    @Test
    public void cruiseIsSetOnTheCamera() throws Exception {
        toMainPage();
        Activity gunBall = Screens.startOnSameMqtt(PlayerStart.playerIntent((FragmentActivity) main, PlayerStart.GUN_BALL));
        Screens.view(gunBall, "lin_cruise_set").performClick();
        Intent toCruise = Screens.waitForNextActivity(2000);
        assertEquals(CruiseSetActivity.class.getName(), toCruise.getComponent().getClassName());
        Activity cruise = Screens.startOnSameMqtt(toCruise);
        cruise.findViewById(R.id.cruise_switch).performClick();
        assertTrue(cruise.findViewById(R.id.cruise_switch).isSelected());
        // the bound clicks take one tap per turn of the main loop
        Screens.settle(200);
        cruise.findViewById(R.id.tv_save).performClick();
        assertTrue(SignedIn.waitFor(cruise::isFinishing, 5000));
        NewDeviceInfo back = (NewDeviceInfo) shadowOf(cruise).getResultIntent().getSerializableExtra("DEVICE_INFO");
        assertEquals(1, back.getCruiseSet().getCruise_switch());
    }

    /** The SDK's cruise read over MQTT (MYSettingHelper): the camera's answer reaches the caller. */
    @Test
    public void sdkCruiseReadIsAnsweredOverMqtt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uri = "ssl://127.0.0.1:" + StandIns.MQTT_TLS_PORT;
        MYSettingHelper.INSTANCE.initDeviceSetting(app, "sdk", "sdk", uri,
                PlayUtil.getInstance(app).getSSLSocketFactory(1), new String[]{MqttHelp.subscriptionTopic + CAM});
        List<CruiseSettingsResp> answers = new ArrayList<>();
        // asked once a second: nothing goes out until the connection stands and has subscribed
        for (int i = 0; i < 10 && answers.isEmpty(); i++) {
            MYSettingHelper.INSTANCE.getCruiseSettings(false, MqttDevice.COMMAND_TOPIC + CAM, uri, answers::add);
            SignedIn.waitFor(() -> !answers.isEmpty(), 1000);
        }
        MYSettingHelper.INSTANCE.mqttDestroy();
        assertFalse(answers.isEmpty());
        assertEquals(CAM, answers.get(0).from_id);
    }

    /** The doorbell player's work-mode row opens power management; a mode is set on the doorbell. */
    @Test
    public void doorbellWorkModeIsSet() throws Exception {
        toMainPage();
        Activity transition = Screens.startOnSameMqtt(PlayerStart.playerIntent((FragmentActivity) main, PlayerStart.DOORBELL));
        Screens.settle(1000);
        Screens.view(transition, "transition_head_layout").performClick();
        Activity doorbell = Screens.startOnSameMqtt(Screens.waitForNextActivity(3000));
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.sessionOf(PlayerStart.DOORBELL) > 0, 20000));
        Screens.view(doorbell, "lin_work_model").performClick();
        Intent toPower = Screens.waitForNextActivity(2000);
        assertEquals(L2ElectricManagerActivity.class.getName(), toPower.getComponent().getClassName());
        Activity power = Screens.startOnSameMqtt(toPower);
        assertEquals(power.getString(R.string.power_management), text(power, R.id.title_tv));
        Screens.view(power, "lin_power_saving_mode").performClick();
        String success = power.getString(R.string.set_success);
        assertTrue(SignedIn.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, ((L2ElectricManagerActivity) power).powerSavingMode);
        // back to performance mode, which the doorbell answers too (the device list keeps its mode)
        int shown = ShadowToast.shownToastCount();
        Screens.view(power, "lin_performance_mode").performClick();
        assertTrue(SignedIn.waitFor(() -> ShadowToast.shownToastCount() > shown && success.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Timed reboot from the device detail of the gun-ball, which has it: the plan goes to the camera, which confirms it. */
    @Test
    public void timedRebootIsSetOnTheCamera() throws Exception {
        Activity detail = openDeviceDetail(PlayerStart.GUN_BALL);
        View timed = detail.findViewById(R.id.rl_restart_device);
        assertEquals(View.VISIBLE, timed.getVisibility());
        timed.performClick();
        Activity plan = Screens.startOnSameMqtt(Screens.waitForNextActivity(1000));
        plan.findViewById(R.id.sw_reboot).performClick();
        plan.findViewById(R.id.btn_save).performClick();
        assertTrue(SignedIn.waitFor(plan::isFinishing, 5000));
    }

    /** Delete asks first, then unbinds: the cloud no longer lists the device for this account. */
    @Test
    public void deleteUnbindsTheDevice() throws Exception {
        String uid = "STANDINGUNB000000003";
        List<String> held = accountDevices("13800000001");
        int at = held == null ? -1 : held.indexOf(uid);
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, uid);
        settings.findViewById(R.id.bt_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        Screens.withText(ask.getWindow().getDecorView(), settings.getString(R.string.dialog_confirm)).performClick();
        String unbound = settings.getString(R.string.unbind_success);
        try {
            assertTrue(SignedIn.waitFor(() -> unbound.equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertNull(PlayerStart.deviceDetail(uid));
        } finally {
            // the device back in its place, for the tests after this one
            if (held != null && !held.contains(uid)) {
                held.add(at, uid);
            }
        }
    }

    /** The firmware row: the cloud has no upgrade task for this camera, so it is up to date. */
    @Test
    public void firmwareCheckSaysUpToDate() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, CAM);
        Screens.settle(1000);
        settings.findViewById(R.id.rl_fw_update).performClick();
        assertEquals(settings.getString(R.string.current_latest_version_no_need_update), ShadowToast.getTextOfLatestToast());
    }

    /** The screen's firmware row, once its badge shows: the cloud's V1.1.0 is offered and taken. */
    private static void acceptFirmwareOffer(Activity screen) throws Exception {
        View badge = screen.findViewById(R.id.iv_fw_new);
        assertTrue(SignedIn.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        screen.findViewById(R.id.rl_fw_update).performClick();
        AlertDialog offer = latest(AlertDialog.class);
        assertTrue(shadowOf(offer).getMessage().toString().contains("V1.1.0"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The gun-ball's firmware row offers the cloud's upgrade task; the upgrade goes to the camera, which
     * fetches the file, tells its progress and takes V1.1.0: the main page opens again, and the row
     * shows the new version and offers no update.
     */
    @Test
    public void firmwareUpgradeCompletesOnTheCamera() throws Exception {
        String garden = "STANDINGUNB000000003";
        Object device = StandIns.cloudState().getClass().getMethod("device", String.class).invoke(StandIns.cloudState(), garden);
        try {
            toMainPage();
            Activity settings = MainPageWalk.openSettings(main, garden);
            acceptFirmwareOffer(settings);
            // the camera's answer (status 0: upgrading) opens the upgrade progress
            assertTrue(SignedIn.waitFor(() -> NewDeviceSettingActivity.mInteractor.upgradeDialog != null
                    && NewDeviceSettingActivity.mInteractor.upgradeDialog.isShowing(), 5000));
            Intent done = Screens.nextScreen(NewMainDeviceListActivity.class.getName(), 8000);
            assertEquals(settings.getString(R.string.lock_upgrade_success), ShadowToast.getTextOfLatestToast());

            main = Screens.startOnSameMqtt(done);
            assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(garden) != null
                    && "V1.1.0".equals(MainPageHelper.getNewDeviceBeanById(garden).getDeviceVersion()), 8000));
            Activity again = MainPageWalk.openSettings(main, garden);
            assertEquals("1.1.0", text(again, R.id.firmware_version_tv));
            Screens.settle(1000);
            assertTrue(again.findViewById(R.id.iv_fw_new).getVisibility() != View.VISIBLE);
            again.findViewById(R.id.rl_fw_update).performClick();
            assertEquals(again.getString(R.string.current_latest_version_no_need_update), ShadowToast.getTextOfLatestToast());
        } finally {
            // the camera's first version back, for the tests that take its offer
            device.getClass().getMethod("addProperty", String.class, String.class).invoke(device, "deviceVersion", "V1.0.0");
        }
    }

    /**
     * The gun-ball's device detail, opened from its settings: it shows the firmware version the
     * settings hand it, and its firmware row sends the cloud's upgrade to the camera over P2P,
     * whose answer opens the progress.
     */
    @Test
    public void detailFirmwareUpgradeReachesTheCamera() throws Exception {
        byte[] before = standin.device.TutkDevice.lastRequest(PlayerStart.GUN_BALL, FirmwareUpdateUtil.IOTYPE_UPGRADE_REQ);
        Activity detail = openDeviceDetail(PlayerStart.GUN_BALL);
        assertEquals("1.0.0", text(detail, R.id.firmware_version_tv));
        acceptFirmwareOffer(detail);
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.lastRequest(PlayerStart.GUN_BALL,
                FirmwareUpdateUtil.IOTYPE_UPGRADE_REQ) != before && latest(ProgressDialog.class) != null, 10000));
    }
}
