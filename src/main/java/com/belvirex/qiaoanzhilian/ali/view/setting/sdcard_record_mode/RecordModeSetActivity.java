package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * SD卡录像方式：不录像（"0"）、全天录像（"1"）、告警录像（"2"），记在设备上，返回时带回设备。
 */
public class RecordModeSetActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.record_mode_set2);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        if (mDevice == null) {
            finish();
            return;
        }
        ListView listView = findViewById(R.id.lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.no_record_set2), getString(R.string.all_day_record_set2),
                        getString(R.string.alarm_record_set2)}));
        int current = 0;
        try {
            current = Integer.parseInt(mDevice.getRecordType());
        } catch (NumberFormatException e) {
            // 未知的录像类型显示为不录像
        }
        listView.setItemChecked(current, true);
        // 录像类型随下一次录像计划一起发给设备（VideoTimePeriodSetWrapper）
        listView.setOnItemClickListener((parent, view, position, id) -> mDevice.setRecordType(String.valueOf(position)));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
