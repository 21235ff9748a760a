package com.belvirex.biz_am.login;

/**
 * Refreshes the Ali session with an auth code fetched from the server.
 */
public interface GetAuthCodeLoginPresenter {

    void getAuthCodeAliLogin(String pkgName);
}
