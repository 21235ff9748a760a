/*
 * Requests a verification code by email, by phone, or by phone together with lotNumber,
 * captchaOutput, passToken and genTime values.
 */
package com.belvirex.biz_am.person_info;

public interface GetVerificationCodePresenter {

    void getVerificationCodeByEmail(String email, String type);

    void getVerificationCodeByPhone(String phone, String type);

    void getVerificationCodeByJiYan(String phone, String lotNumber, String captchaOutput, String passToken, String genTime);
}
