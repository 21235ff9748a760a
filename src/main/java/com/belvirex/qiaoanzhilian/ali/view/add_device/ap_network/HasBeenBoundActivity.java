/*
 * Shows one message about a device that could not be added, chosen from the launching intent's
 * extras.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 添加设备时设备已被绑定（或等待绑定超时）：显示绑定它的账号，或超时的提示。
 */
public class HasBeenBoundActivity extends BelvirexBaseActivity {

    // 局域网（蓝牙配网）添加时的超时
    public static final int TIME_OUT_LAN = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_been_bound;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.device_bound_by_others);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        String phone = getIntent().getStringExtra("phone");
        TextView tip = findViewById(R.id.has_been_bound_tip);
        // Only the presence of the timeout extra counts, not its value, and it wins over any phone
        // text.
        if (getIntent().hasExtra("timeout")) {
            tip.setText(R.string.add_device_time_out_tip);
        } else if (!TextUtils.isEmpty(phone)) {
            // "phone" carries the whole notice BluBase formats (device_binded: the owner and the device)
            tip.setText(phone);
        } else {
            // A missing or empty phone falls back to the generic bound-by-others text, the same
            // string as the title.
            tip.setText(R.string.device_bound_by_others);
        }
    }
}
