/*
 * Forwards HTTP request reports to the local log and to an http_req ClsLogger. onReport reads
 * fixed string keys from the map, logs them and passes them to createV5. onReportThrowable adds
 * the throwable's message to the caller's map and sends the whole map.
 */
package com.belvirex.biz_am;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.retrofit.interceptor.ReportDataListener;

import java.util.Map;

public class ImpReport implements ReportDataListener {

    /**
     * Returns null when the key is absent or maps to null; Class.cast throws ClassCastException
     * for a value of another type, which aborts onReport before anything is logged.
     */
    public static <T> T getValue(Map<String, Object> map, String key, Class<T> clazz) {
        T t = null;
        Object obj = map.get(key);
        if (obj != null) {
            t = clazz.cast(obj);
        }
        return t;
    }

    @Override
    public void onReport(Map<String, Object> map) {
        // A missing key gives null, and string concatenation prints it as "null" in the log line.
        String traceid = getValue(map, "traceid", String.class);
        String method = getValue(map,"method", String.class);
        String deviceList = getValue(map, "device_list", String.class);
        String errorCode = getValue(map, "error_code", String.class);
        String respTime = getValue(map, "resp_time", String.class);
        String seqno = getValue(map, "seqno", String.class);
        LogUtil.i("ImpReport", "接口url:"+method + "  X-Trace-ID:" + traceid + "  error_code:" + errorCode
                + "  device_list:" + deviceList + "  resp_time:" + respTime);
        ClsLogger.Logger logger = new ClsLogger.Logger(1, "", "http_req", "");
        logger.createV5(traceid, method, errorCode, deviceList, respTime, seqno);
    }

    @Override
    public void onReportThrowable(Map<String, String> map, Throwable throwable) {
        ClsLogger.Logger logger = new ClsLogger.Logger(1, "", "http_req", "");
        // Writes into the caller's map, replacing any existing "error_msg" entry; getMessage may
        // itself be null.
        map.put("error_msg", throwable.getMessage());
        LogUtil.d("ImpReport", "data:" + new Gson().toJson(map) + ", throwable:" + throwable.getMessage());
        logger.putLogWithBase(map);
    }

}
