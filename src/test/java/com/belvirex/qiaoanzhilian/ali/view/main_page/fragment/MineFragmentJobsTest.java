package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The Mine tab's entries: repair service opens the account's service page and help feedback the
 * common problems, both served by the cloud, cloud storage favourites lists the account's devices, online service opens the customer-service chat
 * for the signed-in account.
 */
@RunWith(StartChainRunner.class)
public class MineFragmentJobsTest {

    private static View mineEntry(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the entry and returns the screen it asks for, which must be the named one. */
    private static Intent tap(Activity main, int id, String screen) throws Exception {
        mineEntry(main, id).performClick();
        Intent next = Screens.waitForNextActivity(5000);
        assertEquals(screen, next.getComponent().getClassName());
        return next;
    }

    /** The page the screen shows, as the cloud serves it. */
    private static String page(Intent screen) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(screen.getStringExtra("url")).openConnection();
        assertEquals(screen.getStringExtra("url"), 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Screens.view(main, "radio_button_mine").performClick();
        Screens.settle(500);

        Intent repair = tap(main, R.id.rl_repair_service, RepairActivity.class.getName());
        assertTrue(repair.getStringExtra("url"), repair.getStringExtra("url").contains("user_id=100001"));
        assertEquals("Start user", repair.getStringExtra("title"));
        assertTrue(page(repair), page(repair).contains("<h1>Repair service</h1><p>For Start user (account 13800000001)"));
        Intent help = tap(main, R.id.rl_help_feedback, RepairActivity.class.getName());
        assertEquals(main.getString(R.string.help_feedback), help.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18600/h5.com/common_problem/index.html", help.getStringExtra("url"));
        assertTrue(page(help), page(help).contains("<h1>Common problems</h1>"));

        Activity favourites = Screens.start(tap(main, R.id.rl_cloud_storage_favorites, CloudVideoBackupDeviceListActivity.class.getName()));
        ListView devices = favourites.findViewById(R.id.lv_items);
        assertTrue(SignedIn.waitFor(() -> devices.getCount() >= 4, 5000));
        assertEquals("Living room", devices.getAdapter().getItem(0));

        Activity chat = Screens.start(tap(main, R.id.ll_online_server, "com.m7.imkfsdk.chat.ChatActivity"));
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("Online service chat for 13800000001 (user 100001)"));
    }
}
