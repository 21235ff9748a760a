/*
 * Checks that the upgrade call reaches a simulated camera only when the update info carries a
 * version. setUp resets the simulated device and registers a listener that turns each upgrade
 * reply into an int on a blocking queue. It then connects and waits for the session. The test
 * calls the upgrade twice and reads the queue with timeouts, so a missing reply shows up as null
 * rather than a hang.
 */
package com.belvirex.biz.firmware_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.device.TutkDevice;

/**
 * The P2P firmware upgrade: the camera is asked to upgrade and answers whether it starts.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class FirmwareUpdateUtilTest {
    private static final String UID = "FWUPGRADECAMERA00001";

    /**
     * Holds at most four replies; add throws IllegalStateException once it is full, which would
     * surface on the listener's thread.
     */
    private final BlockingQueue<Integer> answers = new ArrayBlockingQueue<>(4);
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        TutkDevice.reset();
        camera = new Camera();
        camera.TK_registerIOTCListener(new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera c, int avChannel, int type, byte[] data) {
                // Replies of any other IO type are ignored, so only upgrade answers reach the
                // queue.
                if (type == FirmwareUpdateUtil.IOTYPE_UPGRADE_RESP) {
                    // The reply code is the little-endian int in the first four bytes of the
                    // payload.
                    answers.add(Packet.byteArrayToInt_Little(data, 0));
                }
            }
        });
        camera.TK_connect(UID, "admin", "pwd123");
        // Waits at most 40 × 50 ms = 2 s; if the session never connects, the loop ends quietly and
        // the test fails later on the poll.
        for (int i = 0; i < 40 && !camera.TK_isSessionConnected(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void cameraStartsTheUpgradeOnlyWhenThereIsANewVersion() throws Exception {
        FirmwareUpdateInfoBean none = new FirmwareUpdateInfoBean();
        FirmwareUpdateUtil.doFirmwareUpgrade(camera, none);
        // An info with no version must send nothing, so no reply may arrive within 500 ms.
        assertNull(answers.poll(500, TimeUnit.MILLISECONDS));

        FirmwareUpdateInfoBean info = new FirmwareUpdateInfoBean();
        info.setVersion("2.0.1");
        info.setUrl("http://fw/c6.bin");
        info.setMd5("aa");
        FirmwareUpdateUtil.doFirmwareUpgrade(camera, info);
        // Reply code 0 is what the test takes as the camera starting the upgrade.
        assertEquals(Integer.valueOf(0), answers.poll(5, TimeUnit.SECONDS));
    }
}
