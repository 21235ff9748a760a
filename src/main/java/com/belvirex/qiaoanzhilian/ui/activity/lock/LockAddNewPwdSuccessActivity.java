/*
 * Reads the password and its type from the intent. The type picks the title and which one of two
 * button rows is shown. Both share buttons send the same text through a system chooser, and both
 * delete buttons just close the page. The four image views are ButterKnife-bound fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

import butterknife.BindView;

/**
 * 临时密码生成成功：显示密码，可分享给访客或不保留（关闭）。pwdType 为 1 是一次性密码，其他为访客密码。
 */
public class LockAddNewPwdSuccessActivity extends BelvirexBaseActivity {
    /**
     * Key for the password to show and share; callers put it in the intent.
     */
    public static final String EXTRA_TEMP_PWD = "temp_pwd";
    /**
     * Key for the password type; 1 means one-time, any other value means visitor.
     */
    public static final String EXTRA_PWD_TYPE = "pwd_type";

    @BindView(R.id.lock_pwd_share_img)
    AppCompatImageView sharePwdImg;
    @BindView(R.id.lock_pwd_delete_img)
    AppCompatImageView deletePwdImg;
    @BindView(R.id.lock_visitor_pwd_share_img)
    AppCompatImageView shareVisitorPwdImg;
    @BindView(R.id.lock_visitor_pwd_delete_img)
    AppCompatImageView deleteVisitorPwdImg;

    private String mTempPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_add_new_pwd_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTempPwd = getIntent().getStringExtra(EXTRA_TEMP_PWD);
        // Without the extra the page treats the password as one-time.
        int pwdType = getIntent().getIntExtra(EXTRA_PWD_TYPE, 1);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(pwdType == 1 ? R.string.lock_add_one_time_pwd : R.string.lock_add_new_visitor_pwd);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView pwdTv = findViewById(R.id.tv_lock_temp_pwd);
        pwdTv.setText(mTempPwd);
        // 一次性密码与访客密码各用一组分享、删除按钮
        findViewById(R.id.ll_lock_one_time_pwd).setVisibility(pwdType == 1 ? View.VISIBLE : View.GONE);
        // Exactly one of the two rows is visible, so only one share/delete pair can be tapped.
        findViewById(R.id.ll_lock_visitor_pwd).setVisibility(pwdType == 1 ? View.GONE : View.VISIBLE);
        sharePwdImg.setOnClickListener(v -> sharePwd());
        shareVisitorPwdImg.setOnClickListener(v -> sharePwd());
        // Deleting here sends no request; it only closes the page.
        deletePwdImg.setOnClickListener(v -> finish());
        deleteVisitorPwdImg.setOnClickListener(v -> finish());
    }

    private void sharePwd() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The password is put into a plain-text message, and the chooser lets the user pick the
        // app to send it with.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.lock_share_temp_pwd_text, mTempPwd));
        startActivity(Intent.createChooser(intent, getString(R.string.lock_share_temp_pwd)));
    }
}
