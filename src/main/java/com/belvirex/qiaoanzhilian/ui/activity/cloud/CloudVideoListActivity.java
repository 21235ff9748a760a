package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.app.Activity;
import android.os.Bundle;

import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 云存储视频列表入口：云回放在 Flutter 页面里，这里把 "DEVICE_INFO" 转给它后关闭。
 */
public class CloudVideoListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (deviceInfo != null) {
            MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
        }
        finish();
    }
}
