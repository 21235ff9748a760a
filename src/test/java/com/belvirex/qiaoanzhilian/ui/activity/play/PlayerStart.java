package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.robolectric.Robolectric;

/**
 * The way to a player from the program's start, for the player tests: log in with the data
 * file's account on the login screen, open the main page and tap the device's row in its list,
 * which fetches the device's details (creating its P2P camera) and starts its player.
 */
public final class PlayerStart {

    public static final String CAMERA = "STANDINCAM0000000001";
    public static final String DOORBELL = "STANDINBELL000000002";
    public static final String GUN_BALL = "STANDINGUNB000000003";
    public static final String CAMERA_4G = "STANDIN4GCAM00000004";
    /** The camera without a memory card ("Shed", its data-file entry's sdcard_status 4). */
    public static final String NO_CARD = "STANDINALI0000000009";

    private static final String SPLASH = "com.belvirex.qiaoanzhilian.ui.activity.launch.SplashActivity";
    private static final String COMPONENTS = "com.belvirex.qiaoanzhilian.ComponentManager";

    private PlayerStart() {
    }

    /** Logs in and returns the main page. */
    public static FragmentActivity mainPage() throws Exception {
        SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
        Class<?> components = Class.forName(COMPONENTS);
        // once per process, as in the app
        if (!components.getField("isInit").getBoolean(null)) {
            components.getMethod("agreePrivacyPolicyInit").invoke(null);
        }
        Robolectric.buildActivity(Class.forName(SPLASH).asSubclass(Activity.class)).setup();
        Activity login = Screens.start(Screens.nextScreen(LoginActivity.class.getName(), 10000));
        ((EditText) Screens.view(login, "et_account_start")).setText("13800000001");
        ((EditText) Screens.view(login, "et_password_start")).setText("start1234");
        Screens.view(login, "btn_login_start").performClick();
        // the main page's own start: a login screen that an earlier test's late answer (its token
        // refused by then) opened here is passed over
        FragmentActivity main = (FragmentActivity) Screens.start(Screens.nextScreen(NewMainDeviceListActivity.class.getName(), 10000));
        Screens.settle(500);
        return main;
    }

