/*
 * Drives account registration through IdentifyPresenterImpl, which answers through the
 * IIdentifyView methods this activity implements. The get-code button first asks the presenter
 * whether the account is free. Only checkAccountRegisterStatusSuccess goes on to request the code,
 * so the two requests always run in that order. The register button sends the account, code and
 * password in one call, and success shows a toast and closes the page. Every click clears tvTip
 * first, and each status or error message from the callbacks is shown in that same text view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * 注册：先确认账号未注册，再获取验证码，填入验证码和密码后注册；成功后回到登录页。
 */
public class RegisterActivity extends AppCompatActivity implements IIdentifyView {

    private EditText etAccount;
    private EditText etPassword;
    private EditText etCode;
    private ProgressBar pbRegister;
    private TextView tvTip;

    /**
     * Built in onCreate with this activity as its view, so every result comes back through the
     * overridden callbacks below.
     */
    private IdentifyPresenterImpl mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        mPresenter = new IdentifyPresenterImpl(this);

        etAccount = findViewById(R.id.et_account_register);
        etPassword = findViewById(R.id.et_password_register);
        etCode = findViewById(R.id.et_code_register);
        pbRegister = findViewById(R.id.pb_register);
        tvTip = findViewById(R.id.tv_tip_register);
        findViewById(R.id.btn_get_code_register).setOnClickListener(v -> {
            // The tip is cleared first so that a message from an earlier request does not stay on
            // screen beside the new result.
            tvTip.setText("");
            // An empty or whitespace-only account is caught here, because account() trims, and no
            // request is sent.
            if (TextUtils.isEmpty(account())) {
                setUsernameError();
                return;
            }
            // 已注册的账号不再发验证码
            mPresenter.checkAccountRegisterStatus(account());
        });
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            tvTip.setText("");
            mPresenter.register(account(), etCode.getText().toString().trim(),
                    etPassword.getText().toString(), getPackageName());
        });
    }

    /**
     * Trimmed so that leading or trailing spaces never reach the presenter; for example "  abc "
     * becomes "abc".
     */
    private String account() {
        return etAccount.getText().toString().trim();
    }

    @Override
    public void showProgress() {
        pbRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbRegister.setVisibility(View.GONE);
    }

    @Override
    public void setUsernameError() {
        tvTip.setText(R.string.login_account_error_start);
    }

    @Override
    public void setPasswordError() {
        tvTip.setText(R.string.login_password_error_start);
    }

    @Override
    public void checkAccountRegisterStatusSuccess() {
        // account() is read again when the callback arrives, so the code is requested for whatever
        // the field holds at that moment.
        mPresenter.getAuthCode(account(), etPassword.getText().toString(), getPackageName());
    }

    @Override
    public void checkAccountRegisterStatusFailure(String msg) {
        // 失败时给出的是服务器的错误码：E_006_004 表示账号已注册
        tvTip.setText("E_006_004".equals(msg) ? getString(R.string.account_registered_account) : msg);
    }

    @Override
    public void getAuthCodeSuccess() {
        tvTip.setText(R.string.code_sent_account);
    }

    @Override
    public void getAuthCodeFailure(String msg) {
        tvTip.setText(msg);
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtil.showShort(R.string.register_success_account);
        // Closing registration returns the user to the page that opened it.
        finish();
    }

    @Override
    public void onRegisterFailure(String msg, String code) {
        tvTip.setText(msg);
    }
}
