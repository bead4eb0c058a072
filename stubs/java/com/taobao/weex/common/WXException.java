// Stand-in (plain) for the weex SDK's WXException (com.taobao.weex.common, not served).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String msg) {
        super(msg);
    }
}
