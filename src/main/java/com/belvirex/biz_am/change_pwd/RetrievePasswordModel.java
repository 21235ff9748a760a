/*
 * Contract for the retrieve-password steps, each reporting on its own listener. The steps are:
 * requesting a code (plainly, or with the result fields of a captcha check), checking the code,
 * moving to the next step, and checking whether an account is registered. Only the code request
 * and the next step report an empty phone. The next step also separates a code that is too short
 * from one that is too long.
 */
package com.belvirex.biz_am.change_pwd;

/**
 * Retrieve-password steps: request and check the code, then go on to set the new password.
 */
public interface RetrievePasswordModel {

    void onGetIdentifyingCode(String account, String recordFreq, OnIdentifyListener Listener);

    void onGetIdentifyingCodeByJiYan(String account, int recordFreq, String lot_number, String captcha_output, String pass_token, String gen_time, OnIdentifyListener Listener);

    void onCheckIdentify(String account, String code, OnCheckIdentifyListener Listener);

    void onNextStep(String phone, String code, OnNextStepListener Listener);

    void checkAccountRegisterStatus(String account, OncheckAccountRegister onAccountRegister);

    interface OnIdentifyListener {

        void onPhoneIsEmpty();

        void onSuccess(String msg);

        void onFailed();
    }

    interface OnCheckIdentifyListener {

        void onCheckSuccess();

        void onFailedResult(String msg);

        void onFailed();
    }

    interface OnNextStepListener {

        void onPhoneIsEmpty();

        void onLessThanIDCode();

        void onMoreThanIDCode();

        void onSuccess();
    }

    interface OncheckAccountRegister {

        void checkAccountRegisterStatusSuccess();

        void checkAccountRegisterStatusFailure(String msg);
    }
}
