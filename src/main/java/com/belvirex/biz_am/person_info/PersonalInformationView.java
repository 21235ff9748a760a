/*
 * Sign-out callbacks: success, or failure carrying the error code.
 */
package com.belvirex.biz_am.person_info;

/**
 * Sign-out result.
 */
public interface PersonalInformationView {

    void onLogoutSuccess();

    void onLogoutFailed(String errorCode);
}
