// Stand-in (plain) for the weex SDK's WXImageQuality (com.taobao.weex.dom, not served).
package com.taobao.weex.dom;

public enum WXImageQuality {
    LOW,
    NORMAL,
    HIGH,
    ORIGINAL,
    AUTO
}
