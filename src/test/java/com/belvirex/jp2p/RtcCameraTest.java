/*
 * Drives a JaRTC camera against a simulated device. It connects, waits for onTransmitBegin, then
 * sends user-data commands and decodes each answer into its code and an int value. settle sleeps
 * and idles the main looper in turns, so the listener's callbacks run before the checks. The
 * second test shows that a reconnect does not report connected until the device sends again.
 */
package com.belvirex.jp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvirex.jp2p.camera.SimpleRtcCameraEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A JaRTC camera: the connect is reported when the device starts sending, and a user command is
 * answered with the command that follows it (a volume that was set is read back).
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class RtcCameraTest {

    /** Runs the main looper until the condition holds (or ten seconds passed). */
    private void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 30 ms sleep plus 30 ms looper idle; on timeout it simply returns,
        // and the asserts report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void connectThenSetAndReadVolume() throws Exception {
        // Init must run before the manager creates a camera.
        BelvirexRtc.init(RuntimeEnvironment.getApplication());
        RtcCamera camera = RtcCameraManager.INSTANCE.createCamera("door", "RTC-CAM-0001", "pw", 0, 0);
        List<Integer> streams = new ArrayList<>();
        List<int[]> answers = new ArrayList<>();
        camera.registerCameraEventListener(new SimpleRtcCameraEventListener() {
            @Override
            public void onTransmitBegin(int code) {
                streams.add(code);
            }

            @Override
            public void onReceiveUserData(int code, byte[] data) {
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // Answers of 12 bytes or more carry their value in the int at byte 8; shorter ones
                // are read from byte 0. Both are little-endian.
                answers.add(new int[]{code, data.length >= 12 ? b.getInt(8) : b.getInt(0)});
            }
        });
        // The test only needs a connection that is reported as started and connected.
        camera.connect("", false, false);
        settle(() -> !streams.isEmpty() && camera.getConnected());
        // Exactly one transmit start for one connect.
        assertEquals(1, streams.size());
        assertTrue(camera.getConnected());

        // A 12-byte little-endian payload of the ints 0, 1 and 70; the answer to the read below
        // shows 70 as the volume that was set.
        byte[] set = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(1).putInt(70).array();
        camera.sendUserData(805306377, set);
        // The read sends four zero bytes; each command is answered by its code plus one, 805306377
        // by 805306378 and 805306379 by 805306380.
        camera.sendUserData(805306379, new byte[4]);
        settle(() -> answers.size() >= 2);
        assertEquals(805306378, answers.get(0)[0]);
        // The set answer's value is 0, and the read answer returns 70.
        assertEquals(0, answers.get(0)[1]);
        assertEquals(805306380, answers.get(1)[0]);
        assertEquals(70, answers.get(1)[1]);
        camera.disconnect();
    }

    @Test
    public void reconnectIsNotConnectedBeforeTheDeviceSendsAgain() throws Exception {
        BelvirexRtc.init(RuntimeEnvironment.getApplication());
        RtcCamera camera = RtcCameraManager.INSTANCE.createCamera("door", "RTC-CAM-0001", "pw", 0, 0);
        List<Integer> streams = new ArrayList<>();
        camera.registerCameraEventListener(new SimpleRtcCameraEventListener() {
            @Override
            public void onTransmitBegin(int code) {
                streams.add(code);
            }
        });
        camera.connect("", false, false);
        settle(() -> !streams.isEmpty() && camera.getConnected());
        assertTrue(camera.getConnected());

        // Disconnect before reconnecting so the same camera object opens a new session.
        camera.disconnect();
        camera.connect("", false, false);
        // the new session is not live until the device sends on it
        assertFalse(camera.getConnected());
        // Waits for a second transmit start, which marks the new session as live.
        settle(() -> streams.size() >= 2 && camera.getConnected());
        assertTrue(camera.getConnected());
        camera.disconnect();
    }
}
