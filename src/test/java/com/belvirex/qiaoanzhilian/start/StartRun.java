package com.belvirex.qiaoanzhilian.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;

import standin.device.DeviceAccess;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the program: runs the stand-ins, then the app under Robolectric from the
 * manifest's launcher, and shows each screen on the way (its texts, and a PNG under
 * target/screens/): splash, privacy consent, login with the account and password given, main
 * page. Skipped unless an account is given:
 * mvn -o -B test -Dtest=StartRun -Dstart.account=... -Dstart.password=...
 * With -Dstart.wechat=CODE it logs in with WeChat instead: WeChat, which can't run here, answers
 * the auth request with that code (a WeChat user no account holds goes on to binding the account
 * given). Where the login asks for a verification code, the code the cloud sent is typed in.
 * On the main page, -Dstart.code4g=CODE adds a 4G camera by its code (UID&4G&ICCID), and
 * -Dstart.bell=UID has a visitor press that doorbell's bell (-Dstart.brand names the phone's maker,
 * on which the main page's answer to the call depends). -Dstart.ble=NAME has the Bluetooth devices of
 * the data file near the phone (BleStandIns) and adds the one of that Bluetooth name from the add
 * button's list (a camera is handed the phone's Wi-Fi, -Dstart.wifi=SSID:PASSWORD);
 * -Dstart.card="LOCK:USER" opens the Bluetooth lock's detail, taps the user and has a visitor touch a
 * door card to the lock.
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

    /** Asks for a verification code and types the one the cloud stand-in sent (and printed). */
    private static void enterCode(Activity login, String account) throws Exception {
        Object state = StandIns.cloudState();
        java.lang.reflect.Method sent = state.getClass().getMethod("lastVerifyCode", String.class);
        Object before = sent.invoke(state, account);
        Screens.view(login, "btn_get_code_start").performClick();
        for (int i = 0; i < 100 && java.util.Objects.equals(before, sent.invoke(state, account)); i++) {
            Screens.settle(100);
        }
        ((EditText) Screens.view(login, "et_code_start")).setText((String) sent.invoke(state, account));
    }

    @Test
    public void start() throws Exception {
        String account = System.getProperty("start.account", "");
        String password = System.getProperty("start.password", "");
        String wechat = System.getProperty("start.wechat", "");
        String code4g = System.getProperty("start.code4g", "");
        String bell = System.getProperty("start.bell", "");
        String ble = System.getProperty("start.ble", "");
        String card = System.getProperty("start.card", "");
        if (!System.getProperty("start.brand", "").isEmpty()) {
            ShadowBuild.setBrand(System.getProperty("start.brand"));
        }

        Screens.serveMqtt();

        Class<? extends Activity> launcher = Screens.activityClass(StartChainRunner.SPLASH);
        Activity splash = Robolectric.buildActivity(launcher).setup().get();
        show(splash);
        Intent next = Screens.waitForNextActivity(15000);
        Activity a = splash;
        // a few screens at most: the walk ends when no screen starts another
        // an intent without a component leaves the app (system settings, a browser): the walk ends there
        for (int step = 0; next != null && next.getComponent() != null && step < 6; step++) {
            a = Screens.start(next);
            Screens.settle(1000);
            if (Screens.view(a, "btn_privacy_agree_start") != null
                    && Screens.view(a, "btn_privacy_agree_start").isShown()) {
                show(a);
                Screens.view(a, "btn_privacy_agree_start").performClick();
            }
            if (Screens.view(a, "et_account_start") != null) {
                if (!wechat.isEmpty()) {
                    show(a);
                    Screens.view(a, "btn_wx_login_start").performClick();
                    next = WeChat.answerAuth(wechat);
                    wechat = "";
                    continue;
                }
                ((EditText) Screens.view(a, "et_account_start")).setText(account);
                ((EditText) Screens.view(a, "et_password_start")).setText(password);
                if (Screens.view(a, "et_code_start").isShown()) {
                    enterCode(a, account);
                }
                show(a);
                Screens.view(a, "btn_login_start").performClick();
                next = Screens.waitForNextActivity(15000);
                if (next == null && Screens.view(a, "et_code_start").isShown()) {
                    // the account's first login from this phone: the code it was sent
                    show(a);
                    enterCode(a, account);
                    Screens.view(a, "btn_login_start").performClick();
                    next = Screens.waitForNextActivity(15000);
                }
                if (next == null) {
                    show(a);
                }
                continue;
            }
            Screens.settle(3000);
            show(a);
            next = Screens.waitForNextActivity(1000);
        }
        if (!code4g.isEmpty() && a.getClass().getName().equals(StartChainRunner.MAIN)) {
            add4g(a, code4g);
        }
        if (!ble.isEmpty() && a.getClass().getName().equals(StartChainRunner.MAIN)) {
            addBle(a, ble, System.getProperty("start.wifi", ""));
        }
        if (!card.isEmpty() && a.getClass().getName().equals(StartChainRunner.MAIN)) {
            enrolCard(a, card.split(":")[0], card.split(":")[1]);
        }
        if (!bell.isEmpty() && a.getClass().getName().equals(StartChainRunner.MAIN)) {
            System.out.println("== a visitor presses the bell of " + bell + ": " + (DeviceAccess.pressBell(bell) ? "rings" : "no such doorbell"));
            next = Screens.nextScreen(10000);
            if (next == null) {
                System.out.println("   no screen opens");
            } else {
                a = Screens.startOnSameMqtt(next);
                Screens.settle(1000);
                show(a);
            }
        }
    }

    /** Main page, add device, 4G: the code typed in, then the binding screen, until the main page lists the camera. */
    private void add4g(Activity main, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = MainPageWalk.open(main, "add_device_iv", "com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity");
        show(add);
        Activity scan = MainPageWalk.open(add, "four_g_layout", "com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.QrCodeCaptureActivity");
        ((EditText) Screens.view(scan, "qr_code_result_et")).setText(code);
        show(scan);
        Screens.view(scan, "qr_code_sure_tv").performClick();
        shadowOf(add).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Intent next = Screens.nextScreen(10000);
        for (int step = 0; next != null && step < 3; step++) {
            Activity a = Screens.start(next);
            Screens.settle(3000);
            show(a);
            next = a.getClass().getName().equals(StartChainRunner.MAIN) ? null : Screens.nextScreen(20000);
        }
    }

    /** Main page, add device: the found Bluetooth device of that name tapped, then its screens until the main page. */
    private void addBle(Activity main, String name, String wifi) throws Exception {
        if (!wifi.isEmpty()) {
            android.net.wifi.WifiInfo home = org.robolectric.shadows.ShadowWifiInfo.newInstance();
            shadowOf(home).setSSID(wifi.split(":")[0]);
            shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(home);
        }
        BleStandIns.start();
        Activity add = MainPageWalk.open(main, "add_device_iv", "com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity");
        com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase blu = com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase.getInstance();
        Screens.settle(2000);
        show(add);
        int at = -1;
        for (int i = 0; blu.bleDevicesAdapter != null && i < blu.bleDevicesAdapter.getCount(); i++) {
            String found = ((com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice) blu.bleDevicesAdapter.getItem(i)).getBluetoothDevice().getName();
            System.out.println("   Bluetooth device found: " + found);
            at = name.equals(found) ? i : at;
        }
        if (at < 0 || !blu.showBleDeviceDialog.isShowing()) {
            System.out.println("   " + name + " is not in the list of found devices");
            return;
        }
        android.widget.ListView list = blu.showBleDeviceDialog.findViewById(com.belvirex.qiaoanzhilian.R.id.listview);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Intent next = Screens.nextScreen(10000);
        for (int step = 0; next != null && step < 4; step++) {
            Activity a = Screens.startOnSameMqtt(next);
            Screens.settle(2000);
            if (Screens.view(a, "et_ble_wifi_pwd") != null && wifi.contains(":")) {
                ((EditText) Screens.view(a, "et_ble_wifi_pwd")).setText(wifi.substring(wifi.indexOf(':') + 1));
            }
            show(a);
            for (String tap : new String[]{"tv_lock_add", "tv_ble_send_wifi"}) {
                if (Screens.view(a, tap) != null && Screens.view(a, tap).isEnabled()) {
                    Screens.view(a, tap).performClick();
                }
            }
            next = a.getClass().getName().equals(StartChainRunner.MAIN) ? null : Screens.nextScreen(10000);
            if (next == null) {
                show(a);
            }
        }
    }

    /** The Bluetooth lock's detail from the main page, the user tapped, and a visitor's card touched to the lock. */
    private void enrolCard(Activity main, String lock, String user) throws Exception {
        BleStandIns.start();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) Screens.view(main, "recycler_view_device_list");
        list.findContainingItemView(Screens.withText(list, lock)).performClick();
        Activity detail = Screens.startOnSameMqtt(Screens.nextScreen(10000));
        Screens.settle(3000);
        show(detail);
        if (Screens.withText(Screens.view(detail, "ll_lock_users"), user) == null) {
            System.out.println("   no user " + user);
            return;
        }
        Screens.withText(Screens.view(detail, "ll_lock_users"), user).performClick();
        Activity input = Screens.startOnSameMqtt(Screens.nextScreen(5000));
        Screens.settle(1000);
        show(input);
        standin.device.BleDevice device = standin.device.BleDevice.byUid(detail.getIntent().getStringExtra("DEVICE_ID"));
        System.out.println("== a visitor touches a door card to " + lock + ": " + (device != null && device.touchCard() ? "read" : "the lock waits for no card"));
        Intent next = Screens.nextScreen(10000);
        if (next != null) {
            Activity a = Screens.startOnSameMqtt(next);
            Screens.settle(1000);
            show(a);
        }
    }
}
