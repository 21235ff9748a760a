/*
 * Process-wide flag for whether the verification-code service uses its test environment; it stays
 * false until setEnvConfig is called.
 */
package com.raldatro.lib_common_data;

/**
 * 验证码（极验）环境
 */
public class HttpVerificationCodeUtil {

    private static boolean sTestEnv;

    public static void setEnvConfig(boolean testEnv) {
        sTestEnv = testEnv;
    }

    public static boolean isTestEnv() {
        return sTestEnv;
    }
}
