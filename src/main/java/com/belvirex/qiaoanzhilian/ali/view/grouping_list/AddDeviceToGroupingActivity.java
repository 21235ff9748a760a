package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;

/**
 * 一个分组（groupingId、groupingName）里的设备。
 */
public class AddDeviceToGroupingActivity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_to_grouping;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("groupingName"));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        int groupingId = getIntent().getIntExtra("groupingId", 0);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListByGroupId(groupingId)) {
            adapter.add(deviceInfo.getNickName());
        }
        ((ListView) findViewById(R.id.grouping_device_lv)).setAdapter(adapter);
    }
}
