package com.belvirex.qiaoanzhilian.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start of the program: runs the stand-ins, then the app under Robolectric from the
 * manifest's launcher, and shows each screen on the way (its texts, and a PNG under
 * target/screens/): splash, privacy consent, login with the account and password given, main
 * page. Skipped unless an account is given:
 * mvn -o -B test -Dtest=StartRun -Dstart.account=... -Dstart.password=...
 */
@RunWith(StartChainRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    private int n;

    private void show(Activity a) throws Exception {
        n++;
        String name = a.getClass().getSimpleName();
        File png = new File("target/screens/" + n + "-" + name + ".png");
        Screens.savePng(a, png);
        System.out.println("== screen " + n + ": " + name + "  (" + png + ")");
        for (String t : Screens.texts(a)) {
            System.out.println("   " + t);
        }
    }

    @Test
    public void start() throws Exception {
        String account = System.getProperty("start.account", "");
        String password = System.getProperty("start.password", "");

        Screens.serveMqtt();

        Class<? extends Activity> launcher = Screens.activityClass(StartChainRunner.SPLASH);
        Activity splash = Robolectric.buildActivity(launcher).setup().get();
        show(splash);
        Intent next = Screens.waitForNextActivity(15000);
        // a few screens at most: the walk ends when no screen starts another
        // an intent without a component leaves the app (system settings, a browser): the walk ends there
        for (int step = 0; next != null && next.getComponent() != null && step < 6; step++) {
            Activity a = Screens.start(next);
            Screens.settle(1000);
            if (Screens.view(a, "btn_privacy_agree_start") != null
                    && Screens.view(a, "btn_privacy_agree_start").isShown()) {
                show(a);
                Screens.view(a, "btn_privacy_agree_start").performClick();
            }
            if (Screens.view(a, "et_account_start") != null) {
                ((EditText) Screens.view(a, "et_account_start")).setText(account);
                ((EditText) Screens.view(a, "et_password_start")).setText(password);
                show(a);
                Screens.view(a, "btn_login_start").performClick();
                next = Screens.waitForNextActivity(15000);
                if (next == null) {
                    show(a);
                }
                continue;
            }
            Screens.settle(3000);
            show(a);
            next = Screens.waitForNextActivity(1000);
        }
    }
}
