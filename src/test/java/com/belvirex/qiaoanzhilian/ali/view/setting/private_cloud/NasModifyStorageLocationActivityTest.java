package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_mqtt.bean.nas.NasGetStorageDirectoryResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;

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
 * Changing the NAS folder: the device's folders are listed and the one in use is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NasModifyStorageLocationActivityTest {

    @Test
    public void listsFoldersWithTheSavedOneChosen() {
        DeviceInfo info = new DeviceInfo();
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        info.setUId("UID1");
        NasStorageConfigResponseEvent config = new NasStorageConfigResponseEvent();
        config.setNode("n2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NasModifyStorageLocationActivity.class)
                .putExtra("DEVICE_INFO", new NewDeviceInfo(info))
                .putExtra("NasStorageConfig", config);
        NasModifyStorageLocationActivity activity = Robolectric.buildActivity(NasModifyStorageLocationActivity.class, intent).setup().get();

        EventBus.getDefault().post(new Gson().fromJson("{\"status\":0,\"directory_list\":["
                + "{\"node\":\"n1\",\"name\":\"Videos\"},{\"node\":\"n2\",\"name\":\"Camera\"}]}", NasGetStorageDirectoryResponseEvent.class));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycleview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(activity.mList.get(0).isSelect());
        assertTrue(activity.mList.get(1).isSelect());
    }
}
