/*
 * Lists the 433 sensors a device reports. onCreate points the shared CameraStatus at the device
 * and dispatches a sensor-list command. The reply arrives as a GetSensor433ResponseEvent on the
 * main thread, and onResponse replaces the list contents with the sensor names.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sensor433.GetSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.Sensor433Bean;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 设备配对的433传感器：打开时向设备要传感器列表，显示设备报来的名称。
 */
public class Sensor433ListActivity extends BelvirexBaseActivity {

    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_rl_add_sensor);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_items)).setAdapter(mAdapter);
        NewDeviceInfo device = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // The UID and MQTT URL go into process-wide static fields before the dispatch, so another
        // screen that dispatches later overwrites them.
        CameraStatus.UID = device.getUId();
        CameraStatus.mMqttUri = device.getMqttUrl();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getSensor433List());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetSensor433ResponseEvent event) {
        // A non-zero status or a missing list is ignored and the current rows stay. Status 0 with
        // an empty list clears them.
        if (event.getStatus() != 0 || event.getAlivelist() == null) {
            return;
        }
        // Clearing first makes each reply replace the rows rather than append, so repeated replies
        // don't duplicate names.
        mAdapter.clear();
        for (Sensor433Bean sensor : event.getAlivelist()) {
            mAdapter.add(sensor.getName());
        }
    }
}
