package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * SD card screen of a cloud-mode camera, from its settings' SD card row: the capacity the camera
 * reports over MQTT is shown; format asks for confirmation and empties the card, as the screen
 * shows when opened again.
 */
@RunWith(StartChainRunner.class)
public class NewSDCardActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCapacityAndFormatsAfterConfirmation() throws Exception {
        Activity settings = MainPageWalk.openSettings(MainPageWalk.mainPage(), PlayerStart.CAMERA);
        Activity sd = MainPageWalk.open(settings, "sd_card_set_layout", NewSDCardActivity.class.getName());
        assertTrue(SignedIn.waitFor(() -> "30436MB".equals(text(sd, R.id.sd_total_tv)), 5000));

        sd.findViewById(R.id.format_sd_tv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        Screens.withText(ask.getWindow().getDecorView(), sd.getString(R.string.ok)).performClick();
        assertTrue(SignedIn.waitFor(() -> !NormalDialog.getInstance().isShowWaitingDialog(), 5000));

        Activity again = Screens.startOnSameMqtt(sd.getIntent());
        assertTrue(SignedIn.waitFor(() -> "30436MB".equals(text(again, R.id.sd_free_tv)), 5000));
    }
}
