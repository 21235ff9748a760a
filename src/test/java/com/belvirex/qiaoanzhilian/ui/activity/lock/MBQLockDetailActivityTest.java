package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * A Bluetooth (MBQ) lock tapped in the lock owner's main page: its detail lists the lock's users from the cloud
 * stand-in (/v3/lock/query_user_list) and opens the lock settings. A peephole (MA2) lock's
 * settings go to the lock over MQTT.
 */
@RunWith(StartChainRunner.class)
public class MBQLockDetailActivityTest {

    private static final String LOCK = "STANDINLOCK000000005";
    private static final String MA2 = "STANDINLOCKMA2000007";

    /** The lock owner signed in, and the intent the main page starts for the lock. */
    private static Intent lockDetail() throws Exception {
        NewDeviceInfo lock = lockInfo(LOCK);
        assertTrue(DeviceConfig.isLockDoorMBQ(lock));
        // as HomeFragment.toPlayerActivity starts it for an MBQ lock
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MBQLockDetailActivity.class);
        intent.putExtra("DEVICE_ID", lock.getDeviceid());
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false);
        return intent;
    }

    /** The lock owner signed in, and the lock's detail as the main page queries it on a click. */
    private static NewDeviceInfo lockInfo(String uid) throws Exception {
        SignedIn.as("13800000003", "start1234");
        // the main page queries the clicked device's detail first (it joins the device cache)
        NewDeviceInfo[] lock = new NewDeviceInfo[1];
        new SearchDevicePresenterImpl().queryDeviceDetail(Collections.singletonList(uid),
                new SearchDevicePresenterImpl.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(List<NewDeviceInfo> list) {
                        lock[0] = list.get(0);
                    }

                    @Override
                    public void getDeviceDetailFail(String errorCode) {
                    }
                });
        assertTrue(SignedIn.waitFor(() -> lock[0] != null, 5000));
        return lock[0];
    }

    @Test
    public void detailListsUsersAndOpensSettings() throws Exception {
        Activity a = tapInList("Door lock", MBQLockDetailActivity.class);
        ViewGroup users = a.findViewById(R.id.ll_lock_users);
        assertTrue(SignedIn.waitFor(() -> users.getChildCount() == 2, 5000));
        assertEquals("Admin", ((TextView) users.getChildAt(0)).getText().toString());
        assertEquals("Family", ((TextView) users.getChildAt(1)).getText().toString());

        a.findViewById(R.id.tv_lock_setting).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(MBQLockSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(MBQLockSettingActivity.class, next).setup().get();
        assertEquals(LOCK, ((TextView) s.findViewById(R.id.camera_id_tv)).getText().toString());
        assertEquals("02:00:00:00:00:05", ((TextView) s.findViewById(R.id.mac_address_tv)).getText().toString());
    }

    /**
     * The peephole (MA2) lock from the lock owner's main page: a tap on it opens its detail, which
     * opens the volume, power, screen and temporary-password screens, and each sets the lock over
     * MQTT and shows the lock's answer.
     */
    @Test
    public void ma2LockSettingsAreSetOnTheLock() throws Exception {
        Activity detail = LockDetectionJobsTest.detail();
        assertTrue(DeviceConfig.isLockDoorMA2(MainPageHelper.getNewDeviceBeanById(MA2)));
        assertEquals("Front door lock", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        String success = detail.getString(R.string.set_success);

        Activity volume = open(detail, R.id.tv_lock_volume, LockVolumeSettingActivity.class);
        answered(() -> volume.findViewById(R.id.select_high_modu_fl).performClick(), success);
        assertEquals(100, lock(volume).getAlarmVolume());

        Activity power = open(detail, R.id.tv_lock_power, LockPowerManagerActivity.class);
        answered(() -> power.findViewById(R.id.rl_save_power_mode).performClick(), success);
        assertTrue(power.findViewById(R.id.v_save_power_mode).isSelected());

        Activity screen = open(detail, R.id.tv_lock_screen, LockScreenSettingsActivity.class);
        answered(() -> screen.findViewById(R.id.v_call_screen_switch).performClick(), success);
        assertEquals(1, lock(screen).getDl_lcd_auto_screen_bright());

        Activity pwd = open(detail, R.id.tv_lock_temp_pwd, LockInputTempPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.input_pwd_view)).setText("135790");
        answered(() -> pwd.findViewById(R.id.sure_product_pwd_tv).performClick(), pwd.getString(R.string.lock_add_temp_pwd_success));
    }

    /** The lock owner's main page, and the screen a tap on the named lock in its list opens. */
    static Activity tapInList(String name, Class<? extends Activity> screen) throws Exception {
        return tapInList(MainPageWalk.mainPage("13800000003", name), name, screen);
    }

    /** The screen a tap on the named lock in the main page's list opens. */
    static Activity tapInList(Activity main, String name, Class<? extends Activity> screen) throws Exception {
        com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart.forgetClicks();
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        list.findContainingItemView(Screens.withText(list, name)).performClick();
        return Screens.startOnSameMqtt(Screens.nextScreen(screen.getName(), 5000));
    }

    /** The lock setting screen the detail's row starts. */
    static Activity open(Activity detail, int row, Class<? extends Activity> screen) throws Exception {
        detail.findViewById(row).performClick();
        Intent next = Screens.waitForNextActivity(2000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps, then waits for the toast the lock's answer brings. */
    static void answered(Runnable tap, String toast) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        tap.run();
        assertTrue(SignedIn.waitFor(() -> ShadowToast.shownToastCount() > shown && toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The lock as the screen hands it back. */
    private static NewDeviceInfo lock(Activity screen) {
        screen.finish();
        return (NewDeviceInfo) org.robolectric.Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("DEVICE_INFO");
    }

    /** A token the cloud no longer knows: the lock's user list answers E_000_003 and the app goes back to login. */
    @Test
    public void unknownTokenBackToLogin() throws Exception {
        Intent intent = lockDetail();
        AccountManager.saveUserIdAndToken("13800000003", AccountManager.getUserId(), "token-the-cloud-never-gave", null);
        Robolectric.buildActivity(MBQLockDetailActivity.class, intent).setup();
        Intent next;
        do {
            // a permission request the screen makes on its way is no screen of the app
            next = Screens.waitForNextActivity(5000);
        } while (next != null && next.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
