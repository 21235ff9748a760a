/*
 * Keeps the V2 entry point; the message it picks is exactly HttpResultUtilV3's choice.
 */
package com.raldatro.lib_common_data;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * V2 接口结果提示文字
 */
public class HttpResultUtilV2 {

    public static String requestSuccessShow(NewBaseHeader response, String defaultMsg) {
        return HttpResultUtilV3.requestSuccessShow(response, defaultMsg);
    }
}
