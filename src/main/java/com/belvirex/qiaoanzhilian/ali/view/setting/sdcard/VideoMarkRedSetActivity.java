/*
 * Shows open and close as a single-choice list, preselected from the device's stored flag, then
 * queries the device; the reply, received over EventBus, decides which row ends up checked. A tap
 * sends the chosen value at once and sets mSetting, so the next reply for this command shows a
 * success or failure toast. A reply with a nonzero status changes nothing else. Leaving the screen
 * always returns RESULT_OK with the device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件录像标红：开或关。打开时向设备查询，选择后以录像标红开关指令（66476）发给设备，设备的应答
 * 显示出来并记在设备上（vieoStandardRed），返回时带回设备。
 */
public class VideoMarkRedSetActivity extends BelvirexBaseActivity {

    public NewDeviceInfo mDevice;
    private ListView listView;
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
        // Registers this screen with EventBus so that onResponse receives device replies.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.video_mark_red_set2);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        // Without device info there is nothing to query or send, so the screen closes.
        if (mDevice == null || mDevice.getDeviceInfo() == null) {
            finish();
            return;
        }
        listView = findViewById(R.id.lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.open), getString(R.string.close)}));
        // Row 0 is open and row 1 is close; for example, a stored flag of true checks row 0.
        listView.setItemChecked(mDevice.getVieoStandardRed() ? 0 : 1, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mSetting = true;
            // The row maps to the command value: row 0 (open) sends 1 and row 1 (close) sends 0.
            send(CommandFactory.setVideoRedMark(position == 0 ? 1 : 0));
        });
        send(CommandFactory.queryVideoRedMark());
    }

    private void send(Executor command) {
        // The target device is written into the shared CameraStatus fields before every dispatch.
        CameraStatus.UID = mDevice.getUId();
        CameraStatus.mMqttUri = mDevice.getMqttUrl();
        DeviceListUtil.getInstance().dispatch(command);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // Replies for other commands arrive as the same event type and are ignored here.
        if (event == null || event.getCmd() != CommandFactory.CMD_VIDEO_RED_MARK) {
            return;
        }
        if (mSetting) {
            mSetting = false;
            ToastUtil.showShort(event.getStatus() == 0 ? R.string.set_success : R.string.set_fail);
        }
        if (event.getStatus() != 0) {
            return;
        }
        // A value of 1 means open. Any other value is treated as closed and checks row 1.
        mDevice.setVieoStandardRed(event.getValue() == 1);
        listView.setItemChecked(event.getValue() == 1 ? 0 : 1, true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
