/*
 * Robolectric tests of SoundAlarmTypeActivity, each building a NewDeviceInfo, passing it in the
 * DEVICE_INFO extra, and creating the activity from that intent. The first decodes a mask string
 * into the four row ticks. The second connects a camera over P2P in local mode, taps the first
 * row, and reads the mask in the request the device received.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.app.Application;
import android.content.Intent;

import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.SoundAlarmTypeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.tutk.IOTC.Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.device.TutkDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sound alarm types the device reports as a bit mask (1 someone appears, 2 someone staying,
 * 4 motion, 8 person) are ticked one by one.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class SoundAlarmTypeActivityTest {

    /**
     * The mask "13" is 1 + 4 + 8, so the first, third and fourth rows are ticked; bit 2 is clear,
     * so the second row is not.
     */
    @Test
    public void ticksFollowTheReportedMask() {
        // With a plain Application configured, the test sets up the preference store itself before
        // the activity is created.
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "belvirex_share_prefs");
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setUId("UID1");
        NewDeviceInfo device = new NewDeviceInfo(info);
        device.setSoundAlarmType("13");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundAlarmTypeActivity.class)
                .putExtra("DEVICE_INFO", device);
        SoundAlarmTypeActivity activity = Robolectric.buildActivity(SoundAlarmTypeActivity.class, intent).setup().get();

        assertTrue(activity.vAlarmType1.isSelected());
        assertFalse(activity.vAlarmType2.isSelected());
        assertTrue(activity.vAlarmType3.isSelected());
        assertTrue(activity.vAlarmType4.isSelected());
    }

    /** In local mode a tap on the first row goes to the camera over P2P, as the other rows do. */
    @Test
    public void localModeFirstRowGoesToTheCameraOverP2p() throws Exception {
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "belvirex_share_prefs");
        ToastUtil.init(RuntimeEnvironment.getApplication());
        String uid = "STANDINCAM0000000001";
        // The device state is reset before the camera is created and again at the end, so requests
        // from other tests do not affect lastRequest.
        TutkDevice.reset();
        P2PManager.getInstance().createCamera(new MYDeviceInfo(uid, "cam", "admin", "model"));
        P2PManager.getInstance().getCameraByUid(uid).TK_connect(uid, "admin", "admin");
        // The tap is made only once the P2P session is connected, so the command has a session to
        // travel on.
        assertTrue(SignedIn.waitFor(() -> P2PManager.getInstance().getCameraByUid(uid).TK_isSessionConnected(), 5000));
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setUId(uid);
        NewDeviceInfo device = new NewDeviceInfo(info);
        // Local mode is set so the tap goes to the camera over P2P instead of the cloud.
        device.setLocalMode(true);
        // "12" is 4 + 8 (motion and person). Ticking the first row adds 1, so the expected mask
        // sent to the camera is 13.
        device.setSoundAlarmType("12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundAlarmTypeActivity.class)
                .putExtra("DEVICE_INFO", device);
        SoundAlarmTypeActivity activity = Robolectric.buildActivity(SoundAlarmTypeActivity.class, intent).setup().get();

        // The test waits for the device to record a request with that command code, then reads a
        // little-endian int at byte offset 4 of it.
        activity.vAlarmType1.performClick();
        assertTrue(SignedIn.waitFor(() -> TutkDevice.lastRequest(uid, 805306391) != null, 5000));
        // channel 0, then the mask with someone appears added to motion and person
        assertEquals(13, Packet.byteArrayToInt_Little(TutkDevice.lastRequest(uid, 805306391), 4));
        // The camera is removed from P2PManager and the device reset, so later tests start without
        // this connection.
        P2PManager.getInstance().removeCameraByUid(uid);
        TutkDevice.reset();
    }
}
