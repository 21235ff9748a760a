package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(StartChainRunner.class)
public class NewMessageActivityTest {

    static void signIn() throws Exception {
        SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18600/v3/am/user_login").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"phone_no\":\"13800000001\",\"password\":\"start1234\"}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject body = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("body");
        AccountManager.saveUserIdAndToken("13800000001", body.get("user_id").getAsString(), body.get("token").getAsString(), null);
    }

    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void listsMessages() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMessageActivity.class);
        Activity a = Robolectric.buildActivity(NewMessageActivity.class, intent).setup().get();
        settle(3000);
        a.findViewById(com.belvirex.qiaoanzhilian.R.id.tv_tab_system).performClick();
        settle(2000);
        dump(a.getWindow().getDecorView(), "");
    }
}
