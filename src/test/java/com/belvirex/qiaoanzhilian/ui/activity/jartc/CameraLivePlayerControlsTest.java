package com.belvirex.qiaoanzhilian.ui.activity.jartc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import standin.device.TutkDevice;

/**
 * The JaRTC 4G camera's live player: a recording lands where Local video reads it, a quality
 * choice reaches the camera and its answer sets the label, four-picture shows the camera, and a
 * zoom level reaches the camera.
 */
@RunWith(StartChainRunner.class)
public class CameraLivePlayerControlsTest {

    @Test
    public void recordQualityAndFourPicture() throws Exception {
        PlayerStart.phoneWithStorage();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        Activity live = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G));
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_full_screen").isEnabled(), 20000));

        PlayerStart.forgetClicks();
        Screens.view(live, "lin_record").performClick();
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_record").isSelected(), 10000));
        PlayerStart.forgetClicks();
        Screens.view(live, "lin_record").performClick();
        // the camera's recording, in the recordings folder
        assertTrue(SignedIn.waitFor(() -> {
            String[] files = new File(PathConfig.getMoviesPath()).list();
            return files != null && files.length == 1;
        }, 10000));

        PlayerStart.forgetClicks();
        Screens.view(live, "tv_quality").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        Screens.withText(popup.getWindow().getDecorView(), live.getString(R.string.quality_sd)).performClick();
        assertTrue(SignedIn.waitFor(() -> live.getString(R.string.sd).equals(
                ((TextView) Screens.view(live, "tv_quality")).getText().toString()), 10000));
        assertEquals(2, TutkDevice.lastRequest(PlayerStart.CAMERA_4G, 66336)[4]);

        PlayerStart.forgetClicks();
        Screens.view(live, "iv_four_pictures").performClick();
        boolean shown = false;
        for (MYDeviceInfo d : LiveServiceFactory.INSTANCE.getFourCameraService().getDeviceList()) {
            shown |= PlayerStart.CAMERA_4G.equals(d.getDeviceId());
        }
        assertTrue(shown);
        // back to the single picture: the four-picture view lets the camera go
        PlayerStart.forgetClicks();
        Screens.view(live, "iv_four_pictures").performClick();
        assertTrue(LiveServiceFactory.INSTANCE.getFourCameraService().getDeviceList().isEmpty());
    }

    /** A zoom level the player asks of the camera (as its zoom bar does) reaches it, and the camera's answer comes back. */
    @Test
    public void opticalZoomReachesTheCamera() throws Exception {
        CameraLivePlayerActivity live = (CameraLivePlayerActivity) Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA_4G));
        assertTrue(SignedIn.waitFor(() -> Screens.view(live, "lin_full_screen").isEnabled(), 20000));
        AtomicInteger answer = new AtomicInteger(-1);
        LiveServiceFactory.INSTANCE.getLiveService().setOpticalZoom(
                P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(live.getMDeviceInfo()), 3, answer::set);
        assertTrue(SignedIn.waitFor(() -> answer.get() == 0, 10000));
        assertEquals(3, TutkDevice.lastRequest(PlayerStart.CAMERA_4G, 805306383)[0]);
    }
}
