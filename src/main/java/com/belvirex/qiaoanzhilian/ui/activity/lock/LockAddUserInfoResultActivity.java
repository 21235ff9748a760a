/*
 * One screen shows several outcomes, chosen from intent extras in a fixed order: a bound phone
 * number first, then the reset flag, and otherwise a caller-supplied title and tip with a success
 * or failure icon. A password number is added only on success. Retry is shown only on failure when
 * asked for, and both buttons just close the page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 门锁录入结果页（添加成功、添加失败、需要先复位门锁、已被他人绑定），由 IntentUtil 打开。
 */
public class LockAddUserInfoResultActivity extends BelvirexBaseActivity {
    /**
     * These keys are shared with the callers that build the intent.
     */
    public static final String EXTRA_SUCCESS = "success";
    public static final String EXTRA_SHOULD_RESET = "should_reset";
    public static final String EXTRA_BOUND_PHONE = "bound_phone";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TIP = "tip";
    public static final String EXTRA_SHOW_RETRY = "show_retry";
    public static final String EXTRA_PWD_TYPE = "pwd_type";
    public static final String EXTRA_PWD_ID = "pwd_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_add_result;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra counts as failure.
        boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
        boolean shouldReset = intent.getBooleanExtra(EXTRA_SHOULD_RESET, false);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView tipTv = findViewById(R.id.tv_lock_result_tip);
        TextView idTv = findViewById(R.id.tv_lock_result_pwd_id);
        ImageView iconIv = findViewById(R.id.iv_lock_result_icon);
        TextView retryTv = findViewById(R.id.tv_lock_result_retry);
        TextView doneTv = findViewById(R.id.tv_lock_result_done);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());

        String boundPhone = intent.getStringExtra(EXTRA_BOUND_PHONE);
        // Any non-null value, even an empty string, chooses the already-bound page. The success
        // flag then affects only the password number and the retry button.
        if (boundPhone != null) {
            titleTv.setText(R.string.lock_has_been_bound_title);
            tipTv.setText(getString(R.string.lock_has_been_bound_tip, boundPhone));
            iconIv.setImageResource(R.drawable.lock_result_fail);
        } else if (shouldReset) {
            titleTv.setText(R.string.lock_should_reset_title);
            tipTv.setText(R.string.lock_should_reset_tip);
            iconIv.setImageResource(R.drawable.lock_result_fail);
        } else {
            // If the caller left out title or tip, the text view is set to null and shows nothing.
            titleTv.setText(intent.getStringExtra(EXTRA_TITLE));
            tipTv.setText(intent.getStringExtra(EXTRA_TIP));
            iconIv.setImageResource(success ? R.drawable.lock_result_success : R.drawable.lock_result_fail);
        }
        // -1 marks no number; 0 is a valid number.
        int pwdId = intent.getIntExtra(EXTRA_PWD_ID, -1);
        // For example, success with id 3 shows password number 3. With id -1, or on failure, the
        // text view keeps its layout text.
        if (success && pwdId >= 0) {
            idTv.setText(getString(R.string.lock_pwd_number, pwdId));
        }
        // 重试回到录入页（录入页已关闭时就是上一页）
        retryTv.setVisibility(!success && intent.getBooleanExtra(EXTRA_SHOW_RETRY, false) ? android.view.View.VISIBLE : android.view.View.GONE);
        // Both buttons only close this page; the screen that appears next depends on the back
        // stack.
        retryTv.setOnClickListener(v -> finish());
        doneTv.setOnClickListener(v -> finish());
    }
}
