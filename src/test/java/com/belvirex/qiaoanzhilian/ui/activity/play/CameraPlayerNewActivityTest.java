package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;

import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Live view of the TUTK camera, opened by a tap on its row in the main page's list. */
@RunWith(StartChainRunner.class)
public class CameraPlayerNewActivityTest {

    @Test
    public void liveViewConnectsToTheCamera() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA);
        PlayerStart.assertScreen(CameraPlayerNewActivity.class, intent);
        Activity player = Screens.start(intent);
        // the first decoded frame turns the live controls on
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        assertFalse(player.isFinishing());
        // a Wi-Fi camera: no out-of-data panel over its picture
        assertFalse(Screens.view(player, "lin_out_of_traffic").isShown());
        assertEquals("Living room", ((TextView) Screens.view(player, "tv_title")).getText().toString());
        assertTrue(standin.device.TutkDevice.sessionOf(PlayerStart.CAMERA) > 0);

        // the camera streams on: more than ten seconds later the picture still changes
        VideoMonitor monitor = PlayerStart.monitor(PlayerStart.CAMERA, 0);
        Screens.settle(10500);
        long shown = monitor.getShownFrame().getFrmNo();
        assertTrue(SignedIn.waitFor(() -> monitor.getShownFrame().getFrmNo() > shown, 2000));
    }

    /** The camera without a memory card ("Shed"): its player tells so with the cloud's prompt, and the check button opens the card's page. */
    @Test
    public void cameraWithoutACardTellsSo() throws Exception {
        Activity player = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.NO_CARD));
        String title = player.getString(R.string.sd_card_not_detected1);
        assertTrue(SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null, 20000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(prompt.getWindow().getDecorView(), PlayerStart.cloudPrompt("3")));
        Screens.withText(prompt.getWindow().getDecorView(), player.getString(R.string.check_sd_status)).performClick();
        PlayerStart.assertScreen(NewSDCardActivity.class, Screens.nextScreen(3000));
    }
}
