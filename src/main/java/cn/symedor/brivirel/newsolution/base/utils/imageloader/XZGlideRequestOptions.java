/*
 * A Glide RequestOptions with one extra drawable id, which ImageLoaderHelper loads in place of an
 * empty source; its setter returns this for chaining.
 */
package cn.symedor.brivirel.newsolution.base.utils.imageloader;

import com.bumptech.glide.request.RequestOptions;

public class XZGlideRequestOptions extends RequestOptions {

    private Integer emptyUrlRes;

    public Integer getEmptyUrlRes() {
        return emptyUrlRes;
    }

    public XZGlideRequestOptions setEmptyUrlRes(Integer emptyUrlRes){
        this.emptyUrlRes = emptyUrlRes;
        return this;
    }

}
