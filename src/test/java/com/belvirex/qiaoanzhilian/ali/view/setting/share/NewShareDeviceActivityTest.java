package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a device from its share entry (the main page's "more" menu): the owner invites another
 * account, which holds the device once it accepts the invitation, and takes the share back.
 */
@RunWith(StartChainRunner.class)
public class NewShareDeviceActivityTest {

    private static final String CAMERA = "STANDINCAM0000000001";
    private static final String OTHER = "13800000004";
    private static final String NAME = "Living room";

    /** The owner's main page: the camera's "more" button in its list, then the menu's Share. */
    private static Activity shareScreen(Activity main) throws Exception {
        RecyclerView list = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        list.findContainingItemView(Screens.withText(list, NAME)).findViewById(R.id.device_more_core).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_device_share).performClick();
        return Screens.startOnSameMqtt(Screens.nextScreen(NewShareDeviceActivity.class.getName(), 5000));
    }

    /** The other account's message centre, from its main page's Mine tab, once its lists have come. */
    private static Activity messageCentre(Activity other) throws Exception {
        Activity m = MainPageWalk.openFromMine(other, "rl_message_list", NewMessageActivity.class.getName());
        Screens.settle(1500);
        return m;
    }

    /**
     * The owner logs out (Mine, personal information) and the other account logs in: its main
     * page, once its tabs show (it holds no device yet).
     */
    private static Activity otherMainPage(Activity main) throws Exception {
        return MainPageWalk.newLogin(main, OTHER, "Mine");
    }

    /** The device the other account's alarm tab lists (one at most), or "" while it lists none. */
    private static String otherAccountsDevice(Activity m) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) m.findViewById(R.id.fl_message_container)).getChildAt(0);
        RecyclerView list = tab.findViewById(R.id.recycler_view_message_device);
        return list.getChildCount() == 1 ? ((TextView) list.getChildAt(0).findViewById(R.id.tx_name)).getText().toString() : "";
    }

    /** The other account opens its newest system message (the invitation) from its message centre. */
    private static Activity invitation(Activity m) throws Exception {
        m.findViewById(R.id.tv_tab_system).performClick();
        ViewGroup tab = (ViewGroup) ((ViewGroup) m.findViewById(R.id.fl_message_container)).getChildAt(1);
        RecyclerView list = tab.findViewById(R.id.recycler_view_message_device);
        assertTrue(SignedIn.waitFor(() -> list.getChildCount() > 0, 5000));
        list.getChildAt(0).performClick();
        Intent detail = Screens.waitForNextActivity(2000);
        assertEquals(SystemMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = Robolectric.buildActivity(SystemMessageDetailActivity.class, detail).setup().get();
        assertTrue(SignedIn.waitFor(() -> d.findViewById(R.id.btn_accept).getVisibility() == View.VISIBLE, 5000));
        return d;
    }

    private static Activity shareWithOther(Activity main) throws Exception {
        Activity a = shareScreen(main);
        ViewGroup users = a.findViewById(R.id.share_user_list);
        assertTrue(SignedIn.waitFor(() -> a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
        ((EditText) a.findViewById(R.id.share_account_et)).setText(OTHER);
        a.findViewById(R.id.share_sure_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> users.getChildCount() == 1, 5000));
        assertEquals(OTHER, ((TextView) users.getChildAt(0).findViewById(R.id.share_user_tv)).getText().toString());
        return a;
    }

    /**
     * The share waits for the other account, which accepts it from the system message; it then
     * holds the device, finds the accepted message again from the device and sets whether it hears
     * of the device's messages; the owner takes the share back.
     */
    @Test
    public void shareWaitsForAcceptanceAndIsTakenBack() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity a = shareWithOther(main);
        Activity other = otherMainPage(main);
        Activity m = messageCentre(other);
        assertEquals("", otherAccountsDevice(m));

        Activity d = invitation(m);
        d.findViewById(R.id.btn_accept).performClick();
        assertTrue(SignedIn.waitFor(() -> "Accepted".equals(((TextView) d.findViewById(R.id.tv_msg_status)).getText().toString()), 5000));
        Activity held = messageCentre(other);
        assertTrue(SignedIn.waitFor(() -> NAME.equals(otherAccountsDevice(held)), 5000));
        // the accepted message, which the home tab's share tips ask for a device shared with you
        // (latest_agree_msg); the list shows the share mark only on the owner's own devices
        SystemMessageListResponse.DataBean.RowsBean[] latest = new SystemMessageListResponse.DataBean.RowsBean[1];
        new SystemMessageDetailPresenterImpl((SystemMessageDetailActivity) d).lastestAgreeMsg(CAMERA, r -> {
            latest[0] = r == null ? null : r.getData();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(SignedIn.waitFor(() -> latest[0] != null, 5000));
        assertEquals(SystemMessageDetailActivity.STATUS_ACCEPTED, latest[0].getStatus());

        // the sharee's message settings (the device as a tap in its list fetches it): on at first,
        // off once switched, and still off later
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), TheShareMessageSettingActivity.class);
        settings.putExtra("DEVICE_INFO", PlayerStart.deviceDetail(CAMERA));
        Activity s = Robolectric.buildActivity(TheShareMessageSettingActivity.class, settings).setup().get();
        Drawable.ConstantState onIcon = s.getDrawable(R.drawable.icon_turn_on_blue).getConstantState();
        Drawable.ConstantState offIcon = s.getDrawable(R.drawable.icon_turn_off_blue).getConstantState();
        ImageView notify = s.findViewById(R.id.iv_device_message_notification);
        assertTrue(SignedIn.waitFor(() -> notify.getBackground() != null && onIcon.equals(notify.getBackground().getConstantState()), 5000));
        notify.performClick();
        assertTrue(SignedIn.waitFor(() -> offIcon.equals(notify.getBackground().getConstantState()), 5000));
        Activity again = Robolectric.buildActivity(TheShareMessageSettingActivity.class, settings).setup().get();
        ImageView kept = again.findViewById(R.id.iv_device_message_notification);
        assertTrue(SignedIn.waitFor(() -> kept.getBackground() != null && offIcon.equals(kept.getBackground().getConstantState()), 5000));

        SignedIn.as("13800000001", "start1234");
        ViewGroup users = a.findViewById(R.id.share_user_list);
        users.getChildAt(0).findViewById(R.id.share_cancel_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> users.getChildCount() == 0
                && a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
    }

    /** A rejected invitation gives the other account nothing, and the owner's list no longer names it. */
    @Test
    public void rejectedShareLeavesNothing() throws Exception {
        Activity main = MainPageWalk.mainPage();
        shareWithOther(main);
        Activity other = otherMainPage(main);
        Activity d = invitation(messageCentre(other));
        d.findViewById(R.id.btn_reject).performClick();
        assertTrue(SignedIn.waitFor(() -> "Rejected".equals(((TextView) d.findViewById(R.id.tv_msg_status)).getText().toString()), 5000));
        assertEquals("", otherAccountsDevice(messageCentre(other)));

        SignedIn.as("13800000001", "start1234");
        Activity a = shareScreen(main);
        assertTrue(SignedIn.waitFor(() -> a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
    }

    /** An account the cloud doesn't know, or the owner's own: refused, with the cloud's word; nothing is shared. */
    @Test
    public void shareWithUnknownOrOwnAccountIsRefused() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity a = shareScreen(main);
        ViewGroup users = a.findViewById(R.id.share_user_list);
        for (String account : new String[]{"13899999999", "13800000001"}) {
            ShadowToast.reset();
            ((EditText) a.findViewById(R.id.share_account_et)).setText(account);
            a.findViewById(R.id.share_sure_tv).performClick();
            assertTrue(SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null, 5000));
            assertEquals(0, users.getChildCount());
        }
        // the cloud holds no share: a fresh screen lists none
        Activity again = shareScreen(main);
        assertTrue(SignedIn.waitFor(() -> again.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
    }
}
