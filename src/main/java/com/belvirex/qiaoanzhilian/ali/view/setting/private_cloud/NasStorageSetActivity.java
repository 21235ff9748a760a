/*
 * Shows the samba name from the NAS storage config in the "NasStorageConfig" extra, and opens
 * NasModifyActivity with the device and that config for editing. A successful result from that
 * screen that carries a config replaces the held config and refreshes the name. Leaving by the
 * back arrow or the system back key always returns RESULT_OK with the current config, whether or
 * not it changed, so the result code alone does not show that anything changed.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;

/**
 * 网络存储（NAS）：显示当前使用的存储名称，可进入修改页（NasModifyActivity）；返回时把
 * 最新的 "NasStorageConfig" 交给存储配置页。
 */
public class NasStorageSetActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;
    /**
     * Null when the extra is absent. The name then shows empty, and null is passed on to the
     * modify screen and back in the result.
     */
    private NasStorageConfigResponseEvent nasStorageConfig;
    private TextView txNasName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nas_storage_set;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        nasStorageConfig = (NasStorageConfigResponseEvent) getIntent().getSerializableExtra("NasStorageConfig");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.nas_network_storage);
        txNasName = findViewById(R.id.tx_nas_name);
        findViewById(R.id.return_back).setOnClickListener(v -> quit());
        findViewById(R.id.tx_modify).setOnClickListener(v -> {
            Intent intent = new Intent(this, NasModifyActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("NasStorageConfig", nasStorageConfig);
            // Request code 1 is the only one that onActivityResult acts on.
            startActivityForResult(intent, 1);
        });
        showName();
    }

    private void showName() {
        txNasName.setText(nasStorageConfig != null ? nasStorageConfig.getSamba_name() : "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            NasStorageConfigResponseEvent config = (NasStorageConfigResponseEvent) data.getSerializableExtra("NasStorageConfig");
            // A result without a config keeps the previous config rather than clearing it.
            if (config != null) {
                nasStorageConfig = config;
                showName();
            }
        }
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        setResult(RESULT_OK, intent);
        finish();
    }
}
