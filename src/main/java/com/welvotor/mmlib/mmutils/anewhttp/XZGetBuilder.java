/*
 * Sends GET requests. The request object is flattened into URL query parameters by serializing it
 * to JSON with Gson and reading the result back as a String-to-Object map. asyncRequest enqueues
 * the call on the shared OkHttpClient and reports through the given handler. syncRequest blocks on
 * a worker thread and parses the response with JSONResponseHandler. Both require addRequestURL and
 * addJsonData to be called first, and both pass the builder to XZHTTPReqHandle.handleHttpRequest
 * before building the request.
 */
package com.welvotor.mmlib.mmutils.anewhttp;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.callback.XZHTTPCallBack;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle.XZHTTPReqHandle;
import com.welvotor.mmlib.mmutils.anewhttp.intf.IXZResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class XZGetBuilder extends XZAbsHTTPRequestBuilder<XZGetBuilder> {
    private static Logger LOG = LogConfig.HTTP_LOG;

    public static final MediaType mJsonMediaType = MediaType.parse("application/json");

    /**
     * This field hides the inherited public mRequestObj, so only addJsonData sets the object used
     * for the query parameters.
     */
    private Object mRequestObj;

    public XZGetBuilder addJsonData(Object object) {
        mRequestObj = object;
        return this;
    }

    @Override
    public XZGetBuilder asyncRequest(IXZResponseHandler callback) throws XZHTTPException {

        Request.Builder builder = creatBaseReqBuilder();
        // When this returns false, the request is not sent. The handler gets onFailure(-1, "",
        // true) and the builder is returned for chaining.
        boolean handleHttpRequest = XZHTTPReqHandle.handleHttpRequest(this, builder, mURL, mHeaders);
        if (!handleHttpRequest) {
            callback.onFailure(-1, "", true);
            return this;
        }
        Request request = builder.build();
        // Creating a client here reuses the static OkHttpClient once it exists, so every GET
        // shares one dispatcher and connection pool.
        mhttpClient = new XZHTTPClient();
        mhttpClient.getOkHttpClient().newCall(request).enqueue(new XZHTTPCallBack(callback));
        return this;
    }

    @Override
    public ReponseBean syncRequest(final Type rootType) throws XZHTTPException {
        if (rootType == null) {
            // Validation failures are thrown as XZHTTPException with fixed codes: 10000 for a
            // missing type, 10001 for the main thread, and 10002 from creatBaseReqBuilder.
            throw new XZHTTPException(10000, "type 不能为 null");
        }
        LOG.i(XZThreadUtils.threadInfo());
        if (XZThreadUtils.isInMainThread()) {
            throw new XZHTTPException(10001, "在主线程不能执行同步访问");
        }
        Request.Builder builder = creatBaseReqBuilder();
        boolean handleHttpRequest = XZHTTPReqHandle.handleHttpRequest(this, builder, mURL, mHeaders);
        if (!handleHttpRequest) {
            // If the request handler rejects the request, callers get null rather than a
            // ReponseBean.
            return null;
        }
        Request request = builder.build();
        mhttpClient = new XZHTTPClient();
        Response response;
        try {
            response = mhttpClient.getOkHttpClient().newCall(request).execute();
            // The parsed bean comes from handleReponse's return value, so the onResult callback is
            // not used on this path.
            return new JSONResponseHandler(rootType) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean result) {
                    XZGetBuilder.LOG.e("never can be excute... By dev");
                }
            }.handleReponse(response);
        } catch (IOException e) {
            if (e != null) {
                e.printStackTrace();
            }
            LOG.e("request be error " + this.toString());
            // Network IOExceptions are turned into a ReponseBean with code 10000 instead of being
            // thrown.
            return ReponseBean.immediateOf(10000, "request error");
        }
    }

    /**
     * @return 创建基础的builder，在这里添加自定义通用 URL  参数
     * @throws XZHTTPException
     */
    private Request.Builder creatBaseReqBuilder() throws XZHTTPException {
        if (StringUtils.isEmpty(mURL)) {
            throw new XZHTTPException(10002, "url can not be null !");
        }


        if (mRequestObj == null) {
            // A missing request object throws the same code and message as a missing URL.
            throw new XZHTTPException(10002, "url can not be null !");
        }
        Gson gson = new Gson();
        Type type = TypeBuilder.newInstance(HashMap.class)
                .addTypeParam(String.class)
                .addTypeParam(Object.class)
                .build();
        // A round trip through Gson turns any object into a flat map. JSON numbers come back as
        // Double, so for example {"page":1} becomes the parameter page=1.0.
        Map<String, Object> tMap = gson.fromJson(gson.toJson(mRequestObj), type);
        HttpUrl.Builder builder = HttpUrl.parse(mURL).newBuilder();

        Set<String> keySet = tMap.keySet();
        String key = null;
        String value = null;
        for (Iterator localIterator = keySet.iterator(); localIterator.hasNext(); ) {
            key = (String) localIterator.next();
            // Nested objects and arrays are sent as their Map or List toString() text.
            value = tMap.get(key).toString();
            if (value != null) {
                builder.addQueryParameter(key, value);
            }
        }
        String getUrl = builder.build().toString();
        LOG.i("GET URL is" + getUrl);
        // The builder returned here has only the tag set on it.
        Request.Builder tBuilder = new Request.Builder();
        if (mTag != null) {
            tBuilder.tag(mTag);
        }

        return tBuilder;
    }
}
