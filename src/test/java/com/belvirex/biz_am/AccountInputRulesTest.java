/*
 * Drives three account models with bad and good input and records which listener callback each
 * call fires. Each callback appends a tag to the shared calls list. Each test then compares the
 * whole list, so every call must fire exactly one callback, and in call order. The expected lists
 * show that these checks answer before any request: no success or network failure tag appears for
 * the rejected inputs.
 */
package com.belvirex.biz_am;

import android.app.Application;
import android.content.Intent;

import com.belvirex.biz_am.change_pwd.ChangePasswordModel;
import com.belvirex.biz_am.change_pwd.ChangePasswordModelImpl;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.person_info.RetrievePasswordModelImpl;
import com.belvirex.biz_am.reset_pwd.SetPasswordModel;
import com.belvirex.biz_am.reset_pwd.SetPasswordModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The account models' input rules, checked before any request is sent.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class AccountInputRulesTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void changePasswordLengthRules() {
        ChangePasswordModel.onChangePasswordListener l = new ChangePasswordModel.onChangePasswordListener() {
            public void onPhoneIsEmpty() { calls.add("phone"); }
            public void onPasswordLengthError() { calls.add("length"); }
            public void onPasswordIsEmpty() { calls.add("empty"); }
            public void onChangeSuccess(String msg) { calls.add("ok"); }
            public void onChangeFailed(String msg) { calls.add("failed"); }
            public void onTokenError() { calls.add("token"); }
        };
        ChangePasswordModelImpl model = new ChangePasswordModelImpl();
        // An empty phone is checked before any password rule.
        model.onChangePassword("", "old123", "new12345", l);
        // These three cases mark the bounds the test expects: old password at least 6, new
        // password 8 to 20 characters.
        model.onChangePassword("13800000000", "old12", "new12345", l);          // old < 6
        model.onChangePassword("13800000000", "old123", "new1234", l);          // new < 8
        model.onChangePassword("13800000000", "old123", "n23456789012345678901", l); // new > 20
        // Each of the four calls fires exactly one callback; none of them reaches success or
        // failure.
        assertEquals(List.of("phone", "length", "length", "length"), calls);
    }

    @Test
    public void verificationCodeMustHaveSixCharacters() {
        RetrievePasswordModel.OnNextStepListener l = new RetrievePasswordModel.OnNextStepListener() {
            public void onPhoneIsEmpty() { calls.add("phone"); }
            public void onLessThanIDCode() { calls.add("less"); }
            public void onMoreThanIDCode() { calls.add("more"); }
            public void onSuccess() { calls.add("ok"); }
        };
        RetrievePasswordModelImpl model = new RetrievePasswordModelImpl();
        // The first call checks an empty phone first; the next three use codes of 5, 7 and 6
        // characters, so only exactly six passes.
        model.onNextStep("", "123456", l);
        model.onNextStep("13800000000", "12345", l);
        model.onNextStep("13800000000", "1234567", l);
        model.onNextStep("13800000000", "123456", l);
        assertEquals(List.of("phone", "less", "more", "ok"), calls);
    }

    @Test
    public void resetPasswordNeedsAccountCodeAndPassword() {
        SetPasswordModel.OnSetPasswordListener l = new SetPasswordModel.OnSetPasswordListener() {
            public void onFailed() { calls.add("failed"); }
            public void onFailed(String msg) { calls.add("failed:" + msg); }
            public void onPleaseInputPassword() { calls.add("password"); }
            public void onSuccess(String msg) { calls.add("ok"); }
        };
        SetPasswordModelImpl model = new SetPasswordModelImpl();
        // A null intent gives the bare failure callback.
        model.onSetPassword("pw123456", false, null, l);
        // An intent with a phone but no auth_code also fails.
        model.onSetPassword("pw123456", false, new Intent().putExtra("phone", "13800000000"), l);
        // With phone and code present, an empty password is reported as its own case.
        model.onSetPassword("", false, new Intent().putExtra("phone", "13800000000").putExtra("auth_code", "123456"), l);
        // The string variant of onFailed is never expected here.
        assertEquals(List.of("failed", "failed", "password"), calls);
    }
}
