package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The Aliyun camera of the start account: listed online under its name, and a tap on it opens
 * its live player, which plays the device stand-in's picture.
 */
@RunWith(StartChainRunner.class)
public class AliCameraPlayerActivityTest {

    private static final String ALI = "STANDINALI0000000009";

    @Test
    public void listedOnlineAndPlaysLive() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(ALI) != null, 15000));
        View row = PlayerStart.row(main, "Shed");
        // online: the play icon without an offline text
        assertEquals("", ((TextView) row.findViewById(R.id.device_play_status_core)).getText().toString());
        row.performClick();
        // (the main page's request for the notification policy is passed over)
        Intent intent = Screens.nextScreen(10000);
        PlayerStart.assertScreen(AliCameraPlayerActivity.class, intent);
        Activity player = Screens.start(intent);
        // the first decoded frame turns the live controls on
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        assertFalse(player.isFinishing());
        assertEquals("Shed", ((TextView) Screens.view(player, "tv_title")).getText().toString());
        assertTrue(standin.device.TutkDevice.sessionOf(ALI) > 0);
    }
}
