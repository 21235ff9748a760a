package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** A snapshot and a recording made in the TUTK camera's player, then listed by Mine → Local video. */
@RunWith(StartChainRunner.class)
public class LocalVideoJobTest {

    @Test
    public void snapshotAndRecordingAreListed() throws Exception {
        PlayerStart.phoneWithStorage();
        FragmentActivity main = PlayerStart.mainPage();
        Activity player = Screens.start(PlayerStart.playerIntent(main, PlayerStart.CAMERA));
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);

        PlayerStart.forgetClicks();
        Screens.view(player, "lin_capture").performClick();
        assertTrue(SignedIn.waitFor(() -> count(PathConfig.CAPTURE) == 1, 10000));
        PlayerStart.forgetClicks();
        Screens.view(player, "lin_record").performClick();
        // the camera records: the button shows it
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_record").isSelected(), 10000));
        PlayerStart.forgetClicks();
        Screens.view(player, "lin_record").performClick();
        assertTrue(SignedIn.waitFor(() -> count(PathConfig.getMoviesPath()) == 1, 10000));

        Screens.view(main, "radio_button_mine").performClick();
        Screens.view(main, "rl_local_document").performClick();
        Intent intent = Screens.waitForNextActivity(3000);
        assertEquals(LocalVideoActivity.class.getName(), intent.getComponent().getClassName());
        Activity local = Screens.start(intent);
        RecyclerView files = (RecyclerView) Screens.view(local, "local_file_recycler");
        assertEquals(1, files.getAdapter().getItemCount());
        assertTrue(((TextView) local.findViewById(R.id.empty_tv)).getVisibility() != android.view.View.VISIBLE);
        ((RadioGroup) Screens.view(local, "local_tab_group")).check(R.id.tab_photo);
        assertEquals(1, files.getAdapter().getItemCount());
    }

    private static int count(String dir) {
        String[] names = new File(dir).list();
        return names == null ? 0 : names.length;
    }
}
