/*
 * Turns a new-style response header into text for the user, using a fixed order of precedence: a
 * null response gives defaultMsg or the network-error text; two known codes map to local texts;
 * then the server's error_msg; then defaultMsg; and last the opt-failed text plus the code. The
 * remaining methods each read one string resource through CommonDataManager, so they return ""
 * until CommonDataManager.init has run.
 */
package com.raldatro.lib_common_data;

import android.text.TextUtils;

import com.belvirex.basic.R;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * V3 接口结果提示文字
 */
public class HttpResultUtilV3 {

    /**
     * 按错误码给出提示：已知错误码用本地文字，其余用服务端 error_msg，都没有时用 defaultMsg
     */
    public static String requestSuccessShow(NewBaseHeader response, String defaultMsg) {
        if (response == null) {
            return TextUtils.isEmpty(defaultMsg) ? networkError() : defaultMsg;
        }
        String code = response.getError_code();
        // The literal is the receiver, so a null code simply fails both checks; these local texts
        // override any error_msg and defaultMsg, and the case of the code does not matter.
        if ("E_000_003".equalsIgnoreCase(code)) {
            return CommonDataManager.getString(R.string.token_invalid_login_again);
        } else if ("E_006_012".equalsIgnoreCase(code)) {
            return accountOrPasswordError();
        }
        if (!TextUtils.isEmpty(response.getError_msg())) {
            return response.getError_msg();
        }
        // For example, with no error_msg and an empty defaultMsg, code "E_001_002" gives the
        // opt-failed text followed by "E_001_002", while a null code gives the opt-failed text
        // alone.
        return TextUtils.isEmpty(defaultMsg) ? optFailed() + (code == null ? "" : code) : defaultMsg;
    }

    public static String requestSuccessShow(NewBaseHeader response) {
        // An empty default sends the last fallback to the opt-failed-plus-code text.
        return requestSuccessShow(response, "");
    }

    public static String accountOrPasswordError() {
        return CommonDataManager.getString(R.string.account_or_password_error);
    }

    public static String bindByOther() {
        return CommonDataManager.getString(R.string.bind_by_other);
    }

    public static String bindFailed() {
        return CommonDataManager.getString(R.string.bind_failed);
    }

    public static String changePwdSuccess() {
        return CommonDataManager.getString(R.string.change_pwd_success);
    }

    public static String loginFailed() {
        return CommonDataManager.getString(R.string.login_failed);
    }

    public static String netErrorTryAgain() {
        return CommonDataManager.getString(R.string.net_error_try_again);
    }

    public static String networkError() {
        return CommonDataManager.getString(R.string.network_error);
    }

    public static String optFailed() {
        return CommonDataManager.getString(R.string.opt_failed);
    }

    public static String setSuccess() {
        return CommonDataManager.getString(R.string.set_success);
    }

    public static String toastSuccess() {
        return CommonDataManager.getString(R.string.toast_success);
    }

    public static String unbindFailed() {
        return CommonDataManager.getString(R.string.unbind_failed);
    }

    public static String verificationCodeError() {
        return CommonDataManager.getString(R.string.verification_code_error);
    }
}
