// Stand-in (plain) for the weex SDK's WXRenderStrategy (com.taobao.weex.common, not served).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
