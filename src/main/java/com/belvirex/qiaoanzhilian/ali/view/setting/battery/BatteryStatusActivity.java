/*
 * Asks the device for its battery state over MQTT and shows the reply. onCreate points the static
 * CameraStatus at this device's UID and MQTT URL, then dispatches a power request through
 * DeviceListUtil. The EventBus subscriber fills in the level and charging text when a
 * DevicePowerResponseEvent arrives on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电池状态：向设备要电量，显示电量百分比和是否在充电。
 */
public class BatteryStatusActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;
    private TextView mLevelTv;
    private TextView mChargingTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_status;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_rl_battery);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mLevelTv = findViewById(R.id.tv_battery_level);
        mChargingTv = findViewById(R.id.tv_charging_status);
        if (mDevice == null) {
            finish();
            return;
        }
        // These are static fields, set before the dispatch, and nothing here resets them when the
        // page closes.
        CameraStatus.UID = mDevice.getUId();
        CameraStatus.mMqttUri = mDevice.getMqttUrl();
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // A nonzero status is ignored and the previous text stays. Events are not filtered by
        // device UID.
        if (event.getStatus() != 0) {
            return;
        }
        // For example, capacity 80 shows "80%". A charging status of 1 means charging; any other
        // value means not charging.
        mLevelTv.setText(event.getCapacity() + "%");
        mChargingTv.setText(event.getChargingStatus() == 1 ? R.string.charging_set2 : R.string.not_charging_set2);
    }
}
