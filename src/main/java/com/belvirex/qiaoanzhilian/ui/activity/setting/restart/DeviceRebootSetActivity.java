/*
 * Edits a device's scheduled reboot: the on/off switch, a daily time and the weekdays it applies
 * to. All of it lives in one FixedTimeRebootBean that each control changes before calling
 * showSetting, which redraws the screen from the bean. Save publishes the bean as JSON command
 * 66511 over MQTT to the device's topic and opens a waiting dialog. The EventBus subscriber
 * onResponse closes that dialog when a reply with the same command number arrives. On status 0 it
 * returns the DEVICE_INFO extra with RESULT_OK. Without a DEVICE_INFO extra the activity finishes
 * immediately.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.rebootCamera.FixedTimeRebootBean;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.restart.DeviceRestartSetParam;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.MqttHelp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定时重启：开关、每天的重启时间和一周中生效的日子，以 MQTT 指令 66511（fixed_time_reboot_setting）
 * 发给设备，设备回复后带着设备信息返回（DEVICE_INFO）。
 */
public class DeviceRebootSetActivity extends BelvirexBaseActivity {
    /**
     * Used both as the cmd sent in save and as the filter in onResponse, so replies to any other
     * command are ignored here.
     */
    public static final int CMD_FIXED_TIME_REBOOT = 66511;
    /**
     * The position in this array is the day number stored in the week list, 0 to 6, and
     * showSetting maps it back the same way.
     */
    private static final int[] WEEK_IDS = {R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3,
            R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6};

    private NewDeviceInfo mDeviceInfo;
    /**
     * The only copy of the setting: the switch, time picker and day buttons all mutate it, and
     * save sends it as it stands.
     */
    private final FixedTimeRebootBean mReboot = new FixedTimeRebootBean();
    private TextView tvRebootTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_reboot_set;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // Overwrites process-wide static fields with this device's MQTT address and UID before any
        // publish from this screen.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.timed_reboot);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());

        // 默认每天凌晨3点重启
        mReboot.setFixed_reboot_time("03:00:00");
        // Within this screen the setting always starts from these defaults (03:00, all seven days
        // 0–6) rather than from values read back from the device.
        List<Integer> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(i);
        }
        mReboot.setWeek(week);

        findViewById(R.id.sw_reboot).setOnClickListener(v -> {
            // Flips between 1 and 0; any value other than 1 becomes 1.
            mReboot.setSwitch_enable(mReboot.getSwitch_enable() == 1 ? 0 : 1);
            showSetting();
        });
        tvRebootTime = findViewById(R.id.tv_reboot_time);
        tvRebootTime.setOnClickListener(v -> pickTime());
        for (int i = 0; i < WEEK_IDS.length; i++) {
            final int day = i;
            findViewById(WEEK_IDS[i]).setOnClickListener(v -> toggleDay(day));
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        showSetting();
    }

    private void pickTime() {
        // Relies on the stored time being "HH:mm:ss": "03:00:00" splits into hour 3 and minute 0
        // to seed the picker. The last argument, true, selects the 24-hour view.
        String[] hm = mReboot.getFixed_reboot_time().split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Seconds are always written as 00, and Locale.US keeps the digits ASCII; for example,
            // hour 7 and minute 5 become "07:05:00".
            mReboot.setFixed_reboot_time(String.format(Locale.US, "%02d:%02d:00", hour, minute));
            showSetting();
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    //至少留一天
    void toggleDay(int day) {
        List<Integer> week = mReboot.getWeek();
        if (week.contains(day)) {
            if (week.size() > 1) {
                // Integer.valueOf makes this remove(Object), dropping the element equal to day
                // rather than the element at index day. With week [2], tapping day 2 changes
                // nothing, because the size check keeps the last day.
                week.remove(Integer.valueOf(day));
            }
        } else {
            // Appended at the end, so the list follows tap order, not day order. For example,
            // [0,1,2] with 1 removed and then added again becomes [0,2,1].
            week.add(day);
        }
        showSetting();
    }

    private void showSetting() {
        findViewById(R.id.sw_reboot).setSelected(mReboot.getSwitch_enable() == 1);
        // Shows only "HH:mm", for example "03:00" from "03:00:00".
        tvRebootTime.setText(mReboot.getFixed_reboot_time().substring(0, 5));
        for (int i = 0; i < WEEK_IDS.length; i++) {
            findViewById(WEEK_IDS[i]).setSelected(mReboot.getWeek().contains(i));
        }
    }

    void save() {
        DeviceRestartSetParam param = new DeviceRestartSetParam();
        param.setCmd(CMD_FIXED_TIME_REBOOT);
        param.setCmd_type("request");
        param.setFixed_time_reboot_setting(mReboot);
        // The waiting dialog is dismissed only in onResponse, when a reply for command 66511
        // arrives.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        // Published with QoS 1 and not retained, on publishTopic followed by the device UID.
        MqttClient.getInstance().publish(new Gson().toJson(param), MqttHelp.publishTopic + mDeviceInfo.getUId(), 1, false);
    }

    FixedTimeRebootBean getReboot() {
        // Returns the live bean itself, so changes made through it are what save sends.
        return mReboot;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        if (event == null || event.getCmd() != CMD_FIXED_TIME_REBOOT) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        // Any non-zero status shows the failure toast and keeps the screen open with the edited
        // values, so the user can save again.
        if (event.getStatus() != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        ToastUtil.showShort(R.string.set_success);
        Intent intent = new Intent();
        // Sends back the same device info that came in; this screen changes nothing in it.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
