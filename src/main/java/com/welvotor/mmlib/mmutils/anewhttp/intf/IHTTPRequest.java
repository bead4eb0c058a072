/*
 * Fluent contract for building one HTTP request. Each add method returns T so the calls can be
 * chained. The request is then run either by asyncRequest, which reports through an
 * IXZResponseHandler, or by syncRequest, which takes a reflection Type and returns a ReponseBean.
 * Both may throw XZHTTPException.
 */
package com.welvotor.mmlib.mmutils.anewhttp.intf;

import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.anewhttp.util.XZ_HTTP_CONTENT_TYPE;
import com.welvotor.mmlib.mmutils.anewhttp.util.XZ_HTTP_REQ_TYPE;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @description http请求接口
 */

public interface IHTTPRequest<T> {

    /**
     * XZAsyncTask passes its own tag to XZHTTPClient.cancel, so this tag is the key used when
     * cancelling requests.
     */
    T addTag(Object target);

    //get,post请求方式
    T addRequestMethod(XZ_HTTP_REQ_TYPE requestMethod);

    //请求地址
    T addRequestURL(String url);

    T addContentType(XZ_HTTP_CONTENT_TYPE contentType);

    /**
     * 添加header头，只需通过key-value形式设置即可
     * @param map 键值对 如:{Accept-Encoding : application/gzip}
     */
    T addHeaderParma(Map<String, String> map);

    //请求结果主线程回调
    T addCallBackInmainThread(boolean mainThread);


    //异步请求
    T asyncRequest(IXZResponseHandler<T> handlerCallBack) throws XZHTTPException;

    ReponseBean syncRequest(Type type) throws XZHTTPException;
}
