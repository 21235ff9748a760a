package com.belvirex.common.util;

import android.net.Uri;

/**
 * 解析跳转原生页面的链接，如 belvirex_goto://play?deviceId=xx
 */
public class GotoNativeUrlParser {

    private final String baseUrl;
    private final Uri uri;

    public GotoNativeUrlParser(String url) {
        uri = Uri.parse(url);
        int q = url.indexOf('?');
        baseUrl = q >= 0 ? url.substring(0, q) : url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getParameter(String name) {
        // Null when the parameter is absent.
        return uri.getQueryParameter(name);
    }
}
