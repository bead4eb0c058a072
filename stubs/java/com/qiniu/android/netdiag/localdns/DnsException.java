// Stand-in for qiniu netdiag's localdns.DnsException (com.qiniu:android-netdiag, not served): a failed lookup.
package com.qiniu.android.netdiag.localdns;

import java.io.IOException;

public class DnsException extends IOException {
    public DnsException(String domain, String message) {
        super(domain + ": " + message);
    }
}
