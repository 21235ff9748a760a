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
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Sharing a device from its share entry (the main page's "more" menu): the owner invites another
 * account, which holds the device once it accepts the invitation, and takes the share back.
 */
@RunWith(StartChainRunner.class)
public class NewShareDeviceActivityTest {

    private static final String CAMERA = "STANDINCAM0000000001";
    private static final String OTHER = "13800000004";

    /** The device as the main page passes it on: the detail the app queries first. */
    private static NewDeviceInfo deviceInfo(String uid) throws Exception {
        NewDeviceInfo[] found = new NewDeviceInfo[1];
        new SearchDevicePresenterImpl().queryDeviceDetail(Collections.singletonList(uid),
                new SearchDevicePresenterImpl.DeviceDetailCallback() {
                    @Override
                    public void getDeviceDetailSuccess(List<NewDeviceInfo> list) {
                        found[0] = list.get(0);
                    }

                    @Override
                    public void getDeviceDetailFail(String errorCode) {
                    }
                });
        assertTrue(SignedIn.waitFor(() -> found[0] != null, 5000));
        return found[0];
    }

    private static Activity shareScreen(NewDeviceInfo device) {
        // as BaseFragment.toShareDeviceActivity starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        return Robolectric.buildActivity(NewShareDeviceActivity.class, intent).setup().get();
    }

    /** The names in the other account's message centre (its devices). */
    private static boolean otherAccountHolds(String name) throws Exception {
        Activity m = messageCentre();
        return SignedIn.waitFor(() -> name.equals(otherAccountsDevice(m)), 5000);
    }

    private static Activity messageCentre() throws Exception {
        SignedIn.as(OTHER, "start1234");
        return Robolectric.buildActivity(NewMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMessageActivity.class)).setup().get();
    }

    /** The other account's message centre, once its lists have come. */
    private static Activity messageCentreNow() {
        try {
            Activity m = messageCentre();
            Screens.settle(1500);
            return m;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device the other account's alarm tab lists (one at most), or "" while it lists none. */
    private static String otherAccountsDevice(Activity m) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) m.findViewById(R.id.fl_message_container)).getChildAt(0);
        RecyclerView list = tab.findViewById(R.id.recycler_view_message_device);
        return list.getChildCount() == 1 ? ((TextView) list.getChildAt(0).findViewById(R.id.tx_name)).getText().toString() : "";
    }

    /** The other account opens its newest system message (the invitation) from its message centre. */
    private static Activity invitation() throws Exception {
        Activity m = messageCentre();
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

    private static Activity shareWithOther(NewDeviceInfo device) throws Exception {
        Activity a = shareScreen(device);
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
        SignedIn.as("13800000001", "start1234");
        NewDeviceInfo camera = deviceInfo(CAMERA);
        Activity a = shareWithOther(camera);
        assertEquals("", otherAccountsDevice(messageCentreNow()));

        Activity d = invitation();
        d.findViewById(R.id.btn_accept).performClick();
        assertTrue(SignedIn.waitFor(() -> "Accepted".equals(((TextView) d.findViewById(R.id.tv_msg_status)).getText().toString()), 5000));
        assertTrue(otherAccountHolds("Living room"));
        // the device's share mark opens the accepted message (latest_agree_msg)
        SystemMessageListResponse.DataBean.RowsBean[] latest = new SystemMessageListResponse.DataBean.RowsBean[1];
        new SystemMessageDetailPresenterImpl((SystemMessageDetailActivity) d).lastestAgreeMsg(CAMERA, r -> {
            latest[0] = r == null ? null : r.getData();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(SignedIn.waitFor(() -> latest[0] != null, 5000));
        assertEquals(SystemMessageDetailActivity.STATUS_ACCEPTED, latest[0].getStatus());

        // the sharee's message settings: on at first, off once switched, and still off later
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), TheShareMessageSettingActivity.class);
        settings.putExtra("DEVICE_INFO", camera);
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
        SignedIn.as("13800000001", "start1234");
        NewDeviceInfo camera = deviceInfo(CAMERA);
        shareWithOther(camera);
        Activity d = invitation();
        d.findViewById(R.id.btn_reject).performClick();
        assertTrue(SignedIn.waitFor(() -> "Rejected".equals(((TextView) d.findViewById(R.id.tv_msg_status)).getText().toString()), 5000));
        assertEquals("", otherAccountsDevice(messageCentreNow()));

        SignedIn.as("13800000001", "start1234");
        Activity a = shareScreen(camera);
        assertTrue(SignedIn.waitFor(() -> a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
    }

    /** An account the cloud doesn't know, or the owner's own: refused, with the cloud's word; nothing is shared. */
    @Test
    public void shareWithUnknownOrOwnAccountIsRefused() throws Exception {
        SignedIn.as("13800000001", "start1234");
        Activity a = shareScreen(deviceInfo(CAMERA));
        ViewGroup users = a.findViewById(R.id.share_user_list);
        for (String account : new String[]{"13899999999", "13800000001"}) {
            ShadowToast.reset();
            ((EditText) a.findViewById(R.id.share_account_et)).setText(account);
            a.findViewById(R.id.share_sure_tv).performClick();
            assertTrue(SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null, 5000));
            assertEquals(0, users.getChildCount());
        }
        // the cloud holds no share: a fresh screen lists none
        Activity again = shareScreen(deviceInfo(CAMERA));
        assertTrue(SignedIn.waitFor(() -> again.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
    }
}
