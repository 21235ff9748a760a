/*
 * Explains the lock cloud phone service to the user. The device comes from the DEVICE_INFO extra,
 * and the open button hands it to VasProvisionModelImpl.phoneReminderH5. The screen then returns
 * RESULT_OK and finishes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 门锁云电话提醒（未开通）：介绍这项服务，"立即开通"进入开通页。由首页以 DEVICE_INFO 打开（请求码 16）。
 */
public class LockCloudyRemindActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_cloudy_remaind;
    }

    @Override
    protected boolean enableButter() {
        // Views are looked up with findViewById, so no ButterKnife binding is used.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.lock_call_package);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_lock_cloudy_open).setOnClickListener(v -> {
            // Without device info, the open button does nothing and the screen stays open.
            if (mDeviceInfo != null) {
                VasProvisionModelImpl.getInstance().phoneReminderH5(this, mDeviceInfo);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
