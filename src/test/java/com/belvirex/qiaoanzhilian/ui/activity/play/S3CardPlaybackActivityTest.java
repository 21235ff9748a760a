package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The TUTK camera's SD-card playback, opened from its live player: the camera's recordings show. */
@RunWith(StartChainRunner.class)
public class S3CardPlaybackActivityTest {

    @After
    public void forgetClicks() throws Exception {
        PlayerStart.forgetClicks();
    }

    @Test
    public void sdCardRecordingsOnTheTimeRule() throws Exception {
        Activity live = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA));
        Screens.settle(2000);
        Screens.view(live, "lin_card_playback").performClick();
        Intent intent = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(S3CardPlaybackActivity.class, intent);
        Activity playback = Screens.start(intent);
        assertTrue(SignedIn.waitFor(() -> !((NewTimeRuleView) Screens.view(playback, "timeRuleViewPort")).getTimePartList().isEmpty(), 20000));
    }
}
