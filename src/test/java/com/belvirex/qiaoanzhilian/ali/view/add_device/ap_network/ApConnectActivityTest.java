package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import standin.device.DeviceLanServer;

/**
 * Adding a Wi-Fi camera from the main page through its hotspot: the app hands the camera the
 * home Wi-Fi at the address the device_lan setting names, the camera joins it and reports its
 * access, and the binding screen ends on the main page with the camera listed; handed a wrong
 * password it stays on its hotspot and the binding screen ends in its failure.
 */
@RunWith(StartChainRunner.class)
public class ApConnectActivityTest {

    private static final String UID = "STANDINAPCAM00000008";
    private DeviceLanServer camera;

    @After
    public void switchOff() {
        if (camera != null) {
            camera.stop();
        }
    }

    @Test
    public void cameraGivenHomeWifiIsBound() throws Exception {
        handWifi(UID, "home12345");
        Intent back = Screens.waitForNextActivity(15000);
        assertEquals(NewMainDeviceListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(UID, back.getStringExtra("bind_device_id"));
        assertEquals("Home", camera.getWifiSsid());
        Screens.start(back);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(UID) != null, 15000));
    }

    /** With a wrong password the camera stays on its hotspot: the binding screen fails after its two minutes. */
    @Test
    public void wrongWifiPasswordEndsInBindingFailed() throws Exception {
        Activity waiting = handWifi("STANDINAPCAM00000010", "wrong-password");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(Screens.texts(waiting).contains(waiting.getString(R.string.binding_failed)));
        assertNull(camera.getWifiSsid());
        assertNull(Screens.waitForNextActivity(500));
    }

    /**
     * From the main page's add button, with the phone on the hotspot of the camera (which has the
     * home Wi-Fi "Home" in reach), hands it "Home" with the password: the binding screen.
     */
    private Activity handWifi(String uid, String password) throws Exception {
        // the camera in hotspot mode, on the ports of the app's device_lan setting, with the home Wi-Fi in reach
        camera = new DeviceLanServer(uid, 18080, 19898);
        camera.inRange("Home", "home12345");
        camera.start();
        Activity main = MainPageWalk.mainPage();
        // the phone on the camera's hotspot, location on
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("JA-0008");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
        shadowOf(app).grantPermissions(PermissionConstant.LOCATION_PERMISSIONS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity add = MainPageWalk.open(main, "add_device_iv", AddDeviceActivity.class.getName());
        Activity ap = MainPageWalk.open(add, "wifi_layout", ApConnectActivity.class.getName());
        ((EditText) Screens.view(ap, "wifi_ssid_et")).setText("Home");
        ((EditText) Screens.view(ap, "wifi_pwd_et")).setText(password);
        Screens.view(ap, "ap_next_tv").performClick();
        return MainPageWalk.start(WaitingForBindingActivity.class.getName());
    }
}
