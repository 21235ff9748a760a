package com.belvirex.biz_vas;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.util.H5Helper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cloud-storage pay page: addresses outside the H5 whitelist are handed back, and a WeChat pay
 * link without WeChat installed says so instead of leaving the page.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class PayWebViewClientTest {

    @After
    public void tearDown() {
        H5Helper.setNetDomainVerificationList(null);
    }

    @Test
    public void foreignAddressIsRefusedAndWeChatPayNeedsWeChat() {
        // the whitelist a login hands out checks web addresses only
        H5Helper.setNetDomainVerificationList(Collections.singletonList("pay.example.com"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        List<String> refused = new ArrayList<>();
        PayWebViewClient client = new PayWebViewClient(activity, "dev-1", refused::add);

        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=wx1"));
        assertEquals(activity.getString(R.string.ensure_install_wechat), ShadowToast.getTextOfLatestToast());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example.org/order"));
        assertEquals(Collections.singletonList("https://other.example.org/order"), refused);
    }
}
