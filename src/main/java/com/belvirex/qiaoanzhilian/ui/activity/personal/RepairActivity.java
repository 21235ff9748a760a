/*
 * Opens a CommonH5Activity web page with its own layout and adds two switches carried in the
 * Intent. The startWith overloads fill in defaults, so the shortest form means web back navigation
 * on and no feedback entry. onCreate reads both extras after the parent has built the page. With
 * webBack off, the title-bar back view and the hardware back key both just close the activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;

/**
 * 报修服务、电脑客户端和帮助与反馈的H5页（服务器按类型给出地址），页面和JS接口同CommonH5Activity。
 * webBack为false时返回键直接关闭页面，不在网页历史里后退；showFeedback为true时标题栏显示“反馈”入口。
 */
public class RepairActivity extends CommonH5Activity {

    /**
     * Read once in onCreate, then checked by onKeyDown on every key press.
     */
    private boolean webBack;

    public static void startWith(Context context, String url, String title, String toH5Json) {
        startWith(context, url, title, toH5Json, Boolean.TRUE);
    }

    public static void startWith(Context context, String url, String title, String toH5Json, Boolean webBack) {
        startWith(context, url, title, toH5Json, webBack, false);
    }

    public static void startWith(Context context, String url, String title, String toH5Json, Boolean webBack, boolean showFeedback) {
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        // A null webBack counts as true, so only an explicit Boolean.FALSE turns web back
        // navigation off.
        intent.putExtra("webBack", webBack == null || webBack);
        intent.putExtra("showFeedback", showFeedback);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webBack = getIntent().getBooleanExtra("webBack", true);
        if (!webBack) {
            // return_back is the parent's title-bar back view, and this listener replaces the one
            // already set on it.
            return_back.setOnClickListener(v -> finish());
        }
        View feedback = findViewById(R.id.tv_feedback_start);
        if (getIntent().getBooleanExtra("showFeedback", false)) {
            feedback.setVisibility(View.VISIBLE);
            feedback.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted here; other keys, and back when webBack is true, go to
        // the parent.
        if (!webBack && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain tv_feedback_start, because onCreate calls setVisibility on it
        // when showFeedback is set.
        return R.layout.activity_repair_start;
    }
}
