/*
 * Checks a 4G camera's flow card against the cloud's flow cards, in two tests run under
 * StartChainRunner. The first follows the main page: device details carry the card, a click offers
 * the free package, the claim succeeds, and QueryFlowPkgPresenterImpl is called directly to read
 * what is left. It then counts the live player's flow queries, moving the main looper's clock on
 * by ten minutes. The second reaches CloudToH5Activity through Mine's cloud storage and calls the
 * page's JavaScript interface as the page's script would. A card password there is refused when
 * wrong, opens ProbationActivity once when right, and is refused when used again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The 4G camera's flow card from the main page, against the cloud stand-in's flow_cards: the
 * device details carry the card, a tap offers its free package, the claim adds it and the flow
 * query answers what is left, and the camera's player asks it every ten minutes; on the value-added
 * page a card password is checked before it is exchanged, once.
 */
@RunWith(StartChainRunner.class)
public class FlowCardJobTest {

    @Test
    public void theFreePackageIsClaimedFromTheMainPage() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        // These details are the condition for the offer: an ICCID, network type "2" and an
        // unclaimed package.
        NewDeviceInfo camera = PlayerStart.deviceDetail(PlayerStart.CAMERA_4G);
        assertEquals("89860000000000000004", camera.getICCID());
        assertEquals("2", camera.getNetworkType());
        assertTrue(camera.isExistUnclaimedPkg());

        PlayerStart.forgetClicks();
        PlayerStart.home(main).onItemClick(camera, 0);
        Screens.settle(300);
        // The item click must have shown the offer dialog, not some other dialog.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof TrafficRedEnvelopDialog);
        offer.findViewById(R.id.tv_ok).performClick();
        String claimed = main.getString(R.string.claim_traffic_success);
        assertTrue(SignedIn.waitFor(() -> claimed.equals(ShadowToast.getTextOfLatestToast()), 10000));

        // A one-element array carries the callback's result out to the test's wait. queryFail does
        // nothing, so a failed query shows as the wait timing out after 10 s.
        QueryFlowPkgResponese[] answer = new QueryFlowPkgResponese[1];
        new QueryFlowPkgPresenterImpl(new QueryFlowPkgView() {
            @Override
            public void querySuccess(QueryFlowPkgResponese result) {
                answer[0] = result;
            }

            @Override
            public void queryFail(String errorCode) {
            }
        }).queryFlowPkg(camera.getUId(), camera.getICCID());
        assertTrue(SignedIn.waitFor(() -> answer[0] != null, 10000));
        // These are the cloud's answers for the card after the claim, compared as strings.
        assertEquals("1024", answer[0].getLeft_usage());
        assertEquals("720", answer[0].getSurplusTime());

        // the camera's player asks for the flow left once it opens, then ten minutes later, not in between
        CameraLivePlayerActivity live = (CameraLivePlayerActivity) Screens.start(PlayerStart.playerIntent(main, PlayerStart.CAMERA_4G));
        // The private "times" counter is read by reflection. It reaches 1 once the player has
        // asked and is still 1 after three more seconds.
        assertTrue(SignedIn.waitFor(() -> (int) ReflectionHelpers.getField(live, "times") >= 1, 10000));
        Screens.settle(3000);
        assertEquals(1, (int) ReflectionHelpers.getField(live, "times"));
        // idleFor moves the paused main looper's clock on ten minutes and runs what was posted for
        // that span, the second query among it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        Screens.settle(3000);
        assertEquals(2, (int) ReflectionHelpers.getField(live, "times"));
    }

    @Test
    public void aWrongCardPasswordIsRefusedOnTheValueAddedPage() throws Exception {
        // Mine, Cloud storage, the camera: its value-added page
        Activity cloud = MainPageWalk.openFromMine(PlayerStart.mainPage(), "rl_cloud_storage", CloudStorageSetActivity.class.getName());
        ListView list = (ListView) Screens.view(cloud, "lv_items");
        assertTrue(SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        // Row 0 is tapped as soon as any row is listed, and it must open CloudToH5Activity.
        list.performItemClick(null, 0, 0);
        Intent page = Screens.nextScreen(6000);
        assertEquals(CloudToH5Activity.class.getName(), page.getComponent().getClassName());
        Activity pay = Screens.start(page);
        WebView web = (WebView) Screens.view(pay, "webview");
        // The "webkit" interface is the object the page's script calls, so calling it here stands
        // for the page.
        assertTrue(shadowOf(web).getWebViewClient() instanceof PayWebViewClient);
        CloudToH5Activity.VasJsInterface js = (CloudToH5Activity.VasJsInterface) shadowOf(web).getJavascriptInterface("webkit");

        // A wrong password only raises a toast.
        js.checkCardPassword("WRONG0000001");
        assertTrue(SignedIn.waitFor(() -> "The card password is wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // A valid password opens ProbationActivity, carrying the card's service name.
        js.checkCardPassword("CARD20260001");
        Intent activation = Screens.nextScreen(10000);
        assertNotNull(activation);
        assertEquals(ProbationActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("Cloud storage 30 days", activation.getStringExtra("service_name"));
        // the ticket is used up: the same password again is refused
        js.checkCardPassword("CARD20260001");
        assertTrue(SignedIn.waitFor(() -> "This card password has already been used".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refusal, no screen may open within a second.
        assertNull(Screens.nextScreen(1000));

        // the activation is refused (nothing is paid here) and the screen says so
        Activity activate = Screens.start(activation);
        // Activation is refused with a toast, and the screen stays open.
        activate.findViewById(R.id.activate_tv).performClick();
        assertTrue(SignedIn.waitFor(() -> "The service is not paid for, so it was not opened".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activate.isFinishing());
    }
}
