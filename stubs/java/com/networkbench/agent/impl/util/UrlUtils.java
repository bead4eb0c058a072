// Stand-in (plain) for the networkbench APM SDK's util.UrlUtils (not served): which request urls the action traces leave out (empty or not http/https).
package com.networkbench.agent.impl.util;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isIgnoredUrl(String url) {
        if (url == null || url.isEmpty()) {
            return true;
        }
        String lower = url.toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }
}
