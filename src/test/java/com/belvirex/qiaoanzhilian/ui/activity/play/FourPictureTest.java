package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Four-picture on the TUTK camera's live player: the camera's picture shows in its cell, a camera
 * chosen from the player's chooser in the empty ones, and the single picture plays on after it.
 */
@RunWith(StartChainRunner.class)
public class FourPictureTest {

    /** A second camera chosen from the player's device chooser plays in the cells that were empty. */
    @Test
    public void secondCameraFromTheChooserPlaysInItsCell() throws Exception {
        ActivityController<CameraPlayerNewActivity> screen = fourPicture();
        Activity player = screen.get();
        // an empty cell's add button opens the chooser; Garden (two lenses) is ticked and confirmed
        ArrayList<View> adds = new ArrayList<>();
        Screens.view(player, "four_picture_view").findViewsWithText(adds, player.getString(R.string.four_picture_add),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(3, adds.size());
        adds.get(0).performClick();
        View chooser = ((PlayerBaseNewActivity) player).popupWindowRight.getContentView();
        RecyclerView devices = chooser.findViewById(R.id.rv_choice_device);
        // (its rows laid out, as the popup's window does on a phone)
        chooser.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chooser.layout(0, 0, 1080, 1200);
        devices.findContainingItemView(Screens.withText(devices, "Garden")).performClick();
        chooser.findViewById(R.id.tv_choice_confirm).performClick();
        // each camera's picture comes into its own cell
        VideoMonitor living = PlayerStart.fourPictureCell(PlayerStart.CAMERA);
        assertTrue(SignedIn.waitFor(() -> living.getFramesShown() > 0 && PlayerStart.fourPictureCell(PlayerStart.GUN_BALL) != null
                && PlayerStart.fourPictureCell(PlayerStart.GUN_BALL).getFramesShown() > 0, 20000));
        adds.clear();
        Screens.view(player, "four_picture_view").findViewsWithText(adds, player.getString(R.string.four_picture_add),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, adds.size());
        // closed, it leaves the cameras to the next test
        screen.pause().stop().destroy();
    }

    /** Leaving four-picture, the camera's single picture plays on. */
    @Test
    public void singlePicturePlaysOnAfterFourPicture() throws Exception {
        ActivityController<CameraPlayerNewActivity> screen = fourPicture();
        Activity player = screen.get();
        VideoMonitor picture = PlayerStart.fourPictureCell(PlayerStart.CAMERA);
        assertTrue(SignedIn.waitFor(() -> picture.getFramesShown() > 0, 10000));
        PlayerStart.forgetClicks();
        Screens.view(player, "iv_four_pictures").performClick();
        assertFalse(Screens.view(player, "iv_four_pictures").isSelected());
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(PlayerStart.CAMERA, 0) != null
                && PlayerStart.monitor(PlayerStart.CAMERA, 0).getFramesShown() > 0, 10000));
        // still coming seconds later
        Screens.settle(3000);
        VideoMonitor single = PlayerStart.monitor(PlayerStart.CAMERA, 0);
        int frames = single.getFramesShown();
        assertTrue(SignedIn.waitFor(() -> single.getFramesShown() > frames + 5, 6000));
        screen.pause().stop().destroy();
    }

    /** The camera's player from the main page, turned to full screen, in four-picture. */
    private static ActivityController<CameraPlayerNewActivity> fourPicture() throws Exception {
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA);
        Screens.serveMqtt();
        ActivityController<CameraPlayerNewActivity> screen = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent).setup();
        Activity player = screen.get();
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        // Full screen asks for landscape; the phone turns and the player, not re-created, fills it
        Screens.view(player, "lin_full_screen").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertSame(player, screen.get());
        // in full screen a tap on the picture shows the controls, the four-picture icon among them
        View picture = Screens.view(player, "soft_monitor");
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "iv_four_pictures").isShown(), 5000));
        PlayerStart.forgetClicks();
        Screens.view(player, "iv_four_pictures").performClick();
        assertTrue(Screens.view(player, "iv_four_pictures").isSelected());
        assertNotNull(PlayerStart.fourPictureCell(PlayerStart.CAMERA));
        return screen;
    }
}
