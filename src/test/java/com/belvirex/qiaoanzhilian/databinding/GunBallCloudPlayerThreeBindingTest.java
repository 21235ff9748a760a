/*
 * Inflates the three-player layout under an AppCompat theme and builds its binding impl on the
 * root, with no component. It checks the main player's id and, through the layout-params type,
 * which parent holds the other two players. Then it toggles IsTimeAlum, running pending bindings
 * after each set, and reads the next button's visibility.
 */
package com.belvirex.qiaoanzhilian.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The three-lens cloud player's binding maps its three players (the two gun lenses side by side
 * in one RelativeLayout, as the screen lays them out) and hides next/previous for a time album.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class GunBallCloudPlayerThreeBindingTest {

    @Test
    public void mapsThreePlayersAndHidesStepsForTimeAlbum() {
        // The themed wrapper supplies the theme that the bare Application from Config lacks.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        View root = inflater.inflate(R.layout.activity_gun_ball_cloud_player_three, null, false);
        ActivityGunBallCloudPlayerThreeBindingImpl binding = new ActivityGunBallCloudPlayerThreeBindingImpl(null, root);
        assertEquals(R.id.ijkVideoView, binding.ijkVideoView.getId());
        // A child's layout params are made by its parent, so RelativeLayout params on both players
        // show that they sit in a RelativeLayout.
        assertTrue(binding.ijkVideoView2.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(binding.ijkVideoView3.getLayoutParams() instanceof RelativeLayout.LayoutParams);

        // True hides the next button once executePendingBindings applies it.
        binding.setIsTimeAlum(true);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.ivCloudPlayNext.getVisibility());

        // Setting false afterwards must show the button again, which proves the binding reverses
        // the change rather than only hiding.
        binding.setIsTimeAlum(false);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.ivCloudPlayNext.getVisibility());
    }
}
