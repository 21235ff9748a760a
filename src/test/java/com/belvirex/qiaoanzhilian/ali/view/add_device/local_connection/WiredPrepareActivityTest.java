/*
 * Each test first calls plugIn, which starts a LAN device server under one id and opens a Tutk
 * session to it. Then chooseOnLan walks from the main page to the wired screen, reports a
 * connected Wi-Fi network, searches and taps the row whose text starts with that id. The uid, lan
 * and wasOn fields carry this state to unplug, which runs after every test. One id is expected to
 * bind and return to the main page; the other is expected to be refused as already bound by
 * another account.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.device.DeviceLanServer;
import standin.device.TutkDevice;

/**
 * Adding a wired camera from the main page: the add button, the wired card, the LAN search,
 * the device's id from its own HTTP server, and the cloud's bind.
 */
@RunWith(StartChainRunner.class)
public class WiredPrepareActivityTest {

    /**
     * Null until plugIn runs, which tells unplug whether there is anything to stop.
     */
    private DeviceLanServer lan;
    /**
     * Matched as a prefix of the list rows' text in listed.
     */
    private String uid;

    /** The camera plugged into the router: on the LAN, with its own HTTP server. */
    private void plugIn(String deviceId) throws IOException {
        uid = deviceId;
        // on the ports of the app's device_lan setting
        lan = new DeviceLanServer(deviceId, 18080, 19898);
        lan.start();
        // a camera already on (an earlier player's session) stays on when it is unplugged again
        wasOn = java.util.Arrays.stream(TutkDevice.lanSearch()).anyMatch(info -> new String(info.UID).trim().equals(deviceId));
        // The session opens after wasOn is recorded, so unplug can tell whether this test brought
        // the device on.
        TutkDevice.connect(deviceId, "admin");
    }

    /**
     * False means this test's connect call brought the device on, so unplug must disconnect it;
     * true leaves an earlier session running.
     */
    private boolean wasOn;

    @After
    public void unplug() {
        // A test that fails before plugIn leaves lan null, so nothing is stopped or disconnected.
        if (lan != null) {
            lan.stop();
            if (!wasOn) {
                TutkDevice.disconnect(uid);
            }
        }
    }

    /** Main page -> add button -> wired card (the phone on Wi-Fi) -> search -> the device chosen. */
    private Activity chooseOnLan() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity add = MainPageWalk.open(main, "add_device_iv", AddDeviceActivity.class.getName());
        // The active network is set to a connected Wi-Fi one before the wired card is tapped,
        // matching the phone on Wi-Fi that the walk needs.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity wired = MainPageWalk.open(add, "wired_layout", WiredPrepareActivity.class.getName());
        Screens.view(wired, "wired_search_tv").performClick();
        ListView list = (ListView) Screens.view(wired, "wired_device_lv");
        // Search results fill the list asynchronously, so it is polled for up to ten seconds; if
        // no row for uid appears, the test fails naming the id.
        if (!SignedIn.waitFor(() -> listed(list) >= 0, 10000)) {
            throw new AssertionError("not found on the LAN: " + uid);
        }
        // The same index is passed as both position and id, and the clicked view is null.
        list.performItemClick(null, listed(list), listed(list));
        return wired;
    }

    private int listed(ListView list) {
        // The adapter can still be null before the first result, which the loop condition guards.
        // A row counts when its text starts with uid, and -1 means none.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(uid)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void bindsDeviceNoAccountHolds() throws Exception {
        plugIn("STANDINWIRE000000005");
        chooseOnLan();
        // A successful bind returns to the main page within five seconds, carrying the bound id as
        // bind_device_id.
        Intent back = Screens.waitForNextActivity(5000);
        assertEquals(NewMainDeviceListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(uid, back.getStringExtra("bind_device_id"));
        // the main page lists it now
        Screens.start(back);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(uid) != null, 15000));
    }

    @Test
    public void deviceOfAnotherAccountIsRefused() throws Exception {
        plugIn("STANDINNBOR000000006");
        Activity wired = chooseOnLan();
        // A refused bind starts no next screen. Instead, the wired screen's state text and the
        // latest toast report the failure.
        assertNull(Screens.waitForNextActivity(3000));
        assertEquals(wired.getString(R.string.binding_failed),
                ((TextView) Screens.view(wired, "wired_state_tv")).getText().toString());
        assertEquals(wired.getString(R.string.device_bound_by_others), ShadowToast.getTextOfLatestToast());
        assertNull(MainPageHelper.getNewDeviceBeanById(uid));
    }
}
