/*
 * Drives the signed-in main page through four of its services and checks what each produces: the
 * rows of the cloud-storage list, the ad views on the home and Mine tabs, the intent that opens a
 * Flutter page for a camera's messages, and the common-problem page fetched over HTTP. Each test
 * starts from PlayerStart.mainPage, sometimes walking on through MainPageWalk.openFromMine. It
 * then finds views through Screens by resource name, and reads the next screen's intent through
 * Screens.nextScreen without starting it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Services reached from the main page: the cloud-storage list in words, the ad places (no ad
 * fills here), the first Flutter page of a process and the common-problem page of About us.
 */
@RunWith(StartChainRunner.class)
public class ServicesJobsTest {

    @Test
    public void theCloudStorageListSaysEachStateInWords() throws Exception {
        Activity cloud = MainPageWalk.openFromMine(PlayerStart.mainPage(), "rl_cloud_storage", CloudStorageSetActivity.class.getName());
        ListView list = (ListView) Screens.view(cloud, "lv_items");
        // the account's devices, then the package of the 4G camera's card
        List<String> rows = new ArrayList<>();
        // The lambda clears and refills rows each time it runs, so rows holds a single snapshot of
        // the adapter and never collects duplicates. The adapter null check lets it run before the
        // list has an adapter. The condition holds only once the last row is the 4G card's
        // package, whose text starts with "Free 1 GB".
        assertTrue(SignedIn.waitFor(() -> {
            rows.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                rows.add(String.valueOf(list.getAdapter().getItem(i)));
            }
            return !rows.isEmpty() && rows.get(rows.size() - 1).startsWith("Free 1 GB");
        }, 10000));
        // Every row but the last is a device. With four rows, for example, subList(0, 3) checks
        // the first three, and each must end in two spaces then "No cloud storage yet"; the row
        // itself is the failure message.
        for (String row : rows.subList(0, rows.size() - 1)) {
            assertTrue(row, row.endsWith("  No cloud storage yet"));
        }
        String pkg = rows.get(rows.size() - 1);
        // The package may be unused or in use, so both texts pass; any other suffix fails with the
        // row shown.
        assertTrue(pkg, pkg.equals("Free 1 GB  Not used yet") || pkg.equals("Free 1 GB  In use"));
    }

    @Test
    public void theAdPlacesRunWithNoFill() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        assertTrue(SignedIn.waitFor(() -> Screens.texts(main).contains("Living room"), 10000));
        // the home page's native ad place follows the devices
        RecyclerView devices = (RecyclerView) Screens.view(main, "recycler_view_device_list");
        // The ad row follows the devices, so each run first scrolls to the adapter's last
        // position, letting that row be laid out before native_ad_view is looked up by type.
        assertTrue(SignedIn.waitFor(() -> {
            devices.scrollToPosition(devices.getAdapter().getItemCount() - 1);
            return Screens.view(main, "native_ad_view") instanceof ATNativeAdView;
        }, 10000));
        Screens.view(main, "radio_button_mine").performClick();
        Screens.settle(1000);
        // Mine's banner place is set up (no banner fills it); the main page goes on
        assertNotNull(ReflectionHelpers.getField(Screens.view(main, "banner_ad"), "listener"));
        // With no ad filled, the main page must still be running.
        assertFalse(main.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFirstFlutterPageOpensAnAiDevicesMessages() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        NewDeviceInfo camera = PlayerStart.deviceDetail(PlayerStart.CAMERA);
        // An algorithm-open status of 1 on the camera's detail is what this test expects to send
        // Router.toMsgListActivity to the Flutter page named ai_message.
        camera.getDeviceInfo().setAlgOpenStatus(1);
        Router.toMsgListActivity(main, camera);
        // Only the intent is examined: its target class and its extras.
        Intent page = Screens.nextScreen(4000);
        assertEquals(BelvirexFlutterBoostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ai_message", page.getStringExtra("url"));
        // url_param arrives as a Serializable map, hence the unchecked cast. Its baseUrl must be
        // the local server on port 18600.
        Serializable params = page.getSerializableExtra("url_param");
        assertEquals("http://127.0.0.1:18600/", ((Map<String, Object>) params).get("baseUrl"));
    }

    @Test
    public void commonProblemsLoadFromTheServer() throws Exception {
        Activity about = MainPageWalk.openFromMine(PlayerStart.mainPage(), "rl_about_us", AboutUsActivity.class.getName());
        Screens.view(about, "rl_common_problem").performClick();
        Intent problems = Screens.nextScreen(4000);
        assertEquals(CommonProblemActvity.class.getName(), problems.getComponent().getClassName());
        String url = problems.getStringExtra("url");
        // The page is served by the local server, so the test fetches it directly instead of
        // starting CommonProblemActvity.
        assertEquals("http://127.0.0.1:18600/common_problem/index.html", url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // The whole body is read and decoded as UTF-8, and it must contain the heading "Common
        // problems".
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Common problems"));
    }
}
