/*
 * Callback that receives the statistics built by JsonInterceptor: one map per completed response
 * and one map per failed call, together with its exception.
 */
package com.belvirex.basic.net.http.retrofit.interceptor;

import java.util.Map;

public interface ReportDataListener {

    void onReport(Map<String, Object> param);
    void onReportThrowable(Map<String, String> errorData, Throwable e);
}
