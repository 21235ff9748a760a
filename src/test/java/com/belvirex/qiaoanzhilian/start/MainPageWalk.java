package com.belvirex.qiaoanzhilian.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;

import org.robolectric.Robolectric;

/**
 * For the main page's job tests in other packages: logs in from the launcher with the data
 * file's account and walks on from the main page, through Screens.
 */
public final class MainPageWalk {

    private MainPageWalk() {
    }

    /** Launcher, privacy consent, login as 13800000001: the main page with its list loaded. */
    public static Activity mainPage() throws Exception {
        Robolectric.buildActivity(Screens.activityClass(StartChainRunner.SPLASH)).setup();
        Activity login = Screens.start(Screens.waitForNextActivity(5000));
        Screens.view(login, "btn_privacy_agree_start").performClick();
        ((EditText) Screens.view(login, "et_account_start")).setText("13800000001");
        ((EditText) Screens.view(login, "et_password_start")).setText("start1234");
        Screens.view(login, "btn_login_start").performClick();
        Intent main = Screens.waitForNextActivity(10000);
        assertEquals(StartChainRunner.MAIN, main.getComponent().getClassName());
        Activity page = Screens.start(main);
        SignedIn.waitFor(() -> Screens.texts(page).contains("Living room"), 15000);
        Screens.settle(3000);
        // the main page's request for the notification policy
        Screens.waitForNextActivity(100);
        return page;
    }

    /** Clicks the view and starts the screen it opens, which must be the named one. */
    public static Activity open(Activity a, String idName, String screen) throws Exception {
        Screens.view(a, idName).performClick();
        return start(screen);
    }

    /** Starts the next screen the app asked for, which must be the named one. */
    public static Activity start(String screen) throws Exception {
        Intent next = Screens.waitForNextActivity(5000);
        assertEquals(screen, next.getComponent().getClassName());
        return Screens.start(next);
    }
}
