/*
 * Drives password recovery through two models, RetrievePasswordModel for the code and
 * SetPasswordModel for the new password, with every result shown in the one tip view. The steps
 * run in order: getCode asks for a code, checkCode validates it locally and then on the server,
 * and only a passed server check calls setPassword, which sends account, code and password
 * together. A successful reset closes the page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.person_info.RetrievePasswordModelImpl;
import com.belvirex.biz_am.reset_pwd.SetPasswordModel;
import com.belvirex.biz_am.reset_pwd.SetPasswordModelImpl;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * 忘记密码：向账号发验证码，校验验证码后设置新密码；成功后回到登录页。
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    private EditText etAccount;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvTip;

    private final RetrievePasswordModel mRetrieveModel = new RetrievePasswordModelImpl();
    private final SetPasswordModel mSetPasswordModel = new SetPasswordModelImpl();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_account);
        etAccount = findViewById(R.id.et_account_forget);
        etCode = findViewById(R.id.et_code_forget);
        etPassword = findViewById(R.id.et_password_forget);
        tvTip = findViewById(R.id.tv_tip_forget);
        // Both buttons read the fields at click time; nothing is cached between clicks.
        findViewById(R.id.btn_get_code_forget).setOnClickListener(v -> getCode());
        findViewById(R.id.btn_reset_forget).setOnClickListener(v -> checkCode());
    }

    private String account() {
        // Read fresh at every step, so each request carries whatever the account field holds when
        // that step runs.
        return etAccount.getText().toString().trim();
    }

    private void getCode() {
        // Cleared first so a tip from an earlier attempt does not stay on screen once a new
        // request starts.
        tvTip.setText("");
        mRetrieveModel.onGetIdentifyingCode(account(), "0", new RetrievePasswordModel.OnIdentifyListener() {
            @Override
            public void onPhoneIsEmpty() {
                tvTip.setText(R.string.login_account_error_start);
            }

            @Override
            public void onSuccess(String msg) {
                tvTip.setText(msg);
            }

            @Override
            public void onFailed() {
                tvTip.setText(R.string.net_error_try_again_later);
            }
        });
    }

    /**
     * 验证码先在本地检查位数，再由服务器校验，通过后重置密码。
     */
    private void checkCode() {
        tvTip.setText("");
        // code is captured once here and reused by onCheckIdentify and setPassword, unlike the
        // account, which is read again in each callback.
        String code = etCode.getText().toString().trim();
        mRetrieveModel.onNextStep(account(), code, new RetrievePasswordModel.OnNextStepListener() {
            @Override
            public void onPhoneIsEmpty() {
                tvTip.setText(R.string.login_account_error_start);
            }

            @Override
            public void onLessThanIDCode() {
                tvTip.setText(R.string.code_length_account);
            }

            @Override
            public void onMoreThanIDCode() {
                tvTip.setText(R.string.code_length_account);
            }

            @Override
            public void onSuccess() {
                // The server check runs only after the local length check passes; a failure
                // message from the server is shown as given.
                mRetrieveModel.onCheckIdentify(account(), code, new RetrievePasswordModel.OnCheckIdentifyListener() {
                    @Override
                    public void onCheckSuccess() {
                        setPassword(code);
                    }

                    @Override
                    public void onFailedResult(String msg) {
                        tvTip.setText(msg);
                    }

                    @Override
                    public void onFailed() {
                        tvTip.setText(R.string.net_error_try_again_later);
                    }
                });
            }
        });
    }

    private void setPassword(String code) {
        Intent data = new Intent();
        // The account and code travel as "phone" and "auth_code" extras of an Intent handed to the
        // model as input; no page is started with it here.
        data.putExtra("phone", account());
        data.putExtra("auth_code", code);
        // Unlike the account and code, the new password is sent untrimmed.
        mSetPasswordModel.onSetPassword(etPassword.getText().toString(), false, data, new SetPasswordModel.OnSetPasswordListener() {
            @Override
            public void onFailed() {
                tvTip.setText(R.string.net_error_try_again_later);
            }

            @Override
            public void onFailed(String msg) {
                // A null or empty server message falls back to the generic network error text.
                tvTip.setText(TextUtils.isEmpty(msg) ? getString(R.string.net_error_try_again_later) : msg);
            }

            @Override
            public void onPleaseInputPassword() {
                tvTip.setText(R.string.login_password_error_start);
            }

            @Override
            public void onSuccess(String msg) {
                ToastUtil.showShort(msg);
                // Closing the page returns to the screen that opened it.
                finish();
            }
        });
    }
}
