package com.belvirex.biz_am.person_info;

/**
 * Signs the user out on the server.
 */
public interface IPersonalInfoPresenter {

    void logout(String userId, String token);
}
