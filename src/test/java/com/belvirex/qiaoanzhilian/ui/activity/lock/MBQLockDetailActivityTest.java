package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * A Bluetooth (MBQ) lock from the main page: its detail lists the lock's users from the cloud
 * stand-in (/v3/lock/query_user_list) and opens the lock settings.
 */
@RunWith(StartChainRunner.class)
public class MBQLockDetailActivityTest {

    private static final String LOCK = "STANDINLOCK000000005";

    /** The lock owner signed in, and the intent the main page starts for the lock. */
    private static Intent lockDetail() throws Exception {
        SignedIn.as("13800000003", "start1234");
        // the main page queries the clicked device's detail first (it joins the device cache)
        NewDeviceInfo[] lock = new NewDeviceInfo[1];
        new SearchDevicePresenterImpl().queryDeviceDetail(Collections.singletonList(LOCK),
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
        assertTrue(DeviceConfig.isLockDoorMBQ(lock[0]));
        // as HomeFragment.toPlayerActivity starts it for an MBQ lock
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MBQLockDetailActivity.class);
        intent.putExtra("DEVICE_ID", lock[0].getDeviceid());
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false);
        return intent;
    }

    @Test
    public void detailListsUsersAndOpensSettings() throws Exception {
        Activity a = Robolectric.buildActivity(MBQLockDetailActivity.class, lockDetail()).setup().get();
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
