/*
 * Opens the camera's player through the program's start and checks that three controls act on the
 * camera. A held PTZ direction arrives at the device as a request of type 69633 whose first byte
 * is the mirrored direction's code. The talk button sets the intercom flag of the player's
 * binding. A snapshot lands both in the capture folder and in MediaStore's images.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.lang.reflect.Field;

import standin.device.TutkDevice;

/** PTZ, talk and snapshot on the TUTK camera's live player: the commands reach the camera. */
@RunWith(StartChainRunner.class)
public class PlayerControlsTest {

    @Test
    public void ptzTalkAndSnapshot() throws Exception {
        PlayerStart.phoneWithStorage();
        // the noise warning was seen before
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        CameraPlayerNewActivity player = (CameraPlayerNewActivity) Screens.start(
                PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.CAMERA));
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));

        // the wheel held left: a PTZ command; the camera's directions are mirrored (turn right)
        long t = SystemClock.uptimeMillis();
        // Calls the player's own PTZ handler with a down event, as a held wheel would.
        player.action(MYPtzControlEnum.LEFT, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(SignedIn.waitFor(() -> TutkDevice.lastRequest(PlayerStart.CAMERA, 69633) != null, 10000));
        byte[] ptz = TutkDevice.lastRequest(PlayerStart.CAMERA, 69633);
        // The request is sent with RIGHT's code although LEFT was held.
        assertEquals(MYPtzControlEnum.RIGHT.getCode(), ptz[0]);

        Screens.view(player, "lin_voice_intercom").performClick();
        // The field is read by reflection, with access forced, whatever its visibility; intercom
        // below reads through it.
        Field f = CameraPlayerNewActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        // the camera took the talk: the player shows it is speaking
        assertTrue(SignedIn.waitFor(() -> intercom(f, player), 10000));

        File dir = new File(com.belvirex.common.config.PathConfig.CAPTURE);
        Screens.settle(2500);
        Screens.view(player, "lin_capture").performClick();
        // the camera's snapshot is saved and added to the album
        assertTrue(SignedIn.waitFor(() -> albumSize(player) == 1, 10000));
        // Exactly one file in the folder means exactly one snapshot was saved.
        assertEquals(1, dir.list().length);
    }

    private static int albumSize(CameraPlayerNewActivity player) {
        // With no projection or selection, the count covers every row in external images.
        try (android.database.Cursor c = player.getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    private static boolean intercom(Field f, CameraPlayerNewActivity player) {
        try {
            return ((ActivityCameraPlayerNewBinding) f.get(player)).getIntercom();
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so the helper can run inside the waitFor lambda.
            throw new IllegalStateException(e);
        }
    }
}
