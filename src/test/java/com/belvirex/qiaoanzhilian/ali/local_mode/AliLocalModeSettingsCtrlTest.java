/*
 * Starts a simulated camera LAN server on free ports and points the static device domain at its
 * CGI port. The test then adds a preset through the local-mode controller and reads the presets
 * back. The answer arrives on EventBus as a preset-position event, collected into a queue.
 * tearDown restores the domain and stops the server, because the static field would otherwise leak
 * into later tests.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.device.DeviceLanServer;

/**
 * Local mode: a setting goes straight to the camera's own server and its answer comes back as the
 * same event an MQTT answer gives.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class AliLocalModeSettingsCtrlTest {

    /**
     * Created and started in setUp, stopped in tearDown.
     */
    private DeviceLanServer device;
    /**
     * The domain value before the test, put back in tearDown.
     */
    private String oldDomain;
    /**
     * Filled by the EventBus subscriber; the test waits on it with a timeout.
     */
    private final BlockingQueue<GetPresetPositionResponseEvent> presets = new ArrayBlockingQueue<>(4);

    /**
     * Called by EventBus for each preset-position event while this instance is registered.
     */
    @Subscribe
    public void onPresets(GetPresetPositionResponseEvent event) {
        presets.add(event);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick a port; the socket is closed on return, so the device server can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void setUp() throws Exception {
        // The CGI port is kept because the domain must point at it; the other port is only given
        // to the server.
        int cgiPort = freePort();
        device = new DeviceLanServer("LOCALCAM0001", freePort(), cgiPort);
        device.start();
        oldDomain = DeviceConstant.DEVICE_SERVER_DOMAIN_9898;
        // Requests from the controller go to the local server through this static domain.
        DeviceConstant.DEVICE_SERVER_DOMAIN_9898 = "http://127.0.0.1:" + cgiPort;
        // Registering after the domain is set means any answer already comes from the local
        // server.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregister first so no late event reaches this instance after the server stops.
        EventBus.getDefault().unregister(this);
        DeviceConstant.DEVICE_SERVER_DOMAIN_9898 = oldDomain;
        device.stop();
    }

    @Test
    public void addedPresetIsReadBackFromTheDevice() throws Exception {
        AliLocalModeSettingsCtrl.getInstance().addPresetPosition("door");
        // Gives the add time to reach the device before the read, since the test does not wait on
        // its answer.
        Thread.sleep(500);
        AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
        // Waits up to five seconds for the read's event; null means no answer came.
        GetPresetPositionResponseEvent event = presets.poll(5, TimeUnit.SECONDS);
        assertTrue(event != null);
        // Exactly one preset, the one just added, named door.
        assertEquals(1, event.getPtz_coordinate().size());
        assertEquals("door", event.getPtz_coordinate().get(0).getName());
    }
}
