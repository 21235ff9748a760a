/*
 * Shows the common-tools screen. getLayoutId and enableButter supply the base activity with the
 * layout and the request for view binding. onViewCreated calls super first and then relies on
 * tvTitle already being bound. The back button defers to onBackPressed, and the diagnosis-mode row
 * opens the diagnosis mode index screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.diagnosis.DiagnosisModeIndexActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 常用工具页面
 */
public class CommonUseToolsActivity extends BelvirexBaseActivity {

    @BindView(R.id.title_tv)
    public TextView tvTitle;

    /**
     * Static launcher. Because no FLAG_ACTIVITY_NEW_TASK is added, the context should be an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonUseToolsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_use_tools;
    }

    @Override
    public boolean enableButter() {
        return true;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // tvTitle is filled by the companion _ViewBinding class from R.id.title_tv, so binding
        // must have happened before this runs.
        tvTitle.setText(R.string.common_tools);
    }

    @OnClick(R.id.return_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.layout_diagnosis_mode)
    public void onDiagnosisModeClick() {
        DiagnosisModeIndexActivity.start(this);
    }

}
