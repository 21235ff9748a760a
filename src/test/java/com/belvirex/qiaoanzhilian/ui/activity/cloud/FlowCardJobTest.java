package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 4G camera's flow card from the main page, against the cloud stand-in's flow_cards: the
 * device details carry the card, a tap offers its free package, the claim adds it and the flow
 * query answers what is left; on the value-added page a card password is checked before it is
 * exchanged.
 */
@RunWith(StartChainRunner.class)
public class FlowCardJobTest {

    @Test
    public void theFreePackageIsClaimedFromTheMainPage() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        NewDeviceInfo camera = PlayerStart.deviceDetail(PlayerStart.CAMERA_4G);
        assertEquals("89860000000000000004", camera.getICCID());
        assertEquals("2", camera.getNetworkType());
        assertTrue(camera.isExistUnclaimedPkg());

        PlayerStart.forgetClicks();
        PlayerStart.home(main).onItemClick(camera, 0);
        Screens.settle(300);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof TrafficRedEnvelopDialog);
        offer.findViewById(R.id.tv_ok).performClick();
        String claimed = main.getString(R.string.claim_traffic_success);
        assertTrue(SignedIn.waitFor(() -> claimed.equals(ShadowToast.getTextOfLatestToast()), 10000));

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
        assertEquals("1024", answer[0].getLeft_usage());
        assertEquals("720", answer[0].getSurplusTime());
    }

    @Test
    public void aWrongCardPasswordIsRefusedOnTheValueAddedPage() throws Exception {
        FragmentActivity main = PlayerStart.mainPage();
        NewDeviceInfo camera = PlayerStart.deviceDetail(PlayerStart.CAMERA);
        VasProvisionModelImpl.getInstance().vasOpenDetail(main, camera, false, null, false);
        Intent page = Screens.nextScreen(6000);
        assertEquals(CloudToH5Activity.class.getName(), page.getComponent().getClassName());
        Activity pay = Screens.start(page);
        WebView web = (WebView) Screens.view(pay, "webview");
        assertTrue(shadowOf(web).getWebViewClient() instanceof PayWebViewClient);
        CloudToH5Activity.VasJsInterface js = (CloudToH5Activity.VasJsInterface) shadowOf(web).getJavascriptInterface("webkit");

        js.checkCardPassword("WRONG0000001");
        assertTrue(SignedIn.waitFor(() -> "The card password is wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));

        js.checkCardPassword("CARD20260001");
        Intent activation = Screens.nextScreen(10000);
        assertNotNull(activation);
        assertEquals(ProbationActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("Cloud storage 30 days", activation.getStringExtra("service_name"));
    }
}
