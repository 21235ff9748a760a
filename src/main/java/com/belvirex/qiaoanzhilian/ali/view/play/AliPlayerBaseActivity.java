package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 阿里平台摄像机的播放页：设备取自 "DEVICE_INFO"，没有时按 "DEVICE_ID" 在设备列表里找；
 * 显示设备名和在线状态，"ptz_calibrate" 为 true 时提示云台校准。
 */
public abstract class AliPlayerBaseActivity extends AppCompatActivity {

    protected NewDeviceInfo mDeviceInfo;
    protected boolean isBindDevice;
    protected boolean isPtzCalibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_camera_player);
        parseIntent(getIntent());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        showDevice();
    }

    protected void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Object info = intent.getSerializableExtra("DEVICE_INFO");
        if (info instanceof NewDeviceInfo) {
            mDeviceInfo = (NewDeviceInfo) info;
        } else {
            String deviceId = intent.getStringExtra("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                mDeviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
            }
        }
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isPtzCalibrate = intent.getBooleanExtra("ptz_calibrate", false);
    }

    protected void showDevice() {
        TextView title = findViewById(R.id.tv_title);
        TextView status = findViewById(R.id.tv_status);
        TextView calibrate = findViewById(R.id.tv_ptz_calibrate);
        if (mDeviceInfo == null) {
            status.setText(R.string.device_not_found);
            calibrate.setVisibility(View.GONE);
            return;
        }
        title.setText(mDeviceInfo.getNickName());
        status.setText(mDeviceInfo.isDeviceOnline() ? R.string.device_online : R.string.device_offline);
        calibrate.setVisibility(isPtzCalibrate ? View.VISIBLE : View.GONE);
    }

    public NewDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }
}
