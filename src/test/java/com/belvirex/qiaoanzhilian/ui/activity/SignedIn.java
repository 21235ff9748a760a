package com.belvirex.qiaoanzhilian.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For tests that open a screen behind the login: the app is signed in to the cloud stand-in as
 * the login screen leaves it (consent given, SDKs started, user id and token kept).
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(String account, String password) throws Exception {
        SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18600/v3/am/user_login").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"phone_no\":\"" + account + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject body = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("body");
        AccountManager.saveUserIdAndToken(account, body.get("user_id").getAsString(), body.get("token").getAsString(), null);
    }

    /** Runs the main looper while the stand-ins answer, until the condition holds (or the time is up). */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
