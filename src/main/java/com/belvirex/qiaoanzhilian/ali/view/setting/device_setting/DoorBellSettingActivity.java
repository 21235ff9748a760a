/*
 * Menu screen for a doorbell device that opens the ringing-tone and tamper-alarm screens, passing
 * each the device under the same "DEVICE_INFO" extra key it received. It also listens on EventBus
 * for updated NewDeviceInfo objects, such as the one DismantleAlarmActivity posts after a reply.
 * It keeps the newest copy for the same device id, so a screen opened later starts from current
 * properties.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorBellSettingActivity extends BelvirexBaseActivity {

    @BindView(R.id.return_back)
    public ImageView return_back;

    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.lin_ringing_tone)
    public LinearLayout linRingingTone;

    @BindView(R.id.lin_dismantle_alarm)
    public LinearLayout linDismantleAlarm;

    public NewDeviceInfo mDeviceInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_bell_setting;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        return_back.setOnClickListener(v -> finish());
        title_tv.setText(getString(R.string.str_door_bell_setting));
        linRingingTone.setOnClickListener(v -> {
            Intent intent = new Intent(DoorBellSettingActivity.this, RingingToneActivity.class);
            // The extra holds whatever mDeviceInfo is at tap time, so an update received earlier
            // through onNotifyDevice is passed along.
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        linDismantleAlarm.setOnClickListener(v -> {
            Intent intent = new Intent(DoorBellSettingActivity.this, DismantleAlarmActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Updates for other devices are ignored; matching is done only by device id.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }

        mDeviceInfo = deviceInfo;

    }


}
