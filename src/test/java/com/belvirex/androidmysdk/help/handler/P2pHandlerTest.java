/*
 * Drives a P2pHandler through an MYCamera whose IOTC listener forwards to it, against the
 * TutkDevice class, which is reset around each test. Each connect report the handler sends is
 * recorded as a pair of connect and error enums, in order. The tests check the order of the
 * connect states, the password and unknown-UID errors, and that a list-event request for one day
 * comes back as 24 PlaybackBeans. Work runs on other threads and posts to the main looper, so
 * settle waits in real time and advances the looper together.
 */
package com.belvirex.androidmysdk.help.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYConnectEnum;
import com.belvirex.androidmysdk.bean.MYConnectErrorEnum;
import com.belvirex.androidmysdk.bean.MyConnectState;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.listener.MYConnectListener;
import com.belvirex.androidmysdk.listener.MYGetRecordFilesListListener;
import com.belvirex.androidmysdk.listener.SimpleIRegisterIOTCListener;
import com.belvirex.androidmysdk.tutk.camera.AVIOCtrlDefine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.device.TutkDevice;

/**
 * A TUTK camera connected through the SDK's listener and handler: the connect states the player
 * waits for, and an SD-card recording list answered by the device.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class P2pHandlerTest {
    /** The data file's "Living room", which records all day: its card holds a file every hour. */
    private static final String UID = "STANDINCAM0000000001";

    /**
     * Filled in parallel, one entry each per connectState call, so the same index in both lists is
     * the same report.
     */
    private final List<MYConnectEnum> states = new ArrayList<>();
    private final List<MYConnectErrorEnum> errors = new ArrayList<>();
    private MYCamera camera;
    private P2pHandler handler;

    @Before
    public void setUp() {
        // MyConnectState.INSTANCE is a shared singleton. Clearing it stops flags such as
        // firstStartConnected from carrying over from an earlier test.
        TutkDevice.reset();
        MyConnectState.INSTANCE.clear();
        camera = new MYCamera(UID, "cam", "pwd123", "model");
        handler = new P2pHandler(camera);
        handler.setMYConnectListener(new MYConnectListener() {
            @Override
            public void connectState(MyConnectState state) {
                states.add(state.getConnectEnum());
                errors.add(state.getErrorConnectEnum());
            }
        });
        // Without this registration, camera callbacks never reach the handler and no states are
        // recorded.
        camera.TK_registerIOTCListener(new SimpleIRegisterIOTCListener(handler));
    }

    /** The camera stand-in forgets the password these tests gave Living room, which the later players connect with. */
    @After
    public void tearDown() {
        TutkDevice.reset();
    }

    /**
     * Twenty rounds of a 50 ms sleep plus a 50 ms looper advance give about 1 s of real time and 1
     * s of looper time. The sleeps let background threads run, and idleFor runs what they post to
     * the main thread.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void connectReachesSessionThenLiveOnTheChannel() throws Exception {
        camera.TK_connect(UID, "admin", "pwd123");
        camera.TK_start(0);
        settle();
        // Fixed indices, so an extra state between connecting, sessioned and live fails the test.
        assertEquals(MYConnectEnum.CONNECT_STATE_CONNECTING, states.get(0));
        assertEquals(MYConnectEnum.CONNECT_STATE_SESSIONED, states.get(1));
        assertEquals(MYConnectEnum.CONNECT_STATE_LIVEDING, states.get(2));
        assertTrue(MyConnectState.INSTANCE.getFirstStartConnected());
    }

    @Test
    public void wrongPasswordAndUnknownUidFail() throws Exception {
        camera.TK_connect(UID, "admin", "pwd123");
        settle();
        // Disconnects first so the second camera opens a new session to the same UID.
        camera.TK_disconnect();
        MYCamera other = new MYCamera(UID, "cam", "other", "model");
        other.TK_registerIOTCListener(new SimpleIRegisterIOTCListener(handler));
        other.TK_connect(UID, "admin", "other");
        settle();
        // Only the last error is checked, since earlier entries hold the reports of the first,
        // successful connect.
        assertEquals(MYConnectErrorEnum.CONNECT_ERROR_STATE_ERROR_PASSWORD, errors.get(errors.size() - 1));

        camera.TK_connect("bad", "admin", "pwd123");
        settle();
        assertEquals(MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE, errors.get(errors.size() - 1));
    }

    @Test
    public void recordListOfADayComesBackAsPlaybackBeans() throws Exception {
        List<PlaybackBean> files = new ArrayList<>();
        // a midnight (the devices' zone, UTC+8) of a day the camera's card holds in full, three or four days back
        long day = (System.currentTimeMillis() / 1000 / 86400 - 3) * 86400 - 8 * 3600;
        handler.setMYGetRecordFilesListListener(new MYGetRecordFilesListListener() {
            @Override
            public void onGetRecordFilesList(ArrayList<PlaybackBean> data, long time) {
                files.addAll(data);
            }
        }, day);
        camera.TK_connect(UID, "admin", "pwd123");
        settle();
        // Sent only after settle, so the session is up. The payload is built for channel 0 and the
        // same day the listener was registered with.
        camera.TK_sendIOCtrlToChannel(0, 66328, AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(0, day, (byte) 0, (byte) 0));
        settle();
        // The bean fields are checked as the handler reports them: the first starts at 0 and ends
        // at 600.
        assertEquals(24, files.size());
        assertEquals(0, files.get(0).startTime);
        assertEquals(600, files.get(0).endTime);
    }
}
