/*
 * Keeps the device passed in as DEVICE_INFO and opens ChangeCameraPasswordActivity for a result.
 * When an updated device comes back, it replaces the local copy. Whichever way the user leaves,
 * the current copy is returned with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 云端设备的安全设置：修改设备访问密码（进入修改密码页），改过的设备带回上一页（DEVICE_INFO）。
 */
public class SecuritySettingsActivity extends BelvirexBaseActivity {
    /**
     * Ties the result in onActivityResult to the password page.
     */
    private static final int REQUEST_CHANGE_PASSWORD = 32;

    private NewDeviceInfo mDeviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.security_settings);
        // The title-bar back goes through onBackPressed, so both ways out return the device.
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.rl_change_password).setOnClickListener(v -> {
            Intent intent = new Intent(this, ChangeCameraPasswordActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, REQUEST_CHANGE_PASSWORD);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the previous device, so a failed change leaves the
        // stored password as it was.
        if (requestCode == REQUEST_CHANGE_PASSWORD && resultCode == RESULT_OK && data != null) {
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mDeviceInfo = device;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK, whether or not anything changed; the caller learns of changes only
        // from DEVICE_INFO.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
