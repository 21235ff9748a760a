package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The gun-ball camera's and the doorbell's players, opened by the main page's click. */
@RunWith(StartChainRunner.class)
public class GunBallCameraPlayerNewActivityTest {

    @Test
    public void gunBallShowsBothLensesAndDoorbellConnects() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        Intent intent = PlayerStart.playerIntent(main, PlayerStart.GUN_BALL);
        PlayerStart.assertScreen(GunBallCameraPlayerNewActivity.class, intent);
        Activity gunBall = Screens.start(intent);
        // both lenses' pictures shown: the live controls are on
        assertTrue(SignedIn.waitFor(() -> Screens.view(gunBall, "fl_wipers").isEnabled(), 20000));
        assertFalse(gunBall.isFinishing());
        assertEquals("Garden", ((TextView) Screens.view(gunBall, "tv_title")).getText().toString());
        // its SD-card playback
        Screens.view(gunBall, "lin_card_playback").performClick();
        PlayerStart.assertScreen(GunBallSdPlaybackNewActivity.class, Screens.waitForNextActivity(3000));

        // the doorbell: its cloud-playback page first, whose head opens the doorbell's live player
        Intent bell = PlayerStart.playerIntent(main, PlayerStart.DOORBELL);
        PlayerStart.assertScreen(DoorbellCloudPlayBackTransitionActivity.class, bell);
        Activity transition = Screens.start(bell);
        Screens.settle(1000);
        Screens.view(transition, "transition_head_layout").performClick();
        Intent live = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(DoorbellPlayerActivity.class, live);
        Activity doorbell = Screens.start(live);
        // the doorbell was woken and connected
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.sessionOf(PlayerStart.DOORBELL) > 0, 20000));
        assertFalse(doorbell.isFinishing());
    }
}
