package com.belvirex.push.websocket;

/**
 * Web socket environment and server address (none until one is set).
 */
public class WebSocketConfig {

    private static boolean sTestEnv;
    private static String sUrl = "";

    public static void setEnvConfig(boolean testEnv) {
        sTestEnv = testEnv;
    }

    public static boolean isTestEnv() {
        return sTestEnv;
    }

    public static void setUrl(String url) {
        sUrl = url == null ? "" : url;
    }

    public static String getUrl() {
        return sUrl;
    }
}
