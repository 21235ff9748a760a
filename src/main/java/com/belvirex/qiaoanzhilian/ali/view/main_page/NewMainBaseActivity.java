/*
 * Base class for the home page Activity. It gives other pages a static way back to the home page
 * and a helper that draws the page under a transparent status bar.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 首页基类。设置、详情等页面用clearTopToMainActivity回到首页并刷新列表。
 */
public abstract class NewMainBaseActivity extends BelvirexBaseActivity {

    public static void clearTopToMainActivity(Activity activity) {
        // Delegates to NewMainDeviceListActivity, so callers need only this base type.
        NewMainDeviceListActivity.clearTopToMainActivity(activity);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面，由首页标题栏的背景图填充。
     */
    protected void setStatusBarImage() {
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the inset
        // layout from changing when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
}
