/*
 * Lets the user pick how often the lock pushes alarms. onCreate reads the device from DEVICE_INFO,
 * points CameraStatus at it, and draws one row per rate string with the device's current rate
 * selected. Tapping a different rate sends it through DeviceListUtil.dispatchLock. A push-rate
 * LockPushSwitchResponseEvent closes the waiting dialog. On success, it stores the reply's rate on
 * the device, redraws the rows and returns the whole device as DEVICE_INFO.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁警报推送频率（"-1" 每次都推送，其余为分钟）：选中后下发给门锁，门锁应答成功时以 DEVICE_INFO
 * 带回（请求码 103）。
 */
public class LockPushAlarmFrequencyActivity extends LockBaseActivity {
    /**
     * Rates are compared as strings with the device's stored push rate. "-1" is labelled always,
     * "60" uses the one-hour text, and the others read as the number plus the minutes unit, for
     * example "30" plus the unit.
     */
    private static final String[] RATES = {"-1", "10", "30", "60"};

    private NewDeviceInfo mDeviceInfo;
    private LinearLayout mItemsLL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_choose_list;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_push_frequency);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mItemsLL = findViewById(R.id.ll_lock_choose_items);
        showItems();
    }

    private void showItems() {
        mItemsLL.removeAllViews();
        // Without a device, or with an unset rate, current is null and no row is selected.
        String current = mDeviceInfo == null ? null : mDeviceInfo.getPushRate();
        for (String rate : RATES) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_lock_time_choose, mItemsLL, false);
            if ("-1".equals(rate)) {
                tv.setText(R.string.always);
            } else if ("60".equals(rate)) {
                tv.setText(R.string.push_1_hour);
            } else {
                tv.setText(rate + getString(R.string.lock_minutes_unit));
            }
            tv.setSelected(rate.equals(current));
            tv.setOnClickListener(v -> choose(rate));
            mItemsLL.addView(tv);
        }
    }

    private void choose(String rate) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // Choosing the rate already stored sends nothing.
        if (mDeviceInfo == null || rate.equals(mDeviceInfo.getPushRate())) {
            return;
        }
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setLockPushRate(rate), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockPushSwitchResponseEvent event) {
        // Replies for other commands are ignored before the dialog is touched, so they leave it
        // open.
        if (event == null || event.getCmd() != CommandFactory.CMD_LOCK_PUSH_RATE) {
            return;
        }
        dismissWaitDialog();
        if (event.getStatus() == 0) {
            // The stored value comes from the reply, not from the tapped row.
            mDeviceInfo.setPushRate(event.getPush_rate());
            showItems();
            ToastUtil.showToast(getString(R.string.set_success));
            Intent data = new Intent();
            // The whole device object is returned, so a caller that reads DEVICE_INFO picks up the
            // new rate.
            data.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, data);
        } else {
            ToastUtil.showToast(getString(R.string.set_fail));
        }
    }
}
