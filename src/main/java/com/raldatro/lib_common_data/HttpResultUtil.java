/*
 * Chooses the message to show for an old-style BaseHeader response, and sends new-style headers to
 * the V3 rules; it also exposes two fixed resource texts.
 */
package com.raldatro.lib_common_data;

import android.text.TextUtils;

import com.belvirex.basic.R;

import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * 旧版接口结果提示文字
 */
public class HttpResultUtil {

    public static String requestSuccessShow(BaseHeader header, String defaultMsg) {
        if (header == null) {
            // A null header means no response arrived, so a given defaultMsg wins and otherwise
            // the network-error text is used.
            return TextUtils.isEmpty(defaultMsg) ? HttpResultUtilV3.networkError() : defaultMsg;
        }
        if (!TextUtils.isEmpty(header.getError_msg())) {
            return header.getError_msg();
        }
        // For example, error_no "500" with no error_msg and an empty defaultMsg gives the
        // opt-failed text followed by "500".
        return TextUtils.isEmpty(defaultMsg) ? HttpResultUtilV3.optFailed() + header.getError_no() : defaultMsg;
    }

    public static String requestSuccessShow(NewBaseHeader response, String defaultMsg) {
        return HttpResultUtilV3.requestSuccessShow(response, defaultMsg);
    }

    public static String camera() {
        return CommonDataManager.getString(R.string.camera);
    }

    public static String addDeviceFail() {
        return CommonDataManager.getString(R.string.add_device_fail);
    }
}
