// Stand-in (plain) for the weex SDK's IWXImgLoaderAdapter (com.taobao.weex.adapter, not served): the app's image loader for weex pages.
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
