/*
 * Drives the camera's player from the program's start to take a snapshot and a short recording,
 * then checks that each file holds pictures the camera sent by reading the frame number drawn in
 * white and black pixels across a frame's top row. It then opens Mine → Local video to see both
 * files listed. A second test writes a clip, registers an outside video viewer and checks that a
 * tapped row hands that viewer a content URI that reads back the clip's bytes. The helpers number,
 * picture and count read what the player wrote; PlayerStart supplies the login, the device tap and
 * the click-guard reset before each tap.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.VideoMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * A snapshot and a recording made in the TUTK camera's player, holding the camera's pictures,
 * then listed by Mine → Local video.
 */
@RunWith(StartChainRunner.class)
public class LocalVideoJobTest {

    @Test
    public void snapshotAndRecordingAreListed() throws Exception {
        PlayerStart.phoneWithStorage();
        FragmentActivity main = PlayerStart.mainPage();
        Activity player = Screens.start(PlayerStart.playerIntent(main, PlayerStart.CAMERA));
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        // Gives external storage 1,000,000 blocks, 500,000 of them free and available, so its
        // space reads as half free rather than none.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);

        PlayerStart.forgetClicks();
        Screens.view(player, "lin_capture").performClick();
        // Both parts are needed: the file must exist, and picture stays null until the file
        // decodes as an image.
        assertTrue(SignedIn.waitFor(() -> count(PathConfig.CAPTURE) == 1 && picture(PathConfig.CAPTURE) != null, 10000));
        // the snapshot is the camera's picture the player showed: a frame the camera numbered
        VideoMonitor monitor = PlayerStart.monitor(PlayerStart.CAMERA, 0);
        BufferedImage shot = picture(PathConfig.CAPTURE);
        // The width must equal BLANK_WIDTH so the top row read below is exactly the drawn number,
        // one byte a pixel.
        assertEquals(AVFrame.BLANK_WIDTH, shot.getWidth());
        byte[] top = new byte[AVFrame.BLANK_WIDTH];
        shot.getRaster().getDataElements(0, 0, AVFrame.BLANK_WIDTH, 1, top);
        long number = number(top, 0);
        // The number must be positive and no later than the frame shown now, because the snapshot
        // came from a frame shown earlier or at the tap.
        assertTrue(number > 0 && number <= monitor.getShownFrame().getFrmNo());

        PlayerStart.forgetClicks();
        Screens.view(player, "lin_record").performClick();
        // the camera records: the button shows it
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_record").isSelected(), 10000));
        Screens.settle(3000);
        PlayerStart.forgetClicks();
        Screens.view(player, "lin_record").performClick();
        assertTrue(SignedIn.waitFor(() -> count(PathConfig.getMoviesPath()) == 1, 10000));
        // three seconds at five frames a second: the frames the camera sent meanwhile, one after another
        byte[] video = Files.readAllBytes(new File(PathConfig.getMoviesPath()).listFiles()[0].toPath());
        // One frame's bytes are a full width × height plane plus half as much again; for example,
        // a 64 × 48 picture gives 3072 + 1536 = 4608 bytes.
        int size = AVFrame.BLANK_WIDTH * AVFrame.BLANK_HEIGHT * 3 / 2;
        int frames = video.length / size;
        // The recording is whole frames back to back, with nothing else, so any remainder means a
        // cut frame.
        assertEquals(0, video.length % size);
        // Three seconds at five frames a second is about 15 frames; the range from 10 to 20 allows
        // for lag at start and stop.
        assertTrue("frames " + frames, frames >= 10 && frames <= 20);
        // Frames are consecutive when the last number minus the first equals frames − 1. For
        // example, 15 frames numbered 40 to 54 give 14, and a dropped or repeated frame breaks
        // this.
        assertEquals(frames - 1, number(video, (frames - 1) * size) - number(video, 0));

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

    /** A downloaded cloud clip tapped in Local video opens in the phone's player, which reads it through a content URI. */
    @Test
    public void tappedFileOpensInThePhonesPlayer() throws Exception {
        PlayerStart.phoneWithStorage();
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getExternalFilesDir(null), "cloud/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        ComponentName player = new ComponentName("com.example.player", "com.example.player.PlayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);

        Activity local = Screens.start(new Intent(app, LocalVideoActivity.class).putExtra("page_key", "to_loading_page"));
        RecyclerView files = (RecyclerView) Screens.view(local, "local_file_recycler");
        // Lets the list bind its rows before the first child is tapped.
        Screens.settle(300);
        files.getChildAt(0).performClick();
        Uri uri = shadowOf(local).getNextStartedActivity().getData();
        assertEquals("content", uri.getScheme());
        // Three bytes come back, so the URI resolves to the clip written above.
        assertEquals(3, local.getContentResolver().openInputStream(uri).readAllBytes().length);
    }

    /** The number a frame's picture draws in its top row (from the byte at): white 1, black 0. */
    private static long number(byte[] picture, int at) {
        // Builds the number most significant bit first, one bit a pixel, with bytes above 128
        // counting as 1. For example, the bytes 255, 0, 255 give binary 101, which is 5.
        long n = 0;
        for (int x = 0; x < AVFrame.BLANK_WIDTH; x++) {
            n = n << 1 | ((picture[at + x] & 0xff) > 128 ? 1 : 0);
        }
        return n;
    }

    /** The picture in the folder, once it is written whole (else null). */
    private static BufferedImage picture(String dir) {
        try {
            // Reads the folder's first file; the callers first check that the folder holds exactly
            // one. An IOException, as from a half-written file, gives null.
            return ImageIO.read(new File(dir).listFiles()[0]);
        } catch (IOException e) {
            return null;
        }
    }

    private static int count(String dir) {
        // list() is null when the folder does not exist yet, which counts as zero files.
        String[] names = new File(dir).list();
        return names == null ? 0 : names.length;
    }
}
