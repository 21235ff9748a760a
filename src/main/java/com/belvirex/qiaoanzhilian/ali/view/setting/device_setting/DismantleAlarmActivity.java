/*
 * Shows and toggles a device's tamper alarm switch. The device arrives as the "DEVICE_INFO" intent
 * extra, and its stored switch value seeds isOpen and the switch's selected state. A tap computes
 * the flipped value and either dispatches the command directly or hands it to the offline upload
 * path. The DismantleAlarmEvent reply then sets the final value, writes it back into the device
 * properties and reposts the device on EventBus, where DoorBellSettingActivity picks it up.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.dismantle_alarm.DismantleAlarmEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DismantleAlarmActivity extends BelvirexBaseActivity {

    @BindView(R.id.return_back)
    public ImageView return_back;

    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.sw_dismantle_alarm)
    public View swDismantleAlarm;
    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Switch value as last known; the switch is drawn selected only when this is exactly 1.
     */
    public int isOpen = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dismantle_alarm;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // Copies the device's MQTT URL and UID into static CameraStatus fields, shared across
            // the process, before any click can send a command.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // A null or empty property leaves isOpen at 0, so the switch shows off; any other
            // string must parse as an integer or parseInt throws NumberFormatException.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getTamper_alarm_switch() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getTamper_alarm_switch().isEmpty()) {
                isOpen = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getTamper_alarm_switch());
            }

        }
        swDismantleAlarm.setSelected(isOpen == 1);
    }

    private void initView() {
        return_back.setOnClickListener(v -> finish());
        title_tv.setText(getString(R.string.str_dismantle_alarm));
        swDismantleAlarm.setOnClickListener(v -> {
            // Computes the flipped value: 0 becomes 1, and any other value becomes 0, so 2 becomes 0.
            int newState = isOpen == 0 ? 1 : 0;
            // Built before the callback because both the isOnclick call and the offline upload
            // need it; the online branch builds a fresh command from isOpen, which equals newState
            // by then.
            String customOperationData = CommandFactory.sendDismantleAlarmState(newState).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                // When the callback passes true, the switch flips at once and a timeout starts
                // while onResponse is awaited; when false, the switch changes only after the
                // offline upload reports success.
                if (isOnline) {
                    isOpen = newState;
                    requestTimeOut();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.sendDismantleAlarmState(isOpen));
                    swDismantleAlarm.setSelected(isOpen == 1);
                } else {
                    mL2OnclickHelper.detailDeviceOffline(customOperationData, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            isOpen = newState;
                            swDismantleAlarm.setSelected(isOpen == 1);
                        }
                    });
                }
            }, null, customOperationData);


        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DismantleAlarmEvent event) {
        // Both the wait dialog and the pending timeout are cleared on any reply.
        dismissWaitDialog();
        removeTimeOut();
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // The device-reported value replaces the local one whether or not the set succeeded, so a
        // refused change is rolled back on screen.
        isOpen = event.getTamper_alarm_switch();
        swDismantleAlarm.setSelected(isOpen == 1);
        mDeviceInfo.getBelvirexInfo().getProperties().setTamper_alarm_switch(event.getTamper_alarm_switch() + "");
        EventBus.getDefault().post(mDeviceInfo);
    }


}
