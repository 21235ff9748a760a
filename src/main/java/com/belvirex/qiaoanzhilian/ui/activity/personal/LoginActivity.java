package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * 登录页：先征得用户对协议和隐私政策的同意（同意后才初始化各 SDK），再用账号和密码登录，成功后进入首页。
 */
public class LoginActivity extends AppCompatActivity implements ILoginView {

    private View llPrivacy;
    private View llLoginForm;
    private EditText etAccount;
    private EditText etPassword;
    private ProgressBar pbLogin;
    private TextView tvTip;

    private LoginPresenterImpl mLoginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_start);
        ActivityManager.getInstance().addActivity(this);
        mLoginPresenter = new LoginPresenterImpl(this);

        llPrivacy = findViewById(R.id.ll_privacy_start);
        llLoginForm = findViewById(R.id.ll_login_form_start);
        etAccount = findViewById(R.id.et_account_start);
        etPassword = findViewById(R.id.et_password_start);
        pbLogin = findViewById(R.id.pb_login_start);
        tvTip = findViewById(R.id.tv_login_tip_start);
        Button btnAgree = findViewById(R.id.btn_privacy_agree_start);
        Button btnDisagree = findViewById(R.id.btn_privacy_disagree_start);
        Button btnLogin = findViewById(R.id.btn_login_start);

        btnAgree.setOnClickListener(v -> agreePrivacy());
        // 不同意则退出，SDK 保持未初始化
        btnDisagree.setOnClickListener(v -> finish());
        btnLogin.setOnClickListener(v -> {
            tvTip.setText("");
            mLoginPresenter.login(etAccount.getText().toString().trim(),
                    etPassword.getText().toString(), getPackageName());
        });
        findViewById(R.id.tv_register_account).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_forget_password_account).setOnClickListener(v ->
                startActivity(new Intent(this, ForgetPasswordActivity.class)));
        showPrivacy(!SharedPrefsManager.getBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, false));
    }

    private void showPrivacy(boolean show) {
        llPrivacy.setVisibility(show ? View.VISIBLE : View.GONE);
        llLoginForm.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 同意协议：保存标记，并初始化需要用户同意后才能启动的 SDK。
     */
    private void agreePrivacy() {
        SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
        showPrivacy(false);
    }

    private void showTip(String tip) {
        tvTip.setText(tip);
    }

    @Override
    public void showProgress() {
        pbLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLogin.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        Router.toNewMainActivity(this);
        finish();
    }

    @Override
    public void onLoginCodeSuccess() {
        showTip(getString(R.string.login_code_needed_start));
    }

    @Override
    public void onLoginFailure() {
        hideProgress();
        showTip(getString(R.string.login_failure_start));
    }

    @Override
    public void onLoginFailureResult(String tip, String code) {
        hideProgress();
        showTip(TextUtils.isEmpty(tip) ? getString(R.string.login_failure_start) : tip);
    }

    @Override
    public void setUsernameError() {
        showTip(getString(R.string.login_account_error_start));
    }

    @Override
    public void setPasswordError() {
        showTip(getString(R.string.login_password_error_start));
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse baseResponse) {
        hideProgress();
    }

    @Override
    public void onRegisterOneclickFailureResult(String tip, String code) {
        hideProgress();
        showTip(tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
