package com.belvirex.qiaoanzhilian.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.bidding.BiddingImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

/**
 * The start through the app's own classes, against the stand-ins: launcher without a token, the
 * login screen's privacy consent, login with the data file's account to the main page, a wrong
 * password that stays on the login screen, and a token the cloud no longer knows, which the main
 * page sends back to login. Skipped while the start chain is not yet in the
 * build (StartChainRunner).
 */
@RunWith(StartChainRunner.class)
public class StartTest {

    private static final String COMPONENTS = "com.belvirex.qiaoanzhilian.ComponentManager";

    /** Launcher with no token opens the login screen, which asks for consent first. */
    private Activity loginScreen() throws Exception {
        Robolectric.buildActivity(Screens.activityClass(StartChainRunner.SPLASH)).setup();
        Intent next = Screens.waitForNextActivity(5000);
        assertEquals(StartChainRunner.LOGIN, next.getComponent().getClassName());
        Activity login = Screens.start(next);
        assertTrue(Screens.view(login, "ll_privacy_start").isShown());
        Screens.view(login, "btn_privacy_agree_start").performClick();
        assertTrue(Class.forName(COMPONENTS).getField("isInit").getBoolean(null));
        assertTrue(Screens.view(login, "et_account_start").isShown());
        return login;
    }

    private static void login(Activity a, String account, String password) {
        ((EditText) Screens.view(a, "et_account_start")).setText(account);
        ((EditText) Screens.view(a, "et_password_start")).setText(password);
        Screens.view(a, "btn_login_start").performClick();
    }

    @Test
    public void launcherToMainPageAfterLogin() throws Exception {
        Activity login = loginScreen();
        login(login, "13800000001", "start1234");
        Intent next = Screens.waitForNextActivity(10000);
        assertEquals(StartChainRunner.MAIN, next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the main page lists the account's devices from the cloud
        Activity main = Screens.start(next);
        assertTrue(SignedIn.waitFor(() -> Screens.texts(main).contains("Living room"), 15000));
        // and shows the intelligent and mine tabs
        ViewPager2 tabs = (ViewPager2) Screens.view(main, "main_view_pager");
        Screens.view(main, "radio_button_intelligent").performClick();
        assertEquals(1, tabs.getCurrentItem());
        Screens.view(main, "radio_button_mine").performClick();
        assertEquals(2, tabs.getCurrentItem());
    }

    /** On Android 14 and later, which refuses a receiver that doesn't say whether it is exported, the main page opens too. */
    @Test
    public void mainPageOpensWhereReceiversMustSayExported() throws Exception {
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            Activity login = loginScreen();
            login(login, "13800000001", "start1234");
            Activity main = Screens.start(Screens.waitForNextActivity(10000));
            assertTrue(SignedIn.waitFor(() -> Screens.texts(main).contains("Living room"), 15000));
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    /** With the phone's notifications off, the main page's home tab says so in a bar: its button opens the settings, its mark closes it. */
    @Test
    public void notificationBarOpensSettingsAndCloses() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(manager).setNotificationsEnabled(false);
        try {
            Activity main = MainPageWalk.mainPage();
            View bar = Screens.view(main, "notification_layout");
            // the home tab, chosen again, checks the phone's notifications
            Screens.view(main, "radio_button_mine").performClick();
            Screens.view(main, "radio_button_home").performClick();
            assertTrue(SignedIn.waitFor(bar::isShown, 10000));
            // (screens the main page opened before, such as its notification policy request, are passed over)
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            Screens.withText(bar, "Turn on").performClick();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Screens.waitForNextActivity(3000).getAction());
            View close = bar.findViewById(main.getResources().getIdentifier("close_notification_iv", "id", main.getPackageName()));
            close.performClick();
            assertFalse(bar.isShown());
        } finally {
            shadowOf(manager).setNotificationsEnabled(true);
        }
    }

