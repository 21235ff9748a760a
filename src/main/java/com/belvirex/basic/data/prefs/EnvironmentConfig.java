package com.belvirex.basic.data.prefs;

/**
 * Remark: 调试开关（日志）
 */
public class EnvironmentConfig {
    private static final String KEY_TLOG = "environment_tlog";

    public static boolean getTLog() {
        return SharedPrefsManager.getBoolean(KEY_TLOG, false);
    }

    public static void setTLog(boolean open) {
        SharedPrefsManager.putBoolean(KEY_TLOG, open);
    }
}
