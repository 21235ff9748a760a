/*
 * Both tests open the search screen from the main page, type "garden" and press search. The answer
 * arrives asynchronously, so each test waits on the screen's texts or the result list's count. The
 * first test then searches a name no device has and expects the empty-result message. The second
 * taps the single hit and hands the search screen's result back to the main page, which then
 * starts that device's player.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The main page's search: the cloud finds the account's devices by name. */
@RunWith(StartChainRunner.class)
public class SearchDeviceActivityTest {

    @Test
    public void searchFindsDeviceByName() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity search = MainPageWalk.open(main, "search_layout", SearchDeviceActivity.class.getName());
        EditText input = (EditText) Screens.view(search, "search_et");
        // The lower-case query is expected to find the device named "Garden" while leaving out the
        // living room.
        input.setText("garden");
        Screens.view(search, "search_tv").performClick();
        assertTrue(SignedIn.waitFor(() -> Screens.texts(search).contains("Garden"), 10000));
        List<String> texts = Screens.texts(search);
        assertFalse(texts.contains("Living room"));
        // a name no device has
        input.setText("attic");
        Screens.view(search, "search_tv").performClick();
        // With no text to wait for after a fruitless search, a fixed 1.5-second pause lets the
        // answer arrive before the earlier result is checked gone.
        Screens.settle(1500);
        assertFalse(Screens.texts(search).contains("Garden"));
        assertEquals(search.getString(R.string.search_no_device),
                ((TextView) Screens.view(search, "search_empty_tv")).getText().toString());
    }

    /** A tapped result is opened as its row on the main page opens it: the garden gun-ball's own player. */
    @Test
    public void tappedResultOpensItsPlayer() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity search = MainPageWalk.open(main, "search_layout", SearchDeviceActivity.class.getName());
        ((EditText) Screens.view(search, "search_et")).setText("garden");
        Screens.view(search, "search_tv").performClick();
        ListView results = (ListView) Screens.view(search, "search_result_lv");
        // Exactly one row is expected for "garden", so the tap below at position 0 is the
        // gun-ball.
        assertTrue(SignedIn.waitFor(() -> results.getCount() == 1, 10000));
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertTrue(SignedIn.waitFor(search::isFinishing, 10000));
        // PlayerStart's record of earlier clicks is cleared before the result is delivered, so the
        // next screen seen comes from this result.
        PlayerStart.forgetClicks();
        // The finished search's result is handed to the main page explicitly, paired with the
        // intent that launched the search.
        shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent player = Screens.nextScreen(10000);
        PlayerStart.assertScreen(GunBallCameraPlayerNewActivity.class, player);
        // The player is opened for the gun-ball's id, passed as DEVICE_ID.
        assertEquals("STANDINGUNB000000003", player.getStringExtra("DEVICE_ID"));
    }
}