    /** A tap on a device of the list opens the player of its family. */
    @Test
    public void deviceListOpensEachFamilysPlayer() throws Exception {
        Activity login = loginScreen();
        login(login, "13800000001", "start1234");
        Activity main = Screens.start(Screens.waitForNextActivity(10000));
        SignedIn.waitFor(() -> Screens.texts(main).contains("Living room"), 15000);
        Screens.settle(3000);
        // the main page's request for the notification policy
        Screens.waitForNextActivity(100);
        String play = "com.belvirex.qiaoanzhilian.ui.activity.";
        String[] names = {"Living room", "Front door", "Garden", "Barn"};
        String[] players = {play + "play.CameraPlayerNewActivity", play + "play.cloud.DoorbellCloudPlayBackTransitionActivity",
                play + "gun_ball.GunBallCameraPlayerNewActivity", play + "jartc.CameraLivePlayerActivity"};
        for (int i = 0; i < players.length; i++) {
            com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart.row(main, names[i]).performClick();
            Intent player = Screens.waitForNextActivity(5000);
            assertEquals(players[i], player.getComponent().getClassName());
            Screens.settle(600);
        }
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        Activity login = loginScreen();
        login(login, "13800000001", "not-the-password");
        // the main page doesn't open (an earlier test's late answer may still start a login screen)
        Intent next = Screens.waitForNextActivity(3000);
        assertTrue(next == null || !StartChainRunner.MAIN.equals(next.getComponent().getClassName()));
        assertFalse(login.isFinishing());
        TextView tip = (TextView) Screens.view(login, "tv_login_tip_start");
        // the cloud's refusal may come after such a late screen
        for (int i = 0; i < 30 && tip.getText().length() == 0; i++) {
            Screens.settle(100);
        }
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().length() > 0);
    }

    /** Consent given earlier: the Application starts the SDKs itself then (once per process, as in the app: a second init registers MqttManager twice). */
    private static void consentGivenEarlier() throws Exception {
        SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
        Class<?> components = Class.forName(COMPONENTS);
        if (!components.getField("isInit").getBoolean(null)) {
            components.getMethod("agreePrivacyPolicyInit").invoke(null);
        }
    }

    /** Left for the home screen as it starts (its saved ad set-up: no ads) and opened again, the launcher still goes on. */
    @Test
    public void launcherLeftAndReopenedGoesOn() throws Exception {
        consentGivenEarlier();
        AccountManager.saveUserIdAndToken("13800000001", "1", "token-of-an-earlier-login", null);
        AccountManager.setAdsConfigInfo("{\"delivery\":0,\"timeStamp\":" + (System.currentTimeMillis() - 1000)
                + ",\"advancedConfiguration\":{\"effectiveDuration\":10}}");
        try {
            ActivityController<?> splash = Robolectric.buildActivity(Screens.activityClass(StartChainRunner.SPLASH)).create().start().resume();
            splash.pause().stop().restart().resume();
            assertNotNull(Screens.nextScreen(StartChainRunner.MAIN, 5000));
        } finally {
            AccountManager.setAdsConfigInfo("");
            AccountManager.saveUserIdAndToken("", "", "", null);
        }
    }

    @Test
    public void unknownTokenBackToLogin() throws Exception {
        consentGivenEarlier();
        AccountManager.saveUserIdAndToken("13800000001", "1", "token-the-cloud-never-gave", null);
        Robolectric.buildActivity(Screens.activityClass(StartChainRunner.SPLASH)).setup();
        Intent next = Screens.waitForNextActivity(10000);
        // the main page's first request answers E_000_003 (or an earlier test's main page, still
        // running, asked first with this token, and the launcher found none left)
        if (StartChainRunner.MAIN.equals(next.getComponent().getClassName())) {
            Screens.start(next);
            next = Screens.waitForNextActivity(10000);
        }
        assertEquals(StartChainRunner.LOGIN, next.getComponent().getClassName());
        assertEquals("", AccountManager.getToken());
    }

    /** A splash API ad's third-party win notice, answered 200 with no body, is reported done, not failed. */
    @Test
    public void adWinNoticeAnsweredCompletes() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", e -> {
            e.sendResponseHeaders(200, -1);
            e.close();
        });
        server.start();
        try {
            new BiddingImpl(RuntimeEnvironment.getApplication(), null).getiFLYTEK("http://localhost:" + server.getAddress().getPort() + "/win?price=1");
            assertTrue(SignedIn.waitFor(() -> ShadowLog.getLogsForTag("BiddingImpl").stream()
                    .anyMatch(l -> l.msg.equals("getiFLYTEK onComplete") || l.msg.equals("getiFLYTEK onError")), 10000));
            assertTrue(ShadowLog.getLogsForTag("BiddingImpl").stream().anyMatch(l -> l.msg.equals("getiFLYTEK onComplete")));
        } finally {
            server.stop(0);
        }
    }
}
