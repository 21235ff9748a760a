package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;

/**
 * 个人信息：显示当前账号，退出登录后回到登录页。
 */
public class PersonalInformationActivity extends AppCompatActivity implements PersonalInformationView {

    private PersonalInformationPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information_start);
        ActivityManager.getInstance().addActivity(this);
        mPresenter = new PersonalInformationPresenter(this);

        TextView tvAccount = findViewById(R.id.tv_account_start);
        tvAccount.setText(getString(R.string.account_label_start, AccountManager.getPhone()));
        findViewById(R.id.btn_logout_start).setOnClickListener(v ->
                mPresenter.logout(AccountManager.getUserId(), AccountManager.getToken()));
    }

    @Override
    public void onLogoutSuccess() {
        // 清空保存的 token、用户 id 和密码，回到登录页并关闭其它页面
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        AccountManager.clearPwd();
        Router.toLoginActivity(this);
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void onLogoutFailed(String errorCode) {
        if ("E_000_003".equals(errorCode)) {
            Router.tokenErrorToLogin(this);
            return;
        }
        ToastUtil.showToast(getString(R.string.logout_failure_start));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
