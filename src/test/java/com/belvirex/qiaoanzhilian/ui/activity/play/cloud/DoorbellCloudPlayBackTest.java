package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The doorbell's cloud playback with its cloud storage switched on (here, by the test): its start
 * page shows the doorbell's name and the calendar, today's events are listed and a tapped one plays
 * in the player view from the cloud's address.
 */
@RunWith(StartChainRunner.class)
public class DoorbellCloudPlayBackTest {

    /** Switches the doorbell's cloud storage in the cloud stand-in of this JVM. */
    public static void cloudStorage(String csDisplay) throws Exception {
        Object state = StandIns.cloudState();
        Object device = state.getClass().getMethod("device", String.class).invoke(state, PlayerStart.DOORBELL);
        device.getClass().getMethod("addProperty", String.class, String.class).invoke(device, "csDisplay", csDisplay);
    }

    @After
    public void storageOff() throws Exception {
        cloudStorage("UN_OPEN");
    }

    @Test
    public void todaysEventsListedAndOnePlays() throws Exception {
        cloudStorage("OPEN");
        Intent intent = PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.DOORBELL);
        PlayerStart.assertScreen(DoorbellCloudPlayBackTransitionActivity.class, intent);
        Activity list = Screens.start(intent);
        // the page shows the doorbell's name and, on the screen, the calendar to pick a day
        Screens.settle(500);
        assertEquals("Front door", ((TextView) Screens.view(list, "tv_title")).getText().toString());
        View calendar = Screens.view(list, "date_picker_small");
        int[] at = new int[2];
        calendar.getLocationInWindow(at);
        assertTrue(calendar.getHeight() > 0);
        assertTrue(at[1] + calendar.getHeight() <= list.getWindow().getDecorView().getHeight());
        RecyclerView events = (RecyclerView) Screens.view(list, "rcy_event");
        // the head and the doorbell's two events of today
        assertTrue(SignedIn.waitFor(() -> events.getAdapter().getItemCount() == 3, 10000));
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 1920);
        events.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent play = Screens.waitForNextActivity(3000);
        PlayerStart.assertScreen(DoorbellCloudPlayBackActivity.class, play);
        Activity player = Screens.start(play);
        ShadowVideoView video = shadowOf((VideoView) Screens.view(player, "cloud_ijkVideoView"));
        assertTrue(SignedIn.waitFor(() -> video.getVideoPath() != null, 10000));
        assertTrue(video.getVideoPath(), video.getVideoPath().matches("http://127\\.0\\.0\\.1:\\d+/cs/media/" + PlayerStart.DOORBELL + "/EV000000000[45]\\.m3u8"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Faces: the loading closes on the cloud's faces of the day (the "all" entry, then today's person)
        Screens.view(player, "tv_face").performClick();
        assertTrue(SignedIn.waitFor(() -> !NormalDialog.getInstance().isShowWaitingDialog(), 5000));
        java.util.List<CloudFaceImgRsp.ImageInfoBean> faces = ReflectionHelpers.getField(player, "imageInfoBeanList");
        assertEquals(2, faces.size());
        assertEquals("EV0000000005", faces.get(1).getEvent_id());
        // its rows say which face each is: all of them, then the face today's person event saw
        View rows = ((android.app.Dialog) ReflectionHelpers.getField(player, "facePopup")).getWindow().getDecorView();
        assertTrue(Screens.withText(rows, player.getString(R.string.face_screen_all)) != null);
        assertTrue(Screens.withText(rows, player.getString(R.string.face_screen_event, "EV0000000005")) != null);
    }

    @Test
    public void aRowsDownloadEndsOnThatRow() throws Exception {
        cloudStorage("OPEN");
        PlayerStart.phoneWithStorage();
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        Activity list = Screens.start(PlayerStart.playerIntent(PlayerStart.mainPage(), PlayerStart.DOORBELL));
        RecyclerView events = (RecyclerView) Screens.view(list, "rcy_event");
        assertTrue(SignedIn.waitFor(() -> events.getAdapter().getItemCount() == 3, 10000));
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 1920);
        events.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity player = Screens.start(Screens.waitForNextActivity(3000));
        ShadowVideoView video = shadowOf((VideoView) Screens.view(player, "cloud_ijkVideoView"));
        assertTrue(SignedIn.waitFor(() -> video.getVideoPath() != null, 10000));

        // the download mark of the event that is not playing: that event's download runs, and once
        // it has ended its mark can be tapped again
        RecyclerView rows = (RecyclerView) Screens.view(player, "rcy_event");
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        java.util.List<CloudThumbnailListRsp.EventImageInfo> listed = ReflectionHelpers.getField(player, "eventList");
        int other = video.getVideoPath().contains(listed.get(0).getEvent_id()) ? 1 : 0;
        CloudThumbnailListRsp.EventImageInfo tapped = listed.get(other);
        rows.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.iv_download).performClick();
        assertFalse(tapped.enableDownload);
        assertTrue(SignedIn.waitFor(() -> tapped.enableDownload, 20000));
    }
}
