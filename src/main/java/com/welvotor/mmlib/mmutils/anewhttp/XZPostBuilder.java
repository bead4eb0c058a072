/*
 * Builds and sends HTTP POST requests through OkHttp, either queued with the outcome delivered to
 * an IXZResponseHandler or blocking with a parsed ReponseBean returned. Both paths start with a
 * Request.Builder that carries the optional tag. XZHTTPReqHandle then sets the URL and headers,
 * and a JSON or form body chosen by getReqContentType is attached before the request is built. The
 * body must be supplied first with addJsonData or addFormData to match the content type, or
 * building throws code 10003. Each send creates a fresh XZHTTPClient and stores it in mhttpClient.
 */
package com.welvotor.mmlib.mmutils.anewhttp;

import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.callback.XZHTTPCallBack;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle.XZHTTPReqHandle;
import com.welvotor.mmlib.mmutils.anewhttp.intf.IXZResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XZPostBuilder extends XZAbsHTTPRequestBuilder<XZPostBuilder> {

    public static final String X_XZ_AUTHORIZATION = "X-XZ-Authorization";

    private static Logger LOG = LogConfig.HTTP_LOG;

    /**
     * post json 型请求数据
     */
    public static final MediaType mJsonMediaType = MediaType.parse("application/json");
    private Map<String, String> mFormData;
    public XZPostBuilder() {

    }

    /**
     * Stores the object that the JSON branch serializes with mGson; the request log step also
     * serializes this same field to estimate the request size.
     */
    public XZPostBuilder addJsonData(Object object) {
        this.mRequestObj = object;
        return this;
    }

    /**
     * 设置请求表单数据
     *
     * @param map
     * @return
     */
    public XZPostBuilder addFormData(Map<String, String> map) {
        this.mFormData = map;
        return this;
    }

    /**
     * When the handler chain refuses the request, for instance while offline, the handler gets
     * status -1 with an empty message on the main thread and nothing is sent. Otherwise OkHttp
     * queues the call, and XZHTTPCallBack, built with its default main-thread flag, forwards the
     * result.
     */
    @Override
    public XZPostBuilder asyncRequest(IXZResponseHandler responseHandler) throws XZHTTPException {
        Request.Builder builder = creatBaseReqBuilder();
        if (!XZHTTPReqHandle.handleHttpRequest(this, builder, mURL, mHeaders)) {
            responseHandler.onFailure(-1, "", true);
            return this;
        }
        Request request = addHTTPPostBodyAndBuild(builder);
        traceHTTPClient(request);
        mhttpClient = new XZHTTPClient();
        mhttpClient.getOkHttpClient().newCall(request).enqueue(new XZHTTPCallBack(responseHandler));

        return this;
    }

    @Override
    public ReponseBean syncRequest(Type type) throws XZHTTPException {
        if (type == null) {
            throw new XZHTTPException(10000, "type 不能为 null");
        }

        LOG.i(XZThreadUtils.threadInfo());
        // A blocking execute would stall the main thread, so the call is refused there with code
        // 10001 before any request is built.
        if (XZThreadUtils.isInMainThread()) {
            throw new XZHTTPException(10001, "在主线程不能执行同步访问");
        }

        Request.Builder builder = creatBaseReqBuilder();
        // A refused chain yields a bean with status -1 rather than an exception, matching the -1
        // that the async path reports.
        if (!XZHTTPReqHandle.handleHttpRequest(this, builder, mURL, mHeaders)) {
            return ReponseBean.immediateOf(-1);
        }

        Request request = addHTTPPostBodyAndBuild(builder);
        traceHTTPClient(request);

        mhttpClient = new XZHTTPClient();
        LOG.e("http__):" + mURL);

        try {
            Response response = mhttpClient.getOkHttpClient().newCall(request).execute();
            LOG.i("response:" + response.toString());
            // The anonymous subclass exists only to reach handleReponse, which parses and returns
            // the bean directly; onResult is never invoked on this path.
            return new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                    //!!!  never be excute
                    LOG.e("never can be excute... By SK");
                }
            }.handleReponse(response);

        } catch (IOException e) {
            if (e != null) {
                e.printStackTrace();
            }
            LOG.e("request be error " + toString());
            LOG.e("request be error :" + mURL);
        }

        // Reached only after execute throws an IOException; the caller sees status 10000 with the
        // message "request error".
        return ReponseBean.immediateOf(10000, "request error");
    }

    private Request addHTTPPostBodyAndBuild(Request.Builder builder) throws XZHTTPException {
        if (builder == null) {
            throw new XZHTTPException(10000, "内部错误，基本不会出现");
        }

        // JSON and FORM each require their own body field, so setting the other one does not help:
        // a FORM request with only addJsonData throws 10003.
        switch (getReqContentType()) {
            case JSON:
                if (mRequestObj == null) {
                    throw new XZHTTPException(10003, "body can not be null !");
                }
                String json = mGson.toJson(mRequestObj);
                builder.post(RequestBody.create(mJsonMediaType, json));
                break;
            case FORM:
                if (mFormData == null) {
                    throw new XZHTTPException(10003, "body can not be null !");
                }
                FormBody.Builder formBuilder = new FormBody.Builder();
                appendParams(formBuilder, mFormData);
                builder.post(formBuilder.build());
                break;
            default:
                throw new XZHTTPException(10000, "ContentType can not be null !");
        }

        return builder.build();
    }

    /**
     * 创建构建
     *
     * @return Request.Builder
     */
    private Request.Builder creatBaseReqBuilder() throws XZHTTPException {
        // A fresh builder is made per request, and the tag is attached only when one was set.
        Request.Builder builder = new Request.Builder();
        if(mTag != null){
            builder.tag(mTag);
        }
        return builder;
    }

    private void appendParams(FormBody.Builder builderparams,
                              Map<String, String> params) {
        // A null or empty map adds no fields and produces an empty form body; keys are added in
        // the map's iteration order.
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builderparams.add(key, params.get(key));
            }
        }
    }

    private void traceHTTPClient(Request request) {
        LOG.d("Now get HTTP request ");
        LOG.d("Req info is " + request.toString());
    }

}
