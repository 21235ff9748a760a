package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.belvirex.qiaoanzhilian.start.StartChainRunner;

/**
 * Cloud storage from the main page's Mine tab, against the cloud stand-in: the list holds the
 * account's devices, and a device opens its value-added page, which the cloud serves: nothing is paid. The main page's own-ad
 * request gets the stand-in's answer (no ad published).
 */
@RunWith(StartChainRunner.class)
public class CloudStorageJobTest {

    @Test
    public void cloudStorageFromMineTab() throws Exception {
        SharedPrefsManager.putString("ad_url", "stale");
        Activity main = MainPageWalk.mainPage();
        // get_ads answered: the stored ad address is replaced by the published one (none)
        assertTrue(SignedIn.waitFor(() -> "".equals(SharedPrefsManager.getString("ad_url", "stale")), 10000));

        Activity cloud = MainPageWalk.openFromMine(main, "rl_cloud_storage", CloudStorageSetActivity.class.getName());
        ListView list = (ListView) Screens.view(cloud, "lv_items");
        assertTrue(SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 7, 10000));
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("Living room"));

        list.performItemClick(null, 0, 0);
        Intent page = Screens.nextScreen(4000);
        assertEquals(CloudToH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("page_url").contains("device_id=STANDINCAM0000000001&paid=false"));
        HttpURLConnection c = (HttpURLConnection) new URL(page.getStringExtra("page_url")).openConnection();
        assertEquals(200, c.getResponseCode());
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>Cloud storage</h1><p>For the device Living room (STANDINCAM0000000001). Nothing is paid here"));
    }
}
