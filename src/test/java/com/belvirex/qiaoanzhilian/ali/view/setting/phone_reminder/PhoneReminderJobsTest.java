package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The camera's phone reminder, from the start user's main page: the settings row of "Living room"
 * (its package unopen, in the cloud's device answer) opens the reminder's screen, a number added
 * with the code the cloud sent to it is kept by the cloud, and the main page's icon (the cloud's
 * call info) shows it again.
 */
@RunWith(StartChainRunner.class)
public class PhoneReminderJobsTest {

    private static final String CAM = "STANDINCAM0000000001";
    private static final String PHONE = "13900000009";

    @Test
    public void settingsRowAddsANumberTheCloudKeeps() throws Exception {
        Activity main = MainPageWalk.mainPage();
        Activity settings = MainPageWalk.openSettings(main, CAM);
        View row = settings.findViewById(R.id.rl_phone_reminder);
        assertTrue(SignedIn.waitFor(() -> row.getVisibility() == View.VISIBLE, 5000));
        assertEquals(settings.getString(R.string.cloud_storage_buy), ((TextView) settings.findViewById(R.id.tx_phone_reminder)).getText().toString());
        row.performClick();
        Activity set = Screens.startOnSameMqtt(Screens.nextScreen(PhoneReminderSetActivity.class.getName(), 3000));

        ((EditText) set.findViewById(R.id.et_phone)).setText(PHONE);
        set.findViewById(R.id.tv_get_code).performClick();
        String code = codeSentTo(PHONE);
        assertNotNull(code);
        // a wrong code is refused: no number is added
        ((EditText) set.findViewById(R.id.et_verify_code)).setText("wrong");
        set.findViewById(R.id.btn_add_phone).performClick();
        Screens.settle(1500);
        ViewGroup phones = set.findViewById(R.id.ll_phone_list);
        assertEquals(0, phones.getChildCount());
        ((EditText) set.findViewById(R.id.et_verify_code)).setText(code);
        set.findViewById(R.id.btn_add_phone).performClick();
        assertTrue(SignedIn.waitFor(() -> phones.getChildCount() == 1, 5000));
        assertNotNull(Screens.withText(phones, PHONE));

        // the main page's icon asks the cloud's call info, which holds the number
        set.finish();
        PlayerStart.forgetClicks();
        PlayerStart.row(main, "Living room").findViewById(R.id.device_phone_reminder_core).performClick();
        Activity again = Screens.startOnSameMqtt(Screens.nextScreen(PhoneReminderSetActivity.class.getName(), 5000));
        assertNotNull(Screens.withText(again.findViewById(R.id.ll_phone_list), PHONE));
    }

    /** The code the cloud stand-in sent to the number, once the app's request has reached it. */
    private static String codeSentTo(String phone) throws Exception {
        Object state = StandIns.cloudState();
        java.lang.reflect.Method sent = state.getClass().getMethod("lastVerifyCode", String.class);
        for (int i = 0; i < 100 && sent.invoke(state, phone) == null; i++) {
            Screens.settle(100);
        }
        return (String) sent.invoke(state, phone);
    }
}
