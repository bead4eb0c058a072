/*
 * Static entry point that hands each response and its parsed bean to the singleton factory's
 * handler chain and returns the chain's verdict.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle;

import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import okhttp3.Response;

/**
 * @description xz处理接口回来的统一入口
 */

public class XZHTTPRespHandle {

    public static boolean handleHttpResponse(Response originResponse, ReponseBean reponseBean) {
        return XZHTTPRespHandleFactory.getInstance().handleHttpReq(originResponse, reponseBean);
    }
}
