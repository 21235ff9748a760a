package com.belvirex.qiaoanzhilian.ui.activity.jartc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The JaRTC 4G camera's live player, opened by the main page's click, then its SD-card playback. */
@RunWith(StartChainRunner.class)
public class CameraLivePlayerActivityTest {

    @After
    public void forgetClicks() throws Exception {
        PlayerStart.forgetClicks();
    }

    @Test
    public void liveThenSdCardRecordings() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G);
        PlayerStart.assertScreen(CameraLivePlayerActivity.class, intent);
        Activity live = Screens.start(intent);
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_full_screen").isEnabled(), 20000));
        assertFalse(live.isFinishing());
        assertEquals("Barn", ((TextView) Screens.view(live, "tv_title")).getText().toString());

        Screens.view(live, "vtv_sd_playback").performClick();
        Intent sd = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(CameraSdCardPlaybackActivity.class, sd);
        Activity playback = Screens.start(sd);
        // the day's recordings the camera listed are on the time rule
        assertTrue(SignedIn.waitFor(() -> !((NewTimeRuleView) Screens.view(playback, "timeRuleViewPort")).getTimePartList().isEmpty(), 20000));
    }
}
