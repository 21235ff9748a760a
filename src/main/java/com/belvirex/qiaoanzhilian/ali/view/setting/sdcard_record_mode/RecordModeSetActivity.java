/*
 * Offers three recording modes as a single-choice list in which the row index equals the record
 * type. On opening it shows the type stored on the device, then queries the recording plan. Each
 * successful reply, received over EventBus, stores the schedule and type and checks the matching
 * row. Choosing a row sends that type together with the last schedule received, and sets mSetting
 * so the next plan reply shows a toast. Leaving the screen always returns RESULT_OK with the
 * device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.video_param.NewVideoParamResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SD卡录像方式：不录像（0）、全天录像（1）、告警录像（2）。打开时向设备查询录像计划，选择后把录像类型
 * 连同设备现有的时段以录像计划指令（66450）发给设备，设备的应答显示出来并记在设备上，返回时带回设备。
 */
public class RecordModeSetActivity extends BelvirexBaseActivity {

    public NewDeviceInfo mDevice;
    private ListView listView;
    /** The device's plan, sent again with the record type chosen. */
    private ScheduleBean mSchedule;
    /**
     * Set when the user sends a change. The first matching reply after that clears it and shows
     * the toast.
     */
    private boolean mSetting;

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
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.record_mode_set2);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        if (mDevice == null) {
            finish();
            return;
        }
        listView = findViewById(R.id.lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.no_record_set2), getString(R.string.all_day_record_set2),
                        getString(R.string.alarm_record_set2)}));
        // Starts at row 0. That row stays checked when the stored type is null or not a number,
        // because parseInt throws NumberFormatException.
        int current = 0;
        try {
            current = Integer.parseInt(mDevice.getRecordType());
        } catch (NumberFormatException e) {
            // 未知的录像类型显示为不录像
        }
        listView.setItemChecked(current, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mSetting = true;
            // Row position is the record type: 0 is none, 1 is all day and 2 is alarm. If no plan
            // reply has arrived yet, mSchedule is still null, and that null goes into the command.
            send(CommandFactory.getVideoPlanTimePeriod(position, mSchedule));
        });
        send(CommandFactory.queryVideoPlanTimePeriod());
    }

    private void send(Executor command) {
        CameraStatus.UID = mDevice.getUId();
        CameraStatus.mMqttUri = mDevice.getMqttUrl();
        DeviceListUtil.getInstance().dispatch(command);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewVideoParamResponseEvent event) {
        // Other commands sharing this event type are ignored.
        if (event == null || event.getCmd() != CommandFactory.CMD_VIDEO_PLAN) {
            return;
        }
        if (mSetting) {
            mSetting = false;
            ToastUtil.showShort(event.getStatus() == 0 ? R.string.set_success : R.string.set_fail);
        }
        if (event.getStatus() != 0) {
            return;
        }
        // Only successful replies update the schedule, so after a failed set the previous plan is
        // the one used for the next send.
        mSchedule = event.getNewrecord_schedule();
        // Stored as a string, the same form that onCreate parses.
        mDevice.setRecordType(String.valueOf(event.getRecord_type()));
        // The reply, not the tap, decides the final checked row; for example, a reply with type 2
        // checks the alarm row.
        listView.setItemChecked(event.getRecord_type(), true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
