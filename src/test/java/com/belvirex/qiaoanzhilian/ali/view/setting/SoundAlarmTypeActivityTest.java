package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.app.Application;
import android.content.Intent;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.SoundAlarmTypeActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sound alarm types the device reports as a bit mask (1 someone appears, 2 someone staying,
 * 4 motion, 8 person) are ticked one by one.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class SoundAlarmTypeActivityTest {

    @Test
    public void ticksFollowTheReportedMask() {
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "belvirex_share_prefs");
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setUId("UID1");
        NewDeviceInfo device = new NewDeviceInfo(info);
        device.setSoundAlarmType("13");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundAlarmTypeActivity.class)
                .putExtra("DEVICE_INFO", device);
        SoundAlarmTypeActivity activity = Robolectric.buildActivity(SoundAlarmTypeActivity.class, intent).setup().get();

        assertTrue(activity.vAlarmType1.isSelected());
        assertFalse(activity.vAlarmType2.isSelected());
        assertTrue(activity.vAlarmType3.isSelected());
        assertTrue(activity.vAlarmType4.isSelected());
    }
}
