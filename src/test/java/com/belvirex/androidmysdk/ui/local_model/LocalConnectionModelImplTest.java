/*
 * Runs LocalConnectionModelImpl against a DeviceLanServer listening on two local ports.
 * SharedPrefsManager and DeviceConstant are loaded from the test application first. Callbacks
 * arrive on other threads, so each call waits on a CountDownLatch for up to 5 s and reads its
 * result through an AtomicReference or an array. The tests check the support probe's result, the
 * device id it saves and the domain switch, and that a key change reaches the server.
 */
package com.belvirex.androidmysdk.ui.local_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvirex.androidmysdk.listener.MYLocalModifyPwdCallback;
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant;
import com.belvirex.androidmysdk.ui.main.bean.LocalApResult;
import com.belvirex.androidmysdk.util.SharedPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.DeviceLanServer;

/**
 * Local (AP/LAN) mode against the camera's own HTTP server: the support check and the local
 * key change, with the address taken from the app's device_lan setting.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class LocalConnectionModelImplTest {
    private static final String DEVICE_ID = "LANCAM00000000000001";
    private DeviceLanServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Prefs are initialized before DeviceConstant.load and before the probe, which saves
        // local_deviceID into them.
        SharedPrefsManager.initialize(app, "local_model_test");
        DeviceConstant.load(app);
        // 18080 and 19898 are the ports that DEVICE_SERVER_DOMAIN_OLD and the switched
        // DEVICE_SERVER_DOMAIN are expected to point at.
        server = new DeviceLanServer(DEVICE_ID, 18080, 19898);
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping frees both ports for the next test's server.
        server.stop();
    }

    @Test
    public void supportCheckNamesTheDeviceAndSwitchesToItsNewInterface() throws Exception {
        // The old-interface address is already set by DeviceConstant.load, before any probe runs.
        assertEquals("http://localhost:18080", DeviceConstant.DEVICE_SERVER_DOMAIN_OLD);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<LocalApResult> got = new AtomicReference<>();
        new LocalConnectionModelImpl().checkWifiSupport(true, new LocalConnectionModel.OnSupportCallback() {
            @Override
            public void onSupportSuccess(LocalApResult result) {
                // Only success stores a result. The other two callbacks also count down so the
                // await returns, but got stays null and the getDevice_id line then throws.
                got.set(result);
                done.countDown();
            }

            @Override
            public void onSupportFailed(boolean needToOnLine) {
                done.countDown();
            }

            @Override
            public void onNonSupport() {
                done.countDown();
            }
        });
        // A false await means no callback came within 5 s.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(DEVICE_ID, got.get().getDevice_id());
        // Passing the result's getRtspAuth to setDEVICE_SERVER_DOMAIN switches the domain to the
        // server's second port.
        DeviceConstant.setDEVICE_SERVER_DOMAIN(got.get().getRtspAuth());
        assertEquals("http://localhost:19898", DeviceConstant.DEVICE_SERVER_DOMAIN);
        // The probe saved the device id under local_deviceID.
        assertEquals(DEVICE_ID, SharedPrefsManager.getString("local_deviceID", ""));
    }

    private boolean changeKey(String oldKey, String newKey) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback write the result, since a captured local
        // must be effectively final.
        boolean[] ok = new boolean[1];
        new LocalConnectionModelImpl().setP2pPassword(oldKey, newKey, new MYLocalModifyPwdCallback() {
            @Override
            public void onSetPasswordSuccess() {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void onSetPasswordFail() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return ok[0];
    }

    @Test
    public void keyChangeIsSignedWithTheCurrentKey() throws Exception {
        // Sets the domain selector directly instead of running the probe first.
        DeviceConstant.setDEVICE_SERVER_DOMAIN("Y");
        assertTrue(changeKey("", "newkey88"));
        // The server's key after the call equals the new key.
        assertEquals("newkey88", server.getKey());
    }
}
