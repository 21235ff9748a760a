package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.start.BleStandIns;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddUserInfoResultActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputDoorCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.device.BleDevice;

/**
 * The jobs that go over Bluetooth, from the main page, with the Bluetooth stand-in devices
 * (standin.device.BleDevice on BleStandIns) near the phone: the add button's list of found
 * devices adds a Bluetooth lock, tells of a lock another account holds, and hands a camera the
 * Wi-Fi; the Bluetooth lock's detail enrols a door card a visitor touches to the lock.
 */
@RunWith(StartChainRunner.class)
public class BluetoothJobsTest {

    /**
     * The lock owner adds the Bluetooth lock on sale: the lock's id over Bluetooth, then it is bound;
     * found again, the lock tells it is bound (as the cloud holds it) and is not offered as free.
     */
    @Test
    public void bluetoothLockIsAddedFromTheAddButton() throws Exception {
        try {
            addAndFindAgain();
        } finally {
            release("13800000003", "STANDINLOCK000000011");
        }
    }

    private static void addAndFindAgain() throws Exception {
        Activity add = addButton("13800000003", "Door lock");
        tapFound(add, "MQAA-0011");
        Activity lock = MainPageWalk.start(LockAddDeviceActivity.class.getName());
        TextView status = lock.findViewById(R.id.tv_lock_add_status);
        String found = lock.getString(R.string.lock_add_found, "STANDINLOCK000000011");
        assertTrue(SignedIn.waitFor(() -> found.contentEquals(status.getText()), 5000));

        lock.findViewById(R.id.tv_lock_add).performClick();
        Intent main = Screens.nextScreen(NewMainDeviceListActivity.class.getName(), 5000);
        assertEquals(lock.getString(R.string.ble_bind_success), ShadowToast.getTextOfLatestToast());
        Activity page = Screens.startOnSameMqtt(main);
        // the main page lists the lock, named as the add screen named it
        String name = lock.getString(R.string.lock_default_name);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById("STANDINLOCK000000011") != null
                && name.equals(MainPageHelper.getNewDeviceBeanById("STANDINLOCK000000011").getNickName()), 10000));

        tapFound(MainPageWalk.open(page, "add_device_iv", AddDeviceActivity.class.getName()), "MQAA-0011");
        Intent again = Screens.nextScreen(LockAddUserInfoResultActivity.class.getName(), 5000);
        assertTrue(again.getBooleanExtra(LockAddUserInfoResultActivity.EXTRA_SHOULD_RESET, false));
    }

    /** The start user finds the lock owner's peephole lock: the screen names the owner and the lock. */
    @Test
    public void lockOfAnotherAccountShowsItsOwner() throws Exception {
        Activity add = addButton("13800000001", "Living room");
        tapFound(add, "MQA-0007");
        Activity bound = MainPageWalk.start(HasBeenBoundActivity.class.getName());
        assertEquals(bound.getString(R.string.device_binded, "138****0003", "STANDINLOCKMA2000007"),
                ((TextView) bound.findViewById(R.id.has_been_bound_tip)).getText().toString());
    }

    /** The lock owner has shared the peephole lock with the start user, who finds it: the add tells it is shared with the account already. */
    @Test
    public void lockSharedWithTheAccountIsNotAddedAgain() throws Exception {
        Object state = StandIns.cloudState();
        Object user = state.getClass().getMethod("account", String.class).invoke(state, "13800000001");
        @SuppressWarnings("unchecked")
        java.util.List<String> shared = (java.util.List<String>) user.getClass().getField("sharedDevices").get(user);
        shared.add("STANDINLOCKMA2000007");
        try {
            Activity add = addButton("13800000001", "Living room");
            tapFound(add, "MQA-0007");
            String told = add.getString(R.string.E_006_115);
            assertTrue(SignedIn.waitFor(() -> told.equals(ShadowToast.getTextOfLatestToast()), 8000));
        } finally {
            shared.remove("STANDINLOCKMA2000007");
        }
    }

    /** The start user hands the Bluetooth camera the phone's Wi-Fi: the camera's id comes back and it is bound. */
    @Test
    public void cameraTakesTheWifiOverBluetooth() throws Exception {
        phoneOnWifi("Home");
        Activity add = addButton("13800000001", "Living room");
        try {
            tapFound(add, "IPC-0012");
            sendWifi(MainPageWalk.start(BleConnectSendWifiActivity.class.getName()), "home12345");

            Activity bind = MainPageWalk.start(BleBinActivity.class.getName());
            assertEquals("Home", BleDevice.byUid("STANDINBLECAM0000012").ssid());
            assertTrue(Screens.nextScreen(NewMainDeviceListActivity.class.getName(), 5000) != null);
            assertEquals(bind.getString(R.string.ble_bind_success), ShadowToast.getTextOfLatestToast());
        } finally {
            release("13800000001", "STANDINBLECAM0000012");
        }
    }

    /**
     * Barn is offline and advertises so over Bluetooth: once the phone's Bluetooth is switched on, the
     * main page's row shows the Wi-Fi icon, which hands the camera the phone's Wi-Fi over Bluetooth.
     * With the phone then on no Wi-Fi, the screen names none and Send says so: the camera keeps its Wi-Fi.
     */
    @Test
    public void offlineCameraTakesANewWifiFromItsRow() throws Exception {
        phoneOnWifi("Office");
        Activity main = MainPageWalk.mainPage("13800000001", "Barn");
        BleStandIns.start();
        // the user switches the phone's Bluetooth on
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        PlayerStart.row(main, "Barn");
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        assertTrue(SignedIn.waitFor(() -> wifiIcon(list, "Barn") != null
                && wifiIcon(list, "Barn").getVisibility() == android.view.View.VISIBLE, 8000));
        PlayerStart.forgetClicks();
        wifiIcon(list, "Barn").performClick();

        Activity send = MainPageWalk.start(BleConnectSendWifiActivity.class.getName());
        assertEquals("STANDIN4GCAM00000004", send.getIntent().getStringExtra("deviceId"));
        sendWifi(send, "office123");
        String done = send.getString(R.string.ble_switch_wifi_done);
        assertTrue(SignedIn.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("Office", BleDevice.byUid("STANDIN4GCAM00000004").ssid());

        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        PlayerStart.forgetClicks();
        wifiIcon(list, "Barn").performClick();
        Activity none = MainPageWalk.start(BleConnectSendWifiActivity.class.getName());
        assertEquals("", ((TextView) none.findViewById(R.id.tv_ble_wifi_ssid)).getText().toString());
        none.findViewById(R.id.tv_ble_send_wifi).performClick();
        assertEquals(none.getString(R.string.ble_no_wifi), ShadowToast.getTextOfLatestToast());
        assertEquals("Office", BleDevice.byUid("STANDIN4GCAM00000004").ssid());
    }

    /** The phone is on the named Wi-Fi. */
    private static void phoneOnWifi(String ssid) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The Bluetooth Wi-Fi screen, once it is connected to the device, sends the phone's Wi-Fi with the password. */
    private static void sendWifi(Activity send, String password) throws Exception {
        TextView status = send.findViewById(R.id.tv_ble_send_status);
        String connected = send.getString(R.string.ble_connected);
        assertTrue(SignedIn.waitFor(() -> connected.contentEquals(status.getText()), 5000));
        ((EditText) send.findViewById(R.id.et_ble_wifi_pwd)).setText(password);
        send.findViewById(R.id.tv_ble_send_wifi).performClick();
    }

    /** The Wi-Fi icon of the main page's row of the device, while the row shows. */
    private static android.view.View wifiIcon(RecyclerView list, String name) {
        android.view.View label = Screens.withText(list, name);
        return label == null ? null : list.findContainingItemView(label).findViewById(R.id.device_switch_wifi_core);
    }

    /** The account's devices as they were: a later add test counts on a first page of ten. */
    public static void release(String account, String uid) throws Exception {
        Object state = StandIns.cloudState();
        Object user = state.getClass().getMethod("account", String.class).invoke(state, account);
        ((java.util.List<?>) user.getClass().getField("devices").get(user)).remove(uid);
    }

    /** The Bluetooth lock's detail, a user tapped: a visitor touches a card to the lock and it is the user's. */
    @Test
    public void doorCardIsEnrolledOverBluetooth() throws Exception {
        Activity main = MainPageWalk.mainPage("13800000003", "Door lock");
        BleStandIns.start();
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        list.findContainingItemView(Screens.withText(list, "Door lock")).performClick();
        Activity detail = Screens.startOnSameMqtt(Screens.nextScreen(MBQLockDetailActivity.class.getName(), 5000));
        TextView ble = detail.findViewById(R.id.tv_lock_ble_status);
        String connected = detail.getString(R.string.lock_ble_connected);
        assertTrue(SignedIn.waitFor(() -> connected.contentEquals(ble.getText()), 5000));
        android.view.View users = detail.findViewById(R.id.ll_lock_users);
        assertTrue(SignedIn.waitFor(() -> Screens.withText(users, "Admin") != null, 5000));
        Screens.withText(users, "Admin").performClick();
        MainPageWalk.start(LockStartInputDoorCardActivity.class.getName());

        BleDevice lock = BleDevice.byUid("STANDINLOCK000000005");
        int cards = lock.cards().size();
        assertTrue(SignedIn.waitFor(lock::touchCard, 5000));
        Activity done = MainPageWalk.start(LockAddUserInfoResultActivity.class.getName());
        assertEquals(done.getString(R.string.lock_input_door_card_success),
                done.getIntent().getStringExtra(LockAddUserInfoResultActivity.EXTRA_TIP));
        assertEquals(cards + 1, lock.cards().size());
    }

    /** The account's main page with the Bluetooth devices near, then its add button's screen. */
    private static Activity addButton(String account, String device) throws Exception {
        Activity main = MainPageWalk.mainPage(account, device);
        BleStandIns.start();
        return MainPageWalk.open(main, "add_device_iv", AddDeviceActivity.class.getName());
    }

    /** Taps the named device in the list of found Bluetooth devices the add screen shows. */
    private static void tapFound(Activity add, String name) throws Exception {
        BluBase blu = BluBase.getInstance();
        assertTrue(SignedIn.waitFor(() -> blu.showBleDeviceDialog != null && blu.showBleDeviceDialog.isShowing()
                && position(blu, name) >= 0, 8000));
        ListView found = blu.showBleDeviceDialog.findViewById(R.id.listview);
        int at = position(blu, name);
        found.performItemClick(found.getAdapter().getView(at, null, found), at, at);
    }

    private static int position(BluBase blu, String name) {
        for (int i = 0; i < blu.bleDevicesAdapter.getCount(); i++) {
            if (name.equals(((BLEDevice) blu.bleDevicesAdapter.getItem(i)).getBluetoothDevice().getName())) {
                return i;
            }
        }
        return -1;
    }
}
