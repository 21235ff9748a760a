package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 事件录像标红：开或关，记在设备的功能表（video_standard_red）里，返回时带回设备。
 */
public class VideoMarkRedSetActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.video_mark_red_set2);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        if (mDevice == null || mDevice.getDeviceInfo() == null) {
            finish();
            return;
        }
        ListView listView = findViewById(R.id.lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.open), getString(R.string.close)}));
        listView.setItemChecked(DeviceConfig.isVideoMarkRed(mDevice) ? 0 : 1, true);
        listView.setOnItemClickListener((parent, view, position, id) ->
                mDevice.getDeviceInfo().getDeviceFeatures().put("video_standard_red", position == 0 ? "1" : "0"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
