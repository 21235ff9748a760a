package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
        Activity main = MainPageWalk.mainPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = MainPageWalk.open(main, "add_device_iv", AddDeviceActivity.class.getName());
        Activity scan = MainPageWalk.open(add, "four_g_layout", QrCodeCaptureActivity.class.getName());
        ((EditText) Screens.view(scan, "qr_code_result_et")).setText(UID + "&4G&89860000000000000070");
        Screens.view(scan, "qr_code_sure_tv").performClick();
        shadowOf(add).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        MainPageWalk.start(WaitingForBindingActivity.class.getName());
        Intent back = Screens.waitForNextActivity(15000);
        assertEquals(NewMainDeviceListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(UID, back.getStringExtra("bind_device_id"));
        Screens.start(back);
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(UID) != null, 15000));
    }
}