    /** The device's details from the cloud, as the device list fetches them on a click, or null on an error. */
    public static NewDeviceInfo deviceDetail(String uid) throws InterruptedException {
        NewDeviceInfo[] got = new NewDeviceInfo[1];
        boolean[] failed = new boolean[1];
        BelvirexGoToNativeTools.Companion.queryDeviceDetail(uid, new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo info) {
                got[0] = info;
            }

            @Override
            public void onGetDeviceDetailError(String error) {
                failed[0] = true;
            }
        });
        SignedIn.waitFor(() -> got[0] != null || failed[0], 10000);
        return got[0];
    }

    /** The main page's device click: a tap on the device's row in the list, and the screen it opens. */
    public static Intent playerIntent(FragmentActivity main, String uid) throws Exception {
        assertTrue("device " + uid + " listed", SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(uid) != null, 15000));
        // the click guard may still hold an earlier test's last click, from a clock that has since restarted
        forgetClicks();
        row(main, MainPageHelper.getNewDeviceBeanById(uid).getNickName()).performClick();
        // (the main page's request for the notification policy is passed over)
        return Screens.nextScreen(10000);
    }

    /** The row of the main page's device list that shows the name, scrolled to. */
    public static View row(Activity main, String name) throws InterruptedException {
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        View label = Screens.withText(list, name);
        for (int i = 0; i < list.getAdapter().getItemCount() && label == null; i++) {
            list.scrollToPosition(i);
            Screens.settle(100);
            label = Screens.withText(list, name);
        }
        assertNotNull("the row of " + name, label);
        return list.findContainingItemView(label);
    }

    /** The picture of the device's channel: the monitor its player attached to the device's camera. */
    public static com.tutk.IOTC.VideoMonitor monitor(String uid, int channel) {
        for (com.tutk.IOTC.VideoMonitor m : com.belvirex.p2p.P2PManager.getInstance().getCameraByUid(uid).getVideoMonitorList()) {
            if (m.getChannel() == channel) {
                return m;
            }
        }
        return null;
    }

    /** The picture of the device's first cell in four-picture, or null. */
    public static com.tutk.IOTC.VideoMonitor fourPictureCell(String uid) {
        for (com.belvirex.androidmysdk.bean.MYDeviceInfo d : com.belvirex.androidmysdk.init.LiveServiceFactory.INSTANCE.getFourCameraService().getDeviceList()) {
            if (uid.equals(d.getDeviceId())) {
                return (com.tutk.IOTC.VideoMonitor) com.belvirex.androidmysdk.init.LiveServiceFactory.INSTANCE.getFourCameraService()
                        .getDeviceMonitor(d).get(0).getCurrentView();
            }
        }
        return null;
    }

    /** The phone grants the microphone and storage, and its storage is mounted: where snapshots and recordings go. */
    public static void phoneWithStorage() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** The main page's home tab. */
    public static HomeFragment home(FragmentActivity main) {
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        assertNotNull("home page", home);
        return home;
    }

    /**
     * Forgets the last accepted click: the next test's clock starts again near zero, where the
     * click guard would take every click for a repeat of this test's last one.
     */
    public static void forgetClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field last = CommonUiHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * A page on top of the player ends (its back arrow already tapped), as Android runs it: the page
     * pauses, the player restarts, gets the page's result and resumes, then the page stops and is destroyed.
     */
    public static void backTo(Activity player, org.robolectric.android.controller.ActivityController<?> page) {
        page.pause();
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnRestart(player);
        phone.callActivityOnStart(player);
        org.robolectric.Shadows.shadowOf(player).receiveResult(page.getIntent(),
                org.robolectric.Shadows.shadowOf(page.get()).getResultCode(), org.robolectric.Shadows.shadowOf(page.get()).getResultIntent());
        phone.callActivityOnResume(player);
        page.stop().destroy();
    }

    /** A record control records once tapped, and stops at the next tap. */
    public static void recordsAndStops(View record) throws Exception {
        forgetClicks();
        record.performClick();
        assertTrue(SignedIn.waitFor(record::isSelected, 10000));
        Screens.settle(2000);
        forgetClicks();
        record.performClick();
        assertTrue(SignedIn.waitFor(() -> !record.isSelected(), 10000));
    }

    /** A state the page's data binding holds. */
    public static boolean is(Object binding, String getter) {
        try {
            return (Boolean) binding.getClass().getMethod(getter).invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An SD playback page's snapshot, sound, volume, full-screen, picture swap and cloud controls do their jobs (b: its data binding). */
    public static void controlsWork(Activity playback, Object b) throws Exception {
        View page = playback.getWindow().getDecorView();
        // the pictures shown, the phone has where to keep a snapshot
        Screens.settle(2000);
        PlayerStart.phoneWithStorage();
        String[] before = new java.io.File(com.belvirex.common.config.PathConfig.CAPTURE).list();
        PlayerStart.forgetClicks();
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_snapshot)).performClick();
        assertTrue(SignedIn.waitFor(() -> new java.io.File(com.belvirex.common.config.PathConfig.CAPTURE).list().length
                > (before == null ? 0 : before.length), 5000));
        boolean sound = is(b, "getIsOpenSound");
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_sound)).performClick();
        assertTrue(SignedIn.waitFor(() -> is(b, "getIsOpenSound") != sound, 5000));
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_volume)).performClick();
        assertTrue(is(b, "getVolumeSelected"));
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_full_screen)).performClick();
        assertTrue(is(b, "getFullScreen"));
        // in full screen a tap on the picture shows the controls
        View picture = Screens.view(playback, "soft_monitor");
        long t = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(SignedIn.waitFor(() -> Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_switch_windows)) != null, 5000));
        boolean small = is(b, "getSmallWindows");
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_switch_windows)).performClick();
        assertEquals(!small, is(b, "getSmallWindows"));
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_full_screen)).performClick();
        org.junit.Assert.assertFalse(is(b, "getFullScreen"));
        Screens.labelled(page, playback.getString(com.belvirex.qiaoanzhilian.R.string.player_cloud_playback)).performClick();
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity.class.getName(), Screens.waitForNextActivity(3000).getComponent().getClassName());
    }

    /** The cloud's prompt of the data file for a device in that state (promptStatus: 1 expired, 2 card fault, 3 no card). */
    public static String cloudPrompt(String status) throws java.io.IOException {
        String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(standin.cloud.CloudServer.DATA_FILE)), java.nio.charset.StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("cs_prompt_messages").get(status).getAsString();
    }

    public static void assertScreen(Class<?> expected, Intent intent) {
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
