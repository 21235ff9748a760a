/*
 * Lets the user pick the lock's motion detection sensitivity. onCreate reads the device from
 * DEVICE_INFO, points CameraStatus at it, and draws one row per level with the current level
 * selected. Tapping a different level sends a detection-settings command through
 * DeviceListUtil.dispatchLock, keeping the current duration. The
 * LockDetectionSettingsResponseEvent reply closes the waiting dialog. On success, it stores the
 * new level, redraws the rows and sets a RESULT_OK result.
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
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁运动检测灵敏度（1 低、2 中、3 高）：下发后等门锁应答，成功时以 "lock-detection" 带回新值。
 */
public class LockMotionDetectSenseActivity extends LockBaseActivity {
    /**
     * Parallel arrays: LEVELS[i] is labelled by NAMES[i], so both must keep the same length and
     * order.
     */
    private static final int[] LEVELS = {1, 2, 3};
    private static final int[] NAMES = {R.string.low, R.string.medium, R.string.high};

    private NewDeviceInfo mDeviceInfo;
    /**
     * Stays 0 when there is no device info, so no row matches and none is selected.
     */
    private int detectSensitivity;
    private LinearLayout mItemsLL;

    @Override
    public int getLayoutId() {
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
            detectSensitivity = mDeviceInfo.getDetect_sensitivity();
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_detection_sensitivity);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mItemsLL = findViewById(R.id.ll_lock_choose_items);
        showItems();
    }

    private void showItems() {
        // Rows are cleared before they are rebuilt, so a redraw after a reply does not duplicate
        // them.
        mItemsLL.removeAllViews();
        for (int i = 0; i < LEVELS.length; i++) {
            int level = LEVELS[i];
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_lock_time_choose, mItemsLL, false);
            tv.setText(NAMES[i]);
            // For example, a sensitivity of 2 selects the middle row, labelled medium.
            tv.setSelected(level == detectSensitivity);
            tv.setOnClickListener(v -> choose(level));
            mItemsLL.addView(tv);
        }
    }

    private void choose(int level) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // Tapping the level already in effect sends nothing.
        if (mDeviceInfo == null || level == detectSensitivity) {
            return;
        }
        // 检测时长不变，只改灵敏度
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setDetSettingsSensitive(level, mDeviceInfo.getDetect_duration()), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDetectionSettingsResponseEvent event) {
        // The dialog is closed before the command check, so any detection-settings reply closes
        // it, even one for another command.
        dismissWaitDialog();
        if (event == null || event.getCmd() != 66579) {
            return;
        }
        if (event.getStatus() == 0) {
            // The value comes from the lock's reply, not from the tapped row.
            detectSensitivity = event.getDetect_sensitivity();
            mDeviceInfo.setDetect_sensitivity(detectSensitivity);
            showItems();
            ToastUtil.showToast(getString(R.string.set_success));
            Intent data = new Intent();
            // Only the new level is returned, under "lock-detection". The device object is not
            // returned.
            data.putExtra("lock-detection", detectSensitivity);
            setResult(RESULT_OK, data);
        } else {
            ToastUtil.showToast(getString(R.string.set_fail));
        }
    }
}
