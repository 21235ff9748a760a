package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluetoothJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a 4G camera from the main page by the code on its body (UID&4G&ICCID): the SIM card's
 * real-name check (the first query names the ICCID without its last digit, the cloud asks for the
 * whole one), then the binding screen, which ends once the camera, switched on, has reported its
 * access over its own 4G.
 */
@RunWith(StartChainRunner.class)
public class FourGCameraAddTest {

    private static final String UID = "STANDIN111A4GCAM0007";

    @Test
    public void scannedCameraIsBound() throws Exception {
        try {
            Intent back = scanAndBind(MainPageWalk.mainPage(), UID + "&4G&89860000000000000070");
            assertEquals(UID, back.getStringExtra("bind_device_id"));
            Screens.start(back);
            assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(UID) != null, 15000));
        } finally {
            BluetoothJobsTest.release("13800000001", UID);
        }
    }

    /** Add device, scan (the code typed in), then the binding screen: the main page it goes back to. */
    private static Intent scanAndBind(Activity main, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = MainPageWalk.open(main, "add_device_iv", AddDeviceActivity.class.getName());
        Activity scan = MainPageWalk.open(add, "four_g_layout", QrCodeCaptureActivity.class.getName());
        ((EditText) Screens.view(scan, "qr_code_result_et")).setText(code);
        Screens.view(scan, "qr_code_sure_tv").performClick();
        shadowOf(add).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        MainPageWalk.start(WaitingForBindingActivity.class.getName());
        Intent back = Screens.waitForNextActivity(15000);
        assertEquals(NewMainDeviceListActivity.class.getName(), back.getComponent().getClassName());
        return back;
    }

    /**
     * An Aliyun code cut short (ALILV and the product key, no device name): the add-device screen
     * stays and asks for the code on the device's body.
     */
    @Test
    public void cutShortAliCodeAsksForTheCodeOnTheBody() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = MainPageWalk.open(MainPageWalk.mainPage(), "add_device_iv", AddDeviceActivity.class.getName());
        Activity scan = MainPageWalk.open(add, "four_g_layout", QrCodeCaptureActivity.class.getName());
        ((EditText) Screens.view(scan, "qr_code_result_et")).setText("ALILV&a1standin");
        Screens.view(scan, "qr_code_sure_tv").performClick();
        shadowOf(add).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals(add.getString(R.string.please_scan_the_qr_code_device_body), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static final String ALI = "STANDINALI0000000012";

    /**
     * An Aliyun camera's code (ALILV&product key&device name): the binding screen binds it through
     * the IoT cloud's time window into the account's home, and the main page lists it.
     */
    @Test
    public void aliCodeIsBoundByTimeWindow() throws Exception {
        // a fresh start of the app: no IoT session left from an earlier account
        com.aliyun.iot.aep.sdk.login.LoginBusiness.logout(null);
        Activity main = MainPageWalk.mainPage();
        try {
            Intent back = scanAndBind(main, "ALILV&a1standin&" + ALI);
            assertEquals(ALI, back.getStringExtra("bind_device_id"));
            Screens.start(back);
            assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(ALI) != null, 15000));
        } finally {
            BluetoothJobsTest.release("13800000001", ALI);
        }
    }
}
