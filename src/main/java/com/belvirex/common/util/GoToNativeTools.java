package com.belvirex.common.util;

import android.content.Context;

/**
 * H5 中跳转原生页面的链接处理，parser 由应用实现
 */
public abstract class GoToNativeTools {

    public static final String SCHEME = "belvirex_goto://";

    public static boolean isGotoNativeUrl(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    /**
     * 是跳转链接时交给 parser 并返回 true
     */
    public boolean goTo(Context context, String url) {
        // The prefix match is case-sensitive. A null url or any other scheme returns false,
        // telling the caller the link was not handled.
        if (!isGotoNativeUrl(url)) {
            return false;
        }
        parser(context, new GotoNativeUrlParser(url));
        return true;
    }

    public abstract void parser(Context context, GotoNativeUrlParser urlParser);
}
