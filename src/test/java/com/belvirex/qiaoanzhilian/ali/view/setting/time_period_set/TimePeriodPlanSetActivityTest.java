package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStart;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Record plan of a cloud device, from the camera's settings, its SD card row and the record plan
 * row: the screen waits for the device's answer; a failed answer keeps it open, the camera's
 * confirmation closes it with the device; opened again, it shows the camera's plan.
 */
@RunWith(StartChainRunner.class)
public class TimePeriodPlanSetActivityTest {

    private NewVideoParamResponseEvent plan;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlan(NewVideoParamResponseEvent event) {
        plan = event;
    }

    @Test
    public void closesOnlyWhenTheDeviceConfirms() throws Exception {
        Activity settings = MainPageWalk.openSettings(MainPageWalk.mainPage(), PlayerStart.CAMERA);
        Activity sd;
        EventBus.getDefault().register(this);
        try {
            sd = MainPageWalk.open(settings, "sd_card_set_layout", "com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity");
            // the SD card screen has the camera's record plan, whose record type the plan screen sends along
            assertTrue(SignedIn.waitFor(() -> plan != null, 5000));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Activity activity = MainPageWalk.open(sd, "record_time_rl", "com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity");
        ((CheckBox) activity.findViewById(R.id.week1_cb)).setChecked(true);
        ((EditText) activity.findViewById(R.id.start_time_et)).setText("07:15");
        ((EditText) activity.findViewById(R.id.end_time_et)).setText("19:45");
        activity.findViewById(R.id.save_tv).performClick();

        // a failed answer, handed on before the main loop takes the camera's
        EventBus.getDefault().post(new Gson().fromJson("{\"cmd\":66450,\"status\":-1}", NewVideoParamResponseEvent.class));
        assertFalse(activity.isFinishing());

        assertTrue(SignedIn.waitFor(activity::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // opened again, it starts from the plan the camera now holds
        Activity again = MainPageWalk.open(sd, "record_time_rl", "com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity");
        assertTrue(((CheckBox) again.findViewById(R.id.week1_cb)).isChecked());
        assertEquals("07:15", ((EditText) again.findViewById(R.id.start_time_et)).getText().toString());
        assertEquals("19:45", ((EditText) again.findViewById(R.id.end_time_et)).getText().toString());
    }
}
