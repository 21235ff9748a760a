/*
 * Shows either the privacy panel or the login form, chosen by a stored flag, and reacts to
 * presenter results through ILoginView, GetVerificationCodeView and WxAuthCodeBindView. A login
 * click uses loginCode when the code row is visible and plain login otherwise; the row appears
 * when the server asks for a code or when a WeChat auth code came in the intent. On login success
 * a pending auth code is bound first, and both bind outcomes clear it and call onLoginSuccess
 * again, which then opens the main page.
 */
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
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录页：先征得用户对协议和隐私政策的同意（同意后才初始化各 SDK），再用账号和密码登录，成功后进入首页。
 * 账号第一次在本机登录时还要填验证码；也可以用微信登录，微信还没有绑定账号时回到这里，登录后绑定该微信。
 */
public class LoginActivity extends AppCompatActivity implements ILoginView, GetVerificationCodeView, WxAuthCodeBindView {

    /** 还没有绑定账号的微信授权码（微信回调页带来）：登录成功后绑定到该账号 */
    public static final String EXTRA_WX_AUTH_CODE = "wx_auth_code";

    private View llPrivacy;
    private View llLoginForm;
    private EditText etAccount;
    private EditText etPassword;
    private ProgressBar pbLogin;
    private TextView tvTip;
    private View llCode;
    private EditText etCode;

    private LoginPresenterImpl mLoginPresenter;
    /**
     * Non-null only while a WeChat bind is still owed; bindSuccess and bindFail clear it.
     */
    private String mWxAuthCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_start);
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        mLoginPresenter = new LoginPresenterImpl(this);

        llPrivacy = findViewById(R.id.ll_privacy_start);
        llLoginForm = findViewById(R.id.ll_login_form_start);
        etAccount = findViewById(R.id.et_account_start);
        etPassword = findViewById(R.id.et_password_start);
        pbLogin = findViewById(R.id.pb_login_start);
        tvTip = findViewById(R.id.tv_login_tip_start);
        llCode = findViewById(R.id.ll_code_start);
        etCode = findViewById(R.id.et_code_start);
        Button btnAgree = findViewById(R.id.btn_privacy_agree_start);
        Button btnDisagree = findViewById(R.id.btn_privacy_disagree_start);
        Button btnLogin = findViewById(R.id.btn_login_start);

        btnAgree.setOnClickListener(v -> agreePrivacy());
        // 不同意则退出，SDK 保持未初始化
        btnDisagree.setOnClickListener(v -> finish());
        btnLogin.setOnClickListener(v -> {
            tvTip.setText("");
            // The code row's visibility is the only state that picks between the two login calls,
            // so once shown it stays in force for every later click.
            if (llCode.getVisibility() == View.VISIBLE) {
                // 需要验证码时：账号、密码和验证码一起登录
                mLoginPresenter.loginCode(etAccount.getText().toString().trim(),
                        etPassword.getText().toString(), getPackageName(), etCode.getText().toString().trim());
            } else {
                mLoginPresenter.login(etAccount.getText().toString().trim(),
                        etPassword.getText().toString(), getPackageName());
            }
        });
        // The code is sent to the typed account, by SMS when ZhengZeUtil.isMobile accepts it and
        // by email otherwise.
        findViewById(R.id.btn_get_code_start).setOnClickListener(v -> {
            GetVerificationCodePresenterImpl presenter = new GetVerificationCodePresenterImpl(this);
            String account = etAccount.getText().toString().trim();
            if (ZhengZeUtil.isMobile(account)) {
                presenter.getVerificationCodeByPhone(account, "1");
            } else {
                presenter.getVerificationCodeByEmail(account, "1");
            }
        });
        findViewById(R.id.btn_wx_login_start).setOnClickListener(v -> sendWxAuth());
        findViewById(R.id.tv_register_account).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_forget_password_account).setOnClickListener(v ->
                startActivity(new Intent(this, ForgetPasswordActivity.class)));
        // With no stored consent the privacy panel is shown and the form hidden; once agreed,
        // later launches go straight to the form.
        showPrivacy(!SharedPrefsManager.getBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, false));
        mWxAuthCode = getIntent().getStringExtra(EXTRA_WX_AUTH_CODE);
        // An auth code in the intent forces the code-login path, because the code row becomes
        // visible.
        if (!TextUtils.isEmpty(mWxAuthCode)) {
            llCode.setVisibility(View.VISIBLE);
            showTip(getString(R.string.wx_bind_needed_account));
        }
    }

    /**
     * 微信登录：通过注册到微信的 IWXAPI 请求授权，微信把授权码交给回调页 wxapi.WXEntryActivity。
     */
    private void sendWxAuth() {
        tvTip.setText("");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getPackageName();
        // A false return from sendReq only shows a tip; nothing else happens.
        if (!ComponentManager.api.sendReq(req)) {
            showTip(getString(R.string.wx_not_opened_account));
        }
    }

    private void showPrivacy(boolean show) {
        // Exactly one of the two panels is visible at a time.
        llPrivacy.setVisibility(show ? View.VISIBLE : View.GONE);
        llLoginForm.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 同意协议：保存标记，并初始化需要用户同意后才能启动的 SDK。
     */
    private void agreePrivacy() {
        SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
        // The isInit check keeps the SDKs from being initialised a second time when they already
        // are.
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
        // Starts the bind and returns without leaving; the bind callbacks clear mWxAuthCode before
        // calling back in, which is what stops this branch from repeating.
        if (!TextUtils.isEmpty(mWxAuthCode)) {
            // 微信登录时没有账号绑定的微信：绑定到刚登录的账号
            new WxAuthCodeBindPresenterImpl(this).wxAuthCodeBind(mWxAuthCode, getPackageName());
            return;
        }
        Router.toNewMainActivity(this);
        finish();
    }

    @Override
    public void onLoginCodeSuccess() {
        // The server wants a code for this account: showing the row switches the next login click
        // to loginCode.
        llCode.setVisibility(View.VISIBLE);
        showTip(getString(R.string.login_code_needed_start));
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        showTip(getString(R.string.code_sent_account));
    }

    @Override
    public void getGetVerificationCodeFail(String msg) {
        showTip(msg);
    }

    @Override
    public void bindSuccess() {
        // Cleared before the call so onLoginSuccess takes the main-page path.
        mWxAuthCode = null;
        onLoginSuccess();
    }

    @Override
    public void bindFail(String msg) {
        // 账号已登录，只是微信没有绑定上：提示后照样进入首页
        ToastUtil.showToast(msg);
        mWxAuthCode = null;
        onLoginSuccess();
    }

    @Override
    public void onLoginFailure() {
        hideProgress();
        showTip(getString(R.string.login_failure_start));
    }

    @Override
    public void onLoginFailureResult(String tip, String code) {
        hideProgress();
        // A null or blank tip falls back to the generic login failure text.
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
        // One-click registration results only stop the progress bar here; a failure also shows its
        // tip.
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
