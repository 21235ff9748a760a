package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_mqtt.bean.sensor433.GetSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.Sensor433Bean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 设备配对的433传感器：设备报来的传感器列表（名称）。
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetSensor433ResponseEvent event) {
        if (event.getStatus() != 0 || event.getAlivelist() == null) {
            return;
        }
        mAdapter.clear();
        for (Sensor433Bean sensor : event.getAlivelist()) {
            mAdapter.add(sensor.getName());
        }
    }
}
