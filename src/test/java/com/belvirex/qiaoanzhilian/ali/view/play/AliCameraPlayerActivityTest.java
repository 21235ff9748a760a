package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Ali player opened from the home page with only the device id finds the device in the
 * list and shows its name, its state and the PTZ calibration hint it was asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliCameraPlayerActivityTest {

    @After
    public void tearDown() {
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void startedWithDeviceIdShowsTheListedDevice() {
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_ALI);
        info.uid = "iot-1";
        NewDeviceInfo device = new NewDeviceInfo(info);
        device.setNickName("Garden");
        MainPageHelper.getDeviceListData().add(device);

        Intent intent = new Intent().putExtra("DEVICE_ID", "iot-1").putExtra("ptz_calibrate", true);
        AliCameraPlayerActivity activity = Robolectric.buildActivity(AliCameraPlayerActivity.class, intent).setup().get();

        assertEquals("Garden", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.device_offline),
                ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ptz_calibrate).getVisibility());
    }
}
