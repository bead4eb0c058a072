/*
 * Contract for one step in the response handling chain; a false return stops the factory from
 * running any later steps.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle;

import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import okhttp3.Response;

/**
 * @description 处理每个http请求的接口
 */

public interface IHTTPRespHandle {
    boolean handleHttpRequest(Response response, ReponseBean reponseBean);
}
