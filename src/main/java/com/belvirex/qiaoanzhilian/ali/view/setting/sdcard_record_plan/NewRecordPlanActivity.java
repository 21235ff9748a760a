/*
 * Reuses TimePeriodPlanSetActivity for the record plan by rewriting its intent: the device comes
 * out of the settings entity, the type is fixed to the video schedule, and title code 8 maps to
 * record_plan_set2 in the parent's titleOf.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan;

import android.content.Intent;
import android.os.Bundle;

import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodFunctionSetAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;

/**
 * 录像计划（不支持多时段的设备）：设置页传来 "DEVICE_SETTING_ENTITY"，按录像时间段计划
 * （VIDEO_TIME_PERIOD_SET）设置，成功后带回设备 "DEVICE_INFO"。
 */
public class NewRecordPlanActivity extends TimePeriodPlanSetActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These extras are written before super.onCreate because the parent reads them from this
        // same intent there. Without a device, the parent finishes at once.
        Intent intent = getIntent();
        DeviceSettingEntity entity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
        if (entity != null) {
            intent.putExtra("DEVICE_INFO", entity.mDevice);
        }
        intent.putExtra("type", TimePeriodFunctionSetAdapter.VIDEO_TIME_PERIOD_SET);
        intent.putExtra("title_name", 8);
        super.onCreate(savedInstanceState);
    }
}
