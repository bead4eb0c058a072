/*
 * Holds the shared state and fluent setters for building an HTTP request: URL, method, tag,
 * content type, headers and whether to call back on the main thread. Subclasses supply
 * asyncRequest/syncRequest. The generic self type lets each setter return the concrete builder for
 * chaining. Every instance wraps the process-wide OkHttpClient through XZHTTPClient. authToken is
 * static, so every builder sees the same token.
 */
package com.welvotor.mmlib.mmutils.anewhttp;

import com.google.gson.Gson;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.intf.IHTTPRequest;
import com.welvotor.mmlib.mmutils.anewhttp.util.XZ_HTTP_CONTENT_TYPE;
import com.welvotor.mmlib.mmutils.anewhttp.util.XZ_HTTP_REQ_TYPE;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * 网络请求顶层建筑器
 * 网络请求发起者
 */
public abstract class XZAbsHTTPRequestBuilder<T extends XZAbsHTTPRequestBuilder> implements IHTTPRequest {
    /**
     * 所有的网络请求公用client,保证同一个域名下的同一个httpClient多次请求复用connection
     */
    protected XZHTTPClient mhttpClient;

    protected String mURL;
    /**
     * This is static and shared by all builders. setAuthToken replaces it for every later request.
     */
    public static String authToken = "";
    /**
     * 对外请求主要入口参数
     */
    public Object mRequestObj;
    /**
     * 请求头附加参数
     */
    protected Map<String, String> mHeaders;
    /**
     * 请求Tag
     */
    protected Object mTag;

    /**
     * 请求内容类型
     */
    protected XZ_HTTP_CONTENT_TYPE reqContentType;
    /**
     * 请求方式
     */
    protected XZ_HTTP_REQ_TYPE reqType;



    /**
     * 是否回调到主线程  默认回调到主线程
     */
    protected boolean isCallBackInMain = true;

    /**
     * 是否添加服务器根地址 默认为添加
     */
    protected boolean isSpliceUrl = true;

    /**
     * This must be called before addRequestURL, because the flag is read only when the URL is
     * added.
     */
    public T isSpliceBaseUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return (T) this;
    }


    protected Gson mGson;

    @Override
    public Object addHeaderParma(Map map) {
        if (mHeaders == null) {
            mHeaders = new LinkedHashMap<>();
        }
        mHeaders.putAll(map);
        return this;
    }

    @Override
    public T addRequestURL(String url) {
        if (isSpliceUrl) {
            String baseUrl  =Constant.BASE_Server_URL;
            // message/ 接口使用单独的服务器根地址
            if (url.contains("message/")){
                baseUrl =Constant.BASE_URL_ZUES;
            }
            url = baseUrl + url;
        }
        mURL = url;
        return (T) this;
    }

    @Override
    public T addRequestMethod(XZ_HTTP_REQ_TYPE methodType) {
        reqType = methodType;
        return (T) this;
    }

    @Override
    public T addTag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    @Override
    public T addContentType(XZ_HTTP_CONTENT_TYPE content_type) {
        reqContentType = content_type;
        return (T) this;
    }

    @Override
    public T addCallBackInmainThread(boolean isCallBackInmainThread) {
        this.isCallBackInMain = isCallBackInmainThread;
        return (T) this;
    }


    /**
     * Constructing XZHTTPClient here does not create a new OkHttpClient once one exists. It only
     * wraps the static shared instance.
     */
    public XZAbsHTTPRequestBuilder() {
        mhttpClient = new XZHTTPClient();
        mGson = new Gson();
    }

    public static void setAuthToken(String authToken) {
        XZAbsHTTPRequestBuilder.authToken = authToken;
    }



    /**
     * 给request添加头信息
     *
     * @param builder
     * @param post_headsMap
     */
    protected void appendHeaders(Request.Builder builder, Map<String, String> post_headsMap) {

        Headers.Builder headersBulider = new Headers.Builder();
        // On a null or empty map the builder's existing headers are left untouched.
        if (post_headsMap == null) {
            return;
        }
        if (post_headsMap.isEmpty()) {
            return;
        }
        Iterator<String> iterator = post_headsMap.keySet().iterator();
        String key = "";
        while (iterator.hasNext()) {
            key = iterator.next();
            headersBulider.add(key, post_headsMap.get(key));
        }
        // headers() replaces all of the builder's existing headers with this set, rather than
        // merging with them.
        builder.headers(headersBulider.build());
    }


    /**
     * Without an explicit tag, this builder's identity hash code becomes the tag and is stored.
     * Repeated calls therefore return the same value, which can be passed to XZHTTPClient.cancel.
     */
    public Object getmTag() {
        if (mTag == null) {
            mTag = hashCode();
        }
        return mTag;
    }


    public XZ_HTTP_CONTENT_TYPE getReqContentType() {
        // The JSON default is stored, so later reads return it without checking again.
        if (reqContentType == null) {
            reqContentType = XZ_HTTP_CONTENT_TYPE.JSON;
        }
        return reqContentType;
    }
}
