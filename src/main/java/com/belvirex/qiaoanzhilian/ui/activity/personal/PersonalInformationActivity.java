/*
 * Account page wired to several presenters, each reporting back through one of the implemented
 * view interfaces. onCreate shows the locally stored phone and asks UserInfoPresenterImpl for the
 * cloud record, whose answer replaces that text. Logout, password change and account deletion all
 * end with Router.toLoginActivity and finishAllActivity, while the token-expired code E_000_003
 * goes to Router.tokenErrorToLogin wherever it is checked. Unbinding WeChat reloads the record so
 * the bind row and unbind button update.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.change_pwd.ChangePasswordModel;
import com.belvirex.biz_am.change_pwd.ChangePasswordModelImpl;
import com.belvirex.biz_am.login.callback.LogoutAccountView;
import com.belvirex.biz_am.logout.LogoffAccountPresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.biz_am.wx.WxLoginUnbindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxLoginUnbindView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;
import com.belvirex.qiaoanzhilian.ali.user_info.presenter.UserInfoPresenterControl;
import com.belvirex.qiaoanzhilian.ali.user_info.presenter.UserInfoPresenterImpl;

/**
 * 个人信息：显示云端查到的账号信息（账号、昵称、是否绑定微信），解绑微信，修改密码，凭验证码注销账号；
 * 修改密码、注销或退出登录后回到登录页。
 */
public class PersonalInformationActivity extends AppCompatActivity implements PersonalInformationView,
        GetVerificationCodeView, LogoutAccountView, UserInfoPresenterControl.UserInfoView, WxLoginUnbindView {

    private PersonalInformationPresenter mPresenter;
    /**
     * Kept as a field because unbindSuccess calls requestUserInfo on it again.
     */
    private UserInfoPresenterImpl mUserInfoPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information_start);
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        mPresenter = new PersonalInformationPresenter(this);

        TextView tvAccount = findViewById(R.id.tv_account_start);
        // Shows the stored phone at once; getUserInfoSuccess later overwrites it with the account
        // the server returns.
        tvAccount.setText(getString(R.string.account_label_start, AccountManager.getPhone()));
        // Logout sends the saved user id and token, read at click time.
        findViewById(R.id.btn_logout_start).setOnClickListener(v ->
                mPresenter.logout(AccountManager.getUserId(), AccountManager.getToken()));
        findViewById(R.id.btn_change_password_personal).setOnClickListener(v -> changePassword());
        // The deletion code goes to the saved account, not a typed one, by SMS when
        // ZhengZeUtil.isMobile accepts it and by email otherwise.
        findViewById(R.id.btn_get_code_personal).setOnClickListener(v -> {
            GetVerificationCodePresenterImpl presenter = new GetVerificationCodePresenterImpl(this);
            String account = AccountManager.getPhone();
            if (ZhengZeUtil.isMobile(account)) {
                presenter.getVerificationCodeByPhone(account, "1");
            } else {
                presenter.getVerificationCodeByEmail(account, "1");
            }
        });
        // The code field is read and trimmed at click time, and a new presenter is made for each
        // click.
        findViewById(R.id.btn_logoff_personal).setOnClickListener(v -> new LogoffAccountPresenterImpl(this)
                .logoffAccount(((EditText) findViewById(R.id.et_code_personal)).getText().toString().trim()));
        findViewById(R.id.btn_wx_unbind_personal).setOnClickListener(v ->
                new WxLoginUnbindPresenterImpl(this).wxLoginUnbind());
        mUserInfoPresenter = new UserInfoPresenterImpl(this);
        mUserInfoPresenter.requestUserInfo();
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponse response) {
        UserInfoResponse.UserInfo info = response.getData();
        // With no data, the earlier text, including the locally stored phone, stays as it was.
        if (info == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_account_start)).setText(getString(R.string.account_label_start, info.getAccount()));
        ((TextView) findViewById(R.id.tv_nick_name_personal)).setText(getString(R.string.nick_name_label_account, info.getNickName()));
        ((TextView) findViewById(R.id.tv_wx_personal)).setText(info.isWxBind() ? R.string.wx_bound_account : R.string.wx_not_bound_account);
        // The unbind button follows the bind flag, so it is hidden when no WeChat is bound.
        findViewById(R.id.btn_wx_unbind_personal).setVisibility(info.isWxBind() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.dialog_loading), true);
    }

    @Override
    public void disMissLoading() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void showErrMessage(Throwable throwable) {
        // Closes the waiting dialog itself, so an error does not leave it open.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
    }

    //E_000_003：token失效
    @Override
    public void judgeToken(String errorCode) {
        // Any other error code is ignored here.
        if ("E_000_003".equals(errorCode)) {
            Router.tokenErrorToLogin(this);
        }
    }

    @Override
    public void unbindSuccess() {
        // The tip is set before the reload, whose answer then redraws the bind row and button.
        showTip(getString(R.string.wx_unbound_account));
        // 重新查询，显示解绑后的状态
        mUserInfoPresenter.requestUserInfo();
    }

    @Override
    public void unBindFail(String msg) {
        showTip(msg);
    }

    private void showTip(String tip) {
        ((TextView) findViewById(R.id.tv_tip_personal)).setText(tip);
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
    public void logOutSuccess() {
        // 账号已注销：同退出登录
        onLogoutSuccess();
    }

    @Override
    public void logOutFail(String code, String msg) {
        // The token-expired code goes to the token-error login flow instead of showing msg.
        if ("E_000_003".equals(code)) {
            Router.tokenErrorToLogin(this);
            return;
        }
        showTip(msg);
    }

    @Override
    public void logOutError() {
        // A network error on deletion shows the generic retry text in the tip view.
        showTip(getString(R.string.net_error_try_again_later));
    }

    private void changePassword() {
        TextView tvTip = findViewById(R.id.tv_tip_personal);
        // Old and new passwords are sent untrimmed, as typed; the account is the saved phone.
        String oldPwd = ((EditText) findViewById(R.id.et_old_password_personal)).getText().toString();
        String newPwd = ((EditText) findViewById(R.id.et_new_password_personal)).getText().toString();
        // Clears the previous tip before the model's own checks report through the listener.
        tvTip.setText("");
        new ChangePasswordModelImpl().onChangePassword(AccountManager.getPhone(), oldPwd, newPwd,
                new ChangePasswordModel.onChangePasswordListener() {
                    @Override
                    public void onPhoneIsEmpty() {
                        tvTip.setText(R.string.login_account_error_start);
                    }

                    @Override
                    public void onPasswordLengthError() {
                        tvTip.setText(R.string.password_length_account);
                    }

                    @Override
                    public void onPasswordIsEmpty() {
                        tvTip.setText(R.string.login_password_error_start);
                    }

                    @Override
                    public void onChangeSuccess(String msg) {
                        // 新密码要重新登录；保存的 token 已由 model 清除
                        ToastUtil.showToast(msg);
                        // The login page is opened first, then the registered pages, this one
                        // included, are finished.
                        Router.toLoginActivity(PersonalInformationActivity.this);
                        ActivityManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void onChangeFailed(String msg) {
                        // An empty message falls back to the generic network error text.
                        tvTip.setText(msg.isEmpty() ? getString(R.string.net_error_try_again_later) : msg);
                    }

                    @Override
                    public void onTokenError() {
                        Router.tokenErrorToLogin(PersonalInformationActivity.this);
                    }
                });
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
        // Same token-expired handling as judgeToken; any other failure is a toast rather than a
        // tip.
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
