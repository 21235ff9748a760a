package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Record plan of a cloud device: the screen waits for the device's answer; a failed answer
 * keeps it open, a confirmed plan closes it with the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePeriodPlanSetActivityTest {

    private static void answer(String json) {
        EventBus.getDefault().post(new Gson().fromJson(json, NewVideoParamResponseEvent.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closesOnlyWhenTheDeviceConfirms() {
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "belvirex_share_prefs");
        ToastUtil.init(RuntimeEnvironment.getApplication());
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setUId("UID1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimePeriodPlanSetActivity.class)
                .putExtra("DEVICE_INFO", new NewDeviceInfo(info))
                .putExtra("type", TimePeriodFunctionSetAdapter.VIDEO_TIME_PERIOD_SET);
        TimePeriodPlanSetActivity activity = Robolectric.buildActivity(TimePeriodPlanSetActivity.class, intent).setup().get();
        ((CheckBox) activity.findViewById(R.id.week1_cb)).setChecked(true);
        activity.findViewById(R.id.save_tv).performClick();

        answer("{\"cmd\":66450,\"status\":-1}");
        assertFalse(activity.isFinishing());

        answer("{\"cmd\":66450,\"status\":0,\"newrecord_schedule\":{\"week\":[1],\"week1\":[\"00:00-23:59\"]}}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
