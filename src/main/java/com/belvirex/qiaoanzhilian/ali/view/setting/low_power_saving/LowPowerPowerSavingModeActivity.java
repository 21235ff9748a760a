/*
 * Reads the saved mode from the device properties and marks it in a three-row single-choice list,
 * where a row's position is also its mode value. A tap sends that mode over MQTT through
 * DeviceListUtil and writes it into the in-memory properties without waiting for a reply. Back
 * returns the possibly changed device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

/**
 * 低功耗设备的省电模式：普通（0）、省电（1）、超级省电（2），发给设备并记在设备属性里，返回时带回设备。
 */
public class LowPowerPowerSavingModeActivity extends BelvirexBaseActivity {

    /**
     * Holds the same NewDeviceInfo object that is returned on back, so property changes made here
     * travel with it.
     */
    private NewDeviceInfo mDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.str_power_saving_mode);
        // Back goes through onBackPressed, so the device is set as the result even from this
        // button.
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        // The title and back button are set up first; a missing device then closes the screen.
        if (mDevice == null) {
            finish();
            return;
        }
        ListView listView = findViewById(R.id.lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.normal_mode_set2), getString(R.string.str_power_saving_mode),
                        getString(R.string.str_ultra_power_saving_mode)}));
        listView.setItemChecked(currentMode(), true);
        listView.setOnItemClickListener((parent, view, position, id) -> setMode(position));
    }

    private BelvirexDeviceProperties properties() {
        // Null when the device has no vendor info, and every caller checks for it.
        return mDevice.getBelvirexInfo() == null ? null : mDevice.getBelvirexInfo().getProperties();
    }

    /**
     * An unset or unparsable value counts as normal mode: "2" gives 2, while "" or "abc" gives 0.
     */
    int currentMode() {
        BelvirexDeviceProperties properties = properties();
        if (properties == null || TextUtils.isEmpty(properties.getPower_saving_mode())) {
            return 0;
        }
        try {
            return Integer.parseInt(properties.getPower_saving_mode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setMode(int mode) {
        // The command goes to whichever device these static CameraStatus fields name, so they are
        // pointed at this device first.
        CameraStatus.UID = mDevice.getUId();
        CameraStatus.mMqttUri = mDevice.getMqttUrl();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(mode));
        BelvirexDeviceProperties properties = properties();
        if (properties != null) {
            // Only the local copy is updated, and it stays updated even if the device never
            // applies the command.
            properties.setPower_saving_mode(String.valueOf(mode));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
