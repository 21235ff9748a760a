/*
 * Verification-code request callbacks: success, or failure carrying a message.
 */
package com.belvirex.biz_am.person_info;

/**
 * Verification-code request result.
 */
public interface GetVerificationCodeView {

    void getGetVerificationCodeSuccess();

    void getGetVerificationCodeFail(String msg);
}
