package com.belvirex.push;

/**
 * Push channels whose device token is reported to the server.
 */
public class PushChannel {
    public static final String A_LI = "ALI";
    public static final String HUAWEI = "HUAWEI";
    public static final String XIAOMI = "XIAOMI";
    public static final String OPPO = "OPPO";
    public static final String VIVO = "VIVO";
}
