package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockVolumeSettingActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The settings rows a camera shows for what it has (data file: the three-lens gun-ball "Yard" has
 * the camera switch, light intensity, a battery and 433 sensors; the neighbour's JA-A7B has a
 * screen; Yard also its light mode, soft light and privacy mask, the doorbell its power management,
 * the lock its screen and volume), each tapped from the device's settings: its command reaches the
 * stand-in camera over MQTT (the screen's wallpapers the cloud stand-in) and the screen shows the
 * answer.
 */
@RunWith(StartChainRunner.class)
public class CameraSettingRowsJobsTest {

    private static final String YARD = "STANDINGUN3L00000007";
    private static final String PORCH = "STANDINNBOR000000006";
    private static final String BELL = "STANDINBELL000000002";
    private static final String LOCK = "STANDINLOCK000000005";

    /** Login, the main page on its MQTT, then the device's settings. */
    private static Activity settingsOf(String account, String device, String uid) throws Exception {
        Activity main = MainPageWalk.mainPage(account, device);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(uid) != null, 8000));
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 10000));
        return MainPageWalk.openSettings(main, uid);
    }

    /** A row of a list dialog the settings row opens is chosen; the row then shows the camera's answer. */
    private static void chooseAndSee(Activity settings, int row, int item, int shownId, int shown) throws Exception {
        settings.findViewById(row).performClick();
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, item);
        TextView text = settings.findViewById(shownId);
        assertTrue(SignedIn.waitFor(() -> settings.getString(shown).contentEquals(text.getText()), 5000));
    }

    /** Login, the main page on its MQTT, then the device's settings row, visible, tapped: the screen it opens. */
    private static Activity openRow(String account, String device, String uid, int row, Class<?> screen) throws Exception {
        Activity settings = settingsOf(account, device, uid);
        View view = settings.findViewById(row);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent next = Screens.nextScreen(2000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Screens.startOnSameMqtt(next);
    }

    /**
     * The camera switch (asked first, its button saying so) turns the camera off, then on again; the timed switch-off goes
     * on with the plan the camera holds, which shows its time row, then off again.
     */
    @Test
    public void cameraSwitchAndTimedSwitchOff() throws Exception {
        Activity sw = openRow("13800000001", "Yard", YARD, R.id.rl_camera_switch, CameraSwitchActivity.class);
        View camera = sw.findViewById(R.id.v_camera_switch);
        assertEquals(R.drawable.icon_turn_on_blue, shadowOf(camera.getBackground()).getCreatedFromResId());
        camera.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        Screens.withText(ask.getWindow().getDecorView(), sw.getString(R.string.camera_turn_off)).performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(camera.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue, 5000));
        camera.performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(camera.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue, 5000));

        View timed = sw.findViewById(R.id.v_time_period_shutdown);
        View timeRow = sw.findViewById(R.id.rl_time_set);
        timed.performClick();
        String planSet = sw.getString(R.string.ipc_plan_set_success);
        assertTrue(SignedIn.waitFor(() -> planSet.equals(ShadowToast.getTextOfLatestToast()) && timeRow.getVisibility() == View.VISIBLE, 5000));
        assertEquals(R.drawable.icon_turn_on_blue, shadowOf(timed.getBackground()).getCreatedFromResId());
        timed.performClick();
        assertTrue(SignedIn.waitFor(() -> timeRow.getVisibility() == View.GONE, 5000));
    }

    /** The timed switch-off's time screen starts from the plan the camera holds (nights, every day). */
    @Test
    public void timedSwitchOffTimesStartFromTheCamerasPlan() throws Exception {
        Activity sw = openRow("13800000001", "Yard", YARD, R.id.rl_camera_switch, CameraSwitchActivity.class);
        View timed = sw.findViewById(R.id.v_time_period_shutdown);
        View timeRow = sw.findViewById(R.id.rl_time_set);
        assertTrue(SignedIn.waitFor(() -> timed.getBackground() != null, 5000));
        timed.performClick();
        assertTrue(SignedIn.waitFor(() -> timeRow.getVisibility() == View.VISIBLE, 5000));
        try {
            timeRow.performClick();
            org.robolectric.android.controller.ActivityController<TimePeriodPlanSetActivity> times = org.robolectric.Robolectric.buildActivity(
                    TimePeriodPlanSetActivity.class, Screens.nextScreen(TimePeriodPlanSetActivity.class.getName(), 2000)).setup();
            assertEquals("22:00", ((TextView) times.get().findViewById(R.id.start_time_et)).getText().toString());
            assertEquals("06:00", ((TextView) times.get().findViewById(R.id.end_time_et)).getText().toString());
            assertTrue(((CheckBox) times.get().findViewById(R.id.week1_cb)).isChecked());
            assertTrue(((CheckBox) times.get().findViewById(R.id.week7_cb)).isChecked());
            // back to the camera switch, which takes the camera's answers again
            times.pause().stop().destroy();
        } finally {
            timed.performClick();
            assertTrue(SignedIn.waitFor(() -> timeRow.getVisibility() == View.GONE, 5000));
        }
    }

    /** Yard's light mode and soft light: each choice is set on the camera, whose answer the row shows. */
    @Test
    public void lightModeAndSoftLightAreSetOnTheCamera() throws Exception {
        Activity settings = settingsOf("13800000001", "Yard", YARD);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_light_model).getVisibility());
        chooseAndSee(settings, R.id.rl_light_model, 1, R.id.tv_light_model, R.string.full_day_full_color);
        chooseAndSee(settings, R.id.rl_yellow_light_control, 2, R.id.tv_light_control, R.string.automatic);
    }

    /** Yard's camera switch screen: its timed switch-off time screen, the days and times given, saved once the camera confirms. */
    private static void switchOffPlan(Activity settings, List<Integer> days, String start, String end) throws Exception {
        Activity sw = MainPageWalk.open(settings, "rl_camera_switch", CameraSwitchActivity.class.getName());
        View timeRow = sw.findViewById(R.id.rl_time_set);
        if (timeRow.getVisibility() != View.VISIBLE) {
            sw.findViewById(R.id.v_time_period_shutdown).performClick();
            assertTrue(SignedIn.waitFor(() -> timeRow.getVisibility() == View.VISIBLE, 5000));
        }
        Activity times = MainPageWalk.open(sw, "rl_time_set", TimePeriodPlanSetActivity.class.getName());
        for (int day = 1; day <= 7; day++) {
            ((CheckBox) times.findViewById(WEEK[day - 1])).setChecked(days.contains(day));
        }
        ((TextView) times.findViewById(R.id.start_time_et)).setText(start);
        ((TextView) times.findViewById(R.id.end_time_et)).setText(end);
        times.findViewById(R.id.save_tv).performClick();
        assertTrue(SignedIn.waitFor(times::isFinishing, 5000));
    }

    private static final int[] WEEK = {R.id.week1_cb, R.id.week2_cb, R.id.week3_cb, R.id.week4_cb, R.id.week5_cb, R.id.week6_cb, R.id.week7_cb};
    private static final int[] LIGHT_MODES = {R.string.normal_night_vision, R.string.full_day_full_color, R.string.intelligent_full_color};
    private static final int[] SOFT_LIGHTS = {R.string.close, R.string.open, R.string.automatic};

    /**
     * Yard's light mode, soft light and timed switch-off plan (Tuesday and Friday, 20:10-04:20), set on the
     * camera, show again after a new login (Mine, log out, log in); then they are set back.
     */
    @Test
    public void yardsLightsAndSwitchOffPlanComeBackAfterANewLogin() throws Exception {
        Activity main = MainPageWalk.mainPage("13800000001", "Yard");
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 10000));
        Activity settings = MainPageWalk.openSettings(main, YARD);
        int mode = MainPageHelper.getNewDeviceBeanById(YARD).getLightMode();
        int soft = MainPageHelper.getNewDeviceBeanById(YARD).getYellowLight();
        chooseAndSee(settings, R.id.rl_light_model, (mode + 1) % 3, R.id.tv_light_model, LIGHT_MODES[(mode + 1) % 3]);
        chooseAndSee(settings, R.id.rl_yellow_light_control, (soft + 1) % 3, R.id.tv_light_control, SOFT_LIGHTS[(soft + 1) % 3]);
        switchOffPlan(settings, java.util.Arrays.asList(2, 5), "20:10", "04:20");

        main = MainPageWalk.newLogin(main, "13800000001", "Yard");
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 10000));
        Activity again = MainPageWalk.openSettings(main, YARD);
        assertEquals(again.getString(LIGHT_MODES[(mode + 1) % 3]), ((TextView) again.findViewById(R.id.tv_light_model)).getText().toString());
        assertEquals(again.getString(SOFT_LIGHTS[(soft + 1) % 3]), ((TextView) again.findViewById(R.id.tv_light_control)).getText().toString());
        Activity sw = MainPageWalk.open(again, "rl_camera_switch", CameraSwitchActivity.class.getName());
        Activity times = MainPageWalk.open(sw, "rl_time_set", TimePeriodPlanSetActivity.class.getName());
        for (int day = 1; day <= 7; day++) {
            assertEquals(day == 2 || day == 5, ((CheckBox) times.findViewById(WEEK[day - 1])).isChecked());
        }
        assertEquals("20:10", ((TextView) times.findViewById(R.id.start_time_et)).getText().toString());
        assertEquals("04:20", ((TextView) times.findViewById(R.id.end_time_et)).getText().toString());

        // set back: the data file's plan (nights, every day, timed switch-off off) and the lights
        switchOffPlan(again, java.util.Arrays.asList(1, 2, 3, 4, 5, 6, 7), "22:00", "06:00");
        Activity swBack = MainPageWalk.open(again, "rl_camera_switch", CameraSwitchActivity.class.getName());
        swBack.findViewById(R.id.v_time_period_shutdown).performClick();
        assertTrue(SignedIn.waitFor(() -> swBack.findViewById(R.id.rl_time_set).getVisibility() == View.GONE, 5000));
        chooseAndSee(again, R.id.rl_light_model, mode, R.id.tv_light_model, LIGHT_MODES[mode]);
        chooseAndSee(again, R.id.rl_yellow_light_control, soft, R.id.tv_light_control, SOFT_LIGHTS[soft]);
    }

    /** Yard's privacy mask shows what the camera holds; a tap covers the lens, another uncovers it. */
    @Test
    public void privacyMaskIsSwitchedOnTheCamera() throws Exception {
        Activity settings = settingsOf("13800000001", "Yard", YARD);
        View mask = settings.findViewById(R.id.v_privavy_mask_switch);
        assertTrue(SignedIn.waitFor(() -> mask.getBackground() != null, 5000));
        assertEquals(R.drawable.icon_turn_off_blue, shadowOf(mask.getBackground()).getCreatedFromResId());
        settings.findViewById(R.id.rl_privavy_mask).performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(mask.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_on_blue, 5000));
        settings.findViewById(R.id.rl_privavy_mask).performClick();
        assertTrue(SignedIn.waitFor(() -> shadowOf(mask.getBackground()).getCreatedFromResId() == R.drawable.icon_turn_off_blue, 5000));
    }

    /** The doorbell's power management row opens its power screen with the doorbell. */
    @Test
    public void doorbellPowerManagementOpens() throws Exception {
        Activity power = openRow("13800000001", "Front door", BELL, R.id.rl_doorbell_electric_manage, L2ElectricManagerActivity.class);
        assertEquals(BELL, ((com.raldatro.lib_common_data.bean.ali.NewDeviceInfo) power.getIntent().getSerializableExtra("DEVICE_INFO")).getUId());
    }

    /** The lock's screen and volume rows open the lock's screen and volume settings; its child lock and night rows show. */
    @Test
    public void lockScreenAndVolumeRowsOpen() throws Exception {
        Activity settings = settingsOf("13800000003", "Door lock", LOCK);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_child_lock).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_lock_night_setting).getVisibility());
        for (int row : new int[]{R.id.rl_lock_screen_setting, R.id.rl_volume_setting}) {
            assertEquals(View.VISIBLE, settings.findViewById(row).getVisibility());
            settings.findViewById(row).performClick();
            Intent next = Screens.nextScreen(2000);
            assertEquals(row == R.id.rl_volume_setting ? LockVolumeSettingActivity.class.getName() : LockScreenSettingsActivity.class.getName(),
                    next.getComponent().getClassName());
            Screens.startOnSameMqtt(next);
        }
    }

    /** A drag of the light bar sends the level; the camera's answer shows it. */
    @Test
    public void lightIntensityIsSetOnTheCamera() throws Exception {
        Activity light = openRow("13800000001", "Yard", YARD, R.id.rl_light_intensity, LightIntensityActivity.class);
        SeekBar bar = light.findViewById(R.id.sb_lighting);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.4f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        int level = bar.getProgress();
        assertTrue(level > 0);
        TextView shown = light.findViewById(R.id.tv_lighting_value);
        assertTrue(SignedIn.waitFor(() -> (level + "%").contentEquals(shown.getText()), 5000));
    }

    /** The battery screen shows the level and charging the camera reports. */
    @Test
    public void batteryShowsTheCamerasCapacity() throws Exception {
        Activity battery = openRow("13800000001", "Yard", YARD, R.id.rl_battery, BatteryStatusActivity.class);
        TextView level = battery.findViewById(R.id.tv_battery_level);
        assertTrue(SignedIn.waitFor(() -> "64%".contentEquals(level.getText()), 5000));
        assertEquals(battery.getString(R.string.charging_set2), ((TextView) battery.findViewById(R.id.tv_charging_status)).getText().toString());
    }

    /** The 433 sensors screen lists the sensors paired with the camera. */
    @Test
    public void sensorsListTheCamerasSensors() throws Exception {
        Activity sensors = openRow("13800000001", "Yard", YARD, R.id.rl_add_sensor, Sensor433ListActivity.class);
        ListView list = sensors.findViewById(R.id.lv_items);
        assertTrue(SignedIn.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        assertEquals("Back door contact", list.getAdapter().getItem(0));
        assertEquals("Garage smoke alarm", list.getAdapter().getItem(1));
    }

    /** The neighbour's JA-A7B: its screen setting shows the wallpapers the cloud holds for it, the chosen one marked. */
    @Test
    public void screenSettingShowsTheDevicesWallpapers() throws Exception {
        Activity screen = openRow("13800000002", "Neighbour's porch", PORCH, R.id.rl_screen_setting, ScreenSettingActivity.class);
        RecyclerView images = screen.findViewById(R.id.rv_screen_image);
        assertTrue(SignedIn.waitFor(() -> images.getAdapter().getItemCount() == 2, 5000));
        Screens.settle(300);
        assertEquals(R.drawable.icon_list_true, shadowOf(images.getChildAt(0).findViewById(R.id.view_select).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_list_false, shadowOf(images.getChildAt(1).findViewById(R.id.view_select).getBackground()).getCreatedFromResId());
    }
}
