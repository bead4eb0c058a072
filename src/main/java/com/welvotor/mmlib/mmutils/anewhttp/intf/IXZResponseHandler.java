/*
 * Callbacks for a request's outcome. onSuccess receives the raw OkHttp response, onFailure
 * receives a status code and message, and onResult receives the wrapped bean. The first two also
 * carry an isMainThread flag.
 */
package com.welvotor.mmlib.mmutils.anewhttp.intf;

import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import okhttp3.Response;

/**
 * @description 请求结果返回接口回调
 */

public interface IXZResponseHandler<T> {

    void onSuccess(Response response, boolean isMainThread);

    void onFailure(int statusCode, String errorMessage, boolean isMainThread);


    void onResult(boolean resultAsync, ReponseBean<T> reponseBean);

}
