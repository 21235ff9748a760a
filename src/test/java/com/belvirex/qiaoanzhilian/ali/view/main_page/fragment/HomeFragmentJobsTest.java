package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import standin.device.DeviceAccess;

/**
 * The main page's device list: a device pinned to the top stays there after a refresh and a new
 * login (the order the cloud keeps); the alarm-push switch of the "more" menu follows the camera;
 * an own device's share mark opens its share screen; a press of the doorbell's bell calls its owner.
 */
@RunWith(StartChainRunner.class)
public class HomeFragmentJobsTest {

    private static final String CAMERA = "STANDINCAM0000000001";

    private static HomeFragment home(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The names of the list's rows, top first (the list's head comes first). */
    private static List<String> rows(Activity main) {
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.device_name_core);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static Object cloudAccount() throws Exception {
        Object state = StandIns.cloudState();
        return state.getClass().getMethod("account", String.class).invoke(state, "13800000001");
    }

    public static Object cloudDevice(String uid) throws Exception {
        Object state = StandIns.cloudState();
        return state.getClass().getMethod("device", String.class).invoke(state, uid);
    }

    @Test
    public void pinnedDeviceStaysOnTopAfterRefreshAndNewLogin() throws Exception {
        Activity main = MainPageWalk.mainPage();
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        try {
            // long press on the garden camera, "Pin to top"
            list.scrollToPosition(3);
            Screens.settle(300);
            list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            clickText(menu.getWindow().getDecorView(), "Pin to top");
            assertEquals("Garden", rows(main).get(0));

            // a refresh reloads the list in the cloud's order, then the order the cloud keeps
            NewDeviceInfo before = MainPageHelper.getDeviceListData().get(0);
            home(main).onRefresh();
            assertTrue(SignedIn.waitFor(() -> MainPageHelper.getDeviceListData().get(0) != before
                    && "Garden".equals(MainPageHelper.getDeviceListData().get(0).getNickName()), 10000));
            assertEquals("Garden", rows(main).get(0));

            // signed out (as the app signs out) and in again, with nothing kept in the app: the
            // order comes from the cloud
            SharedPrefsManager.putString("login_token", "");
            SharedPrefsManager.putString("login_userid", "");
            OldDeviceConfig.mHabitInfoBeanList.clear();
            Activity again = MainPageWalk.mainPage();
            assertTrue(SignedIn.waitFor(() -> "Garden".equals(rows(again).get(0)), 10000));
            assertEquals("Living room", rows(again).get(1));
        } finally {
            // the next tests start from the data file's order
            Object habits = cloudAccount().getClass().getField("habits").get(cloudAccount());
            habits.getClass().getMethod("clear").invoke(habits);
            OldDeviceConfig.mHabitInfoBeanList.clear();
        }
    }

    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /** The OK of the tip a 4G camera shows before its push is turned on, while it shows. */
    private static View tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonOptionDialog && d.isShowing()
                && d.getContext().getString(R.string.device4g_open_push_msg_tip).equals(
                ((TextView) d.findViewById(R.id.tv_content)).getText().toString()) ? d.findViewById(R.id.tv_ok) : null;
    }

    /** Taps the push switch of the camera's "more" menu. */
    /** Whether the cloud holds the device's alarm push off (as its answer told it). */
    public static boolean pushOff(Object device) {
        try {
            return device.getClass().getMethod("get", String.class).invoke(device, "msgpushEnable").toString().equals("false");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void switchAlarmPush(Activity main) throws Exception {
        switchAlarmPush(main, "Living room");
    }

    /** The device's row, its "more" menu, the alarm-push switch. */
    public static void switchAlarmPush(Activity main, String device) throws Exception {
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        // the device's row (devices that earlier tests bound to the account may stand before it)
        int row = rows(main).indexOf(device) + 1;
        list.scrollToPosition(row);
        Screens.settle(300);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.device_more_core).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_turn_on).performClick();
    }

    /** The main page's MQTT connections made while this test runs. */
    private final List<ConnectEvent> connects = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Subscribe
    public void onConnect(ConnectEvent event) {
        connects.add(event);
    }

    /** The camera's answers to the push switch that reach the app while this test runs. */
    private final List<NewPushTimePeriodSetResponseEvent> answers = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Subscribe
    public void onAnswer(NewPushTimePeriodSetResponseEvent event) {
        answers.add(event);
    }

    @Test
    public void alarmPushSwitchFollowsTheCamera() throws Exception {
        EventBus.getDefault().register(this);
        try {
            alarmPushSwitch();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private void alarmPushSwitch() throws Exception {
        Activity main = MainPageWalk.mainPage();
        // the list's devices are reached over MQTT once the main page has connected
        assertTrue(SignedIn.waitFor(() -> connects.stream().anyMatch(ConnectEvent::isConnected), 10000));
        Object camera = cloudDevice(CAMERA);
        java.lang.reflect.Method get = camera.getClass().getMethod("get", String.class);
        ShadowToast.reset();
        switchAlarmPush(main);
        // the camera answers, the cloud hears it: push is off
        assertTrue(SignedIn.waitFor(() -> pushOff(camera), 10000));
        assertTrue(SignedIn.waitFor(() -> !MainPageHelper.getDeviceInfoById(CAMERA).getMsgPushEnable(), 5000));
        // switched again, it turns on at once (only a 4G camera asks first): the app read the cloud's new state
        switchAlarmPush(main);
        boolean on = SignedIn.waitFor(() -> MainPageHelper.getDeviceInfoById(CAMERA).getMsgPushEnable(), 10000);
        assertTrue("cloud " + get.invoke(camera, "msgpushEnable") + ", " + ShadowDialog.getLatestDialog() + ", "
                + ShadowToast.getTextOfLatestToast(), on);
        assertEquals("true", get.invoke(camera, "msgpushEnable").toString());
        assertNull("a Wi-Fi camera asks nothing about mobile data", tip());
        // each answer ends the 10-second wait, so no "Set fail" follows; none was refused
        assertFalse(home(main).handler.hasCallbacks(home(main).timeoutRunnable));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.alarm_push_time_set_fail)));
        // the first answer reached the app once (one MQTT client hears the camera)
        assertEquals(1, answers.stream().filter(a -> a.getMsgpush_enable() == 0).count());

        // the device's other answers reach the main page too: the push switch (66406) and its network
        assertTrue(MqttClient.getInstance().onMessage("qaiot/mqtt/user/" + CAMERA, "{\"cmd\":66406,\"cmd_type\":\"response\","
                + "\"status\":0,\"from_id\":\"" + CAMERA + "\",\"msgpush_enable\":1}") instanceof MsgPushResponseEvent);
        // (a report the app never asks for: the code names no cmd for it)
        MqttClient.getInstance().onMessage("qaiot/mqtt/user/" + CAMERA, "{\"cmd\":66599,\"cmd_type\":\"report\","
                + "\"from_id\":\"" + CAMERA + "\",\"network_type\":\"2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", MainPageHelper.getDeviceInfoById(CAMERA).getNetworkType());
    }

    @Test
    public void shareMarkOpensTheShareScreen() throws Exception {
        Activity main = MainPageWalk.mainPage();
        View mark = PlayerStart.row(main, "Living room").findViewById(R.id.device_share_core);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        Intent share = Screens.nextScreen(NewShareDeviceActivity.class.getName(), 5000);
        assertEquals(CAMERA, ((NewDeviceInfo) share.getSerializableExtra("DEVICE_INFO")).getUId());
        Activity a = Screens.startOnSameMqtt(share);
        assertTrue(SignedIn.waitFor(() -> a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
    }

    /** An S1 camera tapped while its session is down: the list waits for it without starting thread after thread, then opens its player. */
    @Test
    public void s1CameraWaitsForItsSessionThenPlays() throws Exception {
        Object info = cloudDevice(CAMERA).getClass().getMethod("getAsJsonObject", String.class).invoke(cloudDevice(CAMERA), "belvirexDeviceInfo");
        java.lang.reflect.Method set = info.getClass().getMethod("addProperty", String.class, String.class);
        set.invoke(info, "deviceModel", "JA-S1");
        try {
            Activity main = MainPageWalk.mainPage();
            MYCamera camera = P2PManager.getInstance().getCameraByUid(CAMERA);
            camera.TK_disconnect();
            long started = ManagementFactory.getThreadMXBean().getTotalStartedThreadCount();
            PlayerStart.row(main, "Living room").performClick();
            Screens.settle(2000);
            assertTrue(ManagementFactory.getThreadMXBean().getTotalStartedThreadCount() - started < 200);
            DeviceUtil.conAndStart(camera, MainPageHelper.getDeviceInfoById(CAMERA));
            assertNotNull(Screens.nextScreen(CameraPlayerNewActivity.class.getName(), 5000));
        } finally {
            set.invoke(info, "deviceModel", "C1");
        }
    }

    /**
     * A visitor presses the doorbell's bell: the cloud pushes the call to its owner over MQTT (cmd
     * -1000), and on an OPPO phone the main page, in front, opens the doorbell's call screen.
     */
    @Test
    public void bellPressCallsTheOwner() throws Exception {
        Activity main = MainPageWalk.mainPage();
        // the owner's topic is heard once the main page has connected and subscribed
        assertTrue(SignedIn.waitFor(() -> MqttManager.getMqttService() != null && MqttManager.getMqttService().isConnected(), 10000));
        Screens.settle(1000);
        // the phone is an OPPO (named after the login, which would otherwise ask a new phone for a code)
        ShadowBuild.setBrand("OPPO");
        assertTrue(DeviceAccess.pressBell(PlayerStart.DOORBELL));
        Intent call = Screens.nextScreen(DoorbellOneTouchCallActivity.class.getName(), 10000);
        assertNotNull("the doorbell's call", call);
        Activity ringing = Screens.startOnSameMqtt(call);
        assertEquals("Front door", ((TextView) ringing.findViewById(R.id.tv_call_device_name)).getText().toString());
        assertEquals(main.getString(R.string.doorbell_call_tip), ((TextView) ringing.findViewById(R.id.tv_call_tip)).getText().toString());
    }
}
