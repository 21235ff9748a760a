package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.UserDefaultScreenAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * The neighbour's cameras (13800000002), from the main page: the porch camera (JA-A7B) sets the
 * accounts its call keys call and makes video calls; the yard camera is panoramic and has its
 * firmware in parts.
 */
@RunWith(StartChainRunner.class)
public class NeighbourCameraJobsTest {

    private static final String PORCH = "STANDINNBOR000000006";
    private static final String YARD = "STANDINPANO000000011";
    /** The camera's pan-tilt command (TUTK). */
    private static final int PTZ = 69633;

    private Activity main;

    private void toMainPage() throws Exception {
        main = MainPageWalk.mainPage("13800000002", "Neighbour's porch");
        assertTrue(SignedIn.waitFor(() -> MainPageHelper.getNewDeviceBeanById(YARD) != null, 8000));
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService().isConnected(), 10000));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The video call row: key 1 is set to the neighbour's own account, which the cloud keeps for the next visit. */
    @Test
    public void callKeyAccountIsSetAndKept() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, PORCH);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_video_call).getVisibility());
        Activity calls = MainPageWalk.open(settings, "rl_video_call", VideoCallActivity.class.getName());
        calls.findViewById(R.id.tv_modify1).performClick();
        ListView accounts = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("100002", accounts.getAdapter().getItem(0));
        accounts.performItemClick(null, 0, 0);
        String success = calls.getString(R.string.set_success);
        assertTrue(SignedIn.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        ListView key1 = calls.findViewById(R.id.listview_accounts1);
        assertEquals("100002", key1.getAdapter().getItem(0));

        // opened again, the screen loads what the cloud keeps
        Activity again = Screens.startOnSameMqtt(new Intent(calls, VideoCallActivity.class).putExtra("DEVICE_INFO", PlayerStart.deviceDetail(PORCH)));
        ListView kept = again.findViewById(R.id.listview_accounts1);
        assertTrue(SignedIn.waitFor(() -> kept.getAdapter().getCount() == 1, 5000));
        assertEquals("100002", kept.getAdapter().getItem(0));
        assertEquals(0, ((ListView) again.findViewById(R.id.listview_accounts2)).getAdapter().getCount());
    }

    /** The porch player's video call: the camera is told the call starts and ends; the camera's picture, its pan-tilt from the wheel, and the phone's two cameras. */
    @Test
    public void videoCallTurnsTheCamera() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        toMainPage();
        Activity player = Screens.start(PlayerStart.playerIntent((FragmentActivity) main, PORCH));
        assertTrue(SignedIn.waitFor(() -> Screens.view(player, "lin_full_screen").isEnabled(), 20000));
        assertTrue(Screens.view(player, "lin_video_call").isShown());
        Screens.view(player, "lin_video_call").performClick();
        Intent toCall = Screens.nextScreen(3000);
        PlayerStart.assertScreen(NewVideoCallPlayActivity.class, toCall);
        Activity call = Screens.start(toCall);
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.inVideoCall(PORCH), 5000));

        // the controls show with their words; the phone's front camera is on
        View hangUp = call.findViewById(R.id.lin_hang_up);
        assertTrue(hangUp.getWidth() > 0 && hangUp.getHeight() > 0);
        assertTrue(Screens.texts(call).contains(call.getString(R.string.one_touch_call_hang_up)));
        assertTrue(Screens.texts(call).contains(call.getString(R.string.player_ptz)));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        call.findViewById(R.id.lin_switch_camera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // the wheel turns the camera (left) and stops it
        call.findViewById(R.id.lin_ptz_control).performClick();
        Screens.settle(200);
        View wheel = call.findViewById(R.id.steeringWheelView);
        assertTrue(wheel.isShown() && wheel.getWidth() > 0);
        byte[] before = standin.device.TutkDevice.lastRequest(PORCH, PTZ);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, wheel.getHeight() / 2f, 0));
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.lastRequest(PORCH, PTZ) != before
                && standin.device.TutkDevice.lastRequest(PORCH, PTZ)[0] != 0, 5000));
        byte[] turning = standin.device.TutkDevice.lastRequest(PORCH, PTZ);
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 2, wheel.getHeight() / 2f, 0));
        assertTrue(SignedIn.waitFor(() -> standin.device.TutkDevice.lastRequest(PORCH, PTZ) != turning
                && standin.device.TutkDevice.lastRequest(PORCH, PTZ)[0] == 0, 5000));

        call.findViewById(R.id.lin_hang_up).performClick();
        assertTrue(call.isFinishing());
        assertTrue(SignedIn.waitFor(() -> !standin.device.TutkDevice.inVideoCall(PORCH), 5000));
    }

    /** A tap on the panoramic camera's row opens its player, which shows the camera's picture. */
    @Test
    public void panoramicCameraOpensItsPlayer() throws Exception {
        toMainPage();
        Intent intent = PlayerStart.playerIntent((FragmentActivity) main, YARD);
        PlayerStart.assertScreen(PanoramaPlayerActivity.class, intent);
        Activity pano = Screens.start(intent);
        assertEquals("Neighbour's yard", text(pano.findViewById(R.id.tv_title)));
        assertEquals(pano.getString(R.string.device_online), text(pano.findViewById(R.id.tv_status)));
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(YARD, 0) != null
                && PlayerStart.monitor(YARD, 0).getShownFrame() != null, 15000));
        long shown = PlayerStart.monitor(YARD, 0).getShownFrame().getFrmNo();
        assertTrue(SignedIn.waitFor(() -> PlayerStart.monitor(YARD, 0).getShownFrame().getFrmNo() > shown, 3000));
    }

    /** The panoramic camera's player left while its camera still connects: no picture starts after it closed. */
    @Test
    public void panoramicPlayerLeftWhileConnecting() throws Exception {
        toMainPage();
        Intent intent = PlayerStart.playerIntent((FragmentActivity) main, YARD);
        MYCamera camera = P2PManager.getInstance().getCameraByUid(YARD);
        // the camera's session was dropped (as when the app went to the background): the player connects it
        camera.TK_disconnect();
        Robolectric.buildActivity(PanoramaPlayerActivity.class, intent).setup().pause().stop().destroy();
        assertTrue(SignedIn.waitFor(() -> camera.TK_isChannelConnected(0), 10000));
        Screens.settle(1000);
        assertFalse(camera.isShowing(0));
    }

    /** A member object of a JSON object of the cloud stand-in (loaded apart from the test's classes). */
    private static Object member(Object o, String key) throws Exception {
        return o.getClass().getMethod("getAsJsonObject", String.class).invoke(o, key);
    }

    /**
     * The yard camera's firmware row opens its firmware parts: the MCU has V1.1.0 waiting, and
     * Update sends the cloud's upgrade to the camera, whose answer opens the progress; the camera
     * takes it, and its parts then show the versions it took, up to date.
     */
    @Test
    public void firmwarePartsShowTheUpdate() throws Exception {
        Object device = StandIns.cloudState().getClass().getMethod("device", String.class).invoke(StandIns.cloudState(), YARD);
        try {
            firmwarePartsAreUpdated();
        } finally {
            // the camera's first versions back
            device.getClass().getMethod("addProperty", String.class, String.class).invoke(device, "deviceVersion", "V1.0.0");
            Object parts = member(member(member(device, "deviceSettingsInfo"), "properties"), "sub_version");
            parts.getClass().getMethod("addProperty", String.class, String.class).invoke(parts, "mcu_version", "V1.0.0");
        }
    }

    private void firmwarePartsAreUpdated() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, YARD);
        View badge = settings.findViewById(R.id.iv_fw_new);
        assertTrue(SignedIn.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        // the row hands the parts screen the cloud's upgrade task, which can come after the badge
        java.lang.reflect.Field entity = NewDeviceSettingActivity.class.getDeclaredField("mEntity");
        entity.setAccessible(true);
        DeviceSettingEntity held = (DeviceSettingEntity) entity.get(settings);
        assertTrue(SignedIn.waitFor(() -> held.upgradeTaskBean != null, 5000));
        Activity parts = MainPageWalk.open(settings, "rl_fw_update", VersionsUpgradleActivity.class.getName());
        assertEquals(parts.getString(R.string.fw_need_update), text(parts.findViewById(R.id.tv_fw_isnew)));
        RecyclerView list = parts.findViewById(R.id.rv_version);
        Screens.settle(200);
        assertTrue(Screens.texts(parts).contains(parts.getString(R.string.fw_component_mcu)));
        assertTrue(Screens.texts(parts).contains("V1.0.0"));
        assertTrue(Screens.texts(parts).contains(parts.getString(R.string.fw_need_update) + " V1.1.0"));
        assertEquals(1, list.getAdapter().getItemCount());

        parts.findViewById(R.id.tv_update).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing() && shadowOf(offer).getMessage().toString().contains("V1.1.0"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(SignedIn.waitFor(() -> NewDeviceSettingActivity.mInteractor.upgradeDialog != null
                && NewDeviceSettingActivity.mInteractor.upgradeDialog.isShowing(), 5000));

        main = Screens.startOnSameMqtt(Screens.nextScreen(NewMainDeviceListActivity.class.getName(), 8000));
        Activity again = MainPageWalk.openSettings(main, YARD);
        Screens.settle(1000);
        Activity partsAgain = MainPageWalk.open(again, "rl_fw_update", VersionsUpgradleActivity.class.getName());
        assertEquals(partsAgain.getString(R.string.fw_all_new), text(partsAgain.findViewById(R.id.tv_fw_isnew)));
        Screens.settle(200);
        assertTrue(Screens.texts(partsAgain).contains("V1.1.0"));
        assertEquals(2, ((RecyclerView) partsAgain.findViewById(R.id.rv_version)).getAdapter().getItemCount());
    }

    /** The picture at the address, or null when the cloud serves none there. */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Screen settings: the wallpapers' pictures are served; a picture of the phone's, picked,
     * goes to the address the cloud hands out and is listed with them.
     */
    @Test
    public void phonePictureIsAddedToTheWallpapers() throws Exception {
        toMainPage();
        Activity settings = MainPageWalk.openSettings(main, PORCH);
        Activity screen = MainPageWalk.open(settings, "rl_screen_setting", ScreenSettingActivity.class.getName());
        RecyclerView images = screen.findViewById(R.id.rv_screen_image);
        assertTrue(SignedIn.waitFor(() -> images.getAdapter().getItemCount() == 2, 5000));
        UserDefaultScreenAdapter adapter = (UserDefaultScreenAdapter) images.getAdapter();
        byte[] wallpaper = fetch(adapter.mDefaultImage.get(0).getUrl());
        assertTrue(wallpaper != null && wallpaper[1] == 'P' && wallpaper[2] == 'N' && wallpaper[3] == 'G');

        screen.findViewById(R.id.tv_add_picture).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(screen.getCacheDir(), "garden-gate.png");
        Files.write(picture.toPath(), wallpaper);
        try {
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            assertTrue(SignedIn.waitFor(() -> images.getAdapter().getItemCount() == 3, 10000));
            assertArrayEquals(wallpaper, fetch(adapter.mDefaultImage.get(2).getUrl()));
        } finally {
            // given back: the porch keeps the data file's two wallpapers
            Object state = StandIns.cloudState();
            Object porch = state.getClass().getMethod("device", String.class).invoke(state, PORCH);
            Object list = porch.getClass().getMethod("getAsJsonArray", String.class).invoke(porch, "screen_images");
            while ((int) list.getClass().getMethod("size").invoke(list) > 2) {
                list.getClass().getMethod("remove", int.class).invoke(list, 2);
            }
        }
    }
}
