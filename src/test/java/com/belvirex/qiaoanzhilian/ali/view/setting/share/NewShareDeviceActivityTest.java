package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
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
 * Sharing a device from its share entry (the main page's "more" menu): the owner shares it with
 * another account, which then holds it, and takes the share back.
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
        SignedIn.as(OTHER, "start1234");
        Activity m = Robolectric.buildActivity(NewMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMessageActivity.class)).setup().get();
        ViewGroup tab = (ViewGroup) ((ViewGroup) m.findViewById(R.id.fl_message_container)).getChildAt(0);
        RecyclerView list = tab.findViewById(R.id.recycler_view_message_device);
        return SignedIn.waitFor(() -> list.getChildCount() == 1
                && name.equals(((TextView) list.getChildAt(0).findViewById(R.id.tx_name)).getText().toString()), 5000);
    }

    @Test
    public void shareWithAnotherAccountAndTakeItBack() throws Exception {
        SignedIn.as("13800000001", "start1234");
        Activity a = shareScreen(deviceInfo(CAMERA));
        ViewGroup users = a.findViewById(R.id.share_user_list);
        assertTrue(SignedIn.waitFor(() -> a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));

        ((EditText) a.findViewById(R.id.share_account_et)).setText(OTHER);
        a.findViewById(R.id.share_sure_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> users.getChildCount() == 1, 5000));
        assertEquals(OTHER, ((TextView) users.getChildAt(0).findViewById(R.id.share_user_tv)).getText().toString());
        assertTrue(otherAccountHolds("Living room"));

        SignedIn.as("13800000001", "start1234");
        users.getChildAt(0).findViewById(R.id.share_cancel_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> users.getChildCount() == 0
                && a.findViewById(R.id.share_empty_tv).getVisibility() == View.VISIBLE, 5000));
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
