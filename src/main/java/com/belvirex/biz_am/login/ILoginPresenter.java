package com.belvirex.biz_am.login;

/**
 * Login screen presenter.
 */
public interface ILoginPresenter {

    void login(String username, String password, String pkgName);

    void login(String username, String password, String pkgName, boolean isSetPasswordActivity);

    /**
     * Password login with the SMS code of the second factor.
     */
    void loginCode(String username, String password, String pkgName, String codeStr);

    void registerOneclick(String token, String pkgName);
}
