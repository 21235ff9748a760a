/*
 * Shows a lock's screen auto-brightness switch and auto-off duration, and sends changes to the
 * lock. onCreate reads the device from the "DEVICE_INFO" extra, seeds screenStatus and
 * screenShowDuration from it, sets the static CameraStatus MQTT URI and UID, and draws the UI. A
 * tap on the duration row opens a picker whose chosen time is sent with the current status; a tap
 * on the switch sends the inverted status with the current duration. The lock's reply arrives as a
 * LockScreenSettingsResponseEvent, which updates both the fields and mDeviceInfo, and finish
 * always hands mDeviceInfo back to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockAutoCloseScreenDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.screen_settings.LockScreenSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenSettingsActivity extends LockBaseActivity {

    /**
     * Filled in by LockScreenSettingsActivity_ViewBinding, which assigns the field directly, so it
     * must stay non-private.
     */
    @BindView(R.id.tv_auto_close_screen)
    public AppCompatTextView mCloseScreenTv;

    private LinearLayout mLLAutoCloseScreen;
    private View mSwitch;
    private LockAutoCloseScreenDialog dialog;
    private NewDeviceInfo mDeviceInfo;
    /**
     * setUI treats only 1 as "on"; these defaults of 0 and 10 remain when no device extra is
     * passed.
     */
    private int screenStatus = 0;
    private int screenShowDuration = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen_settings;
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_screen_settings));
        mLLAutoCloseScreen = findViewById(R.id.rl_auto_close_screen);
        mSwitch = findViewById(R.id.v_call_screen_switch);
        mLLAutoCloseScreen.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Repeated taps while the picker is open are ignored, so only one dialog exists at a
            // time.
            if (dialog != null && dialog.isShowing()) return;

            dialog = new LockAutoCloseScreenDialog(LockScreenSettingsActivity.this, screenShowDuration, new LockCloseScreenListener() {
                @Override
                public void chooseTime(int time) {
                    sendScreenSettings(time);
                }
            });
            dialog.show();
        });
        mSwitch.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            //  当前状态的取反
            int screenStatusSwitch = CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getDl_lcd_auto_screen_bright()) ? 0 : 1;
            DeviceListUtil.getInstance().dispatchLock(CommandFactory.getScreenSettings(screenStatusSwitch, screenShowDuration, 66573), LockScreenSettingsActivity.this);
        });
    }

    /**
     * 发起设置命令
     */
    private void sendScreenSettings(int time) {
        // CameraStatus.UID is static, so it is set to this device again right before the command
        // is dispatched.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.getScreenSettings(screenStatus, time, 66573), this);
    }

    private void setUI() {
        // Duration is shown in seconds, e.g. 10 becomes "10s".
        mCloseScreenTv.setText(screenShowDuration + "s");
        if (screenStatus == 1)
            mSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        else
            mSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
    }

    @Override
    public void finish() {
        // Every exit, including the back arrow, returns RESULT_OK with mDeviceInfo, so the caller
        // receives the values confirmed by the lock (or null if no device was passed).
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            screenStatus = mDeviceInfo.getDl_lcd_auto_screen_bright();
            screenShowDuration = mDeviceInfo.getDl_lcd_auto_screen_bright_duration();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

        }
        initView();
        setUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(LockScreenSettingsResponseEvent response) {
        // The waiting dialog is dismissed for any event of this type, before the command code is
        // checked.
        NormalDialog.getInstance().dismissWaitingDialog();
        // Only replies carrying the same command code used in both send paths are handled.
        if (response.getCmd() == 66573) {
            if (mDeviceInfo != null) {
                // Status 0 means success: the lock's reported values become the new state in both
                // the fields and mDeviceInfo, so finish returns them.
                if (response.getStatus() == 0) {
                    screenStatus = response.getDl_lcd_auto_screen_bright();
                    screenShowDuration = response.getDl_lcd_auto_screen_bright_duration();
                    mDeviceInfo.setDl_lcd_auto_screen_bright(screenStatus);
                    mDeviceInfo.setDl_lcd_auto_screen_bright_duration(screenShowDuration);
                    setUI();
                    ToastUtil.showShort(R.string.set_success);
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                    // On failure the duration falls back to the last confirmed value; the switch
                    // state and displayed text are left untouched.
                    screenShowDuration = mDeviceInfo.getDl_lcd_auto_screen_bright_duration();
                }
            }
        }
    }

}
