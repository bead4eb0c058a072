// Stand-in (plain) for the weex SDK's WXImageStrategy (com.taobao.weex.common, not served): how an image element asks to be loaded.
package com.taobao.weex.common;

public class WXImageStrategy {
    public String placeHolder;
}
