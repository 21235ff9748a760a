package com.belvirex.qiaoanzhilian.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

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
        return mainPage("13800000001", "Living room");
    }

    /** Launcher, privacy consent, login as the account: the main page once it lists the named device. */
    public static Activity mainPage(String account, String device) throws Exception {
        return logIn(loginScreen(), account, device);
    }

    /** Login as the account on the login screen: the main page once it lists the named device. */
    public static Activity logIn(Activity login, String account, String device) throws Exception {
        ((EditText) Screens.view(login, "et_account_start")).setText(account);
        ((EditText) Screens.view(login, "et_password_start")).setText("start1234");
        Screens.view(login, "btn_login_start").performClick();
        // (a login screen an earlier test's late answer opened here is passed over)
        Intent main = Screens.nextScreen(StartChainRunner.MAIN, 10000);
        assertNotNull("main page", main);
        Activity page = Screens.start(main);
        SignedIn.waitFor(() -> Screens.texts(page).contains(device), 15000);
        Screens.settle(3000);
        // the main page's request for the notification policy
        Screens.waitForNextActivity(100);
        return page;
    }

    /**
     * A new login: Mine, personal information, log out, then login as the account on the login
     * screen: its main page once it lists the named device.
     */
    public static Activity newLogin(Activity main, String account, String device) throws Exception {
        Activity info = openFromMine(main, "rl_personal_information", "com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity");
        Screens.view(info, "btn_logout_start").performClick();
        return logIn(Screens.start(Screens.nextScreen(StartChainRunner.LOGIN, 5000)), account, device);
    }

    /** Launcher with no token: the login screen, its privacy consent given. */
    public static Activity loginScreen() throws Exception {
        Robolectric.buildActivity(Screens.activityClass(StartChainRunner.SPLASH)).setup();
        Activity login = Screens.start(Screens.nextScreen(StartChainRunner.LOGIN, 5000));
        Screens.view(login, "btn_privacy_agree_start").performClick();
        return login;
    }

    /** Clicks the view and starts the screen it opens, which must be the named one. */
    public static Activity open(Activity a, String idName, String screen) throws Exception {
        Screens.view(a, idName).performClick();
        return start(screen);
    }

    /** Starts the next screen the app asked for, which must be the named one. */
    public static Activity start(String screen) throws Exception {
        Intent next = Screens.nextScreen(5000);
        assertEquals(screen, next.getComponent().getClassName());
        return Screens.start(next);
    }

    /** The Mine tab, then the row of it that opens the named screen. */
    public static Activity openFromMine(Activity main, String idName, String screen) throws Exception {
        Screens.view(main, "radio_button_mine").performClick();
        Screens.settle(300);
        return open(main, idName, screen);
    }

    /**
     * The device list's settings entry: the device's details from the cloud, then its settings
     * screen, on the main page's MQTT connection.
     */
    public static Activity openSettings(Activity main, String uid) throws Exception {
        NewDeviceInfo info = PlayerStart.deviceDetail(uid);
        CameraStatus.UID = uid;
        CameraStatus.mMqttUri = info.getMqttUrl();
        NewDeviceSettingActivity.toSettingActivity(main, info);
        Intent intent = Screens.nextScreen(1000);
        assertEquals(NewDeviceSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.startOnSameMqtt(intent);
    }
}
