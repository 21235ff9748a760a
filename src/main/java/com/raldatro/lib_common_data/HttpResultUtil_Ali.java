/*
 * Maps an Ali IoT result code to text: "200" gives the set-success text; any other code gives
 * defaultMsg, or the opt-failed text followed by the code.
 */
package com.raldatro.lib_common_data;

import android.text.TextUtils;

/**
 * 阿里 IoT 接口结果码提示
 */
public class HttpResultUtil_Ali {

    public static String requestSuccessShow(String code, String defaultMsg) {
        if ("200".equals(code)) {
            return HttpResultUtilV3.setSuccess();
        }
        return TextUtils.isEmpty(defaultMsg) ? HttpResultUtilV3.optFailed() + code : defaultMsg;
    }
}
