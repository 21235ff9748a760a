/*
 * Lets the user pick one of four lock alarm volume levels (mute, low, middle, high) and sends the
 * choice to the lock as a command. The device info passed in the intent supplies the starting
 * level and the MQTT connection settings. Each tap checks the network, marks the chosen row at
 * once and dispatches the command. The reply arrives through an EventBus subscriber, which either
 * confirms the level, stores it in the device info and broadcasts it, or puts the marks back on
 * the last confirmed level. Closing the screen hands the device info back as the activity result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.alert_volume.AlertVolumeEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 警报音量设置
 */
public class LockVolumeSettingActivity extends LockBaseActivity {
    @BindView(R.id.select_high_modu_v)
    public View mHighV;
    @BindView(R.id.select_middle_modu_v)
    public View mMiddleV;
    @BindView(R.id.select_low_modu_v)
    public View mLowV;
    @BindView(R.id.select_mute_v)
    public View mMuteV;

    /**
     * Last level the device confirmed, or the level from the intent; 66 marks the middle row when
     * no device info arrives. Failed replies fall back to this value.
     */
    private int mAlarmVolume = 66;
    private NewDeviceInfo mDeviceInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Copies this device's MQTT URL and UID into the shared static CameraStatus fields before
        // any volume command can be sent from this screen.
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        // Runs after the extra is read because initView takes the starting level from it.
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(getString(R.string.lock_volume_settings));
        if (mDeviceInfo != null) {
            mAlarmVolume = mDeviceInfo.getAlarmVolume();
        }
        setVoiceUI(mAlarmVolume);
    }

    /**
     * Marks exactly one of the four rows as selected: 0 is mute, 33 low, 66 middle and 100 high.
     * Any other value, for example 50, falls through to the last branch and shows middle.
     */
    private void setVoiceUI(int volume) {
        if (volume == 0) {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_false);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_true);
        } else if (volume == 33) {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_false);
            mLowV.setBackgroundResource(R.drawable.icon_list_true);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        } else if (volume == 66) {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_true);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        } else if (volume == 100) {
            mHighV.setBackgroundResource(R.drawable.icon_list_true);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_false);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        } else {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_true);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        }
    }

    @OnClick(R.id.select_high_modu_fl)
    public void clickHigh() {
        // An offline tap changes nothing: no mark moves and no command is sent.
        if (!NetworkUtil.isAvailable()) { //断网
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // The mark moves before the reply arrives; on failure onResponse moves it back, because
        // mAlarmVolume still holds the previous confirmed level.
        setVoiceUI(100);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setSoundAlarmVolume(100, 0), this);
    }

    @OnClick(R.id.select_middle_modu_fl)
    public void clickMiddle() {
        if (!NetworkUtil.isAvailable()) { //断网
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setVoiceUI(66);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setSoundAlarmVolume(66, 0), this);
    }

    @OnClick(R.id.select_low_modu_fl)
    public void clickLow() {
        if (!NetworkUtil.isAvailable()) { //断网
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setVoiceUI(33);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setSoundAlarmVolume(33, 0), this);
    }

    @OnClick(R.id.select_mute_fl)
    public void clickMute() {
        if (!NetworkUtil.isAvailable()) { //断网
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        setVoiceUI(0);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setSoundAlarmVolume(0, 0), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_volume;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Returns the device info, with any confirmed new level, as the result; the title bar's
        // back arrow also ends up here.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AlertVolumeEvent event) {
        Log.e("ddd","设置成功");
        dismissWaitDialog();
        removeTimeOut();
        // Success needs the expected command code and status 0; anything else shows a failure
        // toast and restores the marks to the last confirmed level.
        if (66528 == event.getCmd() && event.getStatus() == 0) {
            // A successful reply whose listening-test field is nonzero changes nothing and shows
            // no toast.
            if (0 == event.getListening_test()) {
                mAlarmVolume = event.getAlarm_volume();
                setVoiceUI(mAlarmVolume);
                // The confirmed level is written into the device info and the object is posted to
                // other EventBus subscribers; finish() later returns this same object.
                mDeviceInfo.setAlarmVolume(mAlarmVolume);
                EventBus.getDefault().post(mDeviceInfo);
                ToastUtil.showToast(getString(R.string.set_success));
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
            setVoiceUI(mAlarmVolume);
        }
    }
}
