package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.view.MYVideoMonitor;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Four-picture on the TUTK camera's live player: the camera's picture shows in its cell. */
@RunWith(StartChainRunner.class)
public class FourPictureTest {

    @Test
    public void fourPictureShowsTheCamera() throws Exception {
        Activity player = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA));
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        PlayerStart.forgetClicks();
        Screens.view(player, "iv_four_pictures").performClick();
        assertTrue(Screens.view(player, "iv_four_pictures").isSelected());
        // the camera's picture arrives in its cell
        MYVideoMonitor cell = null;
        for (MYDeviceInfo d : LiveServiceFactory.INSTANCE.getFourCameraService().getDeviceList()) {
            if (PlayerStart.CAMERA.equals(d.getDeviceId())) {
                cell = LiveServiceFactory.INSTANCE.getFourCameraService().getDeviceMonitor(d).get(0);
            }
        }
        assertNotNull(cell);
        VideoMonitor picture = (VideoMonitor) cell.getCurrentView();
        assertTrue(SignedIn.waitFor(() -> picture.getFramesShown() > 0, 10000));
    }
}
