package com.belvirex.biz_am.launcher;

/**
 * Start-up screen: leaves for the login or the main page.
 */
public interface IStartupView {

    void toNewLoginActivity();
}
