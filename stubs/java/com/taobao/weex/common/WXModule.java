// Stand-in (plain) for the weex SDK's WXModule (com.taobao.weex.common, not served): the base of a module that pages call; no JS engine runs
// here, so no page calls it.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
