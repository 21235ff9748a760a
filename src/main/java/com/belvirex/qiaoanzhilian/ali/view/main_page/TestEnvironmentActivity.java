/*
 * Debug settings page with a single switch that shows and changes the stored debug-log flag in
 * EnvironmentConfig.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 测试环境页（“我的”页进入）：调试日志开关。
 */
public class TestEnvironmentActivity extends BelvirexBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TestEnvironmentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_environment_core;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        SwitchCompat logSwitch = findViewById(R.id.debug_log_switch_core);
        // The switch starts from the stored value, so it reflects the current setting each time
        // the page opens.
        logSwitch.setChecked(EnvironmentConfig.getTLog());
        // Each toggle is written through at once; there is no save button, and leaving the page
        // keeps the last state.
        logSwitch.setOnCheckedChangeListener((button, checked) -> EnvironmentConfig.setTLog(checked));
    }
}
