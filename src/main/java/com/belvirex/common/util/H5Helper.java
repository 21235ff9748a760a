/*
 * Keeps one process-wide domain whitelist and checks H5 URLs against it. Both methods synchronize
 * on the class, so replacing the list and checking a URL never interleave.
 */
package com.belvirex.common.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 域名白名单（来自应用配置 domainList）
 */
public class H5Helper {

    private static final List<String> sDomains = new ArrayList<>();

    /**
     * Replaces the list rather than merging into it; null just clears it.
     */
    public static synchronized void setNetDomainVerificationList(List<String> domains) {
        sDomains.clear();
        if (domains != null) {
            sDomains.addAll(domains);
        }
    }

    /**
     * http(s) 链接的域名在白名单内（或为其子域名）时通过，其他协议的链接（weixin:// 等）不查；白名单未下发时都通过
     */
    public static synchronized boolean verify(String url) {
        // While the list is empty, every URL passes.
        if (sDomains.isEmpty()) {
            return true;
        }
        String host;
        try {
            Uri uri = Uri.parse(url);
            // Only http and https links are checked; other schemes pass.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return true;
            }
            host = uri.getHost();
        } catch (Exception e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        for (String domain : sDomains) {
            // Empty or null entries are skipped and never match.
            if (domain == null || domain.isEmpty()) {
                continue;
            }
            // A host matches domain D when it equals D or ends with "." + D, ignoring case. So
            // "x." + D matches, but "x" + D with no dot does not.
            if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
