package com.belvirex.biz_am.lenovo;

/**
 * Signs in with the Lenovo ID token.
 */
public interface LenovoLoginPresenter {

    void lenovoLogin(String lenvoToken, String phoneNo, String pkgName, boolean isTryAgain);
}
