package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * SD card screen of a cloud-mode device: the capacity the device reports is shown, and format
 * asks for confirmation only once a card is known to be there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewSDCardActivityTest {

    @Test
    public void showsCapacityAndConfirmsFormatOnceCardIsThere() {
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "belvirex_share_prefs");
        ToastUtil.init(RuntimeEnvironment.getApplication());
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setUId("UID1");
        DeviceSettingEntity setting = new DeviceSettingEntity(new NewDeviceInfo(info));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSDCardActivity.class)
                .putExtra("DEVICE_SETTING_ENTITY", setting);
        NewSDCardActivity activity = Robolectric.buildActivity(NewSDCardActivity.class, intent).setup().get();

        activity.formatSDCard(null);
        assertNull(ShadowDialog.getLatestDialog());

        EventBus.getDefault().post(new Gson().fromJson(
                "{\"sdcard_status\":\"1\",\"sdcard_total\":1000,\"sdcard_free\":400}", SdCapacityResponseEvent.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1000MB", ((TextView) activity.findViewById(R.id.sd_total_tv)).getText().toString());
        assertEquals("400MB", ((TextView) activity.findViewById(R.id.sd_free_tv)).getText().toString());

        activity.formatSDCard(null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
