/*
 * Drives the Lenovo login screen. A privacy panel appears until the user agrees; agreeing saves
 * the flag, runs the one-time component init and swaps in the login form, while disagreeing closes
 * the screen. The login button asks LenovoSdkHelper for a token and account and hands them to the
 * presenter, which was given this activity as its LenovoLoginView. Success opens the main screen
 * and finishes; failure shows a tip. The activity is added to ActivityManager in onCreate and
 * removed in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.lenovo.LenovoLoginPresenterImpl;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginCallback;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginView;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;

/**
 * 联想版登录页：同意协议后，用联想账号（Lenovo ID）取得 st 和手机号，再登录到服务器，成功后进入首页。
 */
public class LenovoLoginActivity extends AppCompatActivity implements LenovoLoginView {

    private View llPrivacy;
    private View llLoginForm;
    private TextView tvTip;
    private LenovoLoginPresenterImpl mLenovoLoginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenovo_login_start);
        ActivityManager.getInstance().addActivity(this);
        // The presenter receives this activity as its LenovoLoginView.
        mLenovoLoginPresenter = new LenovoLoginPresenterImpl(this);

        llPrivacy = findViewById(R.id.ll_privacy_start);
        llLoginForm = findViewById(R.id.ll_login_form_start);
        tvTip = findViewById(R.id.tv_login_tip_start);
        findViewById(R.id.btn_privacy_agree_start).setOnClickListener(v -> {
            // The flag is read again on the next launch, so after one agreement the panel stays
            // hidden.
            SharedPrefsManager.putBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, true);
            // The isInit check keeps agreePrivacyPolicyInit from running a second time when the
            // components are already set up.
            if (!ComponentManager.isInit) {
                ComponentManager.agreePrivacyPolicyInit();
            }
            showPrivacy(false);
        });
        findViewById(R.id.btn_privacy_disagree_start).setOnClickListener(v -> finish());
        findViewById(R.id.btn_lenovo_login_start).setOnClickListener(v -> lenovoLogin());
        // The flag defaults to false, so on a first launch the privacy panel shows; once the user
        // has agreed, the login form shows.
        showPrivacy(!SharedPrefsManager.getBoolean(UIConstant.IS_READ_AGREE_PROTOCAL, false));
    }

    private void showPrivacy(boolean show) {
        // The two panels are always set opposite, so exactly one of them is visible.
        llPrivacy.setVisibility(show ? View.VISIBLE : View.GONE);
        llLoginForm.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void lenovoLogin() {
        // Clears the tip from a previous attempt before trying again.
        tvTip.setText("");
        LenovoSdkHelper.getTokenAndAccount(this, new LenovoLoginCallback() {
            @Override
            public void loginSuccess(String token, String user) {
                mLenovoLoginPresenter.lenovoLogin(token, user, getPackageName(), false);
            }

            @Override
            public void loginFail() {
                // An empty message makes lenovoLoginFail fall back to the default string.
                lenovoLoginFail("");
            }
        }, null);
    }

    @Override
    public void lenovoLoginSuccess() {
        Router.toNewMainActivity(this);
        // Finishing here means going back from the main screen does not return to login.
        finish();
    }

    @Override
    public void lenovoLoginFail(String msg) {
        // TextUtils.isEmpty covers both null and "", and either one shows login_failure_start.
        String tip = TextUtils.isEmpty(msg) ? getString(R.string.login_failure_start) : msg;
        tvTip.setText(tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
