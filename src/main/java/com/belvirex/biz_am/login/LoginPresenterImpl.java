/*
 * Connects an ILoginView to the shared LoginModelImpl. It forwards login and registration requests
 * to the model and is itself the listener for their results, passing each result on to the view.
 * Every view call is guarded by a null check on the view. The state string chosen at construction
 * decides whether progress is hidden after a successful login.
 */
package com.belvirex.biz_am.login;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter, ILoginModel.OnLoginFinishedListener, ILoginModel.OnRegisterOneclickListener {

    private ILoginView loginView;

    private ILoginModel loginModel;
    /**
     * Only "1" changes behaviour: onSuccess then leaves the progress indicator showing. The
     * default is "0".
     */
    public String mStates = "0";

    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;
        loginModel = LoginModelImpl.getInstance();
    }

    public LoginPresenterImpl(ILoginView loginView, String state) {
        this.loginView = loginView;
        loginModel = LoginModelImpl.getInstance();
        this.mStates = state;
    }

    @Override
    public void login(String username, String password, String pkgName) {
        if (loginView != null) {
            loginView.showProgress();
        }
        if (loginModel != null) {
            // A null verify code means header1 and no verify fields. With false for
            // isSetPasswordActivity, a first login on the device leads to the code prompt.
            loginModel.login(username, password, pkgName, this, null, false);
        }
    }

    @Override
    public void login(String username, String password, String pkgName, boolean isSetPasswordActivity) {
        if (loginView != null) {
            loginView.showProgress();
        }
        if (loginModel != null) {
            // Passing true skips the first-device code prompt even when the server asks for it.
            loginModel.login(username, password, pkgName, this, null, isSetPasswordActivity);
        }
    }

    @Override
    public void loginCode(String username, String password, String pkgName, String codeStr) {
        if (loginView != null) {
            loginView.showProgress();
        }
        if (loginModel != null) {
            // Sends the same login again with the user's code, which adds verify_code and
            // double_check when the feature is on.
            loginModel.login(username, password, pkgName, this, codeStr, false);
        }
    }

    @Override
    public void onSuccess() {
        if (loginView != null) {
            // In state "1" the view receives the success callback while progress is still visible.
            if (!mStates.equals("1")) {
                loginView.hideProgress();
            }
            loginView.onLoginSuccess();
        }
    }

    @Override
    public void onCodeSuccess(int first_login_on_the_device) {
        if (loginView != null) {
            loginView.hideProgress();
            loginView.onLoginCodeSuccess();
        }
    }

    /**
     * Unlike the input-error callbacks below, neither failure callback calls hideProgress; the
     * view's own failure handlers are the only ones called.
     */
    @Override
    public void onLoginFailure() {
        if (loginView != null) {
            loginView.onLoginFailure();
        }
    }

    @Override
    public void onLoginFailureResult(String tip, String code) {
        if (loginView != null) {
            loginView.onLoginFailureResult(tip, code);
        }
    }

    @Override
    public void onUsernameError() {
        if (loginView != null) {
            loginView.setUsernameError();
            loginView.hideProgress();
        }
    }

    @Override
    public void onPasswordError() {
        if (loginView != null) {
            loginView.setPasswordError();
            loginView.hideProgress();
        }
    }

    @Override
    public void registerOneclick(String token, String pkgName) {
        // No progress is shown for one-click registration; its results reach the view through the
        // two callbacks below.
        if (loginModel != null) {
            loginModel.registerOneclick(token, pkgName, this);
        }
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse baseResponse) {
        if (loginView != null) {
            loginView.onRegisterOneclickSuccess(baseResponse);
        }
    }

    @Override
    public void onRegisterOneclickFailureResult(String tip, String code) {
        if (loginView != null) {
            loginView.onRegisterOneclickFailureResult(tip, code);
        }
    }
}
